/*
 * Stand-in for io.rong.calllib.RongCallClient of the RongCloud call SDK (not served by any
 * registry). Calls need a media engine and a far side, neither of which exists here: the client
 * keeps the one current call (placed by the signed-in IM user), lets it be answered and hung up,
 * and records the microphone and speaker switches; no audio or video flows.
 */
package io.rong.calllib;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.UUID;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private RongCallSession callSession;
    private boolean localAudioEnabled = true;
    private boolean speakerphoneEnabled;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** The current call, or null. */
    public synchronized RongCallSession getCallSession() {
        return callSession;
    }

    /**
     * Places a call as the signed-in IM user and returns its id; null when not connected or when
     * a call is already going on.
     */
    public synchronized String startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds,
                                         List<String> observerUserIds, RongCallCommon.CallMediaType mediaType, String extra) {
        String self = RongIMClient.getInstance().getCurrentUserId();
        if (callSession != null || self == null
                || RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return null;
        }
        callSession = new RongCallSession(UUID.randomUUID().toString(), conversationType, targetId, mediaType, self, self,
                self, extra, System.currentTimeMillis());
        return callSession.getCallId();
    }

    public synchronized void acceptCall(String callId) {
        if (callSession != null && callSession.getCallId().equals(callId) && callSession.getActiveTime() == 0) {
            callSession.setActiveTime(System.currentTimeMillis());
        }
    }

    public synchronized void hangUpCall(String callId) {
        if (callSession != null && callSession.getCallId().equals(callId)) {
            callSession = null;
        }
    }

    public synchronized void setEnableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
    }

    public synchronized void setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
    }
}
