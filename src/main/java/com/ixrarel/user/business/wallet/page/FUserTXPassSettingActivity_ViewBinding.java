/*
 * Connects FUserTXPassSettingActivity to its layout: the constructor finds each field's view by
 * id, assigns it to the activity, and sends clicks on the get-code, confirm and back views to
 * OnViewClick. The three clickable views are also kept here so unbind can detach their listeners
 * after it clears every field. unbind can succeed only once.
 */
package com.ixrarel.user.business.wallet.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.view.FPwdEditText;

public class FUserTXPassSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value marks the bindings as released.
     */
    private FUserTXPassSettingActivity target;

    /**
     * These three are held only so unbind can remove the click listeners.
     */
    private View viewGetCode;
    private View viewConfirm;
    private View viewReturnBack;

    @UiThread
    public FUserTXPassSettingActivity_ViewBinding(FUserTXPassSettingActivity target) {
        // The lookup root is the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FUserTXPassSettingActivity_ViewBinding(final FUserTXPassSettingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is absent or the view has another
        // type, so a layout change shows at bind time rather than later.
        target.title = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'title'", TextView.class);
        target.tv_exist_tx_pass_tip = Utils.findRequiredViewAsType(source, R.id.tv_exist_tx_pass_tip, "field 'tv_exist_tx_pass_tip'", TextView.class);
        target.tv_setting_tx_pass_tip = Utils.findRequiredViewAsType(source, R.id.tv_setting_tx_pass_tip, "field 'tv_setting_tx_pass_tip'", TextView.class);
        target.ll_new = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'll_new'", LinearLayout.class);
        target.ll_confirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
        target.ll_phone_num = Utils.findRequiredViewAsType(source, R.id.ll_phone_num, "field 'll_phone_num'", LinearLayout.class);
        target.ll_phone_code = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
        target.ll_idcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'll_idcard'", LinearLayout.class);
        target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
        target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
        // One lookup serves both the field and the listener: findRequiredView gets the view, then
        // castView checks its type for tv_getCode.
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'OnViewClick'");
        target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
        viewGetCode = view;
        // The debouncing listener ignores a further tap until the current one is handled, so a
        // quick double tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        // Same pattern for the confirm button. Its enabled state is what showChange toggles, and a
        // disabled view does not report clicks.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnViewClick'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        // The password boxes and the ID card field get no listener here; the activity attaches its
        // own.
        target.pwd_edit_view_tx = Utils.findRequiredViewAsType(source, R.id.pwd_edit_view_tx, "field 'pwd_edit_view_tx'", FPwdEditText.class);
        target.pwd_edit_view_confirm = Utils.findRequiredViewAsType(source, R.id.pwd_edit_view_confirm, "field 'pwd_edit_view_confirm'", FPwdEditText.class);
        target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", EditText.class);
        // Back has a listener but no field, so only viewReturnBack holds it.
        view = Utils.findRequiredView(source, R.id.returnBack, "method 'OnViewClick'");
        viewReturnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FUserTXPassSettingActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so its code must not touch them once
        // unbound.
        target.title = null;
        target.tv_exist_tx_pass_tip = null;
        target.tv_setting_tx_pass_tip = null;
        target.ll_new = null;
        target.ll_confirm = null;
        target.ll_phone_num = null;
        target.ll_phone_code = null;
        target.ll_idcard = null;
        target.et_phone_num = null;
        target.et_phone_code = null;
        target.tv_getCode = null;
        target.tv_confirm = null;
        target.pwd_edit_view_tx = null;
        target.pwd_edit_view_confirm = null;
        target.et_id_card = null;

        // Removing the listeners drops their references to the activity held through target.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
    }
}
