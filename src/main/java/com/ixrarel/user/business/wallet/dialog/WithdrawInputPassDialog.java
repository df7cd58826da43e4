/*
 * Shows a full-width, non-cancellable dialog with an amount and a password field, opens the soft
 * keyboard, and reports the password once six characters are entered. onCreate sizes the window,
 * binds the views and registers listeners. The caller supplies the amount text through the
 * constructor and the callback through setOnInputListener. The close icon hides the keyboard and
 * dismisses. Entering six characters hides the keyboard and calls the listener but leaves the
 * dialog open, so the listener decides what happens next.
 */
package com.ixrarel.user.business.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.view.FPwdEditText;

public class WithdrawInputPassDialog extends Dialog {
    private TextView tvMoney;
    private FPwdEditText editText;
    private OnInputListener inputListener;
    private String money;

    public WithdrawInputPassDialog(Context context, String money) {
        super(context, R.style.DialogStyleTips);
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_withdraw_input_password_layout);
        // Exceptions from the window setup are ignored, so a failure here leaves the default size
        // or flags but the dialog is still shown.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            // Sets the width to the full screen width in pixels.
            lp.width = (int) ((float) (this.getContext().getResources().getDisplayMetrics().widthPixels));
            window.setAttributes(lp);
            // Neither an outside touch nor the back key closes the dialog; the close icon or a
            // caller's dismiss() does.
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        } catch (Exception e) {
        }
        LinearLayout root = findViewById(R.id.dialog_root_view);

        tvMoney = findViewById(R.id.tv_content);
        editText = findViewById(R.id.pwd_edit_view_tx);
        tvMoney.setText(money);

        // Runs on every draw of the root view: it moves focus to the password field and asks the
        // input method to show the keyboard, using SHOW_FORCED as well.
        root.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        //设置对话框点击事件
        findViewById(R.id.delete_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before dismissing, because it was forced open.
                manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dismiss();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String pass = editText.getText().toString();
                // Fires on each text change while the text is exactly six characters long and a
                // listener is set; shorter input, or no listener, does nothing.
                if (editText != null && editText.length() == 6 && inputListener != null) {
                    //隐藏软键盘
                    InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    inputListener.onInputFinished(pass);
                }
            }
        });

        // Hides the keyboard as well when the dialog is cancelled through cancel().
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //隐藏软键盘
                InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });

    }


    /**
     * May be called before or after show(), because the watcher reads the field on each text
     * change.
     */
    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    public interface OnInputListener {
        void onInputFinished(String password);
    }


}
