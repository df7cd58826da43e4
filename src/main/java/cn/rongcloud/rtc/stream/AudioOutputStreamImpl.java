/*
 * Acts as the published audio output stream by wrapping an RCRTCAVOutputStream sender. The sender
 * goes to the base class and is also kept here, and getSender hands it back. Audio data listeners
 * are registered on the shared RCRTCCapture singleton, not on this instance.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.stream.RCRTCAudioOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.media.RCRTCCapture;

/**
 * 需要发布并发送到服务器的音频流[OutputStream]
 */
public class AudioOutputStreamImpl extends OutputStreamBase implements RCRTCAudioOutputStream {

    private RCRTCAVOutputStream sender;

    public AudioOutputStreamImpl(String tag, RCRTCMediaType mediaType, RCRTCAVOutputStream sender){
        super(tag, mediaType, sender);
        this.sender = sender;
    }

    @Override
    public void setAudioDataListener(IRCRTCAudioDataListener listener) {
        // The listener is stored on the process-wide capture singleton, so it replaces whatever
        // listener any other audio stream set before.
        RCRTCCapture.getInstance().setAudioDataListener(listener);
    }

    @Override
    public void start() {

    }

    public void stopSending() {
        // Does the same reset as release, going through getSender rather than the field.
        getSender().reset();
    }

    @Override
    public RCRTCAVOutputStream getSender() {
        return this.sender;
    }

    /**
     * 停止发送音频流并释放资源
     */
    @Override
    public void release() {
        sender.reset();
    }

    @Override
    public void stop() {

    }
}
