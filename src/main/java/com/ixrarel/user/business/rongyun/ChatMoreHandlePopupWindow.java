/*
 * Builds a wrap-content popup menu with four tappable entries and routes each tap to one method of
 * a caller-supplied ChatMoreListener. The popup does nothing else, so showing it, dismissing it
 * and acting on a choice are left to the caller.
 */
package com.ixrarel.user.business.rongyun;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixrarel.user.R;
import com.ixrarel.user.view.CommonTextView;

public class ChatMoreHandlePopupWindow extends PopupWindow {

    private Activity activity;
    private ChatMoreListener listener;
    private int prescription;
    CommonTextView chat_remind_online,chat_check_item,requestPres,chat_upload_report;
    /**
     * The listener must be non-null before any entry is tapped, because each click handler calls
     * it directly. The content view is inflated during construction, so the activity must already
     * be able to inflate layouts here.
     */
    public ChatMoreHandlePopupWindow(Activity activity,int prescription, ChatMoreListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.prescription=prescription;
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(getView());
    }

    private View getView() {
        // The layout is inflated without a parent, so the WRAP_CONTENT width and height set in the
        // constructor decide the popup's size.
        View view = LayoutInflater.from(activity).inflate(R.layout.popu_chat_more_handle, null);
        chat_remind_online=view.findViewById(R.id.chat_remind_online);
        chat_check_item=view.findViewById(R.id.chat_check_item);
        requestPres=view.findViewById(R.id.requestPres);
        chat_upload_report=view.findViewById(R.id.chat_upload_report);
        chat_remind_online.setOnClickListener(v -> {
            listener.onRemindOnline();
        });
        // Tapping the check-item entry reports onEnd to the listener.
        chat_check_item.setOnClickListener(v -> {
            listener.onEnd();
        });
        requestPres.setOnClickListener(v -> {
            listener.onRequestPres();
        });
        chat_upload_report.setOnClickListener(v -> {
            listener.OnUploadReport();
        });
        return view;
    }

    public interface ChatMoreListener {
        void onRemindOnline();

        void onEnd();

        void onRequestPres();

        void OnUploadReport();
    }
}
