/*
 * Connects MyInfoView's public view fields to the views of its inflated layout and routes taps on
 * the avatar area and the sex label to onViewClicked. The constructor looks up each view by id and
 * fails when a required one is missing or has the wrong type. unbind reverses this by nulling the
 * fields and removing both click listeners, and it can run only once: a second call throws.
 */
package com.ixrarel.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class MyInfoView_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; its null value is how a repeated unbind is detected.
   */
  private MyInfoView target;

  /**
   * Kept so that unbind can detach the click listener from the avatar area.
   */
  private View infoLayoutView;

  private View eSexView;

  @UiThread
  public MyInfoView_ViewBinding(MyInfoView target) {
    // Uses the view itself as the lookup source, matching ButterKnife.bind(this, this) in
    // MyInfoView.initView.
    this(target, target);
  }

  @UiThread
  public MyInfoView_ViewBinding(final MyInfoView target, View source) {
    this.target = target;

    View view;
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.infoLayout, "field 'infoLayout' and method 'onViewClicked'");
    target.infoLayout = Utils.castView(view, R.id.infoLayout, "field 'infoLayout'", RelativeLayout.class);
    infoLayoutView = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a fast double tap
    // opens the picker or the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.e_sex, "field 'eSex' and method 'onViewClicked'");
    target.eSex = Utils.castView(view, R.id.e_sex, "field 'eSex'", TextView.class);
    eSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    target.edId = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'edId'", EditText.class);
    target.edYb = Utils.findRequiredViewAsType(source, R.id.ed_yb, "field 'edYb'", EditText.class);
    target.rbSugarYes = Utils.findRequiredViewAsType(source, R.id.rbSugarYes, "field 'rbSugarYes'", RadioButton.class);
    target.rbSugarNo = Utils.findRequiredViewAsType(source, R.id.rbSugarNo, "field 'rbSugarNo'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.infoLayout = null;
    target.edName = null;
    target.etAge = null;
    target.eSex = null;
    target.etPhone = null;
    target.etAddr = null;
    target.edId = null;
    target.edYb = null;
    target.rbSugarYes = null;
    target.rbSugarNo = null;

    // Removing the listeners means a later tap cannot call onViewClicked on a target whose fields
    // are now null.
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
    eSexView.setOnClickListener(null);
    eSexView = null;
  }
}
