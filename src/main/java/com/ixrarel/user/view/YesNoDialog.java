/*
 * Asks a yes/no question. The show overloads store the content, title, button labels and listener,
 * then call show(); initView copies them into the views and hides the title when it is empty. Each
 * button runs the matching listener method, then dismisses. Only the five-argument show changes
 * the title and labels, and they persist on the instance for later shows.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.user.R;

public class YesNoDialog extends BaseDialog {
    TextView tv_content;
    TextView tv_sure;
    TextView tv_cancel;
    String content;
    String title = "";
    /**
     * Default button labels, replaced only by the five-argument show.
     */
    String yes = "确定";
    String no = "取消";
    TextView tv_title;
    OnDialogListener listener;

    public interface OnDialogListener{
        void cancel();
        void Sure();
    }

    public YesNoDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_yes_no;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        tv_sure.setText(yes);
        tv_cancel.setText(no);

        // An empty title hides the title view. The title must be non-null here, because equals is
        // called on it.
        tv_title.setVisibility(title.equals("") ? View.GONE : View.VISIBLE);
        tv_title.setText(title);
        tv_content.setText(content);
    }


    @Override
    protected void onViewClick(View v) {
        // There is no null check, so a listener must be set through show or setListener before
        // either button can be tapped. The callback runs before dismiss.
        switch (v.getId()) {
            case R.id.tv_sure:
                listener.Sure();
                dismiss();
                break;
            case R.id.tv_cancel:
                listener.cancel();
                dismiss();
                break;
        }
    }

    public void show(String content, OnDialogListener onDialogListener) {
        this.content = content;
        listener = onDialogListener;
        show();
    }

    /**
     * Only replaces the listener. It neither shows nor refreshes the dialog.
     */
    public void setListener(OnDialogListener onDialogListener) {

        this.listener = onDialogListener;
    }

    public void show(String title, String content, String yes, String no, OnDialogListener onDialogListener) {
        this.content = content;
        // Logs the content at warning level before showing.
        Log.w("tagtestaaaa","没有1？？"+content);
        listener = onDialogListener;
        this.title = title;
        this.yes = yes;
        this.no  = no;
        show();
    }
}
