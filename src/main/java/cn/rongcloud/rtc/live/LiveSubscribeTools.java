/*
 * Keeps one shared record of a live subscription: the streams received so far, the JSON list of
 * subscribed streams, a pass-through key and the live callback. addSubLiveStream collects streams,
 * skipping repeats. setSubscribedJson supplies the list of wanted streams. dispatchReceivedStreams
 * then pairs each JSON entry with a collected stream, posts every audio or video match to the
 * callback on the engine handler, and cuts the stored list down to the matched streams. Both the
 * streams and the JSON must be set before a dispatch does anything, and release puts the fields
 * back to their starting values.
 */
package cn.rongcloud.rtc.live;

import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.callback.RCRTCLiveCallback;
import cn.rongcloud.rtc.api.stream.RCRTCAudioInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSubscribeTools {

    /**
     * 当前订阅直播流json数据
     */
    private String subscribedJson = "";

    /**
     * 透传的key
     */
    private String liveKey = "";

    /**
     * 直播媒体流列表
     */
    private List<RCRTCInputStream> subscribedStreams =
            Collections.synchronizedList(new ArrayList<>(2));

    /**
     * 直播回调
     */
    private RCRTCLiveCallback liveCallback = null;

    /**
     * 抛出订阅的直播流
     */
    public void dispatchReceivedStreams() {

        FinLog.d("LiveSubscribeTools", "onReceiveStream.size : " + subscribedStreams.size());

        // Nothing happens unless there is at least one collected stream and the JSON is non-empty.
        if (subscribedStreams.size() > 0 && !TextUtils.isEmpty(subscribedJson)) {
            List<SubscribeInfo> subscribeList = new ArrayList<>();

            try {
                // A parse error partway through keeps the entries already parsed: if element 2 is
                // not an object, entries 0 and 1 are still matched. A missing key leaves that
                // field at 0 or null.
                JSONArray array = new JSONArray(subscribedJson);
                for(int i=0; i< array.length(); i++) {
                    SubscribeInfo info = new SubscribeInfo();
                    JSONObject obj = (JSONObject)array.get(i);

                    if (obj.has("mediaType")) {
                        info.setMediaType(obj.getInt("mediaType"));
                    }

                    if (obj.has("msid")) {
                        info.setMsid(obj.getString("msid"));
                    }

                    if (obj.has("simulcast")) {
                        info.setSimulcast(obj.getInt("simulcast"));
                    }

                    subscribeList.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FinLog.e("LiveSubscribeTools", "mSubscribedJSON : " + subscribedJson);
            }

            // An empty array, or a failure at the very first element, ends the dispatch here and
            // leaves the stored streams unchanged.
            if (subscribeList.size() == 0) {
                FinLog.e("LiveSubscribeTools", "JSON is invalid data.");
                return;
            }

            List<RCRTCInputStream> tmpList = new ArrayList<>();

            // An entry matches a stream when its mediaType equals the stream's media type value
            // and its msid equals the stream id; unlike addSubLiveStream, the tag is not compared.
            // The outer loop walks the JSON entries, so tmpList follows JSON order.
            for (final SubscribeInfo info : subscribeList) {
                for (final RCRTCInputStream stream : new ArrayList<>(subscribedStreams)) {
                    if ((info.getMediaType() == stream.getMediaType().getValue())
                            && TextUtils.equals(info.getMsid(), stream.getStreamId())) {
                        tmpList.add(stream);
                        FinLog.d("LiveSubscribeTools",
                                "onReceiveStream. streamId:"
                                        + stream.getStreamId()
                                        + ", type :"
                                        + stream.getMediaType().getValue()
                                        + ", callback :"
                                        + (liveCallback != null));

                        // Only the audio and video type values lead to a callback. A match with
                        // any other value is still kept in tmpList but is not reported.
                        if (liveCallback != null) {
                            if (info.getMediaType() == RCRTCMediaType.AUDIO.getValue()) {
                                // The callback runs later on the engine's handler, so the null
                                // check is repeated inside run(): release or setLiveCallback(null)
                                // may clear the field before the posted task runs.
                                RongRTCEngine.getInstance()
                                        .getHandler()
                                        .post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (liveCallback != null) {
                                                            liveCallback.onAudioStreamReceived(
                                                                    (RCRTCAudioInputStream) stream);
                                                        }
                                                    }
                                                });
                            } else if (info.getMediaType() == RCRTCMediaType.VIDEO.getValue()) {
                                RongRTCEngine.getInstance()
                                        .getHandler()
                                        .post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (liveCallback != null) {
                                                            liveCallback.onVideoStreamReceived(
                                                                    (RCRTCVideoInputStream) stream);
                                                        }
                                                    }
                                                });
                            }
                        }
                    }
                }
            }

            // If no entry matched, the stored list is left as it was, so a later dispatch with
            // different JSON can still find these streams.
            if (tmpList.size() == 0) {
                FinLog.e("LiveSubscribeTools", "tmpList is empty.");
                return;
            }

            // Clearing and refilling replaces the contents of the list and drops every stream that
            // no JSON entry asked for.
            subscribedStreams.clear();
            subscribedStreams.addAll(tmpList);
            FinLog.d("LiveSubscribeTools", "liveSubStreamList size :" + subscribedStreams.size());
        }
    }

    /**
     * Clears the streams, key, JSON and callback. Callbacks already posted see the null callback
     * and skip their call. The makeKey buffer is kept.
     */
    public void release() {
        subscribedStreams.clear();
        liveKey = "";
        subscribedJson = "";
        liveCallback = null;
        FinLog.d("LiveSubscribeTools", "LiveSubscribeTools.release");
    }

    public String getLiveKey() {
        return liveKey;
    }

    /**
     * The JVM builds INSTANCE when the holder class is first used, which happens in the first
     * getInstance call, and class setup runs only once.
     */
    private static class SingletonHolder {
        static LiveSubscribeTools INSTANCE = new LiveSubscribeTools();
    }

    private LiveSubscribeTools() {}

    public static LiveSubscribeTools getInstance() {
        return LiveSubscribeTools.SingletonHolder.INSTANCE;
    }

    /**
     * A stream counts as a repeat when it has the same media type, stream id and tag as one
     * already stored. A repeat is not added, so the stream stored first stays in the list.
     */
    public void addSubLiveStream(RCRTCInputStream stream) {
        if (subscribedStreams != null && subscribedStreams.size() > 0) {
            boolean isExisted = false;

            if (subscribedStreams.size() > 0) {
                // A copy is iterated, so a concurrent change of the list cannot interrupt this loop.
                for (RCRTCStream s : new ArrayList<>(subscribedStreams)) {
                    if ((s.getMediaType() == stream.getMediaType())
                            && (TextUtils.equals(s.getStreamId(), stream.getStreamId()))
                            && (TextUtils.equals(s.getTag(), stream.getTag()))) {
                        isExisted = true;
                        break;
                    }
                }
            }

            if (!isExisted) subscribedStreams.add(stream);

        } else {
            if (subscribedStreams == null) {
                subscribedStreams = new ArrayList<>(2);
            }

            subscribedStreams.add(stream);
        }

        FinLog.d(
                "LiveSubscribeTools",
                "addSubLiveStream. streamId:"
                        + stream.getStreamId()
                        + ", type :"
                        + stream.getMediaType().getValue());
    }

    /**
     * 设置透传的key
     */
    public void setLiveKey(String key) {
        this.liveKey = key;
    }

    /**
     * 设置直播回调
     */
    public void setLiveCallback(RCRTCLiveCallback callback) {
        this.liveCallback = callback;
    }

    /**
     * One buffer is reused by every makeKey call and emptied with setLength(0) before each key is
     * built.
     */
    private StringBuffer buffer;

    /**
     * 生成透传的key
     */
    public String makeKey(String key, String type) {
        // The result is key + "_" + type. For example, key "room1" and type "video" give
        // "room1_video".
        if (buffer == null) {
            buffer = new StringBuffer();
        } else {
            buffer.setLength(0);
        }

        buffer.append(key).append("_").append(type);
        return buffer.toString();
    }

    /**
     * 设置订阅的直播流信息
     */
    public void setSubscribedJson(String json) {
        this.subscribedJson = json;
    }

    /**
     * One parsed entry of the subscribed JSON. Any value not present in the entry keeps its
     * default of 0 or null.
     */
    private class SubscribeInfo {
        private int mediaType;
        private String msid;
        private int simulcast;

        public SubscribeInfo() {}

        public int getMediaType() {
            return mediaType;
        }

        public String getMsid() {
            return msid;
        }

        public void setMediaType(int type) {
            this.mediaType = type;
        }

        public void setSimulcast(int simulcast) {
            this.simulcast = simulcast;
        }

        public void setMsid(String msid) {
            this.msid = msid;
        }
    }
}
