/*
 * Shows the invite layout, where only the cancel view is wired. Tapping it passes the view to the
 * caller's listener and then cancels the dialog.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixrarel.user.R;

public class InviteListDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener listener;

    public InviteListDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
    }

    public static void showDialog(@NonNull Context context, @NonNull View.OnClickListener listener) {
        // Built on the calling screen's context: a dialog needs an Activity's window to show in.
        new InviteListDialog(context, listener).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The listener receives the cancel view itself, so the id it sees is R.id.cancel.
                listener.onClick(v);
                // cancel, unlike dismiss, also fires any OnCancelListener set on the dialog.
                cancel();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite);
        findViewById(R.id.cancel).setOnClickListener(this);
    }


}
