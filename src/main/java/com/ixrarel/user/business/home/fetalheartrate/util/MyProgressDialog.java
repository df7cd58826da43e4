/*
 * A ProgressDialog that shows the given text and stays open when the user taps outside it.
 */
package com.ixrarel.user.business.home.fetalheartrate.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 连接设备时的等待框，显示给定的提示文字，点外部不消失
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCanceledOnTouchOutside(false);
    }
}
