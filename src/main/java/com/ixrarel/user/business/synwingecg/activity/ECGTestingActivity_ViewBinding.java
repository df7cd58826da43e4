/*
 * Binds ECGTestingActivity's view fields by id, looking them up under the root view (by default
 * the window's decor view), and routes callBack clicks to onViewClicked. unbind reverses this: it
 * nulls every field it set and removes the click listener, and it may be called only once.
 */
package com.ixrarel.user.business.synwingecg.activity;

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

public class ECGTestingActivity_ViewBinding implements Unbinder {
  private ECGTestingActivity target;

  private View callBackView;

  @UiThread
  public ECGTestingActivity_ViewBinding(ECGTestingActivity target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECGTestingActivity_ViewBinding(final ECGTestingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.callBack, "field 'callBack' and method 'onViewClicked'");
    target.callBack = Utils.castView(view, R.id.callBack, "field 'callBack'", ImageView.class);
    callBackView = view;
    // ButterKnife's debouncing listener ignores a tap that comes while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", RelativeLayout.class);
    target.ivEcgConnectState = Utils.findRequiredViewAsType(source, R.id.iv_ecg_connect_state, "field 'ivEcgConnectState'", ImageView.class);
    target.tvEcgCode = Utils.findRequiredViewAsType(source, R.id.tv_ecg_code, "field 'tvEcgCode'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.ivPose = Utils.findRequiredViewAsType(source, R.id.iv_pose, "field 'ivPose'", ImageView.class);
    target.tvPose = Utils.findRequiredViewAsType(source, R.id.tv_pose, "field 'tvPose'", TextView.class);
    target.tab_ecg_UI = Utils.findRequiredViewAsType(source, R.id.tab_ecg_UI, "field 'tab_ecg_UI'", TabLayout.class);
    target.vp_ecg_ui = Utils.findRequiredViewAsType(source, R.id.vp_ecg_ui, "field 'vp_ecg_ui'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ECGTestingActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callBack = null;
    target.title = null;
    target.toolbarLayout = null;
    target.ivEcgConnectState = null;
    target.tvEcgCode = null;
    target.tvPower = null;
    target.ivPose = null;
    target.tvPose = null;
    target.tab_ecg_UI = null;
    target.vp_ecg_ui = null;

    // Detaching the listener drops the view's reference back to the activity, through the
    // anonymous class.
    callBackView.setOnClickListener(null);
    callBackView = null;
  }
}
