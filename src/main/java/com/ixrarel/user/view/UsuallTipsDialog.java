/*
 * Shows a short tip message with a confirm button and a close icon, built on BaseDialog hooks. The
 * show overloads store the message, an optional button label and an optional listener in fields,
 * then call show(); initView reads those fields to fill the views. Values persist on the instance,
 * so a later show(String) keeps any label and listener from an earlier three-argument call.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrarel.user.R;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

public class UsuallTipsDialog extends BaseDialog {
String tips = "";
/**
 * Must stay non-null when initView runs, because equals is called on it there.
 */
String btn = "";
TextView tv_iknow;
TextView tv_tips;
ImageView iv_x;

    OnClickListener listener;

    public UsuallTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_usua_tips;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        tv_iknow
                = (TextView) findViewById(R.id.tv_iknow);
        tv_tips
                = (TextView) findViewById(R.id.tv_tips);
        iv_x = findViewById(R.id.iv_x);
        tv_tips.setText(tips);
        tv_iknow.setOnClickListener(this);
        iv_x.setOnClickListener(this);
        // Builds the button background in code from a fixed colour and a corner radius of 200,
        // replacing whatever background the layout gives it.
        GradientDrawable mGroupDrawable = DrawableUtils.createRoundedDrawable( 0xFF14AF9C, 200);
        tv_iknow.setBackground(mGroupDrawable);
        // An empty label leaves the button text from the layout in place.
        if(!btn.equals("")){
            tv_iknow.setText(btn);
        }

    }

    @Override
    protected void onViewClick(View v) {
       // Only the confirm button notifies the listener, after dismissing; the close icon dismisses
       // without any callback.
       switch (v.getId()){
           case R.id.tv_iknow:
               dismiss();
               if(listener!=null){
                   listener.onClick();
               }
               break;
           case R.id.iv_x:
               dismiss();
               break;
       }
    }

    public void show(String content) {
        tips = content;
        show();
    }

    /**
     * Passing null for b makes initView fail on its equals check.
     */
    public void show(String content,String b, OnClickListener l) {
        tips = content;
        btn  = b;
        listener = l;
        show();
    }

    public interface OnClickListener{
        void onClick();
    }
}
