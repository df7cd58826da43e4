/*
 * Stand-in for io.rong.calllib.IRongCallListener of the RongCloud call SDK (not served by any
 * registry): what RongCallClient tells the call screen of the current call (the callbacks the
 * kit's screens take).
 */
package io.rong.calllib;

import android.view.SurfaceView;

public interface IRongCallListener {
    /** The call was answered; localVideo is this side's camera view, null where none is rendered. */
    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);
}
