/*
 * A bottom-style choice dialog with two options and a cancel button; each option first calls the
 * matching OnSelectedListener method and then cancels the dialog. The static show helpers build
 * and display it in one call, one of them also storing an isAddMember flag.
 */
package com.ixrarel.user.business.health;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ixrarel.user.R;

public class FamilyDialog extends Dialog {

    TextView un_registered;
    TextView registered;
    TextView cancel;
    private OnSelectedListener listener;
    /**
     * Defaults to false and is set only by the three-argument constructor.
     */
    private boolean mIsAddMember = false;

    public FamilyDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
    }

    public static void show(Context context, @NonNull OnSelectedListener listener) {
        FamilyDialog dialog = new FamilyDialog(context, listener);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_family);
        un_registered = findViewById(R.id.un_registered);
        // The listener runs before cancel(), so its callback executes while the dialog is still on
        // screen; un_registered maps to unReg and registered maps to reg.
        un_registered.setOnClickListener(v -> {
            listener.unReg();
            cancel();
        });
        registered = findViewById(R.id.registered);
        registered.setOnClickListener(v -> {
            listener.reg();
            cancel();
        });
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            cancel();
        });
    }

    public static void show(Context context, @NonNull OnSelectedListener listener,
                            boolean isAddMember) {
        FamilyDialog dialog = new FamilyDialog(context, listener, isAddMember);
        dialog.show();
    }

    public FamilyDialog(Context context, OnSelectedListener listener, boolean isAddMember) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
        this.mIsAddMember = isAddMember;
    }

    /**
     * Implemented by callers to react to the two options; neither method is called when the user
     * presses cancel.
     */
    public interface OnSelectedListener {
        void reg();

        void unReg();
    }
}
