/*
 * Connects UserCertifyAty to its layout. The two-argument constructor finds each required view by
 * id in the source view, casts it and assigns it to the activity's field. For the six clickable
 * views it also keeps its own reference and attaches a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this: it clears the target, nulls every field and detaches
 * the listeners, and a second call throws because the target is already null.
 */
package com.ixrarel.user.business.certify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class UserCertifyAty_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private UserCertifyAty target;

  /**
   * Kept here so unbind can remove the click listener after the activity's field has been nulled;
   * the same holds for the five view references below.
   */
  private View viewLeftIcon;

  private View viewRlAll;

  private View viewLlBindWechat;

  private View viewLlBindPhone;

  private View viewLlSetPsw;

  private View viewBtnCommit;

  @UiThread
  public UserCertifyAty_ViewBinding(UserCertifyAty target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCertifyAty_ViewBinding(final UserCertifyAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has a different type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    viewLeftIcon = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the same handler, which switches on the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    viewRlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // tv_age is cast to EditText to match the activity field's declared type.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", EditText.class);
    target.tvBindWechatState = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat_state, "field 'tvBindWechatState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_wechat, "field 'llBindWechat' and method 'onViewClicked'");
    target.llBindWechat = Utils.castView(view, R.id.ll_bind_wechat, "field 'llBindWechat'", LinearLayout.class);
    viewLlBindWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBindPhoneState = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_state, "field 'tvBindPhoneState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "field 'llBindPhone' and method 'onViewClicked'");
    target.llBindPhone = Utils.castView(view, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    viewLlBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSetPswState = Utils.findRequiredViewAsType(source, R.id.tv_set_psw_state, "field 'tvSetPswState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_psw, "field 'llSetPsw' and method 'onViewClicked'");
    target.llSetPsw = Utils.castView(view, R.id.ll_set_psw, "field 'llSetPsw'", LinearLayout.class);
    viewLlSetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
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
    UserCertifyAty target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above fires on any later call.
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.tv1 = null;
    target.ivHead = null;
    target.rlAll = null;
    target.etName = null;
    target.etPhone = null;
    target.tvSex = null;
    target.etIdCard = null;
    target.tvAge = null;
    target.tvBindWechatState = null;
    target.llBindWechat = null;
    target.tvBindPhoneState = null;
    target.llBindPhone = null;
    target.tvSetPswState = null;
    target.llSetPsw = null;
    target.btnCommit = null;

    // Listeners are removed through the saved view references because the activity fields were
    // already nulled above.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRlAll.setOnClickListener(null);
    viewRlAll = null;
    viewLlBindWechat.setOnClickListener(null);
    viewLlBindWechat = null;
    viewLlBindPhone.setOnClickListener(null);
    viewLlBindPhone = null;
    viewLlSetPsw.setOnClickListener(null);
    viewLlSetPsw = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
