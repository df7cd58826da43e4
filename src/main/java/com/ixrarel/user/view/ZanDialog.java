/*
 * Presents an appreciation prompt in a fixed-width window of the overlay type, with one action
 * icon and two controls that close it. Tapping the action icon only runs the optional ZanCall and
 * leaves the dialog open. Every show() also posts a refresh-order event, so subscribers are told
 * each time the prompt appears.
 */
package com.ixrarel.user.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.NotifyEvent;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.MyUtil;

public class ZanDialog extends BaseDialog {

    /**
     * Kept only to convert the window width to pixels with the activity's density in initWindow.
     */
    private Activity activity;

    public ZanDialog(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_appreciate_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        goodAppre = findViewById(R.id.goodAppre);
        goodAppre.setOnClickListener(this);

        appre_cancel = findViewById(R.id.appre_cancel);
        appre_cancel.setOnClickListener(this);

        tiaoGo = findViewById(R.id.tiaoGo);
        tiaoGo.setOnClickListener(this);
        // Lets the back key close the dialog, like the two closing controls.
        setCancelable(true);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.goodAppre:
                // Does not dismiss. The dialog stays up until the caller dismisses it or the user
                // taps one of the other two controls.
                if (call != null)
                    call.call();
                break;
            case R.id.appre_cancel:
                dismiss();
                break;
            case R.id.tiaoGo:
                dismiss();
                break;
        }
    }

    /**
     * Can be set at any time before a tap. Null makes the action icon do nothing.
     */
    public void setCall(ZanCall call) {
        this.call = call;
    }

    private ImageView goodAppre;
    private ImageView appre_cancel;
    private TextView tiaoGo;
    private ZanCall call;

    public interface ZanCall {
        void call();
    }

    @Override
    protected void initWindow() {
        // From API 26, windows above other apps must use TYPE_APPLICATION_OVERLAY, and older
        // releases use TYPE_SYSTEM_ALERT. Both need the overlay permission to display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // Uses a width of 300dp converted with the activity's density; the height wraps its
        // content.
        windowDeploy(MyUtil.dip2px(activity,300), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
        // After each successful show, posts NotifyEvent.REFRESH_ORDER with no payload.
        EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
    }
}
