/*
 * Asks the user to pick a gender and reports the choice through OnItemClickListener. The static
 * show() builds and displays the dialog in one call. onCreate then inflates the layout and makes
 * the dialog the click handler for its male, female and cancel views.
 */
package com.norravex.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norravex.R;

public class CustomSexDialog extends Dialog implements View.OnClickListener {
    private OnItemClickListener listener;

    public CustomSexDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
    }

    public static CustomSexDialog show(Context context, OnItemClickListener listener) {
        CustomSexDialog dialog = new CustomSexDialog(context, listener);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog is cancelled before the callback runs. Male reports 1 and female reports 0.
        // The cancel view closes the dialog without calling the listener, so a null listener fails
        // only on a choice.
        if (id == R.id.male) {
            cancel();
            listener.selected(1);

        } else if (id == R.id.female) {
            cancel();
            listener.selected(0);

        } else if (id == R.id.cancel) {
            cancel();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender_custom);

        findViewById(R.id.male).setOnClickListener(this);
        findViewById(R.id.female).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    public interface OnItemClickListener {
        public void selected(int val);
    }
}
