/*
 * Shows a tip dialog that cannot be cancelled, with a title, a message, confirm and cancel buttons
 * and a close image, all set up through chained setters. The constructor calls show(), which runs
 * onCreate at once, so the view fields are bound before the constructor returns and the setters
 * can be used right after construction. Each setter returns this, and most of the view setters
 * return without effect while their view is still null. Each showXxx method applies one fixed
 * arrangement of visible parts and text, and three of them call show() again.
 */
package com.norravex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.R;
import com.yuki.library.timeselector.utils.TextUtil;

public class FCommonTipDialog extends Dialog {
    private Context mContext;
    private Spanned spanned;
    TextView tv_title;
    TextView tv_cancel;
    TextView tv_confirm;
    TextView tv_content;
    ImageView iv_close;

    public FCommonTipDialog(Context context) {
        // DialogStyle_Floating supplies the window theme. requestWindowFeature has to come before
        // content is set, and that holds because onCreate only runs later, inside show().
        super(context, R.style.DialogStyle_Floating);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Showing the dialog from the constructor runs onCreate synchronously, which binds the
        // views. Without it, every null-guarded setter below would do nothing.
        this.show();
    }

    public Spanned getSpanned() {
        return spanned;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tip);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_content = (TextView) findViewById(R.id.tv_content_msg);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        // Both buttons dismiss by default. A listener passed to setCancelBtnClikListener or
        // setOKBtnClikListener replaces this, so it must call dismiss() itself if the dialog
        // should close.
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_confirm.setOnClickListener(v -> dismiss());
        // The back key and outside touches no longer dismiss the dialog, so back presses only have
        // an effect through a key listener set with setBackCallBack.
        this.setCancelable(false);
    }

    public FCommonTipDialog removeKeyListener() {
        this.setOnKeyListener(null);
        return this;
    }

    public FCommonTipDialog setBackCallBack(final DialogBackPressedCallBack onKeyListener) {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press fires the callback once rather than on
                // both down and up. With a null callback it returns false and default handling
                // runs, which setCancelable(false) keeps from dismissing.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (onKeyListener != null) {
                        onKeyListener.onBackPressed();
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    public FCommonTipDialog setCancelBtnClikListener(View.OnClickListener listener) {
        // This setter has no null guard, unlike the others, and relies on the constructor having
        // already bound tv_cancel.
        tv_cancel.setOnClickListener(listener);
        return this;
    }

    public FCommonTipDialog setCancelBtnGone(boolean isGone) {
        if (tv_cancel == null) return this;
        tv_cancel.setVisibility(isGone ? View.GONE : View.VISIBLE);
        return this;
    }

    public FCommonTipDialog setCancelBtnText(String cancel) {
        if (tv_cancel == null) return this;
        // Empty input falls back to a fixed default label. The button is also made visible, which
        // undoes an earlier setCancelBtnGone(true).
        tv_cancel.setText(TextUtil.isEmpty(cancel) ? "取消" : cancel);
        tv_cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public FCommonTipDialog setContentMsgText(String content) {
        if (tv_content == null) return this;
        tv_content.setText(TextUtil.isEmpty(content) ? "提示内容" : content);
        return this;
    }

    public FCommonTipDialog setOKBtnClikListener(View.OnClickListener listener) {
        if (tv_confirm == null) {
            // If the view is still null it is looked up again instead of skipped, so the listener
            // is set whenever the layout holds tv_confirm.
            tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        }
        tv_confirm.setOnClickListener(listener);
        return this;
    }

    public FCommonTipDialog setOKBtnGone(boolean isGone) {
        if (tv_confirm == null) return this;
        tv_confirm.setVisibility(isGone ? View.GONE : View.VISIBLE);
        return this;
    }

    public FCommonTipDialog setOKBtnText(String ok) {
        if (tv_confirm == null) return this;
        tv_confirm.setText(TextUtil.isEmpty(ok) ? "确定" : ok);
        tv_confirm.setVisibility(View.VISIBLE);
        return this;
    }

    public FCommonTipDialog setShowCloseImg(boolean isShow) {
        if (iv_close == null) {
            iv_close = (ImageView) findViewById(R.id.iv_close);
        }
        // INVISIBLE keeps the image's space in the layout, so hiding it does not move neighbouring
        // views.
        iv_close.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public FCommonTipDialog setSpanned(Spanned spanned) {
        // This only stores the value for getSpanned. The message view is filled through
        // setContentMsgText.
        this.spanned = spanned;
        return this;
    }

    /**
     * Does the same as setShowCloseImg.
     */
    public FCommonTipDialog setTips(boolean isShowClose) {
        if (iv_close == null) {
            iv_close = (ImageView) findViewById(R.id.iv_close);
        }
        iv_close.setVisibility(isShowClose ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public FCommonTipDialog setTitleText(String title) {
        if (tv_title == null) return this;
        tv_title.setText(TextUtil.isEmpty(title) ? "系统提示" : title);
        return this;
    }

    public FCommonTipDialog setTitleWarning(boolean isWarning) {
        if (tv_title == null) return this;
        // The title's drawables are cleared only when the flag is false. True leaves the current
        // drawables, so it cannot bring back an icon once it has been cleared.
        if (!isWarning) {
            tv_title.setCompoundDrawables(null, null, null, null);
        }
        return this;
    }

    public void showOneOkDialog(String msg, String btnOK, View.OnClickListener listener) {
        // Hides the close image, title and cancel button, leaving only the message and the confirm
        // button. It does not call show() and relies on the constructor having shown the dialog.
        iv_close.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_content.setText(msg);
        tv_confirm.setText(btnOK);
        tv_confirm.setOnClickListener(listener);
    }

    public void showOneOkTipDialog(String msg, String btnOK, View.OnClickListener listener) {
        iv_close.setVisibility(View.GONE);
        tv_title.setText("温馨提示");
        tv_title.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.GONE);
        tv_content.setText(msg);
        tv_confirm.setText(btnOK);
        tv_confirm.setOnClickListener(listener);
    }

    public void showTipDialog(String msg) {
        iv_close.setVisibility(View.GONE);
        tv_title.setText("温馨提示");
        tv_title.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.GONE);
        // Both buttons and the close image end up hidden, so none of this class's controls can
        // close the dialog; it stays until code calls dismiss().
        tv_confirm.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_content.setText(msg);
        this.show();
    }

    public void showTwoDialog(String msg, String btnOK, String btnCancel) {
        iv_close.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        // The cancel button is made visible again, which undoes an earlier one-button arrangement
        // on the same dialog.
        tv_cancel.setVisibility(View.VISIBLE);
        tv_content.setText(msg);
        tv_confirm.setText(btnOK);
        tv_cancel.setText(btnCancel);
        this.show();
    }

    public void showTwoTipDialog(String msg, String btnOK, String btnCancel) {
        iv_close.setVisibility(View.GONE);
        tv_title.setText("温馨提示");
        tv_title.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.VISIBLE);
        tv_content.setText(msg);
        tv_confirm.setText(btnOK);
        tv_cancel.setText(btnCancel);
        this.show();
    }

    public FCommonTipDialog setContentMsgText(String content, int gravity) {
        if (tv_content == null) return this;
        tv_content.setText(TextUtil.isEmpty(content) ? "提示内容" : content);
        // gravity takes Gravity constants such as Gravity.CENTER and places the text inside
        // tv_content.
        tv_content.setGravity(gravity);
        return this;
    }

    public FCommonTipDialog setContentMsgText(Spanned content, int gravity) {
        CharSequence charSequence;
        if (tv_content == null) return this;
        // A null Spanned falls back to the default text. A non-null one is passed on as a
        // CharSequence, so the styling from its spans is kept.
        if (content == null) {
            charSequence = "提示内容";
        } else {
            charSequence = content;
        }
        tv_content.setText(charSequence);
        tv_content.setGravity(gravity);
        return this;
    }

    /**
     * setBackCallBack returns true whenever a callback exists, whatever this method returns.
     */
    public interface DialogBackPressedCallBack {

        boolean onBackPressed();
    }
}
