/*
 * Links HospitalDoctorAty's view fields to the inflated layout and sends clicks to it. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each required id, casts it to the field's type, and gives four views a debounced
 * listener that calls target.onViewClicked. Those four views are also kept here so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;

public class HospitalDoctorAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  private HospitalDoctorAty target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewLeftIcon;

  private View viewTvSearch;

  private View viewRlHospital;

  private View viewRlZc;

  @UiThread
  public HospitalDoctorAty_ViewBinding(HospitalDoctorAty target) {
    // The decor view covers the whole activity window, so binding must happen after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalDoctorAty_ViewBinding(final HospitalDoctorAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The description string names the field and the method, and is used in the exception thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    viewLeftIcon = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables, so a quick double tap
    // does not open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", CircleImageView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalLeval = Utils.findRequiredViewAsType(source, R.id.tv_hospital_leval, "field 'tvHospitalLeval'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", EllipsizingTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
    target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    viewRlHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", EllipsizingTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zc, "field 'rlZc' and method 'onViewClicked'");
    target.rlZc = Utils.castView(view, R.id.rl_zc, "field 'rlZc'", RelativeLayout.class);
    viewRlZc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.userSwipe = Utils.findRequiredViewAsType(source, R.id.userSwipe, "field 'userSwipe'", SuperSwipeRefreshLayout.class);
    target.tvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'tvErr'", TextView.class);
    target.rlHospitalHide = Utils.findRequiredViewAsType(source, R.id.rl_hospital_hide, "field 'rlHospitalHide'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalDoctorAty target = this.target;
    // A second unbind throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivHospital = null;
    target.tvHospitalName = null;
    target.tvHospitalLeval = null;
    target.tablayout = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvHospital = null;
    target.rlHospital = null;
    target.tvZc = null;
    target.rlZc = null;
    target.recycler = null;
    target.userSwipe = null;
    target.tvErr = null;
    target.rlHospitalHide = null;
    target.appbar = null;

    // The listeners are removed so these views no longer hold the activity through their anonymous
    // classes.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewRlHospital.setOnClickListener(null);
    viewRlHospital = null;
    viewRlZc.setOnClickListener(null);
    viewRlZc = null;
  }
}
