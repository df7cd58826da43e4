/*
 * Wraps the IM-layer signaling for one RTC room: joining, rejoining, leaving, and a periodic ping
 * that keeps room membership alive. joinRoom sends the join request and builds remote users from
 * the returned user data. If the current user still has listed resources on a first join,
 * setUserResources republishes their state before finishJoin builds the RtcRoom and answers the
 * callback. A successful join starts the ping timer. Ping errors can trigger rejoinRoom or end the
 * session, and a later ping success after a channel or timeout error replays the pending recovery
 * tags held by ReConnectTool. roomId, roomConfig, localUser and the ping counters are shared
 * between the join path and the timer callbacks; exitRoom stops the ping and clears roomId.
 */
package cn.rongcloud.rtc.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.callback.ErrorCallback;
import cn.rongcloud.rtc.callback.JoinCallback;
import cn.rongcloud.rtc.callback.ResourceCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.user.LocalUser;
import cn.rongcloud.rtc.user.RemoteUser;
import cn.rongcloud.rtc.media.MediaConnection;
import cn.rongcloud.rtc.media.MediaManager;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.pubsub.PubSubClient;
import cn.rongcloud.rtc.room.RoomConfig;
import cn.rongcloud.rtc.room.RtcRoom;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.RTCStatusDate;
import io.rong.imlib.model.RTCUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Room 相关的IM信令封装类
 * Room related IM signaling classs.
 */

public class RoomSignalWrapper {

    /**
     * Room of the latest join, set before the join request is sent; the ping task skips sending
     * while it is empty, rejoinRoom reuses it, and only a successful exitRoom clears it.
     */
    private String roomId;
    /**
     * Room type passed to the latest joinRoom call, reused by rejoinRoom.
     */
    private RoomConfig.RoomType roomConfig;
    /**
     * Taken from the engine when a join succeeds; finishJoin passes it into every RtcRoom it
     * builds.
     */
    private LocalUser localUser;
    /**
     * Value of the most recent ping error, or 0 once it has been handled; a later ping success
     * checks it to decide whether to run recovery.
     */
    private int pingErrorCode = 0;
    /**
     * Consecutive failed pings since the last success or reset; only the branch with reconnect
     * disabled compares it with a limit.
     */
    private int pingFailedCount;
    /**
     * Created here so startPing can cancel it; it is null after stopPing, and startPing handles
     * that case.
     */
    private Timer pingTimer = new Timer();

    public RoomSignalWrapper() {
    }

    /**
     * 重新加入房间
     */
    private void rejoinRoom() {
        // The media mode comes from the engine's current room config, while the room id and type
        // come from the fields saved by the last join.
        RoomConfig.MediaMode mediaMode = RongRTCEngine.getInstance().getRoomConfig().getMediaMode();
        // Reported under the REJOINROOM tag; joinRoom skips its own JOINROOM report when rejoin is
        // true, so each attempt is logged once.
        ReportUtil.libTask(ReportUtil.TAG.REJOINROOM, "roomId|uid|roomType|liveType",
                roomId, RongIMClient.getInstance().getCurrentUserId(),
                this.roomConfig.getValue(),
                mediaMode.getValue());
        // With rejoin true, joinRoom does not re-parse the current user's own resources. A failure
        // is ignored here, and the ping keeps running.
        joinRoom(roomId, roomConfig, mediaMode, true, new JoinCallback() {

            @Override
            public void onUiFailed(RTCErrorCode errorCode) {

            }

            @Override
            public void onUiSuccess(RtcRoom room) {
                //重新加入房间成功
                ReConnectTool.resetState();
                // Recovery state is reset before listeners are told that the connection has
                // recovered.
                ReConnectTool.notifyRecovered();
            }
        });
    }

