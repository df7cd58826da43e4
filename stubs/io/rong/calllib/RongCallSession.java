/*
 * Stand-in for io.rong.calllib.RongCallSession of the RongCloud call SDK (not served by any
 * registry): one call, who placed it and with whom, its media, the extra the caller attached, and
 * when it was started and answered. Parcelable, so a call screen can be given it in an intent.
 */
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

public class RongCallSession implements Parcelable {
    private final String callId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final RongCallCommon.CallMediaType mediaType;
    private final String callerUserId;
    private final String inviterUserId;
    private final String selfUserId;
    private final String extra;
    private final long startTime;
    private long activeTime;

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel in) {
            return new RongCallSession(in);
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };

    RongCallSession(String callId, Conversation.ConversationType conversationType, String targetId,
                    RongCallCommon.CallMediaType mediaType, String callerUserId, String inviterUserId,
                    String selfUserId, String extra, long startTime) {
        this.callId = callId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.mediaType = mediaType;
        this.callerUserId = callerUserId;
        this.inviterUserId = inviterUserId;
        this.selfUserId = selfUserId;
        this.extra = extra;
        this.startTime = startTime;
    }

    private RongCallSession(Parcel in) {
        callId = in.readString();
        conversationType = Conversation.ConversationType.valueOf(in.readString());
        targetId = in.readString();
        mediaType = RongCallCommon.CallMediaType.valueOf(in.readString());
        callerUserId = in.readString();
        inviterUserId = in.readString();
        selfUserId = in.readString();
        extra = in.readString();
        startTime = in.readLong();
        activeTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(callId);
        out.writeString(conversationType.name());
        out.writeString(targetId);
        out.writeString(mediaType.name());
        out.writeString(callerUserId);
        out.writeString(inviterUserId);
        out.writeString(selfUserId);
        out.writeString(extra);
        out.writeLong(startTime);
        out.writeLong(activeTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCallId() {
        return callId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public String getInviterUserId() {
        return inviterUserId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public String getExtra() {
        return extra;
    }

    public long getStartTime() {
        return startTime;
    }

    /** When the call was answered; 0 while it is not. */
    public long getActiveTime() {
        return activeTime;
    }

    void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }
}
