/*
 * Dialog built in code that shows a spinner above a message on a translucent dark box, with an
 * optional hook that runs when back is pressed.
 */
package com.norravex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框：转圈加文字
 */
public class MyProgressDialog extends Dialog {
    private final TextView mMessage;
    private OnBackPassed mOnBackPassed;

    public MyProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20dp converted to pixels for this screen; the message gets half of it as its top
        // spacing.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        // ARGB value with partial alpha, so the box is partly see-through.
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setPadding(0, padding / 2, 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
        // Touches outside do not close the loader, while back still closes it unless the dialog is
        // made non-cancelable.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clears the window's default background so only the layout's box is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Can be called before or after show; the text view updates at once.
     */
    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /**
     * 返回键时先回调，再按是否可取消关闭
     */
    public void setOnBackPassed(OnBackPassed onBackPassed) {
        mOnBackPassed = onBackPassed;
    }

    @Override
    public void onBackPressed() {
        if (mOnBackPassed != null) {
            mOnBackPassed.onBackPassed();
        }
        super.onBackPressed();
    }

    public interface OnBackPassed {
        void onBackPassed();
    }
}
