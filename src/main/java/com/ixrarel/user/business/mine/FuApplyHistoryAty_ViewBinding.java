/*
 * Connects FuApplyHistoryAty's view fields to views found in a source view and routes clicks on
 * the left icon to onViewClicked. The constructor must run on the UI thread after the layout is
 * set. unbind nulls every field and detaches the listener, and it may be called only once.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.view.MySwipeRefreshLayout;

public class FuApplyHistoryAty_ViewBinding implements Unbinder {
  private FuApplyHistoryAty target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View boundLeftIconView;

  @UiThread
  public FuApplyHistoryAty_ViewBinding(FuApplyHistoryAty target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuApplyHistoryAty_ViewBinding(final FuApplyHistoryAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The required lookup throws if the id is missing from the layout; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    boundLeftIconView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuApplyHistoryAty target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.recycler = null;
    target.swipe = null;

    boundLeftIconView.setOnClickListener(null);
    boundLeftIconView = null;
  }
}
