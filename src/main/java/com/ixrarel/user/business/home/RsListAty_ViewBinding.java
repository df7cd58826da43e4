/*
 * Binds RsListAty's title bar, list, swipe container and banner by id and sends leftIcon clicks to
 * its no-argument onViewClicked. Lookups throw at bind time if an id is missing or of the wrong
 * class; unbind nulls the fields, removes the one listener and throws if called twice.
 */
package com.ixrarel.user.business.home;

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
import com.youth.banner.Banner;

public class RsListAty_ViewBinding implements Unbinder {
  private RsListAty target;

  /**
   * Kept here so unbind can detach the listener after target.leftIcon is cleared.
   */
  private View leftIconView;

  @UiThread
  public RsListAty_ViewBinding(RsListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RsListAty_ViewBinding(final RsListAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, since the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
    // The banner field is bound from the home_banner id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RsListAty target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.recycler = null;
    target.swipe = null;
    target.banner = null;

    // Detaching the listener drops its captured reference to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
