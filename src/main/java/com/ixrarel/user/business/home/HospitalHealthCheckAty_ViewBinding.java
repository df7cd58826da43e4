/*
 * Connects HospitalHealthCheckAty's view fields to the views in its layout and sends clicks on the
 * back icon and the hospital row to onViewClicked. The constructor fills the fields, and unbind
 * clears them and removes both click listeners. Between these two calls, the activity's fields
 * point at live views.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HospitalHealthCheckAty_ViewBinding implements Unbinder {
  private HospitalHealthCheckAty target;

  private View leftIconView;

  private View rlHospitalView;

  @UiThread
  public HospitalHealthCheckAty_ViewBinding(HospitalHealthCheckAty target) {
    // The window's decor view is used as the root, so every id below is searched for in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalHealthCheckAty_ViewBinding(final HospitalHealthCheckAty target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    View view;
    // The message string names the field and method, and it is used in the exception raised when
    // the view is not found.
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    // A DebouncingOnClickListener forwards only the first of several rapid taps, so one burst of
    // taps runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHospitalLeval = Utils.findRequiredViewAsType(source, R.id.tv_hospital_leval, "field 'tvHospitalLeval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
    target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    rlHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayot = Utils.findRequiredViewAsType(source, R.id.tablayot, "field 'tablayot'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalHealthCheckAty target = this.target;
    // A second call to unbind throws, because target has already been set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivHospital = null;
    target.tvName = null;
    target.tvHospitalLeval = null;
    target.rlHospital = null;
    target.tablayot = null;
    target.viewpager = null;

    // The listeners are removed through the stored views, because the target's own fields were
    // nulled just above.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rlHospitalView.setOnClickListener(null);
    rlHospitalView = null;
  }
}
