/*
 * Publishes, unpublishes and subscribes media streams over one shared media connection, and writes
 * each published change into the user's resource status through the IM client. The public methods
 * check their input first. They then wrap the work in a TaskRunnable and submit it to the
 * TaskExecutor. Each exit path calls finish(), often from inside an asynchronous SDP or IM
 * callback rather than at the end of run(). Calls share state across this singleton: the
 * connection made by initConnection, the local user from setLocalUser, the room id, and the live
 * URL and type that reconnect reuses. initConnection and setLocalUser must run before publishing,
 * because bindLocalMedia throws when no local user is set.
 */
package cn.rongcloud.rtc.pubsub;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.report.ReportUserInfo;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.ErrorCallback;
import cn.rongcloud.rtc.callback.LiveInfoCallback;
import cn.rongcloud.rtc.callback.ResourceCallback;
import cn.rongcloud.rtc.callback.SubscribeCallback;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.core.VideoSink;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.callback.EngineCallback;
import cn.rongcloud.rtc.media.MediaConnection;
import cn.rongcloud.rtc.media.MediaManager;
import cn.rongcloud.rtc.media.NetState;
import cn.rongcloud.rtc.media.SessionCallback;
import cn.rongcloud.rtc.media.task.TaskExecutor;
import cn.rongcloud.rtc.media.task.TaskRunnable;
import cn.rongcloud.rtc.stream.LiveInfo;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.media.LocalMediaManager;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.media.RCRTCCapture;
import cn.rongcloud.rtc.stream.input.VideoInputStream;
import cn.rongcloud.rtc.room.RtcRoom;
import cn.rongcloud.rtc.stat.StatReporter;
import cn.rongcloud.rtc.user.LocalUser;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.common.RLog;
import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.RTCStatusDate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订阅者
 */
public class PubSubClient {
    private boolean resubscribeEnabled = false;

    /**
     * Lazy holder idiom: the single instance is built the first time getInstance() touches this
     * nested class, under the JVM's class-initialisation locking.
     */
    private static class SingletonHolder {
        static PubSubClient instance = new PubSubClient();
    }

    public static PubSubClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Null until initConnection runs. Each call to initConnection replaces it. Most task bodies
     * check it before renegotiating.
     */
    MediaConnection connection;
    /**
     * Package-visible room key. It is used as the room argument of rtcSetUserResource and in
     * report entries for publish, unpublish and subscribe.
     */
    String roomId;
    private String userId;
    private RCRTCAVStreamType liveStreamType;
    /**
     * When non-empty, reconnect resubscribes the live stream with this URL and type instead of
     * doing a plain SDP exchange. subscribeLiveStreams sets it and release clears it.
     */
    private String liveUrl;
    /**
     * Supplies the local streams that bindLocalMedia updates and the stream list that unpublish
     * compares against. It also supplies the user id stored in report entries.
     */
    LocalUser localUser;
    /**
     * Last network state seen by onNetStateChanged. A reconnect starts only when the new state
     * differs from this one.
     */
    private NetState netState;

    /**
     * Plain setter. Publish and subscribe read the field when the task runs, not when it is
     * queued.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private PubSubClient() {

    }

    /**
     * 初始化连接，生成peerconnection
     *
     * @param userId 用户ID
     */
    public void initConnection(String userId) {
        // userId is kept for bindResource, which stamps it onto every local stream bound after a
        // publish.
        this.userId = userId;
        // The callback routes remote audio and video tracks to the engine, keyed by user and
        // stream id. A reconnect request from the connection becomes a queued reconnect task. The
        // stream, user and ICE callbacks are empty here.
        this.connection = new MediaConnection(userId, new EngineCallback() {
            @Override
            public void onReconnectRequired(String userId) {
                // Queues the reconnect task rather than running it inline, so it goes through the
                // same executor as the publish and subscribe tasks.
                reconnect();
            }

            @Override
            public void onVideoTrackAdded(
                    String userId, String streamId, RCRTCMediaType type, VideoTrack track) {
                // Video and audio tracks take the same engine call. The media type argument is
                // what lets the engine tell them apart.
                RongRTCEngine.getInstance().addRemoteMediaTrack(userId, streamId, type, track);
            }

            @Override
            public void onAudioTrackAdded(
                    String userId, String streamId, RCRTCMediaType type, AudioTrack track) {
                RongRTCEngine.getInstance().addRemoteMediaTrack(userId, streamId, type, track);
            }

            @Override
            public void onStreamAdded(String peerId, String streamId) {
            }

            @Override
            public void onStreamRemoved(String streamId) {
            }

            @Override
            public void onUserRemoved(String userId) {
            }

            @Override
            public void onIceCandidate(String streamId, IceCandidate candidate) {
            }

            @Override
            public void onIceCandidates(String streamId, IceCandidate[] candidates) {
            }
        });
    }


    /**
     * Set to false at the start of each reconnect run and to true once the reconnect exchange or
     * live subscription succeeds.
     */
    private boolean reconnecting;
    /**
     * Plain flag written by setStarted. Nothing in this class reads it.
     */
    private boolean started = false;

    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Reconnects only when all four conditions hold: the state changed, the new state is not NONE,
     * a connection exists, and the engine is in a room. Example: WIFI to MOBILE reconnects. WIFI
     * to NONE does not, but it records NONE, so a later NONE to WIFI does reconnect.
     */
    public void onNetStateChanged(NetState state) {
        FinLog.v("RongRTCPubSubClient", "onNetStateChanged state = " + state);
        if (netState != state && state != NetState.NONE && connection != null && RongRTCEngine.getInstance().isInRoom()) {
            reconnect();
        }
        // Recorded after the comparison and whether or not a reconnect was queued, so each change
        // is measured against the previous notification.
        netState = state;

    }

    /**
     * One object serves as both the exchange callback for the SDP path and the session callback
     * for the live path. A retry can pass itself back to either path. Success on either path marks
     * reconnecting and finishes the wrapped task.
     */
    private class ReconnectCallback implements MediaConnection.MediaExchangeCallback, SessionCallback {
        private TaskRunnable callback;

        public ReconnectCallback(TaskRunnable callback) {
            this.callback = callback;
        }

        @Override
        public void onExchangeSuccess(List<MediaResourceInfo> medias, Object ext) {
            reconnecting = true;
            callback.finish();
        }

        @Override
        public void onSuccess(SessionDescription sessionDescription) {
            reconnecting = true;
            callback.finish();
        }

        /**
         * Retries the same path while the connection reports connected and the device has an
         * active network. Because the retry passes this object again, failures keep looping until
         * one of those conditions fails. Only then, or on success, is the reconnect task finished.
         */
        @Override
        public void onFailed(RTCErrorCode errorCode) {
            if (connection != null && connection.isConnected() && isNetworkConnected()) {
                // Same choice as in reconnect: an empty live URL means a plain SDP exchange,
                // otherwise the remembered live URL and stream type are resubscribed.
                if (TextUtils.isEmpty(liveUrl)) {
                    connection.exchangeSdp(true, this);
                } else {
                    connection.subscribeLiveStreams(liveUrl, liveStreamType, this);
                }
            } else {
                callback.finish();
            }
        }
    }

