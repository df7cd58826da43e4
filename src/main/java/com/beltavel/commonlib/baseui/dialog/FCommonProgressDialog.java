/*
 * Modal dialog with a title, message, progress bar, close icon and confirm and cancel buttons, set
 * up through chainable setters that return the dialog. Its views are found in onCreate, which runs
 * on the first show() or create(), so setters that guard against null do nothing when called
 * before that. onCreate also makes every button dismiss the dialog and turns off cancelling.
 * setProgressShow and setProgressShowWithOneBtn chain several setters to build a waiting layout.
 */
package com.beltavel.commonlib.baseui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltavel.commonlib.R;
import com.beltavel.commonlib.utils.FDrawableUtils;

public class FCommonProgressDialog extends Dialog {


    /**
     * The result becomes the key listener's result, so returning true consumes the back key and
     * false lets default handling continue.
     */
    public interface DialogBackPressedCallBack {

        boolean onBackPressed();
    }

    private Context mContext;
    private boolean cancelable;

    public FCommonProgressDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
        // Must run before setContentView in onCreate, since window features cannot be requested
        // once content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window resizes when the soft keyboard opens instead of being covered by it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    TextView tv_title;
    TextView tv_confirm;
    TextView tv_cancel;
    TextView tv_content;

    ImageView iv_close;
    ProgressBar progressBar;

    private Spanned spanned;

    public Spanned getSpanned() {
        return spanned;
    }

