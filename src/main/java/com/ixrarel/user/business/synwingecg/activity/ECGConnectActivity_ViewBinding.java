/*
 * Binds the views of an ECGConnectActivity layout to that activity's fields and sends clicks on
 * callBack, tvDisconnect and beginOrRetry to the activity's onViewClicked. The constructor looks
 * up each view once, and Utils throws with the given description when a required id is missing or
 * has the wrong type. The three clickable views are also kept here so that unbind can remove their
 * listeners after it has cleared the activity's fields. unbind may run only once, and a second
 * call throws.
 */
package com.ixrarel.user.business.synwingecg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class ECGConnectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ECGConnectActivity target;

  /**
   * These references are kept apart from the target's fields because unbind sets those fields to
   * null before it removes the listeners.
   */
  private View callBackView;
  private View tvDisconnectView;
  private View beginOrRetryView;

  @UiThread
  public ECGConnectActivity_ViewBinding(ECGConnectActivity target) {
    // Binds against the whole window's decor view, so the activity's content view must already be
    // set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECGConnectActivity_ViewBinding(final ECGConnectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView run as separate steps so the same view can be stored as the
    // field and also be given a click listener.
    view = Utils.findRequiredView(source, R.id.callBack, "field 'callBack' and method 'onViewClicked'");
    target.callBack = Utils.castView(view, R.id.callBack, "field 'callBack'", ImageView.class);
    callBackView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another. All three
    // clickable views call the same onViewClicked, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", RelativeLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvConnecting = Utils.findRequiredViewAsType(source, R.id.tv_connecting, "field 'tvConnecting'", TextView.class);
    target.tvConnectResult = Utils.findRequiredViewAsType(source, R.id.tv_connect_result, "field 'tvConnectResult'", TextView.class);
    target.tvConnectFail = Utils.findRequiredViewAsType(source, R.id.tv_connect_fail, "field 'tvConnectFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disconnect, "field 'tvDisconnect' and method 'onViewClicked'");
    target.tvDisconnect = Utils.castView(view, R.id.tv_disconnect, "field 'tvDisconnect'", TextView.class);
    tvDisconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llConnectSuccess = Utils.findRequiredViewAsType(source, R.id.ll_connect_success, "field 'llConnectSuccess'", LinearLayout.class);
    target.llConnectResult = Utils.findRequiredViewAsType(source, R.id.ll_connect_result, "field 'llConnectResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.beginOrRetry, "field 'beginOrRetry' and method 'onViewClicked'");
    target.beginOrRetry = Utils.castView(view, R.id.beginOrRetry, "field 'beginOrRetry'", TextView.class);
    beginOrRetryView = view;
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
    ECGConnectActivity target = this.target;
    // Throws here rather than working again on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callBack = null;
    target.title = null;
    target.toolbarLayout = null;
    target.tvCode = null;
    target.tvPower = null;
    target.tvConnecting = null;
    target.tvConnectResult = null;
    target.tvConnectFail = null;
    target.tvDisconnect = null;
    target.llConnectSuccess = null;
    target.llConnectResult = null;
    target.beginOrRetry = null;

    // Removing the listeners drops the anonymous classes, which capture the target activity, from
    // the views.
    callBackView.setOnClickListener(null);
    callBackView = null;
    tvDisconnectView.setOnClickListener(null);
    tvDisconnectView = null;
    beginOrRetryView.setOnClickListener(null);
    beginOrRetryView = null;
  }
}
