/*
 * Stand-in for io.rong.callkit.MultiVideoCallActivity of the RongCloud call kit (not served by any
 * registry): the group video call screen, built in code. An outgoing call ("callAction") is placed
 * in the "conversationType"/"targetId" conversation to the "invitedUsers"; an incoming one comes as
 * "callSession". It shows the call's state and members, and its buttons hang up or answer; the
 * local video is a plain SurfaceView (no video is rendered). moreButton is the entry for inviting
 * more members, which needs a member picker this stand-in does not have.
 */
package io.rong.callkit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Locale;

public class MultiVideoCallActivity extends BaseCallActivity {
    private static final int REQUEST_CALL_PERMISSIONS = 101;

    protected ImageView moreButton;
    private FrameLayout videoContainer;
    private TextView remindView;
    private LinearLayout buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff262e42);
        videoContainer = new FrameLayout(this);
        root.addView(videoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        remindView = new TextView(this);
        column.addView(remindView);
        buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        moreButton = new ImageView(this);
        moreButton.setImageResource(android.R.drawable.ic_menu_add);
        buttons.addView(moreButton);
        column.addView(buttons);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        setContentView(root);
        if (requestCallPermissions(RongCallCommon.CallMediaType.VIDEO, REQUEST_CALL_PERMISSIONS)) {
            startOrTakeCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CALL_PERMISSIONS) {
            return;
        }
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        }
        startOrTakeCall();
    }

    private void startOrTakeCall() {
        Intent intent = getIntent();
        String action = intent.getStringExtra("callAction");
        boolean incoming = RongCallAction.ACTION_INCOMING_CALL.getName().equals(action);
        if (RongCallAction.ACTION_OUTGOING_CALL.getName().equals(action)) {
            String type = intent.getStringExtra("conversationType");
            ArrayList<String> invited = intent.getStringArrayListExtra("invitedUsers");
            RongCallClient.getInstance().startCall(type == null ? Conversation.ConversationType.GROUP
                            : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US)), intent.getStringExtra("targetId"),
                    invited == null ? new ArrayList<String>() : invited, null, RongCallCommon.CallMediaType.VIDEO, null);
        }
        RongCallSession session = incoming ? (RongCallSession) intent.getParcelableExtra("callSession")
                : RongCallClient.getInstance().getCallSession();
        if (session == null) {
            remindView.setText("通话未能接通");
            return;
        }
        ArrayList<String> invited = intent.getStringArrayListExtra("invitedUsers");
        remindView.setText((incoming ? "邀请您进行视频通话" : "正在等待成员加入")
                + (invited == null || invited.isEmpty() ? "" : "\n" + TextUtils.join(", ", invited)));
        addButton("挂断", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHangupBtnClick(v);
            }
        });
        if (incoming) {
            addButton("接听", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReceiveBtnClick(v);
                }
            });
        }
        createPowerManager();
    }

    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.addView(button);
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);
        if (localVideo != null && localVideo.getParent() == null) {
            videoContainer.addView(localVideo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setupTime(remindView);
    }

    /** Shows that the call ended, then closes the screen. */
    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(callSession, reason);
        remindView.setText(reason == RongCallCommon.CallDisconnectedReason.CANCEL ? "已取消" : "通话已结束");
        buttons.removeAllViews();
        postRunnableDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
