/*
 * Enum singleton that turns publish and subscribe events into stat-form messages for a StatHandler
 * it creates on demand. It also sends status lines directly through setRTCUserState. roomId gates
 * the flow: setRoomId with a non-empty id sends a device-info line, and messages are dropped while
 * no room id is set. release queues the handler's teardown and clears both the handler reference
 * and roomId.
 */
package cn.rongcloud.rtc.stat;

import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.pubsub.RCRTCStream2;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum StatReporter {
    /**
     * The single constant gives one process-wide instance.
     */
    instance;

    private String roomId;
    private StatHandler handler;
    private static final String TAG = "RongRtcStatMagr";

    public void reportVideoStats(List<StatForm> forms) {
        sendMessage(StatHandler.MSG_ADD_VIDEO_STATS, forms);
    }

    public void reportAudioStats(List<StatForm> forms) {
        sendMessage(StatHandler.MSG_ADD_AUDIO_STATS, forms);
    }

    public void removeVideoStats(List<String> keys) {
        sendMessage(StatHandler.MSG_REMOVE_VIDEO_STATS, keys);
    }

    public void removeAudioStats(List<String> keys) {
        sendMessage(StatHandler.MSG_REMOVE_AUDIO_STATS, keys);
    }

    /**
     * Sends a subscribe/end line for the streams' user_type keys, then removes those keys from the
     * audio map. The keys reach forms keyed by track id through StatHandler's trackId search.
     */
    public void endSubscribe(List<? extends RCRTCStream2> remoteStreams) {
        List<String> reportedIds = buildKeysAndReport(true, false, remoteStreams);
        if (reportedIds != null) {
            removeAudioStats(reportedIds);
        }
    }

    /**
     * Only a non-empty id triggers the device line; clearing the id sends nothing.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        if (!TextUtils.isEmpty(this.roomId)) {
            reportDeviceInfo();
        }
    }

    public void reportDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        // Tab-separated fields: tag, two fixed fields, platform, brand and model joined with no
        // separator, OS release, two -1 placeholders, then the app key.
        sb.append("R1").append("\t")
                .append("4.0.2").append("\t")
                .append("4.0.2").append("\t")
                .append("Android").append("\t")
                .append(Build.BRAND).append(Build.MODEL).append("\t")
                .append(Build.VERSION.RELEASE).append("\t")
                .append("-1").append("\t")
                .append("-1").append("\t")
                .append(RongRTCEngine.getInstance().getAppKey());
        setUserState(sb.toString());
    }

    public void release() {
        if (handler != null) {
            // The release message is queued behind pending messages, so those run first. Later
            // calls are dropped until setRoomId is called again, which leads to a new thread and
            // handler.
            handler.sendEmptyMessage(StatHandler.MSG_RELEASE);
        }
        handler = null;
        roomId = null;
    }

    private void sendMessage(int what, Object object) {
        if (TextUtils.isEmpty(roomId)) {
            FinLog.e(TAG, "sendMsg RoomId is Null, what=" + what);
            return;
        }
        // The handler is bound to the roomId current at creation. A later setRoomId does not
        // change the room this handler reports to.
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            handler = new StatHandler(handlerThread.getLooper(), roomId);
        }
        handler.obtainMessage(what, object).sendToTarget();
    }

    public void startSubscribe(Map<MediaStream, MediaStreamTrack> remoteVideoTracks) {
        if (remoteVideoTracks == null || remoteVideoTracks.isEmpty()) {
            return;
        }
        List<String> reportedIds = new ArrayList<>(remoteVideoTracks.size());
        Set<MediaStream> streams = remoteVideoTracks.keySet();
        List<StatForm> cache = new ArrayList<>();
        for (MediaStream stream : streams) {
            String userId = stream.getId();
            MediaStreamTrack track = remoteVideoTracks.get(stream);
            // The track kind is compared case-insensitively with the video description; any other
            // kind is treated as audio.
            RCRTCMediaType type = RCRTCMediaType.VIDEO.getDescription().equalsIgnoreCase(track.kind()) ? RCRTCMediaType.VIDEO : RCRTCMediaType.AUDIO;
            // The track id becomes the key, so trackId (user_type) differs from the map key.
            StatForm form = new StatForm(track.id(), userId, type);
            cache.add(form);
            reportedIds.add(form.trackId);
        }

        // The subscribe/begin line is sent before the forms are queued to the handler.
        reportStreamState(true, true, reportedIds);
        reportAudioStats(cache);
    }

    private void reportStreamState(boolean subscribe, boolean start, List<String> reportedIds) {
        // roomId is checked here because setUserState sends without checking it.
        if (reportedIds == null || reportedIds.isEmpty()) {
            return;
        } else if (TextUtils.isEmpty(roomId)) {
            FinLog.e(TAG, "reportR2 RoomId is Null");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Ids are appended after "\r", each followed by a tab. For example, ids a and b give
        // "R2\tsubscribe\tbegin\ra\tb\t".
        sb.append("R2").append("\t")
                .append(subscribe ? "subscribe" : "publish").append("\t") //操作
                .append(start ? "begin" : "end")
                .append("\r");
        for (String track : reportedIds) {
            sb.append(track).append("\t");
        }
        setUserState(sb.toString());
    }

    public void reportResources(boolean hasResource, List<? extends RCRTCStream2> streams) {
        // true sends a publish/begin line and adds a form per stream keyed by user_type; false
        // sends publish/end and removes those keys. A null or empty list does neither.
        List<String> reportedIds = buildKeysAndReport(false, hasResource, streams);
        if (reportedIds != null) {
            if (hasResource) {
                List<StatForm> forms = new ArrayList<>();
                for (RCRTCStream2 res : streams) {
                    forms.add(new StatForm(res.getUserId(), res.getMediaType()));
                }
                reportVideoStats(forms);
            } else {
                removeVideoStats(reportedIds);
            }
        }
    }

    private void setUserState(String content) {
        // Failures are only logged; the line is not retried.
        IMLibRTCClient.getInstance().setRTCUserState(roomId, content, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.e(TAG, "setRTCUserState Failed: " + errorCode.getValue());
            }
        });
    }

    /**
     * The first flag picks subscribe or publish in the state line, and the second picks begin or
     * end. A null or empty list sends nothing and returns null, which callers use to skip the
     * follow-up.
     */
    private List<String> buildKeysAndReport(boolean isVideo, boolean isUp, List<? extends RCRTCStream2> streams) {
        if (streams != null && !streams.isEmpty()) {
            List<String> reportedIds = new ArrayList<>();
            for (RCRTCStream2 res : streams) {
                String key = res.getUserId() + "_" + res.getMediaType().getDescription();
                reportedIds.add(key);
            }
            reportStreamState(isVideo, isUp, reportedIds);
            return reportedIds;
        }
        return null;
    }
}
