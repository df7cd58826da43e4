/*
 * Builds a confirm-style tip dialog with a title, content text, an optional description, an
 * optional checkbox row, confirm and cancel buttons and a close icon. The constructor sets window
 * options, onCreate inflates the layout and binds the view fields, and the chainable setters then
 * change text, visibility and listeners on those fields. Most view setters return quietly while
 * their view is still null, so they take effect only once onCreate has run, which Dialog does on
 * the first show(). Confirm, cancel and close each dismiss by default until a caller installs its
 * own click listener.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavel.commonlib.R;
import com.beltavel.commonlib.utils.FDrawableUtils;

public class FCommonTipDialog extends Dialog
{
    TextView tv_desc_msg;
    TextView tv_title;
    TextView tv_content;
    TextView tv_confirm;
    TextView tv_cancel;
    ImageView iv_close;
    public CheckBox cb_tip_flag;
    /**
     * Row holding the checkbox; setCheckBoxShow and the single-argument setContentMsgText both
     * change its visibility.
     */
    public LinearLayout ll_cb;//with cb_flag
    private Context mContext;
    private Spanned spanned;
    
    public Spanned getSpanned() {
        return spanned;
    }
    
    public FCommonTipDialog(Context context)
    {
        // The no-title feature has to be requested here, before onCreate calls setContentView,
        // because Android rejects window feature requests once content has been added.
        super(context, R.style.DialogStyle);
        mContext = context;
        //去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.f_dialog_common_tip);
        tv_title = (TextView)this.findViewById(R.id.tv_title);
        tv_confirm = (TextView)this.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView)this.findViewById(R.id.tv_cancel);;
        tv_content = (TextView)this.findViewById(R.id.tv_content_msg);
        tv_desc_msg = (TextView)findViewById(R.id.tv_desc_msg);
        iv_close = (ImageView)findViewById(R.id.iv_close);
        ll_cb = (LinearLayout)findViewById(R.id.ll_cb);
        cb_tip_flag = (CheckBox)findViewById(R.id.cb_tip_flag);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        // These default dismiss listeners are replaced outright by setCancelBtnClikListener and
        // setOKBtnClikListener, so a custom listener must call dismiss() itself if the dialog
        // should close.
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_confirm.setOnClickListener(v -> dismiss());
    
        tv_confirm.setBackgroundDrawable(
            FDrawableUtils.makeCornerPressedSelector(
                mContext.getResources().getColor(R.color.color_common_lib_them),
                mContext.getResources().getColor(R.color.color_common_lib_them_active),
                20));
        tv_cancel.setBackgroundDrawable(
            FDrawableUtils.makeDrawablePressedSelector(
                FDrawableUtils.paintStrokeCornerDrawable(1,
                    mContext.getResources().getColor(R.color.color_common_lib_them),
                    20, mContext.getResources().getColor(R.color.color_common_lib_white)),
                FDrawableUtils.paintStrokeCornerDrawable(1,
                    mContext.getResources().getColor(R.color.color_common_lib_them),
                    20, mContext.getResources().getColor(R.color.color_common_lib_white_active))));
        // With cancelable off, neither the back key nor an outside touch closes the dialog, so
        // back only does something through a listener installed by setBackCallBack.
        setCancelable(false);
    }

    /**
     * Clears the listener set by setBackCallBack; since the dialog is not cancelable, back then
     * does nothing at all.
     */
    public FCommonTipDialog removeKeyListener(){
        setOnKeyListener(null);
        return this;
    }
    
    public FCommonTipDialog setBackCallBack(DialogBackPressedCallBack dialogBackPressedCallBack)
    {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                int keyCode, KeyEvent event) {
                // Only the key-up of back is consumed; key-down events, other keys and a null
                // callback return false and fall through to default handling. The boolean from
                // onBackPressed is ignored.
                if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction())
                {
                    if (dialogBackPressedCallBack != null)
                    {
                        dialogBackPressedCallBack.onBackPressed();
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    /**
     * Needs onCreate to have run: tv_cancel is unguarded here, so calling this before the first
     * show() throws NullPointerException.
     */
    public FCommonTipDialog setCancelBtnClikListener(View.OnClickListener listener)
    {
        tv_cancel.setOnClickListener(listener);
        return this;
    }
    
    public FCommonTipDialog setCancelBtnGone(boolean faker)
    {
        if (null == tv_cancel){
            return this;
        }
        tv_cancel.setVisibility(faker ? View.GONE : View.VISIBLE);
        return this;
    }
    
    public FCommonTipDialog setCancelBtnText(String text)
    {
        if (null == tv_cancel){
            return this;
        }
        // Empty or null text falls back to the label "取消", and the button is forced visible, so
        // calling this after setCancelBtnGone(true) shows the button again.
        tv_cancel.setText(TextUtils.isEmpty(text) ? "取消" : text);
        tv_cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public FCommonTipDialog setCheckBoxShow(String tip, CompoundButton.OnCheckedChangeListener onCheckedChangeListener)
    {
        if (null == cb_tip_flag){
            return this;
        }
        // An empty tip hides the whole row, and a null listener leaves any earlier checked-change
        // listener in place.
        if (TextUtils.isEmpty(tip)){
            ll_cb.setVisibility(View.GONE);
        } else {
            cb_tip_flag.setText(tip);
            ll_cb.setVisibility(View.VISIBLE);
        }
        if (onCheckedChangeListener != null){
            cb_tip_flag.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        return this;
    }

    public FCommonTipDialog setContentMsgText(String content)
    {
        if (null == tv_content){
            return this;
        }
        // Hides the checkbox row, so setCheckBoxShow must come after this call to show it; the
        // gravity overloads below leave the row alone.
        ll_cb.setVisibility(View.GONE);
        tv_content.setText(TextUtils.isEmpty(content) ? "提示内容" : content);
        return this;
    }

    public FCommonTipDialog setDescMsgText(String descMsg)
    {
        if (null == tv_desc_msg){
            return this;
        }
        // Empty or null text hides the description line instead of showing a blank gap.
        if (TextUtils.isEmpty(descMsg)){
            tv_desc_msg.setVisibility(View.GONE);
        } else {
            tv_desc_msg.setText(descMsg);
            tv_desc_msg.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Like the cancel variant, this needs onCreate to have run because tv_confirm is not
     * null-checked.
     */
    public FCommonTipDialog setOKBtnClikListener(View.OnClickListener listener)
    {
        tv_confirm.setOnClickListener(listener);
        return this;
    }
    
    public FCommonTipDialog setOKBtnGone(boolean faker)
    {
        if (null == tv_confirm){
            return this;
        }
        tv_confirm.setVisibility(faker ? View.GONE : View.VISIBLE);
        return this;
    }
    
    public FCommonTipDialog setOKBtnText(String text)
    {
        if (null == tv_confirm){
            return this;
        }
        // Same rule as the cancel text: empty text uses "确定" and the button becomes visible even
        // after setOKBtnGone(true).
        tv_confirm.setText(TextUtils.isEmpty(text) ? "确定" : text);
        tv_confirm.setVisibility(View.VISIBLE);
        return this;
    }

    public FCommonTipDialog setShowCloseImg(boolean f) {
        if (null == iv_close){
            return this;
        }
        // INVISIBLE rather than GONE, so the icon's space in the layout stays reserved when
        // hidden.
        iv_close.setVisibility(f ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public FCommonTipDialog setSpanned(Spanned spanned){
        this.spanned = spanned;
        return this;
    }

    public FCommonTipDialog setTitleText(String title)
    {
        if (null == tv_title){
            return this;
        }
        // Empty or null title falls back to "系统提示".
        tv_title.setText(TextUtils.isEmpty(title) ? "系统提示" : title);
        return this;
    }

    public FCommonTipDialog setTitleWarning(boolean f) {
        if (null == tv_title){
            return this;
        }
        if (f){
            Drawable nav_up= mContext.getResources().getDrawable(R.mipmap.icon_dialog_warning);
            // setCompoundDrawables draws using the drawable's existing bounds, so without these
            // bounds the warning icon would have zero size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_title.setCompoundDrawables(nav_up, null, null, null); //设置左图标
        } else {
            tv_title.setCompoundDrawables(null, null, null, null); //设置左图标
        }
        return this;
    }
    
    public FCommonTipDialog showCustomWidth(float percent){
        // mContext must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // A percent outside 0.2 to 0.9 becomes 0.6: on a 1080-pixel-wide display, 0.5 gives 540,
        // while 0.95 or 0.1 both give 648.
        double ratio = percent > 0.9 || percent < 0.2 ? 0.6 : percent;
        p.width = (int) (display.getWidth() * ratio);    //宽度按屏幕宽度的比例设置，超出范围时取60%
        getWindow().setAttributes(p);     //设置生效
        
        return this;
    }

    public FCommonTipDialog setContentMsgText(String content, int gravity)
    {
        if (null == tv_content) return this;
        tv_content.setText(TextUtils.isEmpty(content) ? "提示内容" : content);
        tv_content.setGravity(gravity);
        return this;
    }

    public FCommonTipDialog setContentMsgText(Spanned content, int gravity)
    {
        if (null == tv_content) return this;
        // Only null gets the default text; an empty Spanned is set as is and shows nothing.
        tv_content.setText(null == content ? "提示内容" : content);
        tv_content.setGravity(gravity);
        return this;
    }

    public interface DialogBackPressedCallBack
    {
        /**
         * The key listener consumes the back event whether this returns true or false.
         */
        boolean onBackPressed();
    }
}