    public FCommonProgressDialog setSpanned(Spanned spanned) {
        this.spanned = spanned;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_dialog_common_progress);

        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_content = findViewById(R.id.tv_content_msg);
        iv_close = findViewById(R.id.iv_close);
        progressBar = findViewById(R.id.pb);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FCommonProgressDialog.this.dismiss();
            }
        });
        // Default dismiss handlers; setOKBtnClikListener and setCancelBtnClikListener replace
        // them, so a custom listener has to dismiss the dialog itself if needed.
        tv_cancel.setOnClickListener(view -> {
            dismiss();
        });

        tv_confirm.setOnClickListener(view -> {
            dismiss();
        });
        // Pressed-state backgrounds built from the theme colors with corner value 20; the cancel
        // button gets a 1-wide theme stroke over white and white_active fills.
        tv_confirm.setBackgroundDrawable(FDrawableUtils.makeCornerPressedSelector(mContext.getResources().getColor(R.color.color_common_lib_them),mContext.getResources().getColor(R.color.color_common_lib_them_active),20));
        tv_cancel.setBackgroundDrawable(FDrawableUtils.makeDrawablePressedSelector(FDrawableUtils.paintStrokeCornerDrawable(1, mContext.getResources().getColor(R.color.color_common_lib_them),20 , mContext.getResources().getColor(R.color.color_common_lib_white)),
                FDrawableUtils.paintStrokeCornerDrawable(1, mContext.getResources().getColor(R.color.color_common_lib_them), 20, mContext.getResources().getColor(R.color.color_common_lib_white_active))));
        // Runs at the end of onCreate, so a setCancelableDialog call made before the first show is
        // overridden.
        setCancelable(false);

    }

    /**
     * 监听返回键
     *
     * @param dialogBackPressedCallBack
     * @return
     */
    public FCommonProgressDialog setBackCallBack(DialogBackPressedCallBack dialogBackPressedCallBack) {

        // A Dialog holds one key listener, so this replaces any earlier one, including a previous
        // callback.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up event reaches the callback; key-down and other keys return
                // false.
                if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
                    if (dialogBackPressedCallBack != null) {
                        return dialogBackPressedCallBack.onBackPressed();
                    }
                }
                return false;
            }
        });
        return this;
    }

    /**
     * 移除监听
     */
    public FCommonProgressDialog removeKeyListener() { //传空值即可
        this.setOnKeyListener(null);
        return this;
    }

    //标题
    public FCommonProgressDialog setTitleShow(boolean isShow) {
        if (tv_title == null)
            return this;
        tv_title.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    //标题
    public FCommonProgressDialog setTitleText(String title) {
        if (tv_title == null)
            return this;
        // An empty or null title falls back to the default title text.
        tv_title.setText(TextUtils.isEmpty(title) ? "系统提示" : title);
        return this;
    }

    //标题显示/隐藏警告图标
    public FCommonProgressDialog setTitleWarning(boolean isShow) {
        if (tv_title == null)
            return this;
        if (isShow) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_dialog_warning);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_title.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_title.setCompoundDrawables(null, null, null, null);
        }
        return this;
    }

    public FCommonProgressDialog setContentMsgText(String content) {
        if (tv_content == null)
            return this;
        // An empty or null message falls back to the default prompt text; the overloads below also
        // set the text gravity.
        tv_content.setText(TextUtils.isEmpty(content) ? "提示内容" : content);
        return this;
    }

    public FCommonProgressDialog setContentMsgText(String content, int gravity) {

        if (tv_content == null)
            return this;
        tv_content.setText(TextUtils.isEmpty(content) ? "提示内容" : content);
        tv_content.setGravity(gravity);
        return this;
    }

    public FCommonProgressDialog setContentMsgText(Spanned spanned, int gravity) {
        if (tv_content == null)
            return this;
        // Only null falls back to the default text; an empty Spanned is shown as it is.
        tv_content.setText(spanned == null ?"提示内容" : spanned);
        tv_content.setGravity(gravity);
        return this;
    }

    public FCommonProgressDialog setProgressHide(boolean show) {
        if (progressBar == null)
            return this;
        // True hides the bar with GONE and false shows it, the reverse of what the parameter name
        // suggests.
        progressBar.setVisibility(show ? View.GONE : View.VISIBLE);
        return this;
    }

    public FCommonProgressDialog setProgressShow(String tip) {

        if (progressBar == null)
            return this;
        progressBar.setVisibility(View.VISIBLE);
        // Hides both buttons, the warning icon, the close icon and the title; each chained setter
        // checks its own view, so a missing view skips only that step.
        setCancelBtnGone(true).setOKBtnGone(true).setTitleWarning(false).setContentMsgText(TextUtils.isEmpty(tip) ? "请稍后..." : tip)
                .setShowCloseImg(false).setTitleShow(false);
        return this;
    }

    public FCommonProgressDialog setProgressShowWithOneBtn(String tip, String btn, View.OnClickListener onClickListener) {

        if (progressBar == null)
            return this;
        progressBar.setVisibility(View.VISIBLE);
        setCancelBtnGone(true).
                setTitleWarning(false)
                .setContentMsgText(TextUtils.isEmpty(tip) ? "请稍后..." : tip)
                .setShowCloseImg(false)
                .setTitleShow(false)
                .setOKBtnText(TextUtils.isEmpty(btn) ? "确定" : btn).setOKBtnClikListener(onClickListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FCommonProgressDialog.this.dismiss();
            }
        } : onClickListener);
        return this;
    }


    // 显示/隐藏关闭按钮
    public FCommonProgressDialog setShowCloseImg(boolean show) {
        if (iv_close == null)
            return this;
        // INVISIBLE keeps the icon's space in the layout, so hiding it does not shift the title.
        iv_close.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    //显示/隐藏确认按钮
    public FCommonProgressDialog setOKBtnGone(boolean show) {
        if (tv_confirm == null)
            return this;
        // True removes the button with GONE and false shows it.
        tv_confirm.setVisibility(show ? View.GONE : View.VISIBLE);
        return this;
    }
    //显示/隐藏取消按钮
    public FCommonProgressDialog setCancelBtnGone(boolean show) {
        if (tv_cancel == null)
            return this;
        tv_cancel.setVisibility(show ? View.GONE : View.VISIBLE);
        return this;
    }


    public FCommonProgressDialog setOKBtnText(String tip) {
        if (tv_confirm == null)
            return this;
        // An empty text sets the confirm button to the confirm label, and setting text always makes
        // the button visible again.
        tv_confirm.setText(TextUtils.isEmpty(tip) ? "确定" : tip);
        tv_confirm.setVisibility(View.VISIBLE);
        return this;
    }
    public FCommonProgressDialog setCancelBtnText(String tip) {
        if (tv_cancel == null)
            return this;
        tv_cancel.setText(TextUtils.isEmpty(tip) ? "取消" : tip);
        tv_cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public FCommonProgressDialog setCancelableDialog(boolean cancelable) {
        // Effective only after the first show, because onCreate resets cancelable to false.
        setCancelable(cancelable);
        return this;
    }

    public FCommonProgressDialog setOKBtnClikListener(View.OnClickListener onClickListener) {
        // Needs onCreate to have run, since tv_confirm is used without a null check.
        tv_confirm.setOnClickListener(onClickListener);
        return this;
    }

    public FCommonProgressDialog setCancelBtnClikListener(View.OnClickListener onClickListener) {
        tv_cancel.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * @param widthRatio 自定义宽度占屏幕的比例，例如 0.7，超出 0.2~0.9 时按 0.6
     * @return
     */
    public FCommonProgressDialog showCustomWidth(float widthRatio) {
        // mContext must be an Activity, or this cast throws ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        double ratio = widthRatio;
        // A ratio outside 0.2 to 0.9, such as 1.0 or 0.1, becomes 0.6; on a 1080-pixel display
        // that gives 648.
        if (ratio > 0.9 || ratio < 0.2) {
            ratio = 0.6;
        }
        // The float widens to double first, so 0.7f is 0.69999998..., and 1080 times that
        // truncates to 755 rather than 756; this only sizes the window and does not show it.
        p.width = (int) (display.getWidth() * ratio);
        this.getWindow().setAttributes(p);
        return this;
    }
}
