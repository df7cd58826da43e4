/*
 * Connects RiskScreeningAty's title, back icon, right-side views, tab strip, pager and banner to
 * the inflated layout. It throws at bind time if an id is missing or belongs to a different view
 * type. Only leftIcon gets a debouncing click listener, which calls the activity's onViewClicked.
 * That view is also kept here, so unbind can detach the listener after clearing the activity's
 * fields, and a second unbind throws.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.youth.banner.Banner;

public class RiskScreeningAty_ViewBinding implements Unbinder {
  private RiskScreeningAty target;

  private View leftIconView;

  @UiThread
  public RiskScreeningAty_ViewBinding(RiskScreeningAty target) {
    // Uses the decor view, so setContentView must have run first, as it does in
    // RiskScreeningAty.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskScreeningAty_ViewBinding(final RiskScreeningAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskScreeningAty target = this.target;
    // The first call nulls target, so a repeated unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tablayout = null;
    target.viewpager = null;
    target.banner = null;

    // Removing the listener drops its captured reference to the activity, so the view no longer
    // keeps the activity reachable.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
