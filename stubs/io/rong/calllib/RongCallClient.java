/*
 * Stand-in for io.rong.calllib.RongCallClient of the RongCloud call SDK (not served by any
 * registry). Calls need a media engine and a far side, neither of which exists here: the client
 * keeps the one current call (placed by the signed-in IM user), lets it be answered and hung up,
 * telling the call listener (the call screen) that it connected or ended, and records the
 * microphone and speaker switches; no audio or video flows. A screen opening for an outgoing call
 * holds the call open (openCall) while its page is set up; startCall then places it.
 */
package io.rong.calllib;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.UUID;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private RongCallSession callSession;
    private boolean opened;
    private IRongCallListener callListener;
    private boolean localAudioEnabled = true;
    private boolean speakerphoneEnabled;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** The listener told when the current call connects or ends (the call screen), or null. */
    public synchronized void setVoIPCallListener(IRongCallListener listener) {
        callListener = listener;
    }

    public synchronized IRongCallListener getVoIPCallListener() {
        return callListener;
    }

    /** The current call, or null. */
    public synchronized RongCallSession getCallSession() {
        return callSession;
    }

    /**
     * Places a call as the signed-in IM user (the one it holds open, if any) and returns its id;
     * null when not connected or when another call is going on.
     */
    public synchronized String startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds,
                                         List<String> observerUserIds, RongCallCommon.CallMediaType mediaType, String extra) {
        String self = RongIMClient.getInstance().getCurrentUserId();
        if ((callSession != null && !opened) || self == null
                || RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return null;
        }
        callSession = new RongCallSession(callSession != null ? callSession.getCallId() : UUID.randomUUID().toString(),
                conversationType, targetId, mediaType, self, self, self, extra, System.currentTimeMillis());
        opened = false;
        return callSession.getCallId();
    }

    /**
     * Holds an outgoing call open for the screen being set up for it: getCallSession answers it
     * until startCall places it. Null when not connected or when a call is going on.
     */
    public synchronized String openCall(Conversation.ConversationType conversationType, String targetId,
                                        RongCallCommon.CallMediaType mediaType) {
        String callId = startCall(conversationType, targetId, null, null, mediaType, null);
        opened = callId != null;
        return callId;
    }

    /** The other side (or this side, for an incoming call) answers: the call connects. */
    public void acceptCall(String callId) {
        RongCallSession connected = null;
        IRongCallListener listener;
        synchronized (this) {
            if (callSession != null && callSession.getCallId().equals(callId) && callSession.getActiveTime() == 0) {
                callSession.setActiveTime(System.currentTimeMillis());
                connected = callSession;
            }
            listener = callListener;
        }
        if (connected != null && listener != null) {
            listener.onCallConnected(connected, null);
        }
    }

    /** Ends the call: HANGUP once it was answered, else CANCEL. */
    public void hangUpCall(String callId) {
        RongCallSession ended = null;
        IRongCallListener listener;
        synchronized (this) {
            if (callSession != null && callSession.getCallId().equals(callId)) {
                ended = callSession;
                callSession = null;
                opened = false;
            }
            listener = callListener;
        }
        if (ended != null && listener != null) {
            listener.onCallDisconnected(ended, ended.getActiveTime() > 0
                    ? RongCallCommon.CallDisconnectedReason.HANGUP : RongCallCommon.CallDisconnectedReason.CANCEL);
        }
    }

    public synchronized void setEnableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
    }

    public synchronized void setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
    }
}
