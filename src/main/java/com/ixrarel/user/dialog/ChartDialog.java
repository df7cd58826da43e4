/*
 * Offers a phone or SMS choice. The static show builds and opens the dialog, and a click on phone
 * or sms reports 0 or 1 to the listener.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixrarel.user.R;

public class ChartDialog extends Dialog implements View.OnClickListener {
    private final OnItemClickListener listener;

    /**
     * Private, so the static show is the only way to create one.
     */
    private ChartDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
    }

    public static void show(Context context, OnItemClickListener listener) {
        new ChartDialog(context, listener).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                // The listener is called without a null check, so it must be non-null.
                listener.onItemClick(0);
                break;
            case R.id.sms:
                listener.onItemClick(1);
                break;
            default:
                break;
        }
        // Runs after every click, so the cancel button closes the dialog without calling the
        // listener.
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chart);
        findViewById(R.id.phone).setOnClickListener(this);
        findViewById(R.id.sms).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
