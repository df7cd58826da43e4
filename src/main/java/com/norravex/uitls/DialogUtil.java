/*
 * Shows platform AlertDialogs with one button or a cancel/confirm pair, and every public overload
 * ends in showMsgWithClick or the private show. Each dialog is non-cancelable, so only a button
 * closes it. Nothing is shown when the context is null or is a finishing Activity. Listeners may
 * be null and receive the tapped Button view.
 */
package com.norravex.uitls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 提示框：单按钮提示、确认/取消选择框
 */
public class DialogUtil {

    /**
     * Skips a null context and an Activity that is already finishing, so no dialog is attached to
     * a closing screen.
     */
    private static boolean canShow(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    public static void toast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application context so the toast holds no reference to an Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 只有"确定"的提示框
     */
    public static void showMsg(Context context, String msg) {
        showMsgWithClick(context, null, msg, "确定", null);
    }

    public static void showMsgWithClick(Context context, String msg, View.OnClickListener listener) {
        showMsgWithClick(context, null, msg, "确定", listener);
    }

    public static void showMsgWithClick(Context context, String msg, String buttonText, View.OnClickListener listener) {
        showMsgWithClick(context, null, msg, buttonText, listener);
    }

    /**
     * 单按钮提示框，点击按钮后关闭并回调listener（可为null）
     */
    public static void showMsgWithClick(Context context, String title, String msg, String buttonText, View.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        // setCancelable(false) blocks back presses and outside taps, so the button is the only way
        // to close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg).setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        // The lambda captures dialog, which is assigned on the line above, so it can hand the
        // listener the Button that was tapped. The platform dismisses the dialog after the
        // callback.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, buttonText, (d, which) -> {
            if (listener != null) {
                listener.onClick(dialog.getButton(which));
            }
        });
        dialog.show();
    }

    public static void showChooseDialog(Context context, String content, View.OnClickListener confirmListener) {
        showChooseDialog(context, content, "确定", "取消", confirmListener, null);
    }

    public static void showChooseDialog(Context context, String content, String confirmText, View.OnClickListener confirmListener) {
        showChooseDialog(context, content, confirmText, "取消", confirmListener, null);
    }

    /**
     * 带标题的选择框，content为空时只显示标题
     */
    public static void showChooseDialog(Context context, String title, String content, String confirmText, View.OnClickListener confirmListener) {
        // Arguments are reordered for show: the cancel text is fixed at "取消" and only the confirm
        // side gets a listener.
        show(context, title, content, "取消", confirmText, null, confirmListener);
    }

    public static void showChooseDialog(Context context, String content, String confirmText, String cancelText,
                                        View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        show(context, null, content, cancelText, confirmText, cancelListener, confirmListener);
    }

    /**
     * 左侧按钮leftText（如"不用了"）、右侧按钮rightText（如"保存"），文字为空时用"取消"/"确定"
     */
    public static void showChooseReversDialog(Context context, String title, String content, String leftText, String rightText,
                                              View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Left maps to the negative button and right to the positive button. Empty or null text
        // falls back to the defaults.
        show(context, title, content, TextUtils.isEmpty(leftText) ? "取消" : leftText,
                TextUtils.isEmpty(rightText) ? "确定" : rightText, leftListener, rightListener);
    }

    private static void show(Context context, String title, String content, String cancelText, String confirmText,
                             View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // With empty content no message is set, which leaves a title-only dialog when a title is
        // given.
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        AlertDialog dialog = builder.create();
        // Buttons are set on the created dialog rather than on the builder, so their handlers can
        // look up the dialog's own Button views.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelText, (d, which) -> {
            if (cancelListener != null) {
                cancelListener.onClick(dialog.getButton(which));
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, confirmText, (d, which) -> {
            if (confirmListener != null) {
                confirmListener.onClick(dialog.getButton(which));
            }
        });
        dialog.show();
    }
}
