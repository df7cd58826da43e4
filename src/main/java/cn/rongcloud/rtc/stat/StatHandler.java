/*
 * Runs on its own looper and keeps video and audio StatForm maps keyed by form key, plus a
 * reportUsers map handed to the stats parser. Add and remove messages change the maps. Every 2000
 * ms reportTask asks PubSubClient for stats while any form exists; onComplete reposts the result
 * as message 100, and handleMessage parses it, updates the forms and sends one status line per
 * non-empty map. Every map change arrives as a message or as the posted task, so the maps are only
 * touched on the looper thread. MSG_RELEASE clears the state and quits the looper.
 */
package cn.rongcloud.rtc.stat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.report.ReportUserInfo;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.report.StatusReportParser;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.pubsub.PubSubClient;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.user.LocalUser;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.NetUtils;
import cn.rongcloud.rtc.utils.PerformanceMonitoring;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StatHandler extends Handler implements StatsObserver {
    /**
     * Delay in milliseconds for postDelayed, not a message id.
     */
    private static final int MSG_REPORT_INTERVAL = 2000;

    public static final int MSG_RELEASE = 5;
    public static final int MSG_ADD_VIDEO_STATS = 1;
    public static final int MSG_ADD_AUDIO_STATS = 3;
    public static final int MSG_REMOVE_VIDEO_STATS = 2;
    public static final int MSG_REMOVE_AUDIO_STATS = 4;
    private static final String TAG = "StatHandler";

    private Map<String, StatForm> videoStats = new HashMap<>();
    private Map<String, StatForm> audioStats = new HashMap<>();
    private HashMap<String, ReportUserInfo> reportUsers = new HashMap<>();

    /**
     * The task reschedules itself on every run, even when idle, and requestStats skips the request
     * in that case. It stops only when the looper quits.
     */
    private Runnable reportTask = new Runnable() {

        @Override
        public void run() {
            requestStats();
            postDelayed(reportTask, MSG_REPORT_INTERVAL);
        }
    };

    private PerformanceMonitoring monitor;
    private StatusReportParser parser;
    private String roomId;

    public StatHandler(Looper looper, String roomId) {
        super(looper);
        parser = new StatusReportParser();
        this.roomId = roomId;
        monitor = new PerformanceMonitoring(android.os.Process.myPid());
        // The first stats request happens one interval after construction.
        postDelayed(reportTask, MSG_REPORT_INTERVAL);
    }

    private boolean isIdle() {
        return videoStats.isEmpty() && audioStats.isEmpty();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_ADD_VIDEO_STATS:
                addStats(true, msg.obj);
                break;
            case MSG_REMOVE_VIDEO_STATS:
                removeStats(true, msg.obj);
                break;
            case MSG_ADD_AUDIO_STATS:
                addStats(false, msg.obj);
                break;
            case MSG_REMOVE_AUDIO_STATS:
                removeStats(false, msg.obj);
                break;
            case MSG_RELEASE:
                release();
                break;
            // Id used by onComplete. The idle check drops a result that arrives after every form
            // has been removed.
            case 100:
                if (isIdle()) {
                    break;
                }
                StatusReport report = parseReports((StatsReport[]) msg.obj);
                reportStatus(report);
                break;
        }
    }

    @Override
    public void onComplete(StatsReport[] statsReports) {
        // Posting the reports as a message moves parsing onto this handler's looper, where the
        // maps live.
        this.obtainMessage(100, statsReports).sendToTarget();
    }

    private void reportStatus(StatusReport report) {
        // Sends the video line, then the audio line; each is skipped when its map is empty.
        sendStatReport(report, videoStats.values(), true);
        sendStatReport(report, audioStats.values(), false);
    }

    private void removeStats(boolean isVideo, Object object) {
        if (object == null) {
            return;
        }
        // The payload is a list of strings that may be map keys or trackIds; removeFromMap handles
        // both.
        List<String> keys = (List<String>) object;
        Map<String, StatForm> statForms = isVideo ? videoStats : audioStats;
        removeFromMap(keys, statForms);
    }

    private void sendStatReport(StatusReport report, Collection<StatForm> values, boolean isVideo) {
        if (values.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();

        // The first field marks the line as video or audio, and the second is the send bitrate for
        // video or the receive bitrate for audio.
        sb.append(isVideo ? "R3" : "R4").append("\t");
        sb.append(isVideo ? report.bitRateSend : report.bitRateRcv).append("\t");

        // Both branches write three CPU columns so the layout stays the same. Android O and later
        // fills only the third column; older versions fill the first two and write -1 in the
        // third.
        if (monitor.isAboveAndroidO()) {
            sb.append(-1)
                    .append("\t").append(-1)
                    .append("\t").append(monitor.getCpuRate());
        } else {
            sb.append(monitor.getAppRate())
                    .append("\t").append(monitor.getProcRate())
                    .append("\t").append(-1);
        }

        sb.append("\t").append(getNetworkTypeName(NetUtils.getNetworkState(RongRTCEngine.getInstance().getContext())))
                .append("\t").append(report.rtt)
                .append("\t").append(report.ipAddress)
                .append("\t").append(report.googAvailableReceiveBandwidth)
                .append("\t").append(report.googAvailableSendBandwidth)
                .append("\t").append(report.packetsDiscardedOnSend);

        // "\r" ends the header. Each form then adds one line ended by "\n".
        sb.append("\r");
        for (StatForm form : values) {
            if (form == null) {
                continue;
            }
            StringBuilder sbStat = form.toReportLine();
            sb.append(sbStat.toString()).append("\n");
        }
        sendUserState(sb.toString());
    }

    private void removeFromMap(List<String> keys, Map<String, StatForm> statForms) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        for (String key : keys) {
            // A direct key match is tried first. Otherwise the first form whose trackId equals the
            // string is removed, for example a form keyed by a media track id but removed as
            // "user_type". Its reportUsers entry is removed by the form's real key.
            if (statForms.containsKey(key)) {
                statForms.remove(key);
                reportUsers.remove(key);
            } else {
                Iterator<StatForm> it = statForms.values().iterator();
                while (it.hasNext()) {
                    StatForm form = it.next();
                    if (key.equals(form.trackId)) {
                        it.remove();
                        reportUsers.remove(form.key);
                        break;
                    }
                }
            }
        }
    }

    private void requestStats() {
        if (isIdle()) {
            return;
        }
        // Passing this as the observer makes the results arrive through onComplete.
        PubSubClient.getInstance().getStats(this, null);
    }

    private StatusReport parseReports(StatsReport[] statsReports) {
        // The parser gets reportUsers so it can attribute stats to form keys. CPU data is sampled
        // once per report, before sendStatReport reads the rates.
        StatusReport report = parser.getParseResult(statsReports, reportUsers);
        monitor.countCpuData();

        //音频上行
        for (String key : report.statusAudioSends.keySet()) {
            // A key with no form in the looked-up map gives null, and updateStat then ignores that
            // entry.
            updateStat(videoStats.get(key), report.statusAudioSends.get(key), false, true);
        }
        //视频上行
        for (String key : report.statusVideoSends.keySet()) {
            updateStat(videoStats.get(key), report.statusVideoSends.get(key), true, true);
        }
        //视频下行
        for (String key : report.statusVideoRcvs.keySet()) {
            updateStat(audioStats.get(key), report.statusVideoRcvs.get(key), true, false);
        }
        //音频下行
        for (String key : report.statusAudioRcvs.keySet()) {
            updateStat(audioStats.get(key), report.statusAudioRcvs.get(key), false, false);
        }
        return report;
    }

    private void updateStat(StatForm form, StatusBean bean, boolean isVideo, boolean isSend) {
        if (form == null || bean == null) {
            return;
        }

        // After the first sample, the new bitrate is averaged with the previous one. For
        // example, 800 after 400 is stored as 600.
        form.bitRate = form.bitRate == -1 ? bean.bitRate : (form.bitRate + bean.bitRate) / 2;
        // The bean's loss value is scaled down by 100 before it is stored.
        form.packetLossRate = bean.packetLostRate / 100;

        form.jitter = bean.googJitterReceived;

        form.codecName = bean.codecName;
        form.firsReceived = bean.googFirsReceived;
        form.rtt = bean.rtt;

        // Receive-side forms get the render delay and resourceNormal -1, which the form documents
        // as unsupported. Send-side forms get 1 or 0 from the local stream's resource state.
        if (!isSend) {
            form.renderDelayMs = bean.googRenderDelayMs;
            form.resourceNormal = -1;
        } else {
            LocalUser localUser = RongRTCEngine.getInstance().getLocalUser();
            if (localUser != null) {
                // A "_tiny" track is judged by the default video stream. Any other track is
                // matched by rebuilding the user_type key for each local stream, and no match
                // gives 0.
                if (form.trackId.contains("_tiny")) {
                    form.resourceNormal = localUser.getDefaultVideoStream().getResourceState() == RCRTCResourceState.NORMAL ? 1 : 0;
                } else {
                    boolean isUpload = false;
                    Iterable<RCRTCAVOutputStream> streams = localUser.getStreams();
                    for (RCRTCAVOutputStream stream : streams) {
                        String key = stream.getUserId() + "_" + stream.getMediaType().getDescription();
                        if (TextUtils.equals(form.trackId, key)) {
                            isUpload = stream.getResourceState() == RCRTCResourceState.NORMAL;
                            break;
                        }
                    }
                    form.resourceNormal = isUpload ? 1 : 0;
                }
            } else {
                // Without a local user, resourceNormal keeps whatever value it had before.
                Log.e(TAG, "updateStatForm: RongRTCLocalUser is Null");
            }
        }
        if (isVideo) {
            if (isSend) {
                // On the send side, an implementation reported as "unknown" is shown as
                // "MediaCodec"; the receive side keeps the raw name.
                form.codecImplementation = TextUtils.equals("unknown", bean.codecImplementationName) ? "MediaCodec" : bean.codecImplementationName;
                form.nacksReceived = bean.googNacksReceived;
                form.plisReceived = bean.googPlisReceived;
            } else {
                form.codecImplementation = bean.codecImplementationName;
            }
            form.frameRate = bean.frameRate;
            form.frameHeight = bean.frameHeight;
            form.frameWidth = bean.frameWidth;
        } else {
            // The send audio level comes from the parser, and the receive level from the bean.
            form.audioLevel = isSend ? parser.getAudioInputLevel() : bean.audioOutputLevel;
        }
    }

    public void sendUserState(String content) {
        // When the IM connection is not CONNECTED, the line is dropped, not queued. The next
        // interval sends a fresh one.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return;
        }
        IMLibRTCClient.getInstance().setRTCUserState(roomId, content, new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.e(TAG, "setRTCUserState Failed: " + errorCode.getValue());
            }

            @Override
            public void onSuccess() {
            }
        });
    }


    private void addStats(boolean isVideo, Object object) {
        if (object == null) {
            return;
        }
        List<StatForm> statForms = (List<StatForm>) object;
        Map<String, StatForm> statsMap = isVideo ? videoStats : audioStats;
        putStats(statForms, statsMap);
    }

    private void putStats(List<StatForm> statForms, Map<String, StatForm> statsMap) {
        if (statForms == null || statForms.isEmpty()) {
            return;
        }
        for (StatForm form : statForms) {
            // A duplicate key is ignored and the first form kept, so its running bitrate average
            // is not reset.
            if (statsMap.containsKey(form.key)) {
                continue;
            }
            statsMap.put(form.key, form);
            // The reportUsers entry mirrors the map entry under the same key, and removeFromMap
            // drops both together.
            ReportUserInfo userInfo = new ReportUserInfo(form.userId, form.trackId);
            reportUsers.put(form.key, userInfo);
        }
    }

    /**
     * After this the maps, parser and monitor are null, so this handler is not meant to process
     * further add, remove or stats messages. Quitting the looper discards anything still queued,
     * including reportTask.
     */
    private void release() {
        if (videoStats != null) {
            videoStats.clear();
        }
        if (audioStats != null) {
            audioStats.clear();
        }
        if (reportUsers != null) {
            reportUsers.clear();
        }
        if (monitor != null) {
            monitor.relase();
        }
        monitor = null;
        parser = null;

        videoStats = null;
        audioStats = null;
        reportUsers = null;
        if (getLooper() != null) {
            getLooper().quit();
        }
    }

    /**
     * Maps the integer from NetUtils.getNetworkState to the label written in the report. Values
     * other than 1 to 4 become "unknown".
     */
    private String getNetworkTypeName(int netType) {
        switch (netType) {
            case 1:
                return "wlan";
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
            default:
                return "unknown";
        }
    }
}
