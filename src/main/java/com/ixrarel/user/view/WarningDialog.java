/*
 * Shows a warning with a title, a message and one confirm button, which is the only way to close
 * it. The show overloads set only the fields they name before calling show(); initView then
 * applies the message, and applies the title and button label only when they are non-empty. Fields
 * are never reset, so values from an earlier call carry over: show("A", "T") followed by show("B")
 * still shows title T.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.utils.MyUtil;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

public class WarningDialog extends BaseDialog {
  String tips = "";
  String btn = "";
  String title = "";
  TextView tv_iknow;
  TextView tv_tips;
  TextView tv_title;

  OnClickListener listener;

  public WarningDialog(Context context) {
    super(context);
  }

  @Override
  protected int initLayoutId() {
    return R.layout.dialog_waring;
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
    tv_title = findViewById(R.id.title);
    tv_tips.setText(tips);
    tv_iknow.setOnClickListener(this);
    GradientDrawable mGroupDrawable = DrawableUtils.createRoundedDrawable( 0xFF14AF9C, 200);
    tv_iknow.setBackground(mGroupDrawable);
    // When the label is empty, the button keeps the text defined in the layout; the title view
    // below follows the same rule.
    if(!MyUtil.isEmpty(btn)){
      tv_iknow.setText(btn);
    }
    if(!MyUtil.isEmpty(title)){
      tv_title.setText(title);
    }
    // Outside taps and the back key both leave the dialog open, so tv_iknow is its only exit.
    setCanceledOnTouchOutside(false);
    setCancelable(false);

  }

  @Override
  protected void onViewClick(View v) {
    // Dismisses first, then runs the optional listener.
    switch (v.getId()){
      case R.id.tv_iknow:
        dismiss();
        if(listener!=null){
          listener.onClick();
        }
        break;
    }
  }

  public void show(String content) {
    tips = content;
    show();
  }

  public void show(String content,String ti) {
    title = ti;
    tips = content;
    show();
  }
  /**
   * Leaves the title as set by any earlier call.
   */
  public void show(String content, OnClickListener l) {
    tips = content;
    listener = l;
    show();
  }

  public void show(String content, String ti,OnClickListener l) {
    tips = content;
    title = ti;
    listener = l;
    show();
  }
  public void show(String content,String ti,String b, OnClickListener l) {
    tips = content;
    title = ti;
    btn  = b;
    listener = l;
    show();
  }

  public interface OnClickListener{
    void onClick();
  }
}
