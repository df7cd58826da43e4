/*
 * Wraps a platform AlertDialog in a chainable builder. builder() must be called first, because
 * each setter writes to the dialog it creates. Calling builder() again starts a fresh dialog and
 * drops earlier settings. Button listeners get the tapped Button view, and the platform closes the
 * dialog after any button click.
 */
package com.norravex.widget;

import android.content.Context;
import android.view.View;

/**
 * 提示框：builder()后设置文字和按钮，show()显示；按钮点击后关闭
 */
public class AlertDialog {
    private final Context mContext;
    private android.app.AlertDialog mDialog;

    public AlertDialog(Context context) {
        mContext = context;
    }

    public AlertDialog builder() {
        mDialog = new android.app.AlertDialog.Builder(mContext).create();
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mDialog.setMessage(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        // Setting a button again replaces the earlier one in that position.
        mDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, text, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(mDialog.getButton(which));
            }
        });
        return this;
    }

    /**
     * @param dismiss 点击后关闭（系统对话框的按钮总是关闭）
     */
    public AlertDialog setNegativeButton(String text, boolean dismiss, View.OnClickListener listener) {
        mDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, text, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(mDialog.getButton(which));
            }
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
