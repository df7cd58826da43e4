/*
 * A prompt dialog with a message, an optional cancel button and a confirm button, built only
 * through the static show overloads, each of which passes an empty title and no Spanned text. The
 * constructor stores the texts and listeners, and onCreate binds them to the dialog_tip layout
 * once the dialog is shown. Taps on the two buttons go through onClick, which calls the matching
 * listener when one was given and dismisses the dialog.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.yuki.library.timeselector.utils.TextUtil;

/**
 * 提示dialog
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String sureStr;
    private String cancelStr;
    private String contentStr = "";
    private Spanned spanned;
    TextView tvTitle, content, tvCancel, tvSure;
    private OnConfirmListener listener;
    private OnCancelListener cancelListener;

    /**
     * Private, so callers go through show; every show passes null for spanned and an empty title,
     * so tvTitle keeps the layout's own text.
     */
    private TipDialog(Context context, String title, String contentStr, Spanned spanned, String sureStr, String cancelStr, OnConfirmListener listener, OnCancelListener cancelListener) {
        super(context, R.style.DialogStyleTips);
        this.title = title;
        this.sureStr = sureStr;
        this.cancelStr = cancelStr;
        this.listener = listener;
        this.cancelListener = cancelListener;
        this.contentStr = contentStr;
        this.spanned = spanned;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * A plain message with no listeners; the confirm button only dismisses.
     */
    public static void show(Context context, String string) {
        TipDialog dialog = new TipDialog(context,"", string,null,
                "", "" ,null,null);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Confirm dismisses before calling onConfirm, while cancel calls onCancel before
        // dismissing; with a null listener either button just dismisses.
        switch (v.getId()) {
            case R.id.tv_sure:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        // The dialog spans the display width and cannot be closed with back or an outside touch,
        // so one of its buttons has to be used; any exception here is caught and ignored, and the
        // view binding below still runs.
        try {
            WindowManager.LayoutParams  params = getWindow().getAttributes();
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            getWindow().setAttributes(params);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }catch (Exception e){}

        tvTitle = findViewById(R.id.tv_title);
        content = findViewById(R.id.content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // A Spanned message takes priority over contentStr.
        if (spanned != null) {
            content.setText(spanned);
        } else {
            content.setText(contentStr);
        }
        // The cancel button is made visible only when a cancel text is given, otherwise it keeps
        // the layout's visibility; likewise an empty sure text or title leaves the layout's
        // default text.
        if (!TextUtil.isEmpty(cancelStr)) {
            tvCancel.setText(cancelStr);
            tvCancel.setVisibility(View.VISIBLE);
        }
        if (!TextUtil.isEmpty(sureStr)) {
            tvSure.setText(sureStr);
        }
        if (!TextUtil.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public static void show(Context context, String contentStr,OnConfirmListener listener) {
        TipDialog dialog = new TipDialog(context,"", contentStr,null,
                "", "" ,listener,null);
        dialog.show();
    }


    public static void show(Context context, String contentStr, String sureStr,OnConfirmListener listener) {
        TipDialog dialog = new TipDialog(context,"", contentStr,null,
                sureStr, "" ,listener,null);
        dialog.show();
    }



    public static void show(Context context, String contentStr, String sureStr,
                            String cancelStr,OnConfirmListener listener) {
        TipDialog dialog = new TipDialog(context,"", contentStr,null,
                sureStr, cancelStr ,listener,null);
        dialog.show();
    }


    /**
     * The only overload that accepts an OnCancelListener.
     */
    public static void show(Context context, String contentStr, String sureStr,
                            String cancelStr,OnConfirmListener listener, OnCancelListener cancelListener) {
        TipDialog dialog = new TipDialog(context,"", contentStr,null,
                sureStr, cancelStr ,listener, cancelListener);
        dialog.show();
    }


    public interface OnConfirmListener {

        void onConfirm();

    }

    public interface OnCancelListener {

        void onCancel();

    }
}
