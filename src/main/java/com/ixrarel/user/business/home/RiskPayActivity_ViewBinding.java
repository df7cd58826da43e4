/*
 * Connects RiskPayActivity's view fields and click handling to its inflated layout using
 * ButterKnife's Utils helpers. The constructor looks up every required view by id, casts it to the
 * field's declared type and assigns it to the activity. For the views with ids call_back,
 * tv_member_select, ll_addr and tv_pay it also installs a debouncing listener that forwards to the
 * activity's OnClick. unbind reverses all of this exactly once: it clears every field and detaches
 * the four listeners.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class RiskPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written here; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private RiskPayActivity target;

  /**
   * The four click views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields have been nulled.
   */
  private View callBackView;

  private View memberSelectView;

  private View addrView;

  private View payView;

  @UiThread
  public RiskPayActivity_ViewBinding(RiskPayActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise every lookup below fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskPayActivity_ViewBinding(final RiskPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent from source, and castView throws if the view is not an ImageView, so a layout
    // mismatch fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.callBack, "field 'callBack' and method 'OnClick'");
    target.callBack = Utils.castView(view, R.id.callBack, "field 'callBack'", ImageView.class);
    callBackView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view
    // re-enables them, which keeps a rapid double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four click views call the same OnClick with the clicked view, so the activity has to
        // tell them apart by the view it receives.
        target.OnClick(v);
      }
    });
    // Views without a listener need no kept reference; findRequiredViewAsType does the lookup and
    // the cast in one call.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_sj_label = Utils.findRequiredViewAsType(source, R.id.tv_sj_label, "field 'tv_sj_label'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_risk_pay_member_info = Utils.findRequiredViewAsType(source, R.id.ll_risk_pay_member_info, "field 'll_risk_pay_member_info'", LinearLayout.class);
    target.tv_member_img = Utils.findRequiredViewAsType(source, R.id.tv_member_img, "field 'tv_member_img'", CircleImageView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tv_member_age_sex = Utils.findRequiredViewAsType(source, R.id.tv_member_age_sex, "field 'tv_member_age_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_member_select, "field 'tv_member_select' and method 'OnClick'");
    target.tv_member_select = Utils.castView(view, R.id.tv_member_select, "field 'tv_member_select'", TextView.class);
    memberSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addr, "field 'll_addr' and method 'OnClick'");
    target.ll_addr = Utils.castView(view, R.id.ll_addr, "field 'll_addr'", LinearLayout.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_name_addr = Utils.findRequiredViewAsType(source, R.id.tv_name_addr, "field 'tv_name_addr'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", RelativeLayout.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", RadioButton.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", RadioButton.class);
    target.payTypeRadio = Utils.findRequiredViewAsType(source, R.id.pay_type_radio, "field 'payTypeRadio'", RadioGroup.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'OnClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskPayActivity target = this.target;
    // The first call sets target to null, so a repeated unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views, so they can be collected even
    // if the activity instance outlives its window.
    target.callBack = null;
    target.iv_img = null;
    target.tv_sj_label = null;
    target.tv_name = null;
    target.tv_label = null;
    target.tv_project_name = null;
    target.tv_price = null;
    target.ll_risk_pay_member_info = null;
    target.tv_member_img = null;
    target.tv_member_name = null;
    target.tv_member_age_sex = null;
    target.tv_member_select = null;
    target.ll_addr = null;
    target.tv_name_addr = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.toolbarLayout = null;
    target.weixin = null;
    target.alipay = null;
    target.payTypeRadio = null;
    target.payType = null;
    target.tvPayMoney = null;
    target.tvPay = null;
    target.tv_note = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from the views.
    callBackView.setOnClickListener(null);
    callBackView = null;
    memberSelectView.setOnClickListener(null);
    memberSelectView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
