/*
 * Shows a title and a message with cancel and confirm buttons, forwarding each press to a
 * SureClick set by the caller. The window is given an overlay type, so it can be shown above other
 * apps and not only inside an activity.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import io.rong.pushperm.R;

public class ShowCustomDialog extends com.norravex.widget.dialog.BaseDialog {

    private TextView title,content,cancel,sure;

    public ShowCustomDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return com.ixrarel.user.R.layout.dialog_new_layout;
    }

    @Override
    protected void initView() {
        content = findViewById(R.id.content);
        cancel = findViewById(com.ixrarel.user.R.id.cancel);
        title = findViewById(com.ixrarel.user.R.id.title);
        sure = findViewById(com.ixrarel.user.R.id.sure);

        // Presses do nothing until setClick is called, and neither button closes the dialog
        // itself, so the listener has to dismiss it.
        cancel.setOnClickListener(v -> {
            if (click != null) click.cancel();

        });
        sure.setOnClickListener(v -> {
            if (click != null) click.sure();

        });
    }

    @Override
    protected void onViewClick(View v) {


    }

    @Override
    protected void initWindow() {

        // From API 26 on, TYPE_APPLICATION_OVERLAY is the overlay window type apps may use; older
        // versions use TYPE_SYSTEM_ALERT, and both need the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT); //此处假定已经获得了 SYSTEM_ALERT_WINDOW权限
        }


    }

    @Override
    protected void initData() {

    }

    private SureClick click;

    /**
     * The text views are assigned in initView, so these setters work only after it has run.
     */
    public void setContent(String content) {
        this.content.setText(content);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setClick(SureClick click) {
        this.click = click;
    }

    public interface SureClick {
        void cancel();
        void sure();
    }
}