    /**
     * Starts the heartbeat. It runs at once and then every 10000 ms, and the success and error
     * callbacks below drive recovery and shutdown.
     */
    private void startPing() {
        // A cancelled java.util.Timer cannot take new tasks, so a fresh Timer is needed in both
        // branches, and any previous schedule is stopped first.
        if (pingTimer == null) {
            pingTimer = new Timer();
        } else {
            pingTimer.cancel();
            pingTimer = new Timer();
        }
        pingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With no room id, for example after a successful exit, the tick sends nothing and
                // the counters stay as they are.
                if (!TextUtils.isEmpty(roomId)) {
                    IMLibRTCClient.getInstance().sendRTCPing(roomId, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            try {
                                FinLog.v("RongIMSignalWrapper", "sendRTCPing() success.");
                                if (pingErrorCode != 0) {
                                    FinLog.e("RongIMSignalWrapper", "sendRTCPing() success. mPingErrorCode : " + pingErrorCode + ", IM SDK_VERSION : 4.0.2");
                                }
                                // Recovery runs only while still in the room and only when the
                                // last failure was an invalid net channel or a response timeout.
                                // Resetting pingErrorCode to 0 below limits it to one run per such
                                // failure.
                                if (RongRTCEngine.getInstance().isInRoom()
                                        && (pingErrorCode == RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID.getValue()
                                        || pingErrorCode == RongIMClient.ErrorCode.RC_MSG_RESP_TIMEOUT.getValue())) {
                                    pingErrorCode = 0;
                                    // The pending tags are strings that ReConnectTool records;
                                    // this code handles "need_Publish", "need_unPublish" and
                                    // "need_modify_Resource".
                                    final List tags = ReConnectTool.getPendingTags();
                                    if (tags != null && tags.size() > 0) {
                                        // The loop removes entries from tags while it walks them
                                        // by index, so the index adjustments in the branches below
                                        // decide which entry is read next.
                                        for (int i = 0; i < tags.size(); i++) { //如果出现了失败的情况，还需要进一步恢复
                                            String s = (String) tags.get(i);
                                            FinLog.e("RongIMSignalWrapper", "differStream tag :" + s);
                                            if ("need_Publish".equals(s)) { //如果需要再次发布
                                                tags.remove("need_Publish");
                                                // Republishes through ReConnectTool. After it
                                                // succeeds, a pending modify tag is consumed here;
                                                // otherwise the engine's local stream list is synced
                                                // to the LocalUser's streams.
                                                ReConnectTool.publishResource(true, new ErrorCallback() {
                                                    @Override
                                                    public void onUiSuccess() {
                                                        FinLog.v("RongIMSignalWrapper", "Reconnect . publishResource->onUiSuccess");
                                                        ReConnectTool.notifyRecovered();
                                                        //如果需要更新资源，还需要进一步恢复
                                                        if (tags.contains("need_modify_Resource")) {
                                                            // The modify tag is removed before modifyResources
                                                            // runs, so the "need_modify_Resource" branch of the
                                                            // loop and the other success callbacks will not run
                                                            // it again from this list.
                                                            tags.remove("need_modify_Resource");
                                                            ReConnectTool.modifyResources();
                                                        } else {
                                                            if (RongRTCEngine.getInstance().getLocalUser() != null) {
                                                                RongRTCEngine.getInstance().setLocalStreams(RongRTCEngine.getInstance().getLocalUser().getStreams());
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onUiFailed(RTCErrorCode rtcErrorCode) {
                                                        FinLog.e("RongIMSignalWrapper", "Reconnect . publishResource->onUiFailed :" + rtcErrorCode);

                                                    }
                                                });


                                            } else if ("need_unPublish".equals(s)) { //如果需要取消发布
                                                // Returning here ends onSuccess entirely: the
                                                // remaining tags are not handled in this pass and
                                                // pingFailedCount is not reset at the end.
                                                RtcRoom room = RongRTCEngine.getInstance().getRoom();
                                                if (room == null || room.getLocalUser() == null) {
                                                    return;
                                                }
                                                tags.remove("need_unPublish");
                                                if (tags.contains("need_Publish")) {
                                                    // After removing the current entry, the index steps
                                                    // back so the entry that shifted into slot i is
                                                    // visited next, but only while "need_Publish" is
                                                    // still pending.
                                                    i--;
                                                }
                                                // Leftover streams are those in the engine's local
                                                // stream list that the room's LocalUser no longer
                                                // has. Example: engine holds A, B, C and LocalUser
                                                // holds A, C, so tmpList becomes B.
                                                List<RCRTCAVOutputStream> mLocalStreams = RongRTCEngine.getInstance().getLocalStreams();
                                                List<RCRTCAVOutputStream> streamsList = room.getLocalUser().getStreams();
                                                List<RCRTCAVOutputStream> tmpList = new ArrayList<>();
                                                for (RCRTCAVOutputStream stream : mLocalStreams) {
                                                    if (!streamsList.contains(stream)) {
                                                        tmpList.add(stream);
                                                    }
                                                }
                                                FinLog.i("RongIMSignalWrapper", "Reconnect-> start unPublishResource.tmplist size :" + tmpList.size());
                                                if (tmpList.size() > 0) {
                                                    for (int j = 0; j < tmpList.size(); j++) {
                                                        //如果是多余的流，需要从LocalUser中删除
                                                        RongRTCEngine.getInstance().getLocalUser().getStreams().remove(tmpList.get(j));
                                                        List<RCRTCAVOutputStream> tmpList2 = new ArrayList<>();
                                                        // Each leftover stream is unpublished in its own
                                                        // call with the flag set to false, so every stream
                                                        // gets its own success callback.
                                                        tmpList2.add(tmpList.get(j));//每次取消发布一个
                                                        // With several leftovers, the first success callback
                                                        // consumes a pending modify tag; later successes
                                                        // take the else branch and sync local streams
                                                        // instead.
                                                        PubSubClient.getInstance().unpublishStreamsWithFlag(false, tmpList2, new ErrorCallback() {
                                                            @Override
                                                            public void onUiSuccess() {
                                                                FinLog.i("RongIMSignalWrapper", "Reconnect->unPublishResource() onUiSuccess.");
                                                                //如果需要更新资源，还需要进一步恢复
                                                                if (tags.contains("need_modify_Resource")) {
                                                                    tags.remove("need_modify_Resource");
                                                                    ReConnectTool.modifyResources();
                                                                } else {
                                                                    if (RongRTCEngine.getInstance().getLocalUser() != null) {
                                                                        RongRTCEngine.getInstance().setLocalStreams(RongRTCEngine.getInstance().getLocalUser().getStreams());
                                                                    }
                                                                }
                                                                // Recovery is announced after each unpublish
                                                                // succeeds, once the resource sync or modify step
                                                                // has been started.
                                                                ReConnectTool.notifyRecovered();
                                                            }

                                                            @Override
                                                            public void onUiFailed(RTCErrorCode rtcErrorCode) {
                                                                FinLog.i("RongIMSignalWrapper", "Reconnect->unPublishResource()->errorCode :" + rtcErrorCode);
                                                            }
                                                        });
                                                    }
                                                }

                                            } else if ("need_modify_Resource".equals(s)) {
                                                tags.remove("need_modify_Resource");
                                                // The current entry was just removed, so stepping
                                                // the index back keeps the next entry from being
                                                // skipped.
                                                i--;
                                                // Without a media connection there is no SDP to
                                                // exchange, and the rest of this pass is abandoned.
                                                if (PubSubClient.getInstance().getConnection() == null) {
                                                    return;
                                                }
                                                // Renegotiates with the remote side first; only once
                                                // the exchange succeeds are resources modified and
                                                // recovery announced.
                                                PubSubClient.getInstance().getConnection().exchangeRemoteSdp(true, new MediaConnection.MediaExchangeCallback() {
                                                    @Override
                                                    public void onSuccess(List<MediaResourceInfo> mediaResourceInfos, Object o) {
                                                        FinLog.v("RongIMSignalWrapper", "Reconnect,need_modify_Resource->exchangeRemoteSDP  onSuccess.");
                                                        ReConnectTool.modifyResources();
                                                        ReConnectTool.notifyRecovered();
                                                    }

                                                    @Override
                                                    public void onFailed(RTCErrorCode errorCode) {
                                                        FinLog.e("RongIMSignalWrapper", "Reconnect,need_modify_Resource->exchangeRemoteSDP. errorCode :" + errorCode.getValue());
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        FinLog.i("RongIMSignalWrapper", "stringList == null.");
                                        // With no pending tags, recovery means renegotiating SDP
                                        // and resyncing user data, which is possible only while in
                                        // the room and while a connection exists.
                                        if (RongRTCEngine.getInstance().isInRoom() && PubSubClient.getInstance().getConnection() != null) {
                                            FinLog.i("RongIMSignalWrapper", "exchangeRemoteSDPAndSyncUserData.");
                                            ReConnectTool.exchangeRemoteSdpAndSyncUserData();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception in the recovery steps is logged, so the failure
                                // counter below is still reset.
                                FinLog.e("RongIMSignalWrapper", e.getMessage());
                            }
                            // Any success ends the streak of failures, so the limit in onError
                            // counts only consecutive failures.
                            pingFailedCount = 0;

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            // The error is stored so the next successful ping can tell whether
                            // recovery is needed.
                            pingErrorCode = errorCode.getValue();
                            pingFailedCount++;
                            FinLog.e("RongIMSignalWrapper", "sendRTCPing() error =  " + pingErrorCode + " , pingFailedCount :" + pingFailedCount + " , netWorkAvailable = " + isNetworkAvailable() + " ,IM connectionStatus = " + RongIMClient.getInstance().getCurrentConnectionStatus() + " , isInRoom : " + RongRTCEngine.getInstance().isInRoom());
                            // With reconnect enabled, no failure count applies: an IM connection
                            // that is up combined with a room-level error (code 40001 or no
                            // matched room) leads to a rejoin, and losing the room stops the ping.
                            if (ReConnectTool.isReconnectEnabled()) {
                                if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                                        && RongRTCEngine.getInstance().isInRoom() && (errorCode.getValue() == 40001 || errorCode.getValue() == RTCErrorCode.RongRTCCodeNoMatchedRoom.getValue())) {
                                    pingErrorCode = 0;
                                    pingFailedCount = 0;
                                    // Local streams are cleared before rejoining, so the state
                                    // restored by the rejoin starts from an empty list.
                                    RongRTCEngine.getInstance().setLocalStreams(new ArrayList<>());
                                    rejoinRoom();
                                }
                                // Checked even after a rejoin has been started; because the rejoin
                                // is asynchronous, the in-room flag may still be true at this
                                // point.
                                if (!RongRTCEngine.getInstance().isInRoom()) {
                                    pingErrorCode = 0;
                                    RongRTCEngine.getInstance().onPingFailed();
                                    stopPing();
                                    FinLog.e("RongIMSignalWrapper", "Not in the room, stop Ping.");
                                }


                            } else {
                                // Example: pings at 0, 10, 20 and 30 seconds all fail, so the
                                // fourth error callback reaches 4, resets both counters, reports
                                // onPingFailed and stops the timer.
                                if (pingFailedCount >= 4) {
                                    pingErrorCode = 0;
                                    pingFailedCount = 0;
                                    FinLog.e("RongIMSignalWrapper", "The number of heartbeats has arrived.");
                                    RongRTCEngine.getInstance().onPingFailed();
                                    stopPing();
                                }
                            }

                        }
                    });
                }

            }
        }, 0, 10000);
    }

    /**
     * Used only in the ping error log. getActiveNetworkInfo returns null when there is no default
     * network, which counts as unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) RongRTCEngine.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        } else {
            return false;
        }
    }

    /**
     * Safe to call more than once; it may also be called from inside the timer's own task, where
     * Timer.cancel lets the running task finish.
     */
    public void stopPing() {
        if (null != pingTimer){
            try {
                pingTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulling the timer tells startPing to create a new one rather than cancel this one.
            pingTimer = null;
        }
    }

    /**
     * 加入房间
     * Join the room.
     *
     * @param roomId     房间Id
     *                   Room Id
     * @param roomType   房间类型
     *                   Room type
     * @param mediaType  MediaMode
     * @param rejoin     是否是重新加入
     *                   Whether to rejoin the room.
     * @param joinCallback 加入房间回调
     *                   Join room callback.
     */
    public void joinRoom(final String roomId, final RoomConfig.RoomType roomType, final RoomConfig.MediaMode mediaType, final boolean rejoin, final JoinCallback joinCallback) {
        // A rejoin is reported by rejoinRoom itself, so only a first join is logged here.
        if (!rejoin) {
            ReportUtil.libTask(ReportUtil.TAG.JOINROOM, "roomId|uid|roomType|liveType",
                    roomId, RongIMClient.getInstance().getCurrentUserId(),
                    roomType.getValue(),
                    mediaType.getValue());
        }
        // Saved before the request so the ping task and rejoinRoom can reuse them, even if the
        // join later fails.
        this.roomId = roomId;
        this.roomConfig = roomType;
        // The data array may carry join info at index 0 and a version at index 1. Each is read
        // only if the array is long enough.
        IMLibRTCClient.getInstance().joinRTCRoomAndGetData(roomId, roomType.getValue(), mediaType.getValue(), new IRongCallback.IRTCJoinRoomCallbackEx<String[]>() {
            public void handleJoinSuccess(List<RTCUser> users, String[] data) {
                localUser = RongRTCEngine.getInstance().getLocalUser();
                // Without a local user the join is reported as an error and the callback is never
                // invoked, so the caller gets neither success nor failure.
                if (localUser == null) {
                    ReportUtil.libError(rejoin ? ReportUtil.TAG.REJOINROOM : ReportUtil.TAG.JOINROOM, "roomId|code|desc", roomId, -1, "localUser is Null");
                    return;
                }
                // Marked as in the room before the ping starts, because the ping callbacks check
                // this flag.
                RongRTCEngine.getInstance().setInRoom(true);
                String version = null;
                if (data != null) {
                    if (data.length >= 1) {
                        MediaManager.getInstance().setJoinInfo(data[0]);
                    }
                }
                if (data != null) {
                    if (data.length >= 2) {
                        version = data[1];
                    }
                }

                // Each successful join, including a rejoin, restarts the heartbeat on a new timer.
                startPing();

                // Remote users are keyed by user id, so a duplicate id in the list keeps only the
                // last entry parsed.
                Map<String, RemoteUser> remoteUserMap = new HashMap<>();
                List<RCRTCAVOutputStream> localStreamList = null;
                if (users != null) {
                    FinLog.d("RongIMSignalWrapper", "RTCUser size : " + users.size());
                    for (RTCUser user : users) {
                        String userId = user.getUid();
                        Map<String, String> userData = user.getData();
                        String resourceJson = null;
                        if (userData != null) {
                            resourceJson = userData.get("uris");
                        }
                        // The current user is never added as a remote user. Its "uris" data is
                        // parsed into streams only on a first join.
                        if (localUser != null && localUser.getUserId().equals(userId)) {
                            /*
                             * 当前用户不作为远端用户；仅在首次加入（非重新加入）时解析其资源
                             */
                            if (!rejoin) {
                                localStreamList = LocalUser.parseStreams(userId, resourceJson);
                            }
                        } else {
                            FinLog.v("RongIMSignalWrapper", "json = " + resourceJson);
                            remoteUserMap.put(userId, RemoteUser.fromJson(userId, resourceJson));
                        }
                    }
                }
                // If the current user had no listed streams, the join finishes at once; otherwise
                // their resource state is written first.
                if (localStreamList == null || localStreamList.isEmpty()) {
                    finishJoin(remoteUserMap, roomId, version, rejoin, joinCallback);
                } else {
                    setUserResources(localStreamList, remoteUserMap, roomId, version, rejoin, joinCallback);
                }
            }

            @Override
            public void onSuccess(List<RTCUser> users, String[] data) {
                handleJoinSuccess(users, data);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ReportUtil.libError(rejoin ? ReportUtil.TAG.REJOINROOM : ReportUtil.TAG.JOINROOM, "roomId|code|desc", roomId, errorCode.getValue(), errorCode.getMessage());
                if (null != joinCallback) {
                    joinCallback.onUiFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * Builds one MediaResourceInfo per parsed stream and hands them to the IM client before
     * finishing the join.
     */
    private void setUserResources(List<RCRTCAVOutputStream> localStreamList, final Map<String, RemoteUser> remoteUserMap, final String roomId, final String version, final boolean rejoin, final JoinCallback joinCallback) {
        List<MediaResourceInfo> localResources = new ArrayList<>();
        for (RCRTCAVOutputStream localStream : localStreamList) {
            localResources.add(new MediaResourceInfo(localStream));
        }
        // The user's "uris" status is set to an empty list. The streams' URIs are sent as the
        // "RCRTC:UnpublishResource" entry, using "RCRTC:TotalContentResources" as the name.
        IMLibRTCClient.getInstance().rtcSetUserResource(roomId, new RTCStatusDate[]{ResourceTools.getStatusDate("uris", "[]")},
                "RCRTC:TotalContentResources", new RTCStatusDate[]{ResourceTools.getStatusDate("RCRTC:UnpublishResource", ResourceTools.getURIS(localResources, true, ""))}, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Success and error both finish the join the same way, so a failure to write
                // resources never fails the join.
                finishJoin(remoteUserMap, roomId, version, rejoin, joinCallback);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                finishJoin(remoteUserMap, roomId, version, rejoin, joinCallback);
            }
        });
    }


    /**
     * The join succeeds only if the IM client has VoIP info; otherwise the callback gets
     * RongRTCCodeVoIPNotAvailable, even though the room was joined and the ping is running.
     */
    private void finishJoin(Map<String, RemoteUser> remoteUserMap, String roomId, String version, boolean rejoin, JoinCallback joinCallback) {
        RtcRoom rtcRoom = new RtcRoom(roomId, localUser, remoteUserMap, version);
        reportJoinResult(remoteUserMap, roomId, rejoin);
        if (null != joinCallback) {
            // The same VoIP check is made in reportJoinResult, so the report always matches the
            // callback outcome.
            if (!TextUtils.isEmpty(IMLibRTCClient.getInstance().getVoIPInfo())) {
                joinCallback.onUiSuccess(rtcRoom);
            } else {
                joinCallback.onUiFailed(RTCErrorCode.RongRTCCodeVoIPNotAvailable);
            }
        }
    }

    /**
     * Logs the outcome under the join or rejoin tag: code 0 on success, or the VoIP-not-available
     * error.
     */
    private void reportJoinResult(Map<String, RemoteUser> remoteUserInfoMap, final String roomId, boolean rejoin) {
        if (TextUtils.isEmpty(IMLibRTCClient.getInstance().getVoIPInfo())) {
            ReportUtil.libError(rejoin ? ReportUtil.TAG.REJOINROOM : ReportUtil.TAG.JOINROOM, RTCErrorCode.RongRTCCodeVoIPNotAvailable, "roomId", roomId);
        } else {
            ReportUtil.libRes(rejoin ? ReportUtil.TAG.REJOINROOM : ReportUtil.TAG.JOINROOM, "roomId|code", roomId, 0);
        }
    }

    /**
     * 退出房间
     * Exit the room.
     *
     * @param roomId   房间Id
     *                 Room Id
     * @param callback 房间资源回调
     *                 Room resource callback.
     */
    public void exitRoom(String roomId, final ResourceCallback callback) {
        // The ping stops before the exit request, so no heartbeat is sent while leaving, even if
        // the exit then fails.
        stopPing();
        IMLibRTCClient.getInstance().exitRTCRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                FinLog.d("RongIMSignalWrapper", "exitRTCRoom success ");
                // roomId is cleared only on success. After a failed exit it stays set, but the
                // timer has already been stopped.
                RoomSignalWrapper.this.roomId = null;
                if (null != callback) {
                    callback.onUiSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.e("RongIMSignalWrapper", "exitRTCRoom error = " + errorCode);
                if (null != callback) {
                    // The IM error value is mapped to an RTCErrorCode for the caller.
                    callback.onUiFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });

    }

    /**
     * 获取用户id
     * Gets the user id.
     *
     * @return userId 用户 id
     * user id
     */
    public String getUserId() {
        // Reads the user id from the IM client each time rather than caching it.
        return RongIMClient.getInstance().getCurrentUserId();
    }
}
