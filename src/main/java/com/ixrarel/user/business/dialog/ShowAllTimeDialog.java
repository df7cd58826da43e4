/*
 * Shows a dialog listing service times, one centred text row per entry with the weekday label and
 * that entry's times. Each row is followed by a light divider, and a confirm button closes the
 * dialog. The constructor is private, so callers open the dialog through the static show method,
 * and the list is read once when onCreate builds the rows. The static container field follows
 * whichever dialog started last and is released when that dialog stops.
 */
package com.ixrarel.user.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.entity.ServiceTime;
import com.ixrarel.user.R;

import java.util.ArrayList;

public class ShowAllTimeDialog extends Dialog implements View.OnClickListener {


    private  final Context context;
    /**
     * Static, so it keeps the container of the most recently shown dialog while that dialog is showing.
     */
    public static LinearLayout mLlContainer;
    private final ArrayList<ServiceTime> Datas;
    private final OnItemClickListener listener;

    private ShowAllTimeDialog(Context context, ArrayList<ServiceTime> list, OnItemClickListener listener) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
        Datas = list;
        this.context = context;
    }


    /**
     * Maps "1" through "7" to labels for Monday through Sunday. Any other value gives an empty
     * string, and a null value throws NullPointerException from the string switch.
     */
    private String convetDate(String type){
        String s = "";
        switch (type) {
            case "1":
                s = "星期一";
                break;
            case "2":
                s = "星期二";
                break;
            case "3":
                s = "星期三";
                break;
            case "4":
                s = "星期四";
                break;
            case "5":
                s = "星期五";
                break;
            case "6":
                s = "星期六";
                break;
            case "7":
                s = "星期日";
                break;
        }
        return s;
    }

    public static void show(Context context, ArrayList<ServiceTime> list, OnItemClickListener listener) {
        ShowAllTimeDialog dialog = new ShowAllTimeDialog(context, list, listener);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                dismiss();
                break;
        }
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_time_dialog);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
        View btnOk = findViewById(R.id.tv_know);
        btnOk.setOnClickListener(this);
        // Clears any children left in the container before one row and one divider are added per
        // entry.
        mLlContainer.removeAllViews();
        int itemCount = Datas.size();
        for (int i = 0; i < Datas.size(); i++) {

            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            TextView textView = new AppCompatTextView(context);
            // Each row is the weekday label, a colon and four spaces, then the entry's times; for
            // example, work time "3" with times "08:00-12:00" gives the Wednesday label followed
            // by those times.
            textView.setText(convetDate(Datas.get(i).getWorkTime()) + ":    " + Datas.get(i).getServTimes());
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(childParams);
            mLlContainer.addView(textView);

            //加线
            LinearLayout.LayoutParams childParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            childParams2.setMargins(0,10,0,10);
            childParams2.gravity =Gravity.CENTER_VERTICAL;
            View line1= new View(context);
            line1.setBackgroundColor(Color.parseColor("#eeeeee"));
            line1.setLayoutParams(childParams2);
            mLlContainer.addView(line1);
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the static reference to this dialog's container each time the dialog starts.
        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared only while the static field still points at this dialog's container, so stopping
        // an older dialog does not clear a newer one's reference.
        if (mLlContainer == findViewById(R.id.ll_container)) {
            mLlContainer = null;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
