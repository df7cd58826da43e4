/*
 * Binds InTheListActivity's views by resource id, routes clicks on the left icon to onViewClicked,
 * and undoes all of this in unbind. The one-argument constructor looks the views up from the
 * activity window's decor view. A missing required view makes the lookup helpers throw rather than
 * leave a null field.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixrarel.user.R;

public class InTheListActivity_ViewBinding implements Unbinder {
  private InTheListActivity target;

  /**
   * Keeps the left icon so that unbind can remove the click listener set on it.
   */
  private View view2131297590;

  @UiThread
  public InTheListActivity_ViewBinding(InTheListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InTheListActivity_ViewBinding(final InTheListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    view2131297590 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InTheListActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.recycler = null;
    target.pullToRefresh = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
  }
}
