/*
 * Audio input stream wrapper that adds nothing beyond handing its source to InputStreamImpl.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.api.stream.RCRTCAudioInputStream;
import cn.rongcloud.rtc.stream.input.BaseVideoInputStream;

public class AudioInputStream extends InputStreamImpl implements RCRTCAudioInputStream {

    public AudioInputStream(BaseVideoInputStream inputStream){
        super(inputStream);
    }
}
