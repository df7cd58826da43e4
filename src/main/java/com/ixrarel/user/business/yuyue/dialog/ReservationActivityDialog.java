/*
 * Pop-up dialog with a styled title and two image buttons: one opens ReservationListActivity and
 * closes the dialog, the other only closes it. The base dialog calls initLayoutId, initView and
 * initWindow. The constructor is private, so the static show method is the only way to create and
 * display it.
 */
package com.ixrarel.user.business.yuyue.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavel.commonlib.baseui.dialog.FBaseDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.business.yuyue.ReservationListActivity;

public class ReservationActivityDialog extends FBaseDialog {
    private ImageView ivGoNext;
    private TextView tvTitle;
    private ImageView ivDialogClose;

    /**
     * Private so callers go through show(context).
     */
    private ReservationActivityDialog(Context context) {
        super(context);
    }
    /**
     * Styles character index 3 to 4 of "400+种病症", which is the "+" ("4"=0, "0"=1, "0"=2, "+"=3).
     * It is shrunk to 0.8 of its size and raised as superscript. The result is always set on the
     * tvTitle field.
     */
    private void setTitleText(TextView textView){
        SpannableString spannableString = new SpannableString("400+种病症");
        SuperscriptSpan superscriptSpan = new SuperscriptSpan(); //上标下标

        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);//< 1的时候就是缩小size
        spannableString.setSpan(relativeSizeSpan,3,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(superscriptSpan, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTitle.setText(spannableString);
    }
    @Override
    protected void initView() {
        ivGoNext=findViewById(R.id.ivGoNext);
        tvTitle=findViewById(R.id.tvTitle);
        // Must run after tvTitle is assigned, because setTitleText writes to that field.
        setTitleText(tvTitle);
        ivDialogClose=findViewById(R.id.ivDialogClose);
        ivGoNext.setOnClickListener(v->{
            // Passes 0 as the second argument to the list screen, then closes this dialog.
            ReservationListActivity.Companion.start(getContext(),0);
            dismiss();
        });
        ivDialogClose.setOnClickListener(v->dismiss());
    }

    @Override
    protected void initWindow() {
        // Centres the dialog; the two numbers go to the base class's windowDeploy unchanged.
        windowDeploy(0f, 0.7f,Gravity.CENTER);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_reservation_activity;
    }
    public static void show(Context context){
        new ReservationActivityDialog(context).show();
    }
}
