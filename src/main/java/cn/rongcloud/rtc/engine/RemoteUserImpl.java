/*
 * Represents a remote participant. The constructor wraps each RCRTCAVInputStream held by the
 * RemoteUser engine object as a VideoInputStream or AudioInputStream labelled with the user id.
 * addStream and removeStream keep this list and the engine's list in step. Streams are held in a
 * CopyOnWriteArrayList, so each loop iterates a snapshot and may remove entries while iterating.
 * Switching between normal and tiny video re-subscribes through the PubSubClient singleton.
 */
package cn.rongcloud.rtc.engine;

import android.text.TextUtils;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.ErrorCallback;
import cn.rongcloud.rtc.stream.AudioInputStream;
import cn.rongcloud.rtc.stream.InputStreamImpl;
import cn.rongcloud.rtc.stream.StreamBase;
import cn.rongcloud.rtc.engine.stream.VideoInputStream;
import cn.rongcloud.rtc.pubsub.PubSubClient;
import cn.rongcloud.rtc.pubsub.subscribe.RCRTCAVInputStream;
import cn.rongcloud.rtc.user.RemoteUser;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteUserImpl extends BaseUser implements RCRTCRemoteUser {
    private RemoteUser remoteEngine;
    /**
     * Copy-on-write list: removeStream can remove inside its for-each without
     * ConcurrentModificationException.
     */
    private List<RCRTCInputStream> streams = new CopyOnWriteArrayList<>();

    public RemoteUserImpl(RemoteUser remoteUser) {
        super(remoteUser.getUserId(), remoteUser.getUserName());
        remoteEngine = remoteUser;
        for (RCRTCAVInputStream avInputStream : remoteEngine.getStreamList()) {
            StreamBase streamBase;
            // Any media type other than VIDEO is wrapped as an audio stream.
            if (avInputStream.getMediaType() == RCRTCMediaType.VIDEO) {
                streamBase = new VideoInputStream(avInputStream);
            } else {
                streamBase = new AudioInputStream(avInputStream);
            }
            streamBase.setLabel(remoteEngine.getUserId());
            ((List) streams).add(streamBase);
        }
    }

    /**
     * 是否包含该音视频流
     *
     * @param rcrtcStream 流实例
     * @return boolean
     */
    @Override
    public boolean containsStream(RCRTCInputStream rcrtcStream) {
        return streams.contains(rcrtcStream);
    }

    /**
     * 根据 tag 和 mediaType 获取对应流
     *
     * @param tag 流标识
     * @param mediaType  流媒体类型
     * @return RCRTCStream
     */
    @Override
    public RCRTCInputStream getStream(String tag, RCRTCMediaType mediaType) {
        // Returns the first stream matching both tag and media type, or null. TextUtils.equals
        // treats two null tags as equal.
        for (RCRTCInputStream s : streams) {
            if (TextUtils.equals(s.getTag(), tag) && ((InputStreamImpl) s).getMediaType() == mediaType) {
                return s;
            }
        }
        return null;
    }

    /**
     * 获取流列表
     *
     * @return RCRTCStream list
     */
    @Override
    public List<RCRTCInputStream> getStreams() {
        // Returns a copy, so callers cannot change the internal list through it.
        return new ArrayList<>(streams);
    }

    /**
     * 当前视频流切换为大流
     *
     * @param callback 回调函数,切换是否成功有返回
     */
    @Override
    public void switchToNormalStream(IRCRTCResultCallback callback) {
        // false selects RCRTCStreamType.NORMAL in switchStreamType; true, used by
        // switchToTinyStream, selects TINY.
        switchStreamType(false, callback);
    }

    /**
     * 当前视频流切换为小流
     *
     * @param callback 回调函数,切换是否成功有返回
     */
    @Override
    public void switchToTinyStream(IRCRTCResultCallback callback) {
        switchStreamType(true, callback);
    }

    /**
     * 增加远端订阅的流
     *
     * @param inputStream 流实例
     * @return boolean
     */
    boolean addStream(InputStreamImpl inputStream) {
        inputStream.setLabel(getUserId());
        // Only streams whose source is an RCRTCAVInputStream are accepted; any other source
        // returns false. The label has already been set by then.
        if (inputStream.getSource() instanceof RCRTCAVInputStream) {
            // 若有相同streamId 和 mediaType 的流存在， 不添加
            for (InputStreamImpl is : (List<InputStreamImpl>) (List) streams) {
                // A match on both streamId and media type rejects the new stream and keeps the
                // existing one. Audio and video with the same streamId can both be added.
                if (is.getStreamId().equals(inputStream.getStreamId())
                        && is.getMediaType() == inputStream.getMediaType()) {
                    return false;
                }
            }
            streams.add(inputStream);
            // Keeps the engine's list in step with this one.
            remoteEngine.addStream(inputStream.getSource());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the media type by its int value. At most one matching stream is removed, and only
     * if its source is an RCRTCAVInputStream. With no match, both lists are left unchanged.
     */
    void removeStream(String streamId, int mediaType) {
        // 查找对应的流并移除
        for (InputStreamImpl is : (List<InputStreamImpl>) (List) streams) {
            if (TextUtils.equals(streamId, is.getStreamId())
                    && mediaType == is.getMediaType().getValue()) {
                if (is.getSource() instanceof RCRTCAVInputStream) {
                    streams.remove(is);
                    remoteEngine.removeStream(is.getSource());
                    break;
                }
            }
        }
    }

    private void switchStreamType(boolean isSmall, IRCRTCResultCallback callback) {
        // 切换大小流仅对视频流生效
        List<RCRTCAVInputStream> streamList = new ArrayList<>();
        for (RCRTCInputStream s : streams) {
            // Only the first video stream tagged with the "RongCloudRTC" literal is switched. Its
            // type is set before subscribing. If nothing matches, an empty list is still sent to
            // subscribeStreams.
            if (s.getMediaType() == RCRTCMediaType.VIDEO && TextUtils.equals(s.getTag(), "RongCloudRTC")) {
                ((VideoInputStream) s).setStreamType(isSmall ? RCRTCStreamType.TINY : RCRTCStreamType.NORMAL);
                streamList.add(((VideoInputStream) s).getSource());
                break;
            }
        }
        FinLog.d("RongRTCPubSubClient", "switchStream-> tiny: " + isSmall + ", streams :" + streamList.size());
        PubSubClient.getInstance().subscribeStreams(streamList, new ErrorCallback() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });

    }

    public void release() {
        // The local list is cleared before the engine releases its own state.
        streams.clear();
        remoteEngine.release();
    }

}
