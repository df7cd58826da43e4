/*
 * Connects ECGFragment's view fields to the views in an inflated layout and releases them again
 * through the Unbinder contract. The constructor looks up each view by id and casts it to the
 * field's type. unbind clears the same fields, so the fragment no longer holds them after its view
 * is destroyed.
 */
package com.ixrarel.user.business.synwingecg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrofen.ecg.sdk.LiveWaveView;
import com.ixrarel.user.R;

public class ECGFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which marks the bindings as cleared.
   */
  private ECGFragment target;

  @UiThread
  public ECGFragment_ViewBinding(ECGFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws when the id is absent from the layout
    // or the view has a different type, and the quoted field name appears in that error.
    target.testError = Utils.findRequiredViewAsType(source, R.id.testError, "field 'testError'", LinearLayout.class);
    target.connectError = Utils.findRequiredViewAsType(source, R.id.connectError, "field 'connectError'", LinearLayout.class);
    target.heartRate = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'heartRate'", TextView.class);
    target.calorieConsumption = Utils.findRequiredViewAsType(source, R.id.calorie_consumption, "field 'calorieConsumption'", TextView.class);
    target.testDuration = Utils.findRequiredViewAsType(source, R.id.test_duration, "field 'testDuration'", TextView.class);
    target.stepNum = Utils.findRequiredViewAsType(source, R.id.step_num, "field 'stepNum'", TextView.class);
    target.longClickToPause = Utils.findRequiredViewAsType(source, R.id.longClickToPause, "field 'longClickToPause'", TextView.class);
    target.beginTest = Utils.findRequiredViewAsType(source, R.id.beginTest, "field 'beginTest'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", LiveWaveView.class);
    target.longClickView = Utils.findRequiredViewAsType(source, R.id.longClickView, "field 'longClickView'", RelativeLayout.class);
    target.tv_stopCount = Utils.findRequiredViewAsType(source, R.id.tv_stopCount, "field 'tv_stopCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ECGFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testError = null;
    target.connectError = null;
    target.heartRate = null;
    target.calorieConsumption = null;
    target.testDuration = null;
    target.stepNum = null;
    target.longClickToPause = null;
    target.beginTest = null;
    target.waveView = null;
    target.longClickView = null;
    target.tv_stopCount = null;
  }
}
