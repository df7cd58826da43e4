/*
 * Binds HhcDoctorAty's title, back icon, right-side views, recycler and swipe layout from its
 * layout and sends back-icon clicks to onViewClicked. unbind clears those fields and detaches that
 * listener. A missing id or wrong view type makes binding throw.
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

public class HhcDoctorAty_ViewBinding implements Unbinder {
  private HhcDoctorAty target;

  private View leftIconView;

  @UiThread
  public HhcDoctorAty_ViewBinding(HhcDoctorAty target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HhcDoctorAty_ViewBinding(final HhcDoctorAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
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
    HhcDoctorAty target = this.target;
    // Guards against a second unbind; the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.recycler = null;
    target.swipe = null;

    // Detaching the listener stops the view from keeping the activity reachable through it after
    // unbind.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
