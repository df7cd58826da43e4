/*
 * Represents the local participant of a room for the public API. Publish, unpublish and attribute
 * calls are forwarded to a bound LocalUser engine object. Subscribe and unsubscribe calls go to
 * the PubSubClient singleton instead. Each engine result is relayed to the caller's callback, and
 * a null callback simply drops the result. The streams list tracks the output streams this user
 * knows of: it starts with the engine-wide default microphone and camera streams, publish calls
 * add to it, and unpublish and release remove from it. bindEngine must run before any method that
 * uses localEngine, because that field starts out null.
 */
package cn.rongcloud.rtc.engine;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.ErrorCallback;
import cn.rongcloud.rtc.callback.LiveInfoCallback;
import cn.rongcloud.rtc.callback.ResourceCallback;
import cn.rongcloud.rtc.callback.ResultCallback2;
import cn.rongcloud.rtc.stream.CameraOutputStreamImpl;
import cn.rongcloud.rtc.stream.FileVideoOutputStreamImpl;
import cn.rongcloud.rtc.stream.InputStreamImpl;
import cn.rongcloud.rtc.stream.MicrophoneOutputStream;
import cn.rongcloud.rtc.stream.OutputStreamBase;
import cn.rongcloud.rtc.stream.StreamBase;
import cn.rongcloud.rtc.stream.VideoOutputStream;
import cn.rongcloud.rtc.pubsub.PubSubClient;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.pubsub.subscribe.RCRTCAVInputStream;
import cn.rongcloud.rtc.user.LocalUser;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalUserImpl extends BaseUser implements RCRTCLocalUser {
    private static final String TAG = "b";
    /**
     * Output streams registered for this user. getStreams returns this same list object, not a
     * copy. The publish paths check contains before adding, so they do not add a stream twice.
     */
    protected List<RCRTCOutputStream> streams = new ArrayList<>();
    /**
     * Engine object that does the publish, unpublish and attribute work. It is null until
     * bindEngine runs, so calling those methods earlier throws NullPointerException.
     */
    private LocalUser localEngine;
    private String roomId;

    /**
     * Seeds the list with the default audio stream and then the default video stream, labelling
     * each with the user id. The casts to StreamBase assume the engine's default streams extend
     * it.
     */
    public LocalUserImpl(String roomId, String uid, String userName) {
        super(uid, userName);
        this.roomId = roomId;
        streams.add(getDefaultAudioStream());
        ((StreamBase) getDefaultAudioStream()).setLabel(uid);
        streams.add(getDefaultVideoStream());
        ((StreamBase)getDefaultVideoStream()).setLabel(uid);
    }

    /**
     * The stream is not cached here: each call asks the RCRTCEngine singleton, so the result is
     * whatever that singleton currently holds.
     */
    @Override
    public RCRTCMicOutputStream getDefaultAudioStream() {
        return RCRTCEngine.getInstance().getDefaultAudioStream();
    }

    @Override
    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return RCRTCEngine.getInstance().getDefaultVideoStream();
    }

    /**
     * 设置属性， 并传入指定的事件通知信息
     *
     * @param key 属性名
     * @param value  属性值
     * @param content  事件通知
     * @param resultCallback  回调方法
     */
    @Override
    public void setAttributeValue(String key, String value, MessageContent content, IRCRTCResultCallback resultCallback) {
        // Adapts the engine's ResourceCallback to the public callback. With a null resultCallback
        // the request still goes to the engine, but its outcome is dropped.
        localEngine.setAttributeValue(key, value, content, new ResourceCallback() {
            @Override
            public void onSuccess() {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if (resultCallback != null) {
                    resultCallback.onFailed(code);
                }
            }
        });
    }

    /**
     *  删除属性， 并传入指定的事件通知信息
     * @param keys key集合
     * @param content 事件通知
     * @param resultCallback 回调方法
     */
    @Override
    public void deleteAttributes(List<String> keys, MessageContent content, IRCRTCResultCallback resultCallback) {
        // The same relay pattern as setAttributeValue, applied to deleting several keys in one
        // engine call.
        localEngine.deleteAttributes(keys, content, new ResourceCallback() {
            @Override
            public void onSuccess() {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if (resultCallback != null) {
                    resultCallback.onFailed(code);
                }
            }
        });
    }

    /**
     *  获取指定key对应值
     * @param keys key集合
     * @param resultCallback 结果回调
     */
    @Override
    public void getAttributes(List<String> keys, IRCRTCResultDataCallback<Map<String, String>> resultCallback) {
        // Relays a data result: the map from the engine is handed to the caller without change,
        // and failures pass their RTCErrorCode through.
        localEngine.getAttributes(keys, new ResultCallback2<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> resource) {
                if(resultCallback != null){
                    resultCallback.onSuccess(resource);
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }

            }
        });
    }

    /**
     * 绑定本地用户引擎，并设置默认音视频流
     * @param base 本地用户引擎
     */
    public void bindEngine(LocalUser base) {
        this.localEngine = base;
        // Gives the engine the senders behind the default camera and microphone streams.
        // publishDefaultStreams and unpublishDefaultStreams rely on the engine holding them. The
        // casts require the defaults to be CameraOutputStreamImpl and MicrophoneOutputStream.
        localEngine.setDefaultStreams(((CameraOutputStreamImpl)getDefaultVideoStream()).getSender(),((MicrophoneOutputStream)getDefaultAudioStream()).getSender());
    }

    /**
     * 发布默认流
     * @param resultCallback 结果回调
     */
    @Override
    public void publishDefaultStreams(IRCRTCResultCallback resultCallback) {
        // Unlike publishStream, this neither calls start2 nor touches the streams list. Publishing
        // the defaults is left wholly to the engine.
        localEngine.publishDefaultAVStream2(new ErrorCallback() {
            @Override
            public void onSuccess() {
                if(resultCallback != null){
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }
            }
        });

    }

    /**
     * 发布默认直播流
     * @param resultCallback 结果回调
     */
    @Override
    public void publishDefaultLiveStreams(IRCRTCResultDataCallback<RCRTCLiveInfo> resultCallback) {
        localEngine.publishDefaultLiveAVStream(new LiveInfoCallback<RCRTCLiveInfo>(){
            @Override
            public void onSuccess(RCRTCLiveInfo resource) {
                if(resultCallback != null){
                    resultCallback.onSuccess(resource);
                }
            }
            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }
            }
        });

    }

    /**
     * 发布单个直播流
     *
     * @param rcrtcStream  需要发布流的实例
     * @param resultCallback  回调函数， 发布结果会回调
     */
    @Override
    public void publishLiveStream(RCRTCOutputStream rcrtcStream, IRCRTCResultDataCallback<RCRTCLiveInfo> resultCallback) {
        // The stream is registered at most once, as decided by its equals. It is added before the
        // engine call, so it stays registered even if publishing fails.
        if(!streams.contains(rcrtcStream)) {
            streams.add((OutputStreamBase) rcrtcStream);
        }
        OutputStreamBase outputStreamBase = (OutputStreamBase)rcrtcStream;
        // Labels the stream with the user id, in the same way the constructor labels the defaults.
        outputStreamBase.setLabel(getUserId());
        localEngine.publishLiveAVStream(outputStreamBase.getSender(), new LiveInfoCallback<RCRTCLiveInfo>() {
            @Override
            public void onSuccess(RCRTCLiveInfo resource) {
                // The stream is started only after the engine confirms the live publish. A failed
                // publish therefore leaves it in streams but not started.
                outputStreamBase.start2();
                if(resultCallback != null){
                    resultCallback.onSuccess(resource);
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }
            }
        });
    }

    /**
     * 发布单个流
     *
     * @param rcrtcStream  需要发布流的实例
     * @param resultCallback  回调函数， 发布结果会回调
     */
    @Override
    public void publishStream(RCRTCOutputStream rcrtcStream, IRCRTCResultCallback resultCallback) {
        // Null input fails at once with PublishMediaStreamIsNull, before the list or the engine is
        // touched.
        if(rcrtcStream == null){
            if(resultCallback != null){
                resultCallback.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
            }
            return;
        }

        if(!streams.contains(rcrtcStream)) {
            streams.add(rcrtcStream);
        }
        OutputStreamBase outputStreamBase = (OutputStreamBase)rcrtcStream;
        outputStreamBase.setLabel(getUserId());
        localEngine.publishAVStream(outputStreamBase.getSender(), new ErrorCallback() {
            @Override
            public void onSuccess() {
                // The stream starts only on engine success, the same order as publishLiveStream.
                outputStreamBase.start2();
                if(resultCallback != null){
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }
            }
        });
    }

    /**
     * 发布音视频流列表
     * @param streams  音视频流列表
     * @param resultCallback  回调函数，发布结果会回调
     */
    @Override
    public void publishStreams(final List<? extends RCRTCOutputStream> streams, IRCRTCResultCallback resultCallback) {
        // Collects each stream's sender in input order and registers new streams before the single
        // engine call. Streams added here remain in the list even if publishing then fails.
        List<RCRTCAVOutputStream> streamList = new ArrayList<>();
        for (RCRTCOutputStream rcrtcStream : streams) {
                OutputStreamBase stream = (OutputStreamBase)rcrtcStream;
                streamList.add(stream.getSender());
                if(!this.streams.contains(rcrtcStream)) {
                    this.streams.add(stream);
                }
        }
        localEngine.publishAVStreams(streamList, new ErrorCallback() {
            @Override
            public void onSuccess() {
                // Uses the method's parameter, which shadows the field, so only the streams passed
                // in are started, and only after the whole batch succeeds.
                startLiveStreams(streams);
                if(resultCallback != null){
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }
            }
        });

    }

    /**
     * Starts every VideoOutputStream in the list except those tagged with the "RongCloudRTC"
     * literal; audio and other stream types are left alone. For example, given one video stream
     * with that tag and one tagged "screen", only the "screen" stream gets start2.
     */
    private void startLiveStreams(List<? extends RCRTCOutputStream> streams) {
        for (RCRTCOutputStream stream: streams) {
            if(stream instanceof VideoOutputStream){
                if("RongCloudRTC".equals(stream.getTag())){
                    continue;
                }
                VideoOutputStream  videoInputStream = (VideoOutputStream)stream;
                videoInputStream.start2();
            }
        }
    }


    /**
     * 取消发布流列表
     * @param streams  所有需要取消发布的流的实例列表
     * @param resultCallback  回调
     */
    @Override
    public void unpublishStreams(final List<RCRTCOutputStream> streams, IRCRTCResultCallback resultCallback) {
        // Each stream is stopped and removed from the list before the engine is asked. The list is
        // therefore already updated even if the engine call fails. Video streams carrying the
        // "RongCloudRTC" tag are not stopped, mirroring startLiveStreams.
        List<RCRTCAVOutputStream> unpublishStreams = new ArrayList<>();
        for(RCRTCOutputStream stream : streams){
            if (stream instanceof VideoOutputStream) {
                if (!"RongCloudRTC".equals(stream.getTag())) {
                    ((VideoOutputStream) stream).stop();
                }
            }
            unpublishStreams.add(((OutputStreamBase)stream).getSender());
            this.streams.remove(stream);
        }
        localEngine.unpublishAVStreams(unpublishStreams, new ErrorCallback() {
            @Override
            public void onSuccess() {
                if(resultCallback != null){
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }
            }
        });
    }

    /**
     * 取消发布单个流
     * @param input 需要取消发布流的实例
     * @param resultCallback 发布结果回调
     */
    @Override
    public void unpublishStream(RCRTCOutputStream input, final IRCRTCResultCallback resultCallback) {
        // Null input fails at once with PublishMediaStreamIsNull and nothing else happens.
        if(input == null){
            if(resultCallback != null){
                resultCallback.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
            }
            return;
        }
        // The stream is removed and stopped before the engine call. Unlike unpublishStreams, stop
        // runs here for every stream type and tag.
        streams.remove(input);
        final OutputStreamBase outputStream = (OutputStreamBase)input;
        outputStream.stop();
        localEngine.unpublishAVStream(outputStream.getSender(), new ErrorCallback() {
            @Override
            public void onSuccess() {
                if(resultCallback != null){
                    resultCallback.onSuccess();
                }

            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }
            }
        });

    }

    /**
     * 取消本端发布的默认流
     * @param resultCallback 回调函数， 发布结果会回调
     */
    @Override
    public void unpublishDefaultStreams(IRCRTCResultCallback resultCallback) {
        // Only the engine is asked; the default streams remain in this object's streams list.
        localEngine.unpublishDefaultAVStream(new ErrorCallback() {
            @Override
            public void onSuccess() {
                if(resultCallback != null){
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }
            }
        });
    }

    /**
     * 获取本地流列表
     *
     * @return RCRTCStream list
     */
    @Override
    public List<RCRTCOutputStream> getStreams() {
        // Returns the live internal list, so changes made by the caller affect this user's
        // bookkeeping.
        return streams;
    }

    /**
     * 释放资源
     */

    public void release() {
        // The engine is released first. After that, only file video streams are stopped; other
        // streams are dropped from the list without a stop call here.
        localEngine.release();
        for (RCRTCOutputStream stream :streams){
            if(stream instanceof RCRTCFileVideoOutputStream){
                ((FileVideoOutputStreamImpl) stream).stop();
            }
        }
        // Afterwards the list is empty, including the two defaults the constructor added.
        streams.clear();
    }

    /**
     *  判断是否存在该流
     * @param outputStream  (需要检查的)本地音视频流实例
     * @return 结果
     */
    @Override
    public boolean containsStream(RCRTCOutputStream outputStream) {
        // Membership is decided by the engine's own stream list, matched by sender, not by this
        // object's streams list. A stream registered here but unknown to the engine gives false,
        // and so does any input that is not an OutputStreamBase, including null.
        if(outputStream instanceof OutputStreamBase){
            return localEngine.getStreams().contains(((OutputStreamBase) outputStream).getSender());
        }
        return false;
    }

    /**
     * 订阅单个音视频流
     * @param remoteStream 需要订阅流的实例
     * @param resultCallback 结果回调
     */
    @Override
    public void subscribeStream(RCRTCInputStream remoteStream, IRCRTCResultCallback resultCallback) {
        // Wraps the stream in a one-element list and reuses subscribeStreams, so it gets the same
        // network check and callback handling.
        List<RCRTCInputStream> streams = new ArrayList<>();
        streams.add(remoteStream);
        subscribeStreams(streams, resultCallback);
    }


    /**
     * 订阅音视频流列表
     * @param streams 订阅音视频流列表
     * @param resultCallback 结果回调
     */
    @Override
    public void subscribeStreams(final List<? extends RCRTCInputStream > streams, final IRCRTCResultCallback resultCallback) {
        // 没有网络，回调失败
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            // Runs when the IM connection reports NETWORK_UNAVAILABLE. The failure is reported
            // with the room id and the callback gets RongRTCCodeNetworkUnavailable, without
            // calling PubSubClient. Any other connection status proceeds.
            ReportUtil.appError(ReportUtil.TAG.SUBSCRIBEAVSTREAM, 2, RTCErrorCode.RongRTCCodeNetworkUnavailable,"roomId",RongRTCEngine.getInstance().getRoomId());
            if(resultCallback != null){
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeNetworkUnavailable);
            }
            return;
        }
        // Each stream's source is taken through a raw double cast to InputStreamImpl, so an
        // element of another type throws ClassCastException inside the loop. An empty list is
        // passed on to PubSubClient as is.
        final List<RCRTCAVInputStream> subStreams = new ArrayList<>();
        for (InputStreamImpl stream : (List<InputStreamImpl>) (List) streams) {
           subStreams.add(stream.getSource());
        }

        FinLog.i(TAG,"subscribeAVStreams()");
        // Subscription goes through the PubSubClient singleton, not localEngine, so this path does
        // not use the bound engine.
        PubSubClient.getInstance().subscribeStreams(subStreams, new ErrorCallback() {
            @Override
            public void onSuccess() {
                if(resultCallback != null){
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }

            }
        });


    }

    /**
     * 取消订阅音视频流
     * @param input  用户音视频流实例
     * @param callback 结果回调
     */
    @Override
    public void unsubscribeStream(RCRTCInputStream input, IRCRTCResultCallback callback) {
        // Single-stream form: it builds a one-element list and defers to unsubscribeStreams for
        // all checks.
        List<RCRTCInputStream> streams = new ArrayList<>();
        streams.add(input);
        unsubscribeStreams(streams, callback);

    }

    /**
     * 取消订阅音视频流列表
     * @param streams 用户音视频流列表
     * @param resultCallback 结果回调
     */
    @Override
    public void unsubscribeStreams(List<? extends RCRTCInputStream> streams, final IRCRTCResultCallback resultCallback) {
        // The network check runs first, so an empty list while offline yields the network error,
        // not the parameter error.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            ReportUtil.appError(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM, 2, RTCErrorCode.RongRTCCodeNetworkUnavailable,"roomId",RongRTCEngine.getInstance().getRoomId());
            if(resultCallback != null){
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeNetworkUnavailable);
            }
            FinLog.e(TAG,"unsubscribeAVStream NETWORK_UNAVAILABLE" );
            return;
        }
        if (streams == null || streams.size() == 0) {
            // Runs for a null or empty list: the failure is reported with code and description,
            // and the callback gets RongRTCCodeParameterError before anything is sent.
            ReportUtil.appError(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM, 2, "roomId|code|desc",RongRTCEngine.getInstance().getRoomId(), RTCErrorCode.RongRTCCodeParameterError.getValue(),"unSubscribe streamList is empty");
            if(resultCallback != null){
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        final List<RCRTCAVInputStream> subStream = new ArrayList<>();
        for (InputStreamImpl stream : (List<InputStreamImpl>) (List) streams) {
          subStream.add(stream.getSource());
        }
        FinLog.i(TAG,"unsubscribeAVStream");
        // The sources are sent to the PubSubClient singleton in one call, and its outcome is
        // relayed unchanged.
        PubSubClient.getInstance().unsubscribeStreams(subStream, new ErrorCallback() {
            @Override
            public void onSuccess() {
                if(resultCallback != null){
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if(resultCallback != null){
                    resultCallback.onFailed(code);
                }
            }
        });
    }
    
}
