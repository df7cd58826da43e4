/*
 * Connects HealthFollowUpAty's view fields to views in the activity layout. Taps on the back icon,
 * the hospital header and the right search icon go to target.onViewClicked, which handles exactly
 * those three ids. tv_right is bound only as a field, with no click listener. Each findRequired
 * lookup throws when an id is missing or has the wrong type, and unbind nulls every field,
 * detaches the three listeners, and throws IllegalStateException if called again.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.view.MySwipeRefreshLayout;

public class HealthFollowUpAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as released.
   */
  private HealthFollowUpAty target;

  /**
   * Kept so unbind can remove the listeners after the target's fields are nulled.
   */
  private View viewLeftIcon;

  private View viewRlHospital;

  private View viewIvRight;

  @UiThread
  public HealthFollowUpAty_ViewBinding(HealthFollowUpAty target) {
    // Searches ids from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthFollowUpAty_ViewBinding(final HealthFollowUpAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHospitalLeval = Utils.findRequiredViewAsType(source, R.id.tv_hospital_leval, "field 'tvHospitalLeval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
    target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    viewRlHospital = view;
    // A tap arriving before the previous one is handled is dropped, so a quick double tap opens
    // the hospital picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The layout must declare this view as MySwipeRefreshLayout, or the typed lookup throws.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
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
    HealthFollowUpAty target = this.target;
    // Throws on a second call, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivHospital = null;
    target.tvName = null;
    target.tvHospitalLeval = null;
    target.rlHospital = null;
    target.recycler = null;
    target.swipe = null;
    target.ivRight = null;

    // Listeners are removed through the kept view references, since the target's matching fields
    // were nulled just above.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRlHospital.setOnClickListener(null);
    viewRlHospital = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
