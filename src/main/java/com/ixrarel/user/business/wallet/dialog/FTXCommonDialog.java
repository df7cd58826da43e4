/*
 * Shows a floating confirm dialog with a title, a scrollable message, confirm and cancel buttons,
 * and a close icon. Text and listeners passed through the constructors or the chainable setters
 * are stored in fields, and onCreate copies them into the views when the dialog is first shown.
 * Setters called afterwards also update the live views. Both buttons and the close icon dismiss
 * the dialog unless a caller's listener replaces a button's action. The gravity and visibility
 * setters only touch views, so they take effect only after onCreate has run.
 */
package com.ixrarel.user.business.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrarel.user.R;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

public class FTXCommonDialog extends Dialog {

    private String titleStr = "";
    private String content = "";
    /**
     * These default labels stay on the buttons unless a constructor, setConfirm or setCancelText
     * supplies others.
     */
    private String confirmText = "确定";
    private String cancelText = "取消";
    /**
     * When non-null, the styled text takes precedence over content in onCreate.
     */
    private Spanned spannable = null;
    /**
     * The listeners are stored so that ones set before show() can still be attached in onCreate.
     */
    private View.OnClickListener confirmListener = null;
    private View.OnClickListener cancelListener = null;
    ImageView imageView;


    RelativeLayout ll_dialog_title;
    TextView tv_title, tv_content, tv_confirm, tv_cancel;

    private Context context;

    public FTXCommonDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle_Floating);
        this.context = context;
        this.content = content;
    }

    public FTXCommonDialog(@NonNull Context context, String content) {
        super(context, R.style.DialogStyle_Floating);
        this.context = context;
        this.content = content;
    }

    public FTXCommonDialog(@NonNull Context context, Spanned content) {
        super(context, R.style.DialogStyle_Floating);
        this.spannable = content;
    }
    /**
     * Sets the styled content and the confirm label together; the title stays empty unless
     * setTitle is called.
     */
    public FTXCommonDialog(@NonNull Context context, Spanned content, String confirmText) {
        super(context, R.style.DialogStyle_Floating);
        this.spannable = content;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tx_common);

        LinearLayout root = (LinearLayout) findViewById(R.id.dialog_root_view);
        // Builds the white rounded background in code, with a corner radius value of 20, instead
        // of taking it from the layout.
        root.setBackground(DrawableUtils.createRoundedDrawable(getContext().getResources().getColor(R.color.white), 20.0F));

        //标题栏
        ll_dialog_title = (RelativeLayout) findViewById(R.id.ll_dialog_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(titleStr);
        //内容
        tv_content = (TextView) findViewById(R.id.tv_content);
        // If both a Spanned and a String were supplied before showing, only the Spanned is
        // displayed.
        if(spannable != null) {
            tv_content.setText(spannable);
        } else {
            tv_content.setText(content);
        }
        //滑动显示
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The close icon always just dismisses; no setter replaces its action.
        imageView = findViewById(R.id.delete_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确认按钮
        tv_confirm = (TextView) findViewById(R.id.tv_ok_btn);
        tv_confirm.setText(confirmText);
        // Default confirm action only dismisses. A listener given to setOnConfirmClickListener
        // replaces it, whether it was set before or after the views exist.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A caller's listener replaces the dismiss action entirely, so it must call dismiss()
        // itself if the dialog should close.
        if (confirmListener != null)
            tv_confirm.setOnClickListener(confirmListener);
        //取消按钮
        tv_cancel = (TextView) findViewById(R.id.tv_cancel_btn);
        tv_cancel.setText(cancelText);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Same rule as confirm: a caller's cancel listener must dismiss the dialog itself.
        if (cancelListener != null)
            tv_cancel.setOnClickListener(cancelListener);

    }


    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public FTXCommonDialog setTitle(String title) {
        // Stores the title for onCreate and, once the views exist, updates the view at once; it
        // returns this so calls can be chained.
        titleStr = title;
        if (tv_title != null) {
            tv_title.setText(title);
        }
        return this;
    }


    /**
     * 设置内容
     *
     * @param s
     * @return
     */
    public FTXCommonDialog setContent(Spanned s) {
        // Leaves the String content untouched; a stored Spanned still wins when onCreate runs.
        spannable = s;
        if(tv_content != null) {
            tv_content.setText(spannable);
        }
        return this;
    }

    /**
     * 设置内容
     *
     * @param content
     * @return
     */
    public FTXCommonDialog setContent(String content) {
        // Before onCreate, a Spanned set earlier still overrides this string. After onCreate, this
        // string is shown at once, even if a Spanned was set.
        this.content = content;
        if (tv_content != null) {
            tv_content.setText(content);
        }
        return this;
    }

    /**
     * Gravity is not stored, so calling this before the dialog is shown has no effect.
     */
    public FTXCommonDialog setContentGrivity(int gravity) {
        if (tv_content != null) {
            tv_content.setGravity(gravity);
        }
        return this;
    }

    /**
     * 设置确定按钮文字
     *
     * @param confirm
     * @return
     */
    public FTXCommonDialog setConfirm(String confirm) {
        confirmText = confirm;
        if (tv_confirm != null) {
            tv_confirm.setText(confirmText);
        }
        return this;
    }


    /**
     * 设置取消按钮文字
     *
     * @param cancel
     * @return
     */
    public FTXCommonDialog setCancelText(String cancel) {
        cancelText = cancel;
        if (tv_cancel != null) {
            tv_cancel.setText(cancelText);
        }
        return this;
    }

    /**
     * 设置确定按钮点击事件
     *
     * @param listener
     * @return
     */
    public FTXCommonDialog setOnConfirmClickListener(View.OnClickListener listener) {
        // Stores the listener for onCreate and, if the button already exists, attaches it now in
        // place of the default dismiss action.
        confirmListener = listener;

        if (tv_confirm != null)
            tv_confirm.setOnClickListener(listener);

        return this;
    }

    /**
     * 设置取消按钮点击事件
     *
     * @param listener
     * @return
     */
    public FTXCommonDialog setOnCancelClickListener(View.OnClickListener listener) {
        // Like the confirm setter, this works before or after the views exist, because onCreate
        // reattaches the stored listener.
        cancelListener = listener;

        if (tv_cancel != null)
            tv_cancel.setOnClickListener(listener);

        return this;
    }

    /**
     * 设置标题部分是否可见
     *
     * @param visibility
     * @return
     */
    public FTXCommonDialog setVisiableTitlePart(int visibility) {
        // Does nothing before onCreate, because the views are still null.
        if (ll_dialog_title != null)
            ll_dialog_title.setVisibility(visibility);
        return this;
    }




    /**
     * 设置取消按钮是否可见
     *
     * @param visibility
     * @return
     */

    public FTXCommonDialog setVisiableCancelBtn(int visibility) {
        if (tv_cancel != null)
            tv_cancel.setVisibility(visibility);
        return this;
    }

    /**
     * 设置删除图标
     * @param visibility
     * @return
     */
    public FTXCommonDialog setVisiableDeleteImage(int visibility) {
        if (imageView != null)
            imageView.setVisibility(visibility);
        return this;
    }
}
