/*
 * Shows a centred two-button confirmation dialog with a title and configurable button labels,
 * built on BaseDialog's initView, initData, initWindow and initLayoutId hooks. Clicks on either
 * button reach onViewClick, which runs the matching optional listener and then dismisses the
 * dialog.
 */
package com.ixrarel.user.business.synwingecg.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.view.BaseDialog;

public class ECGEnsureDialog extends BaseDialog {
    TextView tv_title;
    TextView tv_sure;
    TextView tv_cancel;
    String title;
    /**
     * Default labels. The setters replace them, but initView copies them into the buttons only
     * once, so a setter call made after the views are built changes nothing on screen.
     */
    String sureText = "确认";
    String cancelText = "取消";
    OnDialogConfirmListener confirmListener;
    OnDialogCancelListener cancelListener;


    /**
     * The title is only stored here; it appears when initData writes it into tv_title.
     */
    public ECGEnsureDialog(Context context, String title) {
        super(context);
        this.title = title;
    }


    @Override
    protected void initData() {
        tv_title.setText(title);
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setText(sureText);
        tv_cancel = findViewById(R.id.tv_cancel);
        // Both buttons route to this dialog's onViewClick, where the view id decides between
        // confirm and cancel.
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_cancel.setText(cancelText);
    }

    @Override
    protected void initWindow() {
        // The window wraps its content in both directions and sits centred.
        windowDeploy(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_ecg_ensure;
    }

    @Override
    protected void onViewClick(View v) {
        // A listener left null is skipped and the dialog still dismisses; in both branches the
        // listener runs before dismiss.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                break;

        }
    }

    public void setCancelListener(OnDialogCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmListener(OnDialogConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }

    public interface OnDialogConfirmListener {
        void onConfirm();
    }
}
