/*
 * Customises the Rong one-to-one call screen for order-based consultations. onCreate reads the
 * order id, extras and call direction from the intent (for incoming calls, also the orderId key of
 * the session's JSON extra). It derives mCallType (1 for audio, 2 for video) and doctorId, the
 * second underscore-separated part of the peer id. setupIntent runs from onNewIntent once
 * permissions are granted: it fills the peer's name and portrait and, for outgoing calls, starts
 * the call with an extra chosen by status. On connect the layout is rebuilt for audio or video. On
 * disconnect callRecord uploads a call record, and onDestroy reopens MainActivity when it is not
 * on the stack.
 */
package com.ixrarel.user.business.rongyun;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.NotifyEvent;
import com.norravex.kits.utils.ActivityStashManager;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.utils.lx.EmptyUtils;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.RongVoIPIntent;
import io.rong.callkit.SingleCallActivity;
import io.rong.callkit.VoIPBroadcastReceiver;
import io.rong.callkit.util.GlideUtils;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongContext;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationSingleCallActivity extends SingleCallActivity implements Handler.Callback {

    /**
     * Order id of the consultation, taken from the intent, from an incoming session's extra or
     * from a restored float box. callRecord parses it as an int.
     */
    private String mOrderId;
    /**
     * Starts at 0 until it is derived. 1 means audio and 2 means video, and the value is sent as
     * the call way in the record.
     */
    private int mCallType;
    /**
     * Parsed from the peer id, then saved and restored with the float box state.
     */
    private long doctorId;
    //是否连接
    private boolean isConnected;
    private int showDialog;
    private int index;
    /**
     * Incoming-call extra decoded by Gson into a map. Its orderId entry replaces the intent's
     * order id when it is not empty.
     */
    private Map<String, String> callMap;
    private AsyncImageView userPortrait;
    /**
     * Chooses how setupIntent starts an outgoing call: 1 passes jsonData as the call extra, 2
     * passes a JSON object holding only the order id, and any other value passes no extra.
     */
    private int status;
    private String ryId;
    private String jsonData;
    private ArrayList<String> list;
    private int callType=1;

    /**
     * 添加语音视频记录
     */
    private void callRecord() {
        // getTime is the elapsed call time in seconds; the formatting in onCallDisconnected treats
        // 3600 as one hour.
        long time = getTime();
        // A record is sent only for calls that actually connected and have an order id. Any other
        // call just logs the missing order id.
        if (mOrderId != null && isConnected) {
            String[] s = targetId.split("_");
            if (s != null) {
                // If no earlier step set mCallType, it is inferred here from the intent action:
                // the single-audio action gives 1 and any other action gives 2.
                if (mCallType == 0) {
                    if (getIntent().getAction().equals(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO)) {
                        mediaType = RongCallCommon.CallMediaType.AUDIO;
                        mCallType = 1;
                    } else {
                        mediaType = RongCallCommon.CallMediaType.VIDEO;
                        mCallType = 2;
                    }
                }
                // The peer id must have a numeric second part and the order id must be numeric.
                // For example, peer x_42 with order 15 records doctor 42 and order 15. State type
                // and device system are fixed at 1.
                addOrderUserRecord(Long.parseLong(s[1]), Integer.parseInt(mOrderId), mCallType,1,1,"",time);
            }
        } else {
            Log.e("mOrderId", "mOrderId 为空");
        }

    }

    /**
     * 添加语音视频记录
     *
     * @param doctorId
     * @param orderId
     * @param callWay
     */
    @SuppressLint("CheckResult")
    public void addOrderUserRecord(long doctorId, int orderId, int callWay,int stateType,int deviceSystem,String reason,long time) {
        // The reason argument is not forwarded. A failed upload is logged.
        HomeApiHelper.INSTANCE.addOrderUserRecord(doctorId, orderId, callWay,stateType,deviceSystem, time)
                .subscribe(info -> Log.e("tag", "成功"), throwable -> {
                    // A failed upload is only logged and does not affect the disconnect flow.
                    Log.e("tag", "addOrderUserRecord failed", throwable);
                });
    }

    public boolean checkApplication() {
        Intent intent = new Intent();
        intent.setClassName("com.ixrarel.user", "com.ixrarel.user.business.rongyun.ChatActivity");
        // resolveActivity returns null when nothing matches the explicit component, so this is
        // true only if that chat activity is declared in the installed package.
        return getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * 查询订单详情
     *
     * @param orderId
     */
    public void getOrderDetail(String orderId, long doctorId) {
        // Fetches the order detail and logs the current peer id on success. The response body is
        // not read, and errors are dropped.
        HomeApiHelper.INSTANCE.getOrderDetail(orderId)
                .subscribe(orderDetailResponse -> {
                    Log.e("doctorId", "" + targetId);
                    if (targetId != null) {
                        targetId.split("_");
                    }
                }, throwable -> {
                });
    }


    @Override
    public void onCallConnected(final RongCallSession callSession, SurfaceView localVideo) {

        // The parent runs first so its views exist before they are hidden or replaced below.
        super.onCallConnected(callSession, localVideo);

        this.callSession = callSession;
        isConnected = true;
        // The peer portrait is hidden once the call connects, for both audio and video.
        userPortrait = (AsyncImageView) mUserInfoContainer.findViewById(R.id.rc_voip_user_portrait);
        if (userPortrait != null) {
            userPortrait.setVisibility(View.GONE);
        }
        if (mCallType == 1) {
            if (userPortrait != null) {
                userPortrait.setVisibility(View.GONE);
            }
        }

        // Audio calls replace the bottom buttons with the layout from getLayout, with mute
        // enabled. init gets a chance to adjust it before it is attached, and the container is
        // cleared first so only one button bar remains.
        if (callSession.getMediaType().equals(RongCallCommon.CallMediaType.AUDIO)) {
            findViewById(R.id.rc_voip_call_minimize).setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(getLayout(), null);
            init(relativeLayout);
            ImageView muteBtn = (ImageView) relativeLayout.findViewById(R.id.rc_voip_call_mute_btn);
            muteBtn.setEnabled(true);
            mButtonContainer.removeAllViews();
            mButtonContainer.addView(relativeLayout);
        } else {
            // Video calls replace the user-info area with the video user-info layout and refill
            // the name from the user-info cache. The name stays blank if the peer is not cached.
            mUserInfoContainer.removeAllViews();
            inflater.inflate(R.layout.rc_voip_video_call_user_info, mUserInfoContainer);

            UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(targetId);

            if (userInfo != null) {
                TextView userName = (TextView) mUserInfoContainer.findViewById(R.id.rc_voip_user_name);
                userName.setText(userInfo.getName());
                ImageView minimize = (ImageView) mUserInfoContainer.findViewById(R.id.rc_voip_call_minimize);
                minimize.setVisibility(View.VISIBLE);
                userName.setShadowLayer(16F, 0, 2, getResources().getColor(R.color.rc_voip_reminder_shadow));
            }

            this.mLocalVideo = localVideo;
            mLocalVideo.setTag(callSession.getSelfUserId());
        }

        TextView remindInfo = (TextView) mUserInfoContainer.findViewById(R.id.rc_voip_call_remind_info);
        remindInfo.setShadowLayer(16F, 0, 2, getResources().getColor(R.color.rc_voip_reminder_shadow));
        setupTime(remindInfo);
        // Mute and speaker follow the parent's muted and handFree flags, so choices made before
        // the call connected carry over. A wired headset always forces the speaker off.
        RongCallClient.getInstance().setEnableLocalAudio(!muted);
        View muteButton = mButtonContainer.findViewById(R.id.rc_voip_call_mute);
        if (muteButton != null) {
            muteButton.setSelected(muted);
        }
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (manager.isWiredHeadsetOn()) {
            RongCallClient.getInstance().setEnableSpeakerphone(false);
        } else {
            RongCallClient.getInstance().setEnableSpeakerphone(handFree);
        }

        View handFreeButton = mButtonContainer.findViewById(R.id.rc_voip_handfree);
        if (handFreeButton != null) {
            handFreeButton.setSelected(handFree);
        }
        // Stops the ring, and any vibration started by the broadcast receiver, once the call is
        // up.
        stopRing();
        if (!EmptyUtils.isEmpty(VoIPBroadcastReceiver.vibrator)) {
            VoIPBroadcastReceiver.vibrator.cancel();
        }
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {

        // callRecord runs before the null check, so a record is attempted even when the session is
        // null. It still requires isConnected and an order id.
        super.onCallDisconnected(callSession, reason);
        Log.e("tag", "onCallDisconnected");
        callRecord();
        isFinishing = true;
        // Without a session, the screen closes through the parent's delayed post and nothing else
        // runs.
        if (callSession == null) {
            postRunnableDelay(() -> finish());
            return;
        }
        String inviterUserId = callSession.getInviterUserId();

        long lon = getTime();

        // Calls of at least 120 seconds only log index and the chat-activity check here.
        if (lon >= 120) {
            targetId.split("_");
            Log.e("index", "" + index + "   " + checkApplication());
        }

        // NotifyEvent 1216 is posted only when the call ended for some reason other than a local
        // or remote hangup or a video init error, the inviter id has no letter d, and an order id
        // is known. For example, inviter u_7 with order 15 posts it, but d_7 does not.
        if (reason != RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP&&reason != RongCallCommon.CallDisconnectedReason.HANGUP&&reason != RongCallCommon.CallDisconnectedReason.INIT_VIDEO_ERROR&&!TextUtils.isEmpty(inviterUserId)) {
            if (!inviterUserId.contains("d")&&!TextUtils.isEmpty(mOrderId)) {
                EventBusUtils.post(new NotifyEvent(1216, null));
            }
        }

        // For hangups the duration is formatted as h:mm:ss from one hour up, and as mm:ss below
        // that. For example, 3725 seconds gives 1:02:05 and 125 gives 02:05.
        switch (reason) {
            case HANGUP:
            case REMOTE_HANGUP:
                long time1 = getTime();
                String tipLabel;
                if (time1 >= 3600) {
                    tipLabel = String.format("%d:%02d:%02d", time1 / 3600, time1 % 3600 / 60, time1 % 60);
                } else {
                    tipLabel = String.format("%02d:%02d", time1 % 3600 / 60, time1 % 60);
                }
                break;
        }
    }


    @Override
    @TargetApi(23)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no active call session there is nothing to show, so the screen closes at once and
        // the ring is stopped.
        if (RongCallClient.getInstance().getCallSession() == null) {
            finish();
            stopRing();
            return;
        }
        Intent intent = getIntent();
        mOrderId = getIntent().getStringExtra("orderId");
        showDialog = getIntent().getIntExtra("showDialog", 0);
        index = getIntent().getIntExtra("index", 0);
        startForCheckPermissions = intent.getBooleanExtra("checkPermissions", false);
        // valueOf throws if the callAction extra is missing or not a known constant, so every
        // launching intent must set it.
        RongCallAction action = RongCallAction.valueOf(intent.getStringExtra("callAction"));
        status = getIntent().getIntExtra("status", 0);
        // With status 1 the intent also carries ryId, jsonData, a string list and callType.
        if (status == 1) {
            ryId = getIntent().getStringExtra("ryId");
            jsonData = getIntent().getStringExtra("jsonData");
            list = getIntent().getStringArrayListExtra("list");
            callType = getIntent().getIntExtra("callType", 1);
        }
        if (action.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            targetId = intent.getStringExtra("targetId");
            // The peer id must contain an underscore followed by a number; for example, x_42 gives
            // doctorId 42.
            doctorId = Long.parseLong(targetId.split("_")[1]);
            if (intent.getAction().equals(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO)) {
                mediaType = RongCallCommon.CallMediaType.AUDIO;
                mCallType = 1;
            } else {
                mediaType = RongCallCommon.CallMediaType.VIDEO;
                mCallType = 2;
            }
        } else if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            callSession = intent.getParcelableExtra("callSession");
            targetId = callSession.getInviterUserId();
            doctorId = Long.parseLong(targetId.split("_")[1]);
            mediaType = callSession.getMediaType();
            if (mediaType == RongCallCommon.CallMediaType.VIDEO) {
                mCallType = 2;
            } else {
                mCallType = 1;
            }
            // The extra is read from the client's live session, not the parcelled one. A string
            // value such as {"orderId":"15"} sets mOrderId to 15. Parse or cast failures are
            // swallowed and leave the intent's order id in place.
            String extra = RongCallClient.getInstance().getCallSession().getExtra();
            if (!TextUtils.isEmpty(extra)) {
                try {
                    Gson gson = new Gson();
                    callMap = gson.fromJson(extra, Map.class);
                    Log.e("orderId", "orderId = " + callMap.get("orderId") + "   " + callMap.toString());
                    String orderId = callMap.get("orderId");
                    if (!TextUtils.isEmpty(orderId)) {
                        mOrderId = "" + orderId;
                    }
                } catch (Exception e) {

                }

            }
        } else {
            // Any other action takes the media type from the client's current session, if one
            // exists.
            callSession = RongCallClient.getInstance().getCallSession();
            if (callSession != null) {
                mediaType = callSession.getMediaType();
            }
        }
    }

    @Override
    protected void onDestroy() {
        stopRing();
        EventBusUtils.post(new RefreshEvent(1));
        // Turning off reference counting before release frees the wake lock in one call, however
        // many times it was acquired.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
        super.onDestroy();
        // If MainActivity is not on the activity stack, it is started so that closing the call
        // still leads back into the app.
        if (!ActivityStashManager.getInstance().isContainsActivity(MainActivity.class)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(UserInfo userInfo) {
        // User-info updates that arrive while the screen is finishing are ignored.
        if (isFinishing()) {
            return;
        }
        // Only updates for the current peer are applied. The portrait is made visible again only
        // for video calls (mCallType 2).
        if (targetId != null && targetId.equals(userInfo.getUserId())) {
            TextView userName = (TextView) mUserInfoContainer.findViewById(R.id.rc_voip_user_name);
            AsyncImageView userPortrait = (AsyncImageView) mUserInfoContainer.findViewById(R.id.rc_voip_user_portrait);

            if (userInfo.getName() != null) {
                userName.setText(userInfo.getName());
            }
            if (mCallType == 2){
                if (userPortrait != null) {
                    userPortrait.setVisibility(View.VISIBLE);
                }
            }
            if (userPortrait != null && userInfo.getPortraitUri() != null) {
                userPortrait.setResource(userInfo.getPortraitUri().toString(), R.drawable.rc_default_portrait);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        startForCheckPermissions = intent.getBooleanExtra("checkPermissions", false);
        RongCallAction callAction = RongCallAction.valueOf(intent.getStringExtra("callAction"));
        if (callAction == null) {
            return;
        }
        // The media type, and for incoming calls also mCallType, is refreshed from the new intent
        // before the parent handles it.
        if (callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            if (intent.getAction().equals(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO)) {
                mediaType = RongCallCommon.CallMediaType.AUDIO;
            } else {
                mediaType = RongCallCommon.CallMediaType.VIDEO;
            }
        } else if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            callSession = intent.getParcelableExtra("callSession");
            mediaType = callSession.getMediaType();
            if (mediaType == RongCallCommon.CallMediaType.VIDEO) {
                mCallType = 2;
            } else {
                mCallType = 1;
            }
        } else {
            callSession = RongCallClient.getInstance().getCallSession();
            mediaType = callSession.getMediaType();
        }
        super.onNewIntent(intent);
        // setupIntent runs only when requestCallPermissions, called with request code 100, reports
        // the permissions as already granted.
        if (requestCallPermissions(mediaType, 100)) {
            setupIntent();
        }

    }

    /**
     * Layout for the audio button bar that onCallConnected inflates once the call connects.
     */
    public int getLayout() {
        return R.layout.rc_voip_call_bottom_connected_button_layout;
    }

    /**
     * Receives the freshly inflated audio button bar before it is attached to the container.
     */
    public void init(RelativeLayout relativeLayout) {

    }

    @Override
    public void onRestoreFloatBox(Bundle bundle) {
        // The order and doctor ids survive minimising into the float box, so callRecord can still
        // find the order after the screen is restored.
        mOrderId = bundle.getString("mOrderId");
        doctorId = bundle.getLong("doctorId");
        super.onRestoreFloatBox(bundle);
    }

    @Override
    public String onSaveFloatBoxState(Bundle bundle) {
        // These keys must match the ones read in onRestoreFloatBox.
        bundle.putString("mOrderId", mOrderId);
        bundle.putLong("doctorId", doctorId);
        return super.onSaveFloatBoxState(bundle);
    }

    public void setupIntent() {


        Intent intent = getIntent();
        RongCallAction callAction = RongCallAction.valueOf(intent.getStringExtra("callAction"));
        RongCallCommon.CallMediaType callMediaType;
        // For incoming calls, the media type, peer id and mCallType come from the parcelled
        // session. The portrait is loaded with Glide, or set to the default image when there is no
        // URI.
        if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            callSession = intent.getParcelableExtra("callSession");
            callMediaType = callSession.getMediaType();
            targetId = callSession.getInviterUserId();
            if (callMediaType == RongCallCommon.CallMediaType.VIDEO) {
                mCallType = 2;
            } else {
                mCallType = 1;
            }
            UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(targetId);
            if (userInfo != null) {
                // The portrait view is looked up only when the peer is cached; otherwise any
                // earlier reference is kept.
                userPortrait = (AsyncImageView) mUserInfoContainer.findViewById(R.id.rc_voip_user_portrait);
            }
            if (userInfo == null || userInfo.getPortraitUri() == null) {
                if (userPortrait != null) {
                    userPortrait.setImageResource(R.drawable.rc_default_portrait);
                }
            } else {
                if (userPortrait != null) {
                    Glide.with(this)
                            .asBitmap()
                            .load(userInfo.getPortraitUri())
                            .into(userPortrait);
                }
            }
        } else if (callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            if (intent.getAction().equals(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO)) {
                callMediaType = RongCallCommon.CallMediaType.AUDIO;
            } else {
                callMediaType = RongCallCommon.CallMediaType.VIDEO;
            }
            // The conversationType extra is required for outgoing calls. It is upper-cased in the
            // US locale, so private becomes PRIVATE.
            Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(intent.getStringExtra("conversationType").toUpperCase(Locale.US));
            targetId = intent.getStringExtra("targetId");
            status = getIntent().getIntExtra("status", 0);
            jsonData = getIntent().getStringExtra("jsonData");
            List<String> userIds = new ArrayList<>();
            userIds.add(targetId);
            // With status 2 and order 15, the call extra becomes {"orderId":"15"}, the same shape
            // onCreate reads on the receiving side.
            if (status == 1) {
                RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, targetId, userIds, null, callMediaType, jsonData);
            } else if (status == 2) {
                Map<String, String> callMap = new HashMap<>();
                callMap.put("orderId", mOrderId);
                Gson gson = new Gson();
                String json = gson.toJson(callMap);
                RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, targetId, userIds, null, callMediaType, json);
            } else {
                RongCallClient.getInstance().startCall(conversationType, targetId, userIds, null, callMediaType, null);
            }
        } else {
            callSession = RongCallClient.getInstance().getCallSession();
            callMediaType = callSession.getMediaType();
        }

        // The speaker starts off for audio and on for video. onCallConnected applies this unless a
        // wired headset is plugged in.
        if (callMediaType.equals(RongCallCommon.CallMediaType.AUDIO)) {
            handFree = false;
        } else if (callMediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
            handFree = true;
        }
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(targetId);
        if (userInfo != null) {
            // Name and portrait are filled here only for audio calls or incoming calls.
            if (callMediaType.equals(RongCallCommon.CallMediaType.AUDIO) || callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
                userPortrait = (AsyncImageView) mUserInfoContainer.findViewById(R.id.rc_voip_user_portrait);
                if (userPortrait != null && userInfo.getPortraitUri() != null) {
                    userPortrait.setResource(userInfo.getPortraitUri().toString(), R.drawable.rc_default_portrait);
                }
                TextView userName = (TextView) mUserInfoContainer.findViewById(R.id.rc_voip_user_name);
                userName.setText(userInfo.getName());
            }
        }

        // For video calls (mCallType 2) the portrait is made visible before connecting;
        // onCallConnected hides it again.
        if (userInfo != null && mCallType == 2) {
            if (userPortrait != null) {
                userPortrait.setVisibility(View.VISIBLE);
            }
        }
        // The portrait is then set once more, by Glide from the URI or as the default image, over
        // any setResource call above.
        if (userInfo != null) {
            if (userInfo.getPortraitUri() == null) {
                if (userPortrait != null) {
                    userPortrait.setImageResource(R.drawable.rc_default_portrait);
                }
            } else {
                if (userPortrait != null) {
                    Glide.with(this)
                            .asBitmap()
                            .load(userInfo.getPortraitUri())
                            .into(userPortrait);
                }
            }
        }
        // An incoming call with a cached peer also gets a blurred copy of the portrait as
        // background, when the layout has that view.
        if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL) && userInfo != null) {
            ImageView ivIncoming = (ImageView) mUserInfoContainer.findViewById(R.id.iv_icoming_backgroud);
            if (ivIncoming != null) {
                ivIncoming.setVisibility(View.VISIBLE);
                GlideUtils.showBlurTransformation(this, ivIncoming, userInfo != null ? userInfo.getPortraitUri() : null);
            }
        }
        // Both parent helpers run last, after the call is started and the views are filled.
        createPowerManager();
        createPickupDetector();
    }

}
