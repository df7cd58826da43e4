/*
 * Shows a notice on the topmost activity from ActivityStashManager saying the account was signed
 * in on another device, and calls the app's logoff when the user confirms.
 */
package com.norravex.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ActivityStashManager;

import java.util.Stack;

/**
 * 账号在其他设备登录时的下线提示，确定后退出登录
 */
public class LogoffDialog {

    /**
     * 在最上层界面显示提示；没有可用界面时返回false
     */
    public static boolean showDialog(Context context) {
        Stack<Activity> stack = ActivityStashManager.getInstance().getActivityStack();
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        // A dialog needs a live activity window, so the top of the stack is used and a finishing
        // activity is refused.
        Activity activity = stack.peek();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // setCancelable(false) makes back and outside touches do nothing, so confirming is the
        // only way to close it.
        new AlertDialog.Builder(activity)
                .setTitle("下线通知")
                .setMessage("用户账户在其他设备登录")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> BaseApp.getApp().logoff())
                .show();
        return true;
    }
}
