/*
 * Stand-in for io.rong.calllib.RongCallCommon of the RongCloud call SDK (not served by any
 * registry): the media of a call and why a call ended.
 */
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        /** This side hung up before the call was answered. */
        CANCEL,
        HANGUP,
        REMOTE_HANGUP,
        INIT_VIDEO_ERROR
    }
}
