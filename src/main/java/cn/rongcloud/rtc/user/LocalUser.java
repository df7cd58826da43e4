/*
 * Holds the local user's output streams in one list that is shared with the engine, and sends
 * publish and unpublish requests for them through the PubSubClient singleton. Every publish and
 * unpublish method except the two live ones first checks the IM connection and fails at once with
 * a network error when it is unavailable. Publishing adds streams to the shared list, while only
 * the single-stream unpublish removes one. Room attributes are set, deleted and read through
 * IMLibRTCClient, with tasks, results and errors logged through ReportUtil. parseStreams rebuilds
 * stream objects from a JSON array.
 */
package cn.rongcloud.rtc.user;

import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.ErrorCallback;
import cn.rongcloud.rtc.callback.LiveInfoCallback;
import cn.rongcloud.rtc.callback.ResourceCallback;
import cn.rongcloud.rtc.callback.ResultCallback2;
import cn.rongcloud.rtc.pubsub.PubSubClient;
import cn.rongcloud.rtc.pubsub.RCRTCStream2;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LocalUser extends BaseUser {

    /**
     * Null until setDefaultStreams runs, which must happen before the default publish methods are
     * used.
     */
    private RCRTCAVOutputStream defaultVideoStream;
    private RCRTCAVOutputStream defaultAudioStream;
    /**
     * Copy-on-write, so the loop in release and the sends to PubSubClient iterate a snapshot while
     * other calls add or remove streams.
     */
    private List<RCRTCAVOutputStream> streams;
    private String roomId;

    public LocalUser(String roomId, String userId, String tag) {
        super(userId, tag);
        this.roomId = roomId;
        streams = new CopyOnWriteArrayList<>();
        // The engine receives this same list object, so every later add or remove here is visible
        // to it.
        RongRTCEngine.getInstance().setLocalStreams(streams);
    }

    public List<RCRTCAVOutputStream> getStreams() {
        // Returns the live shared list, not a copy.
        return streams;
    }
    @Deprecated
    public List<RCRTCAVOutputStream> getStreamList(){
        return getStreams();
    }

    public RCRTCAVOutputStream getDefaultVideoStream() {
        return defaultVideoStream;
    }

    @Override
    public void release() {
        Log.i("RongRTCLocalUser", "release()");
        // Each stream is reset, but the list itself is not cleared.
        for (RCRTCAVOutputStream stream : streams) {
            stream.reset();
        }
    }

    public void unpublishDefaultAVStream(final ErrorCallback resultCallback) {
        // Only NETWORK_UNAVAILABLE is rejected here; any other connection status goes on to the
        // server call.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,2,RTCErrorCode.RongRTCCodeNetworkUnavailable,"roomId",roomId);
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeNetworkUnavailable);
            }
            return;
        }
        FinLog.i("RongRTCLocalUser","unPublishDefaultAVStream()");
        // Sends the whole shared list, including streams published one by one, and leaves the list
        // unchanged.
        PubSubClient.getInstance().unpublishStreams(streams,resultCallback);
    }


    public void setDefaultStreams(RCRTCAVOutputStream videoStream, RCRTCAVOutputStream defaultAudioStream) {
        this.defaultVideoStream = videoStream;
        this.defaultAudioStream = defaultAudioStream;
        // Both arguments must be non-null, because their media types are set right away.
        defaultVideoStream.setMediaType(RCRTCMediaType.VIDEO);
        defaultAudioStream.setMediaType(RCRTCMediaType.AUDIO);
    }

    public void unpublishAVStream(RCRTCAVOutputStream stream, final ErrorCallback resultCallback) {
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,2,RTCErrorCode.RongRTCCodeNetworkUnavailable,"roomId",roomId);
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeNetworkUnavailable);
            }
            return;
        }
        // remove serves both as the membership check and as the removal, and it runs before the
        // server call, so the stream is gone from the list even if the unpublish then fails.
        boolean contains = streams.remove(stream);
        if (!contains) {
            // A stream that was never in the list fails with UnpublishNotExistStream and no
            // request is sent.
            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,RTCErrorCode.RongRTCCodeUnpublishNotExistStream,"roomId",roomId);
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeUnpublishNotExistStream);
            }
            return;
        }
        List<RCRTCAVOutputStream> outputStreams = new ArrayList<>();
        outputStreams.add(stream);
        FinLog.i("RongRTCLocalUser","unpublishAVStream");
        PubSubClient.getInstance().unpublishStreams(outputStreams, resultCallback);
    }

    public void publishDefaultAVStream2(ErrorCallback resultCallback) {
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,2,RTCErrorCode.RongRTCCodeNetworkUnavailable,"roomId",roomId);
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeNetworkUnavailable);
            }
            return;
        }
        // The contains checks keep repeated calls from adding the default streams twice.
        if (!streams.contains(defaultVideoStream)) {
            streams.add(defaultVideoStream);
        }
        if (!streams.contains(defaultAudioStream)) {
            streams.add(defaultAudioStream);
        }
        FinLog.i("RongRTCLocalUser","publishDefaultAVStream()");
        // Publishes the entire shared list, not only the two default streams.
        PubSubClient.getInstance().publishStreamsAsync(streams, resultCallback);
    }

    public void unpublishAVStreams(List<RCRTCAVOutputStream> streams, ErrorCallback resultCallback) {
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM,2,RTCErrorCode.RongRTCCodeNetworkUnavailable,"roomId",roomId);
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeNetworkUnavailable);
            }
            return;
        }
        // Sends a copy of the caller's list; unlike unpublishAVStream, these streams stay in the
        // shared list.
        List<RCRTCAVOutputStream> outputStreams = new ArrayList<>();
        outputStreams.addAll(streams);
        FinLog.i("RongRTCLocalUser", "unpublishAVStream");
        PubSubClient.getInstance().unpublishStreams(outputStreams, resultCallback);
    }


    /**
     * 发送直播流
     * @param resultCallback
     */
    public void publishDefaultLiveAVStream(LiveInfoCallback<RCRTCLiveInfo> resultCallback) {
        // There is no connection check on this path, unlike publishDefaultAVStream2.
        if (!streams.contains(defaultVideoStream)) {
            streams.add(defaultVideoStream);
        }
        if (!streams.contains(defaultAudioStream)) {
            streams.add(defaultAudioStream);
        }
        ReportUtil.appTask(ReportUtil.TAG.PUBLISHAVSTREAM,"roomId",roomId);
        PubSubClient.getInstance().publishLive(streams, resultCallback);
    }

    /**
     * 发布单条流
     * @param stream
     * @param resultCallback
     */
    public void publishAVStream(RCRTCAVOutputStream stream, ErrorCallback resultCallback) {
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,2,RTCErrorCode.RongRTCCodeNetworkUnavailable,"roomId",roomId);
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeNetworkUnavailable);
            }
            FinLog.e("RongRTCLocalUser", "publishAVStream NETWORK_UNAVAILABLE");
            return;
        }
        // The stream is added to the shared list if it is absent, but only this one stream is
        // sent.
        if (!streams.contains(stream)) {
            streams.add(stream);
        }
        List<RCRTCAVOutputStream> list = new ArrayList<>();
        list.add(stream);
        FinLog.i("RongRTCLocalUser","publishAVStream");
        PubSubClient.getInstance().publishStreamsAsync(list, resultCallback);
    }

    /**
     * 发布多条流
     * @param streams
     * @param resultCallback
     */
    public void publishAVStreams(List<RCRTCAVOutputStream> streams, ErrorCallback resultCallback) {
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM,2,RTCErrorCode.RongRTCCodeNetworkUnavailable,"roomId",roomId);
            if (resultCallback != null) {
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeNetworkUnavailable);
            }
            FinLog.e("RongRTCLocalUser", "publishAVStream NETWORK_UNAVAILABLE");
            return;
        }
        // The parameter shadows the field, so this.streams is the shared list and streams is the
        // caller's list.
        for (RCRTCAVOutputStream avOutputStream : streams) {
            if (!this.streams.contains(avOutputStream)) {
                this.streams.add(avOutputStream);
            }
        }
        List<RCRTCAVOutputStream> avStreams = new ArrayList<>();
        // Only the caller's streams are sent, as a copy, even though the shared list may hold
        // more.
        avStreams.addAll(streams);
        FinLog.i("RongRTCLocalUser", "publishAVStream");
        PubSubClient.getInstance().publishStreamsAsync(avStreams, resultCallback);
    }

    /**
     * 发布单条直播流
     * @param stream
     * @param resultCallback
     */
    public void publishLiveAVStream(RCRTCAVOutputStream stream,
                                    final LiveInfoCallback resultCallback) {
        // Default streams are never added here; any other stream is added to the list only once.
        if (stream != defaultAudioStream && stream != defaultVideoStream && !streams.contains(stream)) {
            streams.add(stream);
        }

        List<RCRTCAVOutputStream> list = new ArrayList<>();
        list.add(stream);
        FinLog.i("RongRTCLocalUser", "publishLiveAVStream");
        PubSubClient.getInstance().publishLive(list, resultCallback);
    }

    /**
     * 设置指定key的值信息
     *
     * @param key      给定的key值
     * @param value    给定的value值
     * @param msg      要设置的msg消息
     * @param resultCallback 回调
     */
    public void setAttributeValue(final String key, final String value, MessageContent msg, final ResourceCallback resultCallback) {
        MessageTag annotation = null;
        String name = null;
        String contentBak = null;
        if (msg != null) {
            // The message class must carry a MessageTag annotation, because its value is read
            // without a null check.
            annotation = msg.getClass().getAnnotation(MessageTag.class);
            name = annotation.value();
            byte[] encode = msg.encode();
            // The encoded bytes are turned into a string with the platform default charset.
            contentBak = new String(encode);
        }
        // The task is logged with an empty content string when no message is given.
        ReportUtil.appTask(ReportUtil.TAG.setAttributeValue,"value|key|content",value,key, TextUtils.isEmpty(contentBak)?"":contentBak);

        RongIMClient.OperationCallback operationCallback = new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode code) {
                ReportUtil.appError(ReportUtil.TAG.setAttributeValue,code.getValue(),code.getMessage());
                if (resultCallback != null) {
                    resultCallback.onFailed(RTCErrorCode.valueOf(code.getValue()));
                }
            }

            @Override
            public void onSuccess() {
                ReportUtil.appRes(ReportUtil.TAG.setAttributeValue,roomId);
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        };
        // With no result callback, no operation callback is passed either, so neither the success
        // nor the error report is written.
        if (resultCallback == null) {
            operationCallback = null;
        }
        // The key and value are sent with the message's tag name and content, which are both null
        // when msg is null.
        IMLibRTCClient.getInstance().rtcPutOuterDatum(roomId, 2, key, value, name, contentBak, operationCallback);
    }

    /**
     * 删除给定的key值列表中所有的属性
     *
     * @param keyList  给定的key值列表
     * @param msg      要删除的消息
     * @param resultCallback 回调
     */
    public void deleteAttributes(List<String> keyList, MessageContent msg, final ResourceCallback resultCallback) {
        MessageTag annotation = null;
        String name = null;
        String contentBak = null;
        if (msg != null) {
            annotation = msg.getClass().getAnnotation(MessageTag.class);
            name = annotation.value();
            byte[] encode = msg.encode();
            contentBak = new String(encode);
        }
        // The task is logged before the null check, so a null keyList is still logged, with an
        // empty keys string.
        ReportUtil.appTask(ReportUtil.TAG.deleteAttribute,"keys|content",toJsonArray(keyList),TextUtils.isEmpty(contentBak)?"":contentBak);
        // A null key list logs a parameter error and returns without calling resultCallback.
        if(keyList == null){
            ReportUtil.appError(ReportUtil.TAG.deleteAttribute,2,RTCErrorCode.RongRTCCodeParameterError);
            return;
        }
        // Converts the keys to an array of exactly their size for the IM call.
        String[] strings = new String[keyList.size()];
        keyList.toArray(strings);
        RongIMClient.OperationCallback operationCallback = new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode code) {
                ReportUtil.appError(ReportUtil.TAG.deleteAttribute,code.getValue(),code.getMessage());
                if (resultCallback != null) {
                    resultCallback.onFailed(RTCErrorCode.valueOf(code.getValue()));
                }
            }

            @Override
            public void onSuccess() {
                ReportUtil.appRes(ReportUtil.TAG.deleteAttribute,roomId);
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        };
        if (resultCallback == null) {
            operationCallback = null;
        }
        IMLibRTCClient.getInstance().rtcDeleteOuterData(roomId, 2, strings, name, contentBak, operationCallback);

    }

    /**
     * Turns keys into a JSON array string, for example the list a, b becomes ["a","b"], and
     * returns an empty string for a null or empty list.
     */
    private String toJsonArray(List<String> keyList){
        String tempString = "";
        if(keyList != null && !keyList.isEmpty()){
           JSONArray jsonArray = new JSONArray();
           for(String key : keyList){
               jsonArray.put(key);
           }
           tempString = jsonArray.toString();
        }
        return tempString;
    }

    /**
     * 获取给定的key列表中的所有属性
     *
     * @param keys 要获取的key列表
     * @param resultCallback  回调
     */
    public void getAttributes(List<String> keys, final ResultCallback2<Map<String,String>> resultCallback) {
        ReportUtil.appTask(ReportUtil.TAG.getAttribute,"keys",toJsonArray(keys));
        // As in deleteAttributes, a null list only logs a parameter error and the callback is not
        // called.
        if(keys == null){
            ReportUtil.appError(ReportUtil.TAG.getAttribute,2,RTCErrorCode.RongRTCCodeParameterError);
            return;
        }
        String[] strings = new String[keys.size()];
        keys.toArray(strings);
        IMLibRTCClient.getInstance().rtcGetOuterData(roomId, 2, strings, new IRongCallback.IRtcIODataCallback() {
            @Override
            public void onSuccess(Map<String, String> map) {
                ReportUtil.appRes(ReportUtil.TAG.getAttribute,roomId);
                if(resultCallback != null){
                    resultCallback.onSuccess(map);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ReportUtil.appError(ReportUtil.TAG.getAttribute,errorCode.getValue(),errorCode.getMessage());
                if(resultCallback != null){
                    resultCallback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * Each JSON object must have msid, mediaType, uri and state, while tag is optional and
     * defaults to an empty string. For example, an entry without tag yields a stream whose tag is
     * empty.
     */
    public static List<RCRTCAVOutputStream> parseStreams(String userId, String outerData) {
        // Raw list filled with the stream objects built from the JSON entries.
        List pulishList = new ArrayList<>();
        if (!TextUtils.isEmpty(outerData)) {
            try {
                JSONArray jsonArray = new JSONArray(outerData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String mMsId = jsonObject.getString("msid");
                    int mediaType = jsonObject.getInt("mediaType");
                    String uri = jsonObject.getString("uri");
                    String tag = "";
                    if (jsonObject.has("tag")) {
                        tag = jsonObject.getString("tag");
                    }
                    // The integer state is mapped through RCRTCResourceState.valueOf.
                    RCRTCResourceState state = RCRTCResourceState.valueOf(jsonObject.getInt("state"));
                    RCRTCMediaType rongRTCMediaType = RCRTCMediaType.getMediaType(mediaType);
                    // APPLICATION entries are skipped, so only audio and video resources become
                    // streams.
                    if (rongRTCMediaType != RCRTCMediaType.APPLICATION) {
                        RCRTCStream2 stream = new RCRTCAVOutputStream();
                        stream.setMediaId(mMsId);
                        stream.setMediaType(rongRTCMediaType);
                        stream.setMediaUrl(uri);
                        stream.setResourceState(state);
                        stream.setTag(tag);
                        stream.setUserId(userId);
                        pulishList.add(stream);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pulishList;
    }
}
