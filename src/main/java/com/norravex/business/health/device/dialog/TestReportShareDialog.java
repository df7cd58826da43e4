/*
 * Shows a share dialog in the DialogStyle theme and reports which button was tapped to an optional
 * listener: wx reports 0, circle reports 1, and cancel reports nothing. The constructor is
 * private, so showDialog is the only way to build the dialog, and it also shows it.
 */
package com.norravex.business.health.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norravex.R;

public class TestReportShareDialog extends Dialog implements View.OnClickListener {
    private OnSelectListener listener;

    private TestReportShareDialog(Context context, OnSelectListener listener) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
    }

    public static void showDialog(Context context, @Nullable OnSelectListener listener) {
        TestReportShareDialog dialog = new TestReportShareDialog(context, listener);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int view_id = v.getId();
        if (listener != null) {
            if (view_id == R.id.wx) {
                listener.select(0);
            } else if (view_id == R.id.circle) {
                listener.select(1);
            }
        }
        // Every click closes the dialog, including wx or circle when the listener is null.
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_test_report_share);
        // The click handlers are attached only after setContentView, because findViewById needs
        // the inflated layout.
        findViewById(R.id.wx).setOnClickListener(this);
        findViewById(R.id.circle).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    public interface OnSelectListener {
        void select(int pos);
    }
}
