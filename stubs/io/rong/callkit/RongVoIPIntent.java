/*
 * Stand-in for io.rong.callkit.RongVoIPIntent of the RongCloud call kit (not served by any
 * registry): the intent actions that open the one-to-one audio and video call screens.
 */
package io.rong.callkit;

public class RongVoIPIntent {
    public static final String RONG_INTENT_ACTION_VOIP_SINGLEAUDIO = "io.rong.intent.action.voip.SINGLEAUDIO";
    public static final String RONG_INTENT_ACTION_VOIP_SINGLEVIDEO = "io.rong.intent.action.voip.SINGLEVIDEO";
}
