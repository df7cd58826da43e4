/*
 * Connects HealthCheckAty's view fields to views found by id under a root view. Taps on the back
 * icon, the hospital "more" button, the right text and the select layout are routed to
 * target.onViewClicked. ButterKnife.bind in the activity creates it, and each findRequired call
 * throws if the id is missing or the view has the wrong type, so the layout must hold every id
 * used here. unbind releases everything once.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HealthCheckAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already released.
   */
  private HealthCheckAty target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View viewLeftIcon;

  private View viewHospitalMore;

  private View viewRight;

  private View viewSelectLayout;

  @UiThread
  public HealthCheckAty_ViewBinding(HealthCheckAty target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthCheckAty_ViewBinding(final HealthCheckAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    viewLeftIcon = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // then forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvHospital = Utils.findRequiredViewAsType(source, R.id.rv_hospital, "field 'rvHospital'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hospital_more, "field 'tvHospitalMore' and method 'onViewClicked'");
    target.tvHospitalMore = Utils.castView(view, R.id.tv_hospital_more, "field 'tvHospitalMore'", TextView.class);
    viewHospitalMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayot = Utils.findRequiredViewAsType(source, R.id.tablayot, "field 'tablayot'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The ViewPager is looked up with the id constant from io.rong.callkit.R, not the app's R.
    target.viewpager = Utils.findRequiredViewAsType(source, io.rong.callkit.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    // HealthCheckAty.initView later sets its own listener on this view, replacing this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectLayout, "field 'selectLayout' and method 'onViewClicked'");
    target.selectLayout = Utils.castView(view, R.id.selectLayout, "field 'selectLayout'", LinearLayout.class);
    viewSelectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCheckAty target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.rvHospital = null;
    target.tvHospitalMore = null;
    target.tablayot = null;
    target.appbar = null;
    target.viewpager = null;
    target.tvRight = null;
    target.selectLayout = null;

    // Detaching listeners releases the anonymous classes, which hold a reference to the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewHospitalMore.setOnClickListener(null);
    viewHospitalMore = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewSelectLayout.setOnClickListener(null);
    viewSelectLayout = null;
  }
}
