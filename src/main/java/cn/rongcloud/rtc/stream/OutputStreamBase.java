/*
 * Abstract base for output streams: subclasses supply the start2/stop lifecycle and expose their
 * RCRTCAVOutputStream sender, while StreamBase holds the backend stream.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.pubsub.RCRTCStream2;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;

public abstract class OutputStreamBase extends StreamBase implements RCRTCOutputStream {

    public abstract void start2();

    public abstract void stop();

    public abstract RCRTCAVOutputStream getSender();

    public OutputStreamBase(String tag,RCRTCMediaType mediaType,RCRTCStream2 stream2) {
        super(tag,mediaType,stream2);
    }

}