    /**
     * Called from network changes and from the connection's own reconnect request. Each call
     * queues a new task, so several rapid triggers each produce a separate renegotiation attempt.
     */
    private void reconnect() {
        FinLog.v("RongRTCPubSubClient", "startReconnected()");
        TaskRunnable runnable = new TaskRunnable() {
            @Override
            public void run() {
                // Cleared before the attempt, so it only turns true again if this attempt
                // succeeds.
                reconnecting = false;
                // Skips the attempt when there is no connection or a release is in progress.
                // finish() is still called so the task ends.
                if (connection == null || releasing) {
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(liveUrl)) {
                    // A fresh ReconnectCallback wraps this runnable, so its finish() ends this
                    // task and not some other one.
                    connection.exchangeSdp(true, new ReconnectCallback(this));
                } else {
                    connection.subscribeLiveStreams(liveUrl, liveStreamType, new ReconnectCallback(this));
                }
            }
        };
        TaskExecutor.getInstance().submit(runnable);
    }

    /**
     * With no connection, or one that is not connected, the sink is attached directly to the track
     * and any exception from addSink is only logged. Otherwise the connection's addRenderer
     * attaches it.
     */
    public void renderVideoTrack(VideoTrack track, VideoSink render) {
        if (connection == null || !connection.isConnected()) {
            FinLog.v("RongRTCPubSubClient", "renderVideoTrack:: " + track);
            try {
                track.addSink(render);
            } catch (Exception e) {
                FinLog.e("RongRTCPubSubClient", "addSink error : " + e.getMessage());
            }
            return;
        }
        connection.addRenderer(track, render);
        FinLog.v("RongRTCPubSubClient", "renderVideoTrack:: " + track);
    }

    /**
     * 注销
     */
    boolean releasing = false;

    /**
     * A call made while releasing is true returns at once. The connection field is not set to null
     * here, so later calls still see the closed connection object. Clearing liveUrl makes any
     * later reconnect take the plain SDP path.
     */
    public void release() {
        if (releasing) {
            return;
        }
        RLog.v("RongRTCPubSubClient", "release rongRTCConnectionClient start");
        if (connection != null) {
            releasing = true;
            connection.close();
        }
        // Cleared even when there was no connection, so a later subscribe must supply the live URL
        // again.
        liveUrl = null;
        releasing = false;
        RLog.v("RongRTCPubSubClient", "release rongRTCConnectionClient end");
    }

    /**
     * Forwards the request only on a live, connected connection. Otherwise the observer is never
     * called.
     */
    public void getStats(StatsObserver observer, MediaStreamTrack track) {
        if (connection != null && connection.isConnected()) {
            connection.getStats(observer, track);
        }
    }

