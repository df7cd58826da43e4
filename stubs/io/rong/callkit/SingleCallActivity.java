/*
 * Stand-in for io.rong.callkit.SingleCallActivity of the RongCloud call kit (not served by any
 * registry): the one-to-one audio/video call screen, opened by RongVoIPIntent's actions with the
 * "callAction", "targetId" and "conversationType" extras (or "callSession" for a call being
 * answered). Built in code around the kit's layouts: the other user's portrait, name and call
 * state over the buttons, with the local video (a plain SurfaceView; no video is rendered) behind.
 * Once the call permissions are granted, an outgoing call is held open while the page (and a
 * subclass's onCreate, which reads its extras) is set up; then setupIntent places the call (or takes
 * the one being answered). The buttons then answer or hang up, RongCallClient tells the screen that
 * the call connected or ended, and an ended call closes the screen.
 */
package io.rong.callkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongContext;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SingleCallActivity extends BaseCallActivity implements Handler.Callback {
    private static final int REQUEST_CALL_PERMISSIONS = 100;

    protected String targetId;
    protected RongCallCommon.CallMediaType mediaType;
    protected RongCallSession callSession;
    protected LayoutInflater inflater;
    protected FrameLayout mUserInfoContainer;
    protected FrameLayout mButtonContainer;
    protected SurfaceView mLocalVideo;
    private FrameLayout videoContainer;
    private boolean permitted;
    private final BroadcastReceiver userInfoChanges = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUserInfo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff262e42);
        videoContainer = new FrameLayout(this);
        root.addView(videoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        mUserInfoContainer = new FrameLayout(this);
        column.addView(mUserInfoContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mButtonContainer = new FrameLayout(this);
        column.addView(mButtonContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflater.inflate(R.layout.rc_voip_video_call_user_info, mUserInfoContainer);
        setContentView(root);

        Intent intent = getIntent();
        RongCallAction action = callAction(intent);
        if (action == RongCallAction.ACTION_OUTGOING_CALL) {
            mediaType = RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO.equals(intent.getAction())
                    ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO;
        } else {
            RongCallSession session = action == RongCallAction.ACTION_INCOMING_CALL
                    ? (RongCallSession) intent.getParcelableExtra("callSession") : RongCallClient.getInstance().getCallSession();
            mediaType = session == null ? RongCallCommon.CallMediaType.AUDIO : session.getMediaType();
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(userInfoChanges, new IntentFilter(RongIMClient.ACTION_MESSAGES_CHANGED));
        permitted = requestCallPermissions(mediaType, REQUEST_CALL_PERMISSIONS);
        if (permitted && action == RongCallAction.ACTION_OUTGOING_CALL) {
            RongCallClient.getInstance().openCall(conversationType(intent), intent.getStringExtra("targetId"), mediaType);
        }
    }

    /** The page is set up: the call is placed (or taken) now. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (permitted && !isFinishing()) {
            setupIntent();
            showCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CALL_PERMISSIONS) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        }
        setupIntent();
        showCall();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Places the call the intent asks for (to "targetId", in "conversationType", default private),
     * or takes the call being answered or going on.
     */
    protected void setupIntent() {
        Intent intent = getIntent();
        RongCallAction action = callAction(intent);
        if (action == RongCallAction.ACTION_OUTGOING_CALL) {
            targetId = intent.getStringExtra("targetId");
            List<String> userIds = new ArrayList<>();
            userIds.add(targetId);
            RongCallClient.getInstance().startCall(conversationType(intent), targetId, userIds, null, mediaType, intent.getStringExtra("extra"));
            callSession = RongCallClient.getInstance().getCallSession();
        } else if (action == RongCallAction.ACTION_INCOMING_CALL) {
            callSession = intent.getParcelableExtra("callSession");
            targetId = callSession == null ? null : callSession.getInviterUserId();
        } else {
            callSession = RongCallClient.getInstance().getCallSession();
            targetId = callSession == null ? null : callSession.getTargetId();
        }
        handFree = mediaType == RongCallCommon.CallMediaType.VIDEO;
        createPowerManager();
        createPickupDetector();
    }

    private static Conversation.ConversationType conversationType(Intent intent) {
        String type = intent.getStringExtra("conversationType");
        return type == null ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
    }

    private static RongCallAction callAction(Intent intent) {
        String action = intent.getStringExtra("callAction");
        return action == null ? null : RongCallAction.valueOf(action);
    }

    /** The buttons and state text of a call that is ringing on this or the other side. */
    private void showCall() {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        TextView remind = (TextView) mUserInfoContainer.findViewById(R.id.rc_voip_call_remind_info);
        mButtonContainer.removeAllViews();
        if (session == null) {
            if (remind != null) {
                remind.setText("通话未能接通");
            }
            return;
        }
        boolean incoming = callAction(getIntent()) == RongCallAction.ACTION_INCOMING_CALL;
        if (remind != null) {
            remind.setText(incoming ? "邀请您进行通话" : "正在等待对方接受邀请");
        }
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        addButton(buttons, "挂断", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHangupBtnClick(v);
            }
        });
        if (incoming) {
            addButton(buttons, "接听", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReceiveBtnClick(v);
                }
            });
        }
        mButtonContainer.addView(buttons);
        showUserInfo();
    }

    private void addButton(LinearLayout buttons, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.addView(button);
    }

    private void showUserInfo() {
        RongContext rongContext = RongContext.getInstance();
        UserInfo info = rongContext == null ? null : rongContext.getUserInfoFromCache(targetId);
        if (info != null) {
            onEventMainThread(info);
        } else {
            TextView name = (TextView) mUserInfoContainer.findViewById(R.id.rc_voip_user_name);
            if (name != null && targetId != null && name.getText().length() == 0) {
                name.setText(targetId);
            }
        }
    }

    /** Shows the other user's name and portrait once their info is known. */
    public void onEventMainThread(UserInfo userInfo) {
        if (targetId == null || !targetId.equals(userInfo.getUserId())) {
            return;
        }
        TextView name = (TextView) mUserInfoContainer.findViewById(R.id.rc_voip_user_name);
        if (name != null && userInfo.getName() != null) {
            name.setText(userInfo.getName());
        }
        AsyncImageView portrait = (AsyncImageView) mUserInfoContainer.findViewById(R.id.rc_voip_user_portrait);
        if (portrait != null && userInfo.getPortraitUri() != null) {
            portrait.setResource(userInfo.getPortraitUri().toString(), R.drawable.rc_default_portrait);
        }
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);
        this.callSession = callSession;
        if (localVideo != null && localVideo.getParent() == null) {
            mLocalVideo = localVideo;
            videoContainer.addView(localVideo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mButtonContainer.removeAllViews();
        inflater.inflate(R.layout.rc_voip_call_bottom_connected_button_layout, mButtonContainer);
        View mute = mButtonContainer.findViewById(R.id.rc_voip_call_mute);
        if (mute != null) {
            mute.setSelected(muted);
        }
        View speaker = mButtonContainer.findViewById(R.id.rc_voip_handfree);
        if (speaker != null) {
            speaker.setSelected(handFree);
        }
        TextView remind = (TextView) mUserInfoContainer.findViewById(R.id.rc_voip_call_remind_info);
        if (remind != null) {
            setupTime(remind);
        }
    }

    /** Shows how the call ended, then closes the screen. */
    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(callSession, reason);
        TextView remind = (TextView) mUserInfoContainer.findViewById(R.id.rc_voip_call_remind_info);
        if (remind != null) {
            remind.setText(reason == RongCallCommon.CallDisconnectedReason.CANCEL ? "已取消"
                    : reason == RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP ? "对方已挂断" : "通话已结束");
        }
        mButtonContainer.removeAllViews();
        postRunnableDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public String onSaveFloatBoxState(Bundle bundle) {
        bundle.putString("targetId", targetId);
        if (mediaType != null) {
            bundle.putString("mediaType", mediaType.name());
        }
        return super.onSaveFloatBoxState(bundle);
    }

    @Override
    public void onRestoreFloatBox(Bundle bundle) {
        super.onRestoreFloatBox(bundle);
        targetId = bundle.getString("targetId");
        String type = bundle.getString("mediaType");
        if (type != null) {
            mediaType = RongCallCommon.CallMediaType.valueOf(type);
        }
    }

    /** The screen's handler carries only posted runnables; no message is its own. */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        return false;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userInfoChanges);
        super.onDestroy();
    }
}