    /**
     * Sends the given resources as the full published list, plus an entry built from
     * unPubResources, in one rtcSetUserResource call. It does no SDP exchange. It first binds
     * server data onto matching local streams.
     */
    public void setRTCUserData(
            final List<MediaResourceInfo> medias, List<MediaResourceInfo> unPubResources, final ResourceCallback callback) {
        // The not-in-room case is the only early exit that reports through the callback. The
        // missing-room and empty-room-id exits below return silently.
        if (!RongRTCEngine.getInstance().isInRoom()) {
            callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        String publishJSON = resourcesToJson(medias);
        FinLog.i("RongRTCPubSubClient", "setRTCUserData publish " + publishJSON);

        // Runs before the network call, so local streams carry the ids, URLs and mute states from
        // medias even if the IM request later fails.
        bindLocalMedia(medias);

        RtcRoom rtcRoom = RongRTCEngine.getInstance().getRtcRoom();
        if (rtcRoom == null) {
            return;
        }
        String roomId = rtcRoom.getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // The total list goes under the "uris" key. The change entry below is built by
        // ResourceTools.getURIS from the unpublished resources.
        RTCStatusDate[] publishStatusDates = {ResourceTools.getStatusDate("uris", publishJSON)};

        RTCStatusDate[] rtcStatusDates = new RTCStatusDate[]{ResourceTools.getStatusDate(
                "RCRTC:ModifyResource", ResourceTools.getURIS(unPubResources, true, ""))};

        IMLibRTCClient.getInstance().rtcSetUserResource(
                roomId,
                publishStatusDates,
                "RCRTC:TotalContentResources",
                rtcStatusDates,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        FinLog.i("RongRTCPubSubClient", "modifyResource :onSuccess.");
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        FinLog.e("RongRTCPubSubClient", "modifyResource :ErrorCode :" + errorCode.getValue());
                        if (callback != null) {
                            // The IM error's numeric value is converted to an RTCErrorCode by
                            // value, so both code sets must agree on the numbers.
                            callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                        }
                    }
                });
    }

    /**
     * 发布者信息
     *
     * @param publishUserInfos 已发布的资源列表
     * @return 资源列表的 JSON 字符串
     */
    private String resourcesToJson(List<MediaResourceInfo> publishUserInfos) {
        // A null list gives "[]". Otherwise each entry's JSON object is appended in list order.
        // Example: two infos (audio, video) give a two-element JSON array in that order.
        String resJSON = "[]";
        if (null != publishUserInfos) {
            JSONArray array = new JSONArray();
            for (MediaResourceInfo info : publishUserInfos) {
                array.put(info.getJsonObject());
            }
            resJSON = array.toString();
        }
        return resJSON;
    }

    /**
     * 发布直播资源
     *
     * @param streams  需要发布的资源列表
     * @param callback 直播信息回调
     */
    public void publishLive(List<RCRTCAVOutputStream> streams, LiveInfoCallback<RCRTCLiveInfo> callback) {
        // updateRoomInfo is true, innerRoomEvent is false, and only the live callback is set.
        // Success therefore needs the exchange to return extra data, otherwise the live callback
        // gets LiveInfoIsNull.
        publishStreams(true, false, streams, null, callback);
    }

    /**
     * 上传用户数据
     *
     * @param updateRoomInfo 是否刷新roomInfo
     * @param resources      需要发布的资源列表
     */
    public void publishStreams(final boolean updateRoomInfo, boolean innerRoomEvent, final List<RCRTCAVOutputStream> resources,
                               final ErrorCallback callback1, final LiveInfoCallback callback2) {
        // The task start is reported before validation, so a rejected empty list shows up as a
        // started task followed by an error entry.
        ReportUtil.appTask(ReportUtil.TAG.PUBLISHAVSTREAM, "roomId", roomId);
        if (resources == null || resources.isEmpty()) {
            ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                    2,
                    "roomId|code|desc",
                    roomId,
                    RTCErrorCode.RongRTCCodeParameterError.getValue(),
                    "publish Stream List Is Empty");
            // notifyError reports through one callback only, preferring the error callback over
            // the live callback.
            notifyError(callback1, callback2, RTCErrorCode.RongRTCCodeParameterError);
            return;
        }
        Log.i("CenterManager", "pub-----------------------------");

        // All work past validation runs on the executor. Every early return inside also calls
        // finish().
        TaskRunnable task = new TaskRunnable() {
            @Override
            public void run() {
                FinLog.d("RongRTCPubSubClient", "publishResource()");

                MediaStream mediaStream = LocalMediaManager.getInstance().getLocalMediaStream();
                // May be null. The tiny stream is added to the connection only when it exists and
                // the room config enables tiny streams.
                MediaStream tinyStream = LocalMediaManager.getInstance().getTinyMediaStream2();

                // Without the local media stream nothing can be published. The failure goes to
                // whichever callback is set.
                if (mediaStream == null) {
                    ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, RTCErrorCode.PublishMediaStreamIsNull,
                            "roomId", roomId);
                    notifyError(callback1, callback2, RTCErrorCode.PublishMediaStreamIsNull);
                    finish();
                    return;
                }

                // localFile starts as every requested resource, and a tiny-stream entry is added
                // when one is attached. It is the list matched against the server's answer and
                // sent to the stat reporter.
                List<RongRTCStream> creates = new ArrayList<>();
                List<RongRTCStream> localFile = new ArrayList<>();
                localFile.addAll(resources);
                // The main local stream is added to the connection once, after the loop, and only
                // if at least one default-tag audio or video track was attached.
                boolean addMediaStream = false;
                // Streams added to the connection during this call. If the SDP exchange fails they
                // are removed again, which undoes this publish on the connection.
                List<MediaStream> addStreamList = new ArrayList<>();

                for (RCRTCAVOutputStream resource : resources) {
                    // Three cases. Video with a non-default tag gets its own capture stream. Audio
                    // with the default tag that is not DISABLED joins the main stream. Video with
                    // the default tag that is not DISABLED joins the main stream, along with the
                    // tiny stream. Any other resource, such as custom audio or a disabled default
                    // track, attaches nothing but stays in localFile.
                    if (!"RongCloudRTC".equals(resource.getTag()) && resource.getMediaType() == RCRTCMediaType.VIDEO) {
                        MediaStream stream = LocalMediaManager.getInstance().createCaptures(resource);
                        // The resource keeps the first video track of its capture stream, and a
                        // report entry is registered under that track's id.
                        if (!stream.videoTracks.isEmpty()) {
                            resource.setTrack2(stream.videoTracks.get(0));
                            addReportUser(stream.getId(), stream.videoTracks.get(0).id());
                        }
                        // The limit is checked against the connection's current count before this
                        // stream is added, with a strict greater-than. Example: with a maximum of
                        // 3, a count of 3 still passes and the stream is added as the fourth.
                        if (connection.getStreamCount() > MediaManager.getInstance()
                                .getMaxPublishCount()) {
                            ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                                    RTCErrorCode.RongRTCCodePublishStreamsHasReachedMaxCount,
                                    "roomId", roomId);

                            notifyError(callback1, callback2, RTCErrorCode.RongRTCCodePublishStreamsHasReachedMaxCount);
                            finish();
                            return;
                        }

                        // A failed add ends the whole publish. Streams already added earlier in
                        // this loop remain on the connection on this path.
                        if (stream != null && !connection.addStream(stream)) {
                            ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                                    RTCErrorCode.ConnectionAddStreamFailed,
                                    "roomId", roomId);
                            notifyError(callback1, callback2, RTCErrorCode.RongRTCCodeSessionNegotiateSetRemoteError);
                            finish();
                            return;
                        } else if (stream != null) {
                            addStreamList.add(stream);
                        }

                        if (stream.videoTracks != null && stream.videoTracks.size() > 0) {
                            creates.add(new RongRTCStream(
                                    stream.getId(), RCRTCMediaType.VIDEO));
                        }
                    } else if (resource.getMediaType() == RCRTCMediaType.AUDIO
                            && "RongCloudRTC".equals(resource.getTag())
                            && resource.getResourceState() != RCRTCResourceState.DISABLED) {
                        // The same shared audio track is attached to the main stream and recorded
                        // on the resource, so later unpublish finds it in the main stream's audio
                        // tracks.
                        mediaStream.addTrack(LocalMediaManager.getInstance().getAudioTrack());
                        resource.setTrack2(LocalMediaManager.getInstance().getAudioTrack());
                        addReportUser(mediaStream.getId(), LocalMediaManager.getInstance().getAudioTrack().id());
                        addMediaStream = true;
                    } else if (resource.getMediaType() == RCRTCMediaType.VIDEO
                            && "RongCloudRTC".equals(resource.getTag())
                            && resource.getResourceState() != RCRTCResourceState.DISABLED) {
                        // No video track means no main video is published. The tiny-stream step
                        // below still runs.
                        if (LocalMediaManager.getInstance().getVideoTrack() != null) {
                            mediaStream.addTrack(LocalMediaManager.getInstance().getVideoTrack());
                            resource.setTrack2(LocalMediaManager.getInstance().getVideoTrack());
                            addReportUser(mediaStream.getId(), LocalMediaManager.getInstance().getVideoTrack().id());
                            addMediaStream = true;
                        }
                        // The tiny track is attached whenever both it and the tiny stream exist.
                        // Adding the tiny stream to the connection depends separately on the room
                        // config.
                        if (tinyStream != null && LocalMediaManager.getInstance().getTinyVideoTrack() != null) {
                            tinyStream.addTrack(LocalMediaManager.getInstance().getTinyVideoTrack());
                            addReportUser(tinyStream.getId(),
                                    tinyStream.videoTracks.get(0).id());

                        }
                        if (RongRTCEngine.getInstance().getRoomConfig().isTinyStreamEnabled() && tinyStream != null) {
                            if (!connection.addStream(tinyStream)) {
                                ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                                        RTCErrorCode.ConnectionAddStreamFailed,
                                        "roomId", roomId);
                                notifyError(callback1, callback2, RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                                finish();
                                return;
                            } else {
                                // The tiny stream is tracked only in localFile, so it takes part
                                // in matching and stat reporting. It has no resource of its own to
                                // bind a track to.
                                localFile.add(new RongRTCStream(
                                        tinyStream.getId(), RCRTCMediaType.VIDEO));
                                addStreamList.add(tinyStream);
                            }
                        }
                    }
                }

                if (addMediaStream) {
                    // Added once even if both audio and video went into the main stream. The
                    // contains check stops a second list entry for the same stream.
                    if (!connection.addStream(mediaStream)) {
                        ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                                RTCErrorCode.ConnectionAddStreamFailed,
                                "roomId", roomId);
                        notifyError(callback1, callback2, RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                        finish();
                        return;
                    } else if (!addStreamList.contains(mediaStream)) {
                        addStreamList.add(mediaStream);
                    }
                }


                // The active room is checked only after streams were added to the connection. A
                // missing room fails the publish with not-in-room.
                RtcRoom ongoing = RongRTCEngine.getInstance().getRtcRoom();

                if (ongoing == null) {
                    ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                            "roomId|code|desc",
                            roomId,
                            RTCErrorCode.RongRTCCodeNotInRoom.getValue());

                    notifyError(callback1, callback2, RTCErrorCode.RongRTCCodeNotInRoom);
                    finish();
                    return;
                }

                // One entry is recorded per track currently in the main stream. This includes
                // tracks attached by earlier publishes, not only by this call.
                for (int i = 0; i < mediaStream.audioTracks.size(); i++) {
                    creates.add(new RongRTCStream(
                            mediaStream.getId(), RCRTCMediaType.AUDIO));
                }
                for (int j = 0; j < mediaStream.videoTracks.size(); j++) {
                    creates.add(new RongRTCStream(
                            mediaStream.getId(), RCRTCMediaType.VIDEO));
                }

                // A snapshot of the local user's existing stream list taken before the exchange.
                // getUnpubJSON compares it with the server's answer to find resources to unpublish
                // or republish. It is null when the room has no local user.
                List refs = ongoing.getLocalUser() != null ? ongoing.getLocalUser().getStreamList() : null;
                // innerRoomEvent is passed through to the exchange. The ext object it returns
                // carries the live data read below.
                connection.exchangeSdp(innerRoomEvent, new MediaConnection.MediaExchangeCallback() {

                    @Override
                    public void onExchangeSuccess(List<MediaResourceInfo> resourceInfos, Object ext) {

                        FinLog.i("RongRTCPubSubClient", "publish-exchangeRemoteSDP success");
                        // May return null. The status-building branch below handles both the null
                        // and non-null cases.
                        ResourceTools.RepublishInfo republishInfo = ResourceTools.getUnpubJSON(resourceInfos, refs);
                        // Server ids, URLs and mute-derived states are copied onto local streams
                        // before the JSON is built, so the resource infos now carry the bound
                        // state.
                        bindLocalMedia(resourceInfos);

                        // The full server-returned list becomes the total published resource
                        // entry, whichever subset this call requested.
                        String publishJSON = resourcesToJson(resourceInfos);
                        ArrayList<MediaResourceInfo> publishArray = new ArrayList<>();

                        // For each requested entry, only the first server info with the same media
                        // type and tag is kept. Example: requesting default audio and default
                        // video against a server list of three infos yields two entries. An entry
                        // with no match adds nothing.
                        for (RongRTCStream resource : localFile) {
                            for (MediaResourceInfo info : resourceInfos) {
                                if (resource.getMediaType() == info.getType()
                                        && TextUtils.equals(resource.getTag(), info.getTag())) {
                                    publishArray.add(info);
                                    break;
                                }
                            }
                        }
                        FinLog.d("RongRTCPubSubClient", "publish = " + publishJSON);

                        RTCStatusDate[] publishStatusDates = new RTCStatusDate[]{ResourceTools.getStatusDate(
                                "uris", publishJSON)};
                        RTCStatusDate[] rtcStatusDates = null;

                        // With republish info, two entries are sent, the unpublish entry first and
                        // then the publish entry, which also includes the republish list. Without
                        // it, only the publish entry is sent.
                        if (republishInfo != null) {
                            FinLog.e("ResourceTools", "publishResource()->needUnpub:" + republishInfo.getUnpub_JSON());

                            rtcStatusDates = new RTCStatusDate[2];
                            rtcStatusDates[0] = ResourceTools.getStatusDate(
                                    "RCRTC:UnpublishResource",
                                    republishInfo.getUnpub_JSON());
                            if (republishInfo.getRepubList().size() > 0) {
                                publishArray.addAll(republishInfo.getRepubList());
                            }
                            rtcStatusDates[1] = ResourceTools.getStatusDate(
                                    "RCRTC:PublishResource",
                                    ResourceTools.getURIS(publishArray, true, ""));
                        } else {
                            rtcStatusDates =
                                    new RTCStatusDate[]{
                                            ResourceTools.getStatusDate(
                                                    "RCRTC:PublishResource",
                                                    ResourceTools.getURIS(publishArray, true, ""))
                                    };
                        }

                        // One IM call carries both the total list and the change entries. The task
                        // stays open until this answers.
                        IMLibRTCClient.getInstance()
                                .rtcSetUserResource(
                                        roomId,
                                        publishStatusDates,
                                        "RCRTC:TotalContentResources",
                                        rtcStatusDates,
                                        new RongIMClient.OperationCallback() {
                                            @Override
                                            public void onSuccess() {
                                                FinLog.d("RongRTCPubSubClient", "pub->rtcSetUserResource->onSuccess");
                                                // 更新房间信息
                                                if (updateRoomInfo && RongRTCEngine.getInstance().getRoomInfo() != null) {
                                                    RongRTCEngine.getInstance().updateRoomId(RongRTCEngine.getInstance().getRoomInfo().getRoomId());
                                                }
                                                // The stat reporter receives the requested list plus
                                                // any tiny stream, not the server-returned list.
                                                StatReporter.instance.reportResources(true, localFile);

                                                // Checked in this order: extra data and a live
                                                // callback give live info. A live callback without
                                                // extra data fails with LiveInfoIsNull. Otherwise
                                                // the error callback gets success. When no callback
                                                // is set, nothing is notified.
                                                if (ext != null && callback2 != null) {
                                                    JSONObject jsonObject = (JSONObject) ext;
                                                    LiveInfo liveInfo;
                                                    try {
                                                        // A local variable, not the field: the live URL
                                                        // returned by a publish is handed to LiveInfo and
                                                        // not stored for reconnect.
                                                        String liveUrl = null;
                                                        if (jsonObject.has("liveUrl")) {
                                                            liveUrl = jsonObject.getString("liveUrl");
                                                        }
                                                        liveInfo =
                                                                new LiveInfo(
                                                                        roomId,
                                                                        liveUrl,
                                                                        RongRTCEngine.getInstance().getRoomId(),
                                                                        jsonObject.optString("configUrl")
                                                                );
                                                        ReportUtil.appRes(
                                                                ReportUtil.TAG.PUBLISHAVSTREAM, roomId);

                                                    } catch (Exception e) {
                                                        FinLog.e("RongRTCPubSubClient", e.getMessage());
                                                        ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                                                                "roomId|code|desc",
                                                                roomId,
                                                                RTCErrorCode.JsonParseError.getValue(),
                                                                "Exception: " + e
                                                                        .getMessage() + " , json: "
                                                                        + ((JSONObject) ext).toString());
                                                        // The failure is reported only to the live callback,
                                                        // since this branch runs only when that callback is
                                                        // set.
                                                        callback2.onFailed(RTCErrorCode.JsonParseError);

                                                        finish();
                                                        return;
                                                    }
                                                    // Reached only when the try block completed, so
                                                    // liveInfo is assigned.
                                                    callback2.onSuccess(liveInfo);
                                                } else if (callback2 != null) {
                                                    ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                                                            RTCErrorCode.LiveInfoIsNull,
                                                            "roomId", roomId);
                                                    callback2.onFailed(RTCErrorCode.LiveInfoIsNull);
                                                } else if (callback1 != null) {
                                                    ReportUtil.appRes(ReportUtil.TAG.PUBLISHAVSTREAM, roomId);
                                                    callback1.onSuccess();
                                                }
                                                finish();
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                                FinLog.d("RongRTCPubSubClient", "pub->rtcSetUserResource->onError:" + errorCode.getValue());
                                                ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                                                        "roomId|code|desc",
                                                        roomId,
                                                        errorCode.getValue(),
                                                        errorCode.getMessage());
                                                // Any IM failure here is reported as a single IM
                                                // error code. The numeric code from the IM layer
                                                // only goes into the report entry.
                                                notifyError(callback1, callback2, RTCErrorCode.RongRTCCodeIMError);
                                                finish();
                                            }
                                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,
                                errorCode,
                                "roomId", roomId);
                        // Rolls back the connection by removing every stream this call added.
                        // Report entries and tracks attached to the main stream are left in place.
                        if (connection != null) {
                            if (addStreamList != null) {
                                for (MediaStream stream : addStreamList) {
                                    connection.removeStream(stream);
                                }
                            }
                        }
                        notifyError(callback1, callback2, errorCode);
                        finish();
                    }
                });
            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    // 绑定本地资源
    private void bindLocalMedia(List<MediaResourceInfo> resourceInfos) {
        // Throws rather than reporting through a callback. Because publish callers reach this
        // inside an async callback, setLocalUser must already have been called.
        if (localUser == null) {
            throw new RuntimeException("initLocalUserMedia() local User is null !");
        }
        List<RCRTCAVOutputStream> localStreams = localUser.getStreams();

        // Compares every server info with every local stream by media type and tag. Every local
        // stream that matches is bound, not only the first. Infos with no local match are ignored.
        for (MediaResourceInfo info : resourceInfos) {
            for (RCRTCAVOutputStream stream : localStreams) {
                if (info.getType() == stream.getMediaType() && info.getTag().equals(stream.getTag())) {
                    bindResource(stream, info);
                }
            }
        }
    }

    public void setLocalUser(LocalUser localUser) {
        this.localUser = localUser;
    }

    /**
     * Copies the stream id, type and URI from the server info and stamps this client's user id.
     * Only default-tag video and any audio get a state, from the camera or microphone mute flag.
     * The info and the local stream are set to the same state.
     */
    private void bindResource(RCRTCAVOutputStream resource, MediaResourceInfo info) {
        resource.setMediaId(info.getStreamId());
        resource.setMediaType(info.getType());
        resource.setMediaUrl(info.getUri());
        resource.setUserId(userId);
        if (info.getType().equals(RCRTCMediaType.VIDEO) && TextUtils.equals(info.getTag(), "RongCloudRTC")) {
            if (RCRTCCapture.getInstance().isCameraMuted()) {
                info.setRCRTCResourceState(RCRTCResourceState.DISABLED);
                resource.setResourceState(RCRTCResourceState.DISABLED);
            } else {
                info.setRCRTCResourceState(RCRTCResourceState.NORMAL);
                resource.setResourceState(RCRTCResourceState.NORMAL);
            }
        }
        if (info.getType().equals(RCRTCMediaType.AUDIO)) {
            if (RCRTCCapture.getInstance().isMicrophoneMuted()) {
                info.setRCRTCResourceState(RCRTCResourceState.DISABLED);
                resource.setResourceState(RCRTCResourceState.DISABLED);
            } else {
                info.setRCRTCResourceState(RCRTCResourceState.NORMAL);
                resource.setResourceState(RCRTCResourceState.NORMAL);
            }
        }

    }


    /**
     * Posts to the engine's poster and then calls publishStreams with updateRoomInfo true,
     * innerRoomEvent false and no live callback. Validation therefore happens on the poster's
     * thread.
     */
    public void publishStreamsAsync(final List<RCRTCAVOutputStream> streams, ErrorCallback callback) {
        RongRTCEngine.getInstance().getPoster().myPost(new Runnable() {
            @Override
            public void run() {
                publishStreams(true, false, streams, callback, null);
            }
        });
    }


    /**
     * Returns false when there is no active network. Used only to decide whether a failed
     * reconnect should retry.
     */
    private boolean isNetworkConnected() {
        Context context = RongRTCEngine.getInstance().getContext();
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    /**
     * Always asks for the engine's room id to be refreshed after a successful unpublish.
     */
    public void unpublishStreams(List<RCRTCAVOutputStream> resources, final ErrorCallback callback) {
        unpublishStreamsWithFlag(true, resources, callback);
    }

    /**
     * Removes the listed resources from the connection, renegotiates, then writes both the total
     * list and an unpublish entry through the IM client. An empty or null list fails at once with
     * a parameter error.
     */
    public void unpublishStreamsWithFlag(final boolean updateRoomInfo, final List<RCRTCAVOutputStream> resources, final ErrorCallback callback) {
        ReportUtil.appTask(ReportUtil.TAG.UNPUBLISHAVSTREAM, "roomId", roomId);
        if (resources == null || resources.size() == 0) {
            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,
                    2,
                    "roomId|code|desc",
                    roomId, RTCErrorCode.RongRTCCodeParameterError.getValue(),
                    "unPublish Stream List is Empty");
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        Log.i("CenterManager", "unpub-----------------------------");
        TaskRunnable task = new TaskRunnable() {

            @Override
            public void run() {
                // Requires both a connection and the main local stream. Either missing fails the
                // task before any track is removed.
                if (connection == null) {
                    ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,
                            RTCErrorCode.RongRTCCodeRTCConnectionIsNull,
                            "roomId", roomId);
                    if (callback != null) {
                        callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    }
                    finish();
                    return;
                } else if (LocalMediaManager.getInstance().getLocalMediaStream() == null) {
                    ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,
                            RTCErrorCode.PublishMediaStreamIsNull,
                            "roomId", roomId);
                    if (callback != null) {
                        callback.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
                    }
                    finish();

                    return;
                }
                List<RongRTCStream> localFile = new ArrayList<>();
                localFile.addAll(resources);
                // Default-tag resources remove the first video or first audio track from the main
                // stream and drop its report entry. Video also removes the tiny stream from the
                // connection. Other resources look up their capture stream through createCaptures
                // and remove it from the connection.
                for (RCRTCAVOutputStream resource : resources) {
                    if ("RongCloudRTC".equals(resource.getTag())) {
                        MediaStream mediaStream = LocalMediaManager.getInstance().getLocalMediaStream();
                        MediaStream tinyStream = LocalMediaManager.getInstance().getTinyMediaStream2();
                        if (mediaStream == null) {
                            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,
                                    RTCErrorCode.PublishMediaStreamIsNull,
                                    "roomId", roomId);
                            if (callback != null) {
                                callback.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
                            }
                            finish();
                            return;
                        }
                        if (resource.getMediaType() == RCRTCMediaType.VIDEO) {
                            // Only the first video track is removed. If several were attached, the
                            // rest stay in the main stream.
                            if (mediaStream != null
                                    && mediaStream.videoTracks != null
                                    && mediaStream.videoTracks.size() > 0) {
                                VideoTrack videoTrack = mediaStream.videoTracks.get(0);
                                removeUserInfo(videoTrack.id());
                                mediaStream.removeTrack(videoTrack);
                            }

                            if (connection != null) {
                                // The tiny stream is recorded for stat reporting even when it has
                                // no track. Its report entry is dropped only when a track is
                                // present.
                                if (tinyStream != null) {
                                    localFile.add(new RongRTCStream(
                                            tinyStream.getId(), RCRTCMediaType.VIDEO));
                                }
                                if (tinyStream != null && tinyStream.videoTracks != null
                                        && tinyStream.videoTracks.size() > 0 && tinyStream.videoTracks.get(0) != null) {
                                    removeUserInfo(tinyStream.videoTracks.get(0).id());
                                }
                                // Failing to remove the tiny stream aborts the whole unpublish.
                                // The main-stream track removed just above stays removed.
                                if (tinyStream != null && !connection.removeStream(tinyStream)) {
                                    ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,
                                            RTCErrorCode.RongRTCCodeRTCConnectionIsNull,
                                            "roomId", roomId);
                                    if (callback != null) {
                                        callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                                    }
                                    finish();
                                    return;
                                }
                            }

                        } else if (resource.getMediaType() == RCRTCMediaType.AUDIO) {
                            if (mediaStream != null
                                    && mediaStream.audioTracks != null
                                    && mediaStream.audioTracks.size() > 0) {
                                AudioTrack audioTrack = mediaStream.audioTracks.get(0);
                                removeUserInfo(audioTrack.id());
                                mediaStream.removeTrack(audioTrack);
                            }
                        }
                    } else {
                        MediaStream stream = LocalMediaManager.getInstance().createCaptures(resource);
                        if (connection != null && stream != null) {
                            if (stream.videoTracks != null && stream.videoTracks.size() > 0) {
                                removeUserInfo(stream.videoTracks.get(0).id());
                            }
                            if (stream.audioTracks != null && stream.audioTracks.size() > 0) {
                                removeUserInfo(stream.audioTracks.get(0).id());
                            }

                            // The result of removeStream is ignored here, unlike for the tiny
                            // stream.
                            connection.removeStream(stream);
                        }
                    }
                }

                // These infos are built from each resource before reset() is called on it, so they
                // reflect the resource's state before the reset.
                final List<MediaResourceInfo> medias = new ArrayList<>();
                for (RCRTCAVOutputStream resource : resources) {
                    medias.add(new MediaResourceInfo(resource));
                    resource.reset();
                }

                // Uses the exchange overload without the flag argument that publish passes.
                connection.exchangeSdp(new MediaConnection.MediaExchangeCallback() {
                    @Override
                    public void onExchangeSuccess(List<MediaResourceInfo> resourceInfos, Object ext) {
                        String publishJSON = resourcesToJson(resourceInfos);
                        FinLog.d("RongRTCPubSubClient", "publish = " + publishJSON);
                        // Compared against the local user's current stream list, so the local user
                        // must be set by now.
                        ResourceTools.RepublishInfo republishInfo =
                                ResourceTools.getUnpubJSON(resourceInfos,
                                        localUser.getStreamList());
                        RTCStatusDate[] publishStatusDate =
                                new RTCStatusDate[]{
                                        ResourceTools.getStatusDate("uris", publishJSON)
                                };

                        RTCStatusDate[] rtcStatusDates =
                                null;
                        if (republishInfo != null) {
                            // The extra entries from the comparison are appended to the unpublish
                            // list. The server's full list is then re-sent as a publish entry in
                            // the same call.
                            medias.addAll(republishInfo.getNeedUnpublist());
                            rtcStatusDates =
                                    new RTCStatusDate[]{
                                            ResourceTools.getStatusDate(
                                                    "RCRTC:UnpublishResource",
                                                    ResourceTools.getURIS(medias, true, "")),
                                            ResourceTools.getStatusDate(
                                                    "RCRTC:PublishResource",
                                                    ResourceTools.getURIS(resourceInfos, true, ""))
                                    };
                        } else {
                            rtcStatusDates =
                                    new RTCStatusDate[]{
                                            ResourceTools.getStatusDate(
                                                    "RCRTC:UnpublishResource",
                                                    ResourceTools.getURIS(medias, true, ""))
                                    };
                        }

                        IMLibRTCClient.getInstance()
                                .rtcSetUserResource(
                                        roomId,
                                        publishStatusDate,
                                        "RCRTC:TotalContentResources",
                                        rtcStatusDates,
                                        new RongIMClient.OperationCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // Reports false, the unpublish direction, with the
                                                // requested list plus any tiny stream.
                                                StatReporter.instance.reportResources(false, localFile);
                                                if (updateRoomInfo && RongRTCEngine.getInstance().getRoomInfo() != null) {
                                                    RongRTCEngine.getInstance().updateRoomId(RongRTCEngine.getInstance().getRoomInfo().getRoomId());
                                                }
                                                ReportUtil.appRes(ReportUtil.TAG.UNPUBLISHAVSTREAM, roomId);

                                                if (callback != null) {
                                                    callback.onSuccess();
                                                }
                                                finish();
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                                ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,
                                                        true,
                                                        "roomId|code|desc",
                                                        roomId,
                                                        errorCode.getValue(),
                                                        errorCode.getMessage());
                                                if (callback != null) {
                                                    // Unlike publish, the IM error is converted to an
                                                    // RTCErrorCode by its numeric value.
                                                    callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                                                }
                                                finish();
                                            }
                                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,
                                errorCode,
                                "roomId", roomId);

                        // A failed exchange leaves tracks already removed from the main stream and
                        // streams already removed from the connection as they are.
                        if (callback != null) {
                            callback.onFailed(errorCode);
                        }
                        finish();
                    }
                });
            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    /**
     * 订阅远端资源
     *
     * @param resources 需要订阅的资源列表
     * @param callback  结果回调
     */
    public void subscribeStreams(final List<VideoInputStream> resources, final ErrorCallback callback) {
        // The room id reported here comes from the engine's current room, while later error
        // entries use this client's roomId field.
        ReportUtil.appTask(ReportUtil.TAG.SUBSCRIBEAVSTREAM, "roomId|streams", RongRTCEngine.getInstance().getCurrentRoomId(), ReportUtil.streamToString(resources));

        if (resources == null || resources.size() == 0) {
            ReportUtil.appError(ReportUtil.TAG.SUBSCRIBEAVSTREAM,
                    2,
                    "roomId|code|desc",
                    roomId,
                    RTCErrorCode.RongRTCCodeParameterError.getValue(),
                    "subscribeResources, input stream is empty.");
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        // 先更改流的状态位正在订阅中
        TaskRunnable task = new TaskRunnable() {

            @Override
            public void run() {
                // Taken when the task starts running, not when it was queued, so the logged cost
                // covers only the renegotiation.
                long startTimestamp = System.currentTimeMillis();
                FinLog.d("RongRTCPubSubClient", "subscribeResources() run");

                if (connection == null) {
                    ReportUtil.appError(ReportUtil.TAG.SUBSCRIBEAVSTREAM,
                            RTCErrorCode.RongRTCCodeRTCConnectionIsNull,
                            "roomId", roomId);
                    if (callback != null) {
                        callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    }
                    finish();
                    return;
                }
                for (VideoInputStream inputStream : resources) {
                    // State is changed on the executor thread just before renegotiating, so the
                    // connection sees these streams as subscribing.
                    if (inputStream.getState().equals(ResourceState.INIT)) {
                        inputStream.setState(ResourceState.SUBSCRIBING);
                    }
                    FinLog.d("RongRTCPubSubClient", "subscribeResources() inputStream.getMediaUrl(): " + inputStream.getMediaUrl() + " type: " + inputStream.getMediaType());
                }
                connection.renegotiate(new SessionCallback() {
                    @Override
                    public void onSuccess(SessionDescription sessionDescription) {
                        FinLog.d("RongRTCPubSubClient", "subscribeResources onSuccess() costTime = " + (System.currentTimeMillis() - startTimestamp));
                        for (VideoInputStream inputStream : resources) {
                            if (inputStream.getState().equals(ResourceState.SUBSCRIBING)) {
                                inputStream.setState(ResourceState.SUBSCRIBED);
                            }
                        }
                        ReportUtil.appRes(ReportUtil.TAG.SUBSCRIBEAVSTREAM, roomId);

                        if (callback != null) {
                            callback.onSuccess();
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        ReportUtil.appError(ReportUtil.TAG.SUBSCRIBEAVSTREAM,
                                errorCode,
                                "roomId", roomId);
                        FinLog.e("RongRTCPubSubClient", "subscribeResources onFailed() errorCode: " + errorCode);

                        // Only streams still SUBSCRIBING go back to INIT. A stream whose state
                        // changed in the meantime is left alone.
                        for (VideoInputStream inputStream : resources) {
                            if (inputStream.getState().equals(ResourceState.SUBSCRIBING)) {
                                inputStream.setState(ResourceState.INIT);
                            }
                        }
                        if (callback != null) {
                            callback.onFailed(errorCode);
                        }
                        finish();
                    }
                });
            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    /**
     * Keyed by track id. The first registration wins, so publishing the same track again keeps its
     * original stream id and user id.
     */
    private void addReportUser(String streamId, String trackId) {
        if (!connection.reportUsers.containsKey(trackId)) {
            ReportUserInfo reportUserInfo = new ReportUserInfo(localUser.getUserId(), streamId);
            connection.reportUsers.put(trackId, reportUserInfo);
        }

    }

    public MediaConnection getConnection() {
        return connection;
    }


    /**
     * Drops the report entry for a track. A missing id changes nothing.
     */
    final void removeUserInfo(String trackId) {
        connection.reportUsers.remove(trackId);

    }

    /**
     * Queues an SDP exchange so the connection is renegotiated. Its result is ignored and the task
     * finishes either way. It is skipped when there is no connection or a release is running.
     */
    public void userLeft() {
        FinLog.v("RongRTCPubSubClient", "userLeft");
        TaskRunnable task = new TaskRunnable() {
            @Override
            public void run() {
                if (connection != null && !releasing) {
                    connection.exchangeSdp(new MediaConnection.MediaExchangeCallback() {
                        @Override
                        public void onExchangeSuccess(List<MediaResourceInfo> resourceInfos, Object ext) {
                            finish();
                        }

                        @Override
                        public void onFailed(RTCErrorCode errorCode) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    /**
     * Moves each SUBSCRIBED stream to UNSUBSCRIBING, renegotiates, then sets INIT on success or
     * restores SUBSCRIBED on failure. There is no empty-list check, so an empty list still runs a
     * renegotiation.
     */
    public void unsubscribeStreamsNow(final List<VideoInputStream> resources,
                                      final ErrorCallback callback) {
        ReportUtil.appTask(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM,
                "roomId|streams",
                RongRTCEngine.getInstance().getRoomId(),
                ReportUtil.streamToString(resources));
        TaskRunnable task = new TaskRunnable() {
            @Override
            public void run() {
                FinLog.i("RongRTCPubSubClient", "unSubscribeResources run()");
                if (connection == null) {
                    ReportUtil.appError(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM,
                            RTCErrorCode.RongRTCCodeRTCConnectionIsNull,
                            "roomId", roomId);
                    if (callback != null) {
                        callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    }
                    finish();

                    return;
                }
                for (VideoInputStream inputStream : resources) {
                    if (inputStream.getState().equals(ResourceState.SUBSCRIBED)) {
                        inputStream.setState(ResourceState.UNSUBSCRIBING);
                    }
                }
                connection.renegotiate(
                        new SessionCallback() {
                            @Override
                            public void onSuccess(SessionDescription sessionDescription) {
                                for (VideoInputStream inputStream : resources) {
                                    if (inputStream.getState().equals(ResourceState.UNSUBSCRIBING)) {
                                        inputStream.setState(ResourceState.INIT);
                                    }
                                }
                                // Runs only on success, after the states are reset, so the stat
                                // reporter sees the streams as unsubscribed.
                                StatReporter.instance.endSubscribe(resources);
                                ReportUtil.appRes(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM, roomId);
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                finish();
                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                ReportUtil.appError(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM,
                                        errorCode,
                                        "roomId", roomId);
                                for (VideoInputStream inputStream : resources) {
                                    if (inputStream.getState().equals(ResourceState.UNSUBSCRIBING)) {
                                        inputStream.setState(ResourceState.SUBSCRIBED);
                                    }
                                }
                                if (callback != null) {
                                    callback.onFailed(errorCode);
                                }
                                FinLog.e("RongRTCPubSubClient", "unSubscribeResources onFailed() errorCode: " + errorCode);
                                finish();
                            }
                        });
            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    /**
     * Plain delegate with no delay or batching.
     */
    public void unsubscribeStreams(List<VideoInputStream> resources,
                                   final ErrorCallback callback) {
        unsubscribeStreamsNow(resources, callback);
    }

    /**
     * Marks every stream in needSub SUBSCRIBING on the caller's thread before queuing, so they
     * read as subscribing while the task waits. needSub must be non-null. needUnSub may be null or
     * empty. No callback is reported.
     */
    public void unsubscribeResources(List<VideoInputStream> needSub, List<VideoInputStream> needUnSub) {

        for (VideoInputStream stream : needSub) {
            FinLog.i("ResourceTools", "Resubscribe : url : " + stream.getMediaUrl());
            stream.setState(ResourceState.SUBSCRIBING);
        }
        if (needUnSub != null && needUnSub.size() > 0) {
            for (VideoInputStream stream : needUnSub) {
                FinLog.i("ResourceTools", "Resubscribe->needUnSub : url : " + stream.getMediaUrl());
            }
        }


        TaskRunnable task = new TaskRunnable() {

            @Override
            public void run() {
                // Unlike the other task bodies, this one does not check the connection for null
                // before renegotiating.
                connection.renegotiate(
                        new SessionCallback() {
                            @Override
                            public void onSuccess(SessionDescription sessionDescription) {
                                FinLog.i("ResourceTools", "Resubscribe->onSuccess");
                                for (VideoInputStream stream : needSub) {
                                    if (stream.getState().equals(ResourceState.SUBSCRIBING)) {
                                        stream.setState(ResourceState.SUBSCRIBED);
                                    }
                                }
                                if (needUnSub != null && needUnSub.size() > 0) {
                                    for (VideoInputStream stream : needUnSub) {
                                        // On success every needUnSub stream becomes INIT, whatever
                                        // state it was in. The failure path sets all of them to
                                        // SUBSCRIBED.
                                        stream.setState(ResourceState.INIT);
                                    }
                                }

                                finish();

                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                FinLog.i("ResourceTools", "Resubscribe->onFailed :" + errorCode);
                                for (VideoInputStream inputStream : needSub) {
                                    if (inputStream.getState().equals(ResourceState.SUBSCRIBING)) {
                                        inputStream.setState(ResourceState.INIT);
                                    }
                                }
                                if (needUnSub != null && needUnSub.size() > 0) {
                                    for (VideoInputStream inputStream : needUnSub) {
                                        inputStream.setState(ResourceState.SUBSCRIBED);
                                    }
                                }
                                finish();

                            }
                        });


            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    /**
     * After a successful renegotiation, each needUnSub stream is set to INIT unless needSub holds
     * an entry with the same media id and type. States in needSub are not touched here. needUnSub
     * must be non-null.
     */
    public void unsubscribeResourcesAll(final List<VideoInputStream> needSub, List<VideoInputStream> needUnSub) {
        FinLog.d("ResourceTools", "ResourceTools->onUnSubscribeResources");
        TaskRunnable task = new TaskRunnable() {

            @Override
            public void run() {
                if (connection == null) {
                    FinLog.e("RongRTCPubSubClient", "" + RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getReason());
                    finish();
                    return;
                }

                connection.renegotiate(
                        new SessionCallback() {
                            @Override
                            public void onSuccess(SessionDescription sessionDescription) {
                                FinLog.d("ResourceTools", "ResourceTools->onUnSubscribeResources->onSuccess");
                                for (VideoInputStream stream : needUnSub) {
                                    if (needSub == null || needSub.size() <= 0) {
                                        stream.setState(ResourceState.INIT);
                                    } else {
                                        boolean matched = false;
                                        for (VideoInputStream stream2 : needSub) {
                                            // Matching needs both media id and media type.
                                            // Example: an audio and a video entry with the same
                                            // media id do not match each other, so the video entry
                                            // being unsubscribed is still reset to INIT when only
                                            // the audio one is in needSub.
                                            if (stream.getMediaId().equals(stream2.getMediaId()) && stream.getMediaType() == stream2.getMediaType()) {
                                                matched = true;
                                                break;
                                            }
                                        }
                                        if (!matched) {
                                            stream.setState(ResourceState.INIT);
                                        }
                                    }
                                }


                                finish();

                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                FinLog.d("ResourceTools", "ResourceTools->onUnSubscribeResources->onFailed :" + errorCode.getReason());
                                // Only streams in UNSUBSCRIBING are restored. This task never sets
                                // that state itself, so it relies on callers having set it.
                                for (VideoInputStream inputStream : needUnSub) {
                                    if (inputStream.getState().equals(ResourceState.UNSUBSCRIBING)) {
                                        inputStream.setState(ResourceState.SUBSCRIBED);
                                    }
                                }
                                finish();

                            }
                        });


            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    /**
     * 订阅直播流
     */
    public void subscribeLiveStreams(final String liveUrl, final RCRTCAVStreamType mediaType, final SubscribeCallback callback) {
        this.liveUrl = liveUrl;
        this.liveStreamType = mediaType;
        TaskRunnable task = new TaskRunnable() {
            @Override
            public void run() {
                long startTimestamp = System.currentTimeMillis();
                FinLog.i("RongRTCPubSubClient", "subscribeLiveResources() run -- " + liveUrl);
                if (connection == null) {
                    if (callback != null) {
                        callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    }
                    FinLog.i("RongRTCPubSubClient", "subscribeLiveResources() run -- onFailed RongRTCCodeRTCConnectionIsNull");
                    ReportUtil.appError(ReportUtil.TAG.SUBSCRIBELIVESTREAM,
                            RTCErrorCode.RongRTCCodeRTCConnectionIsNull);

                    finish();
                    return;
                }
                // Uses the connection's live subscription, which is the same call reconnect
                // repeats with the stored URL and type.
                connection.subscribeLiveStreams(liveUrl, mediaType, new SessionCallback() {
                    @Override
                    public void onSuccess(SessionDescription sessionDescription) {
                        ReportUtil.appRes(ReportUtil.TAG.SUBSCRIBELIVESTREAM, "code", 0);
                        FinLog.i("RongRTCPubSubClient", "subscribeLiveSDP onSuccess() costTime = " + (System.currentTimeMillis() - startTimestamp));
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        ReportUtil.appError(ReportUtil.TAG.SUBSCRIBELIVESTREAM,
                                errorCode);
                        FinLog.e("RongRTCPubSubClient", "subscribeLiveSDP onFailed() errorCode: " + errorCode);
                        if (callback != null) {
                            callback.onFailed(errorCode);
                        }
                        finish();
                    }
                });
            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    // 通知错误
    private void notifyError(ErrorCallback callback1, LiveInfoCallback callback2, RTCErrorCode errorCode) {
        if (callback1 != null) {
            callback1.onFailed(errorCode);
        } else if (callback2 != null) {
            callback2.onFailed(errorCode);
        }
    }
}
