/*
 * Carries three strings as an event payload that can also be parcelled: a member id, a disease id
 * and a member name. The two-argument constructor leaves memberName null. writeToParcel and the
 * Parcel constructor move the three strings in the same fixed order, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.ixrarel.user.business.event;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberHealthMapNumberEvent implements Parcelable {

    private String memberId;
    private String diseaseId;
    private String memberName;

    /**
     * memberName stays null here; writeString and readString pass that null through unchanged.
     */
    public MemberHealthMapNumberEvent(String memberId, String diseaseId) {
        this.memberId = memberId;
        this.diseaseId = diseaseId;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order memberId, diseaseId, memberName must match the reads in the Parcel
        // constructor. Otherwise the values arrive swapped on the receiving side.
        dest.writeString(this.memberId);
        dest.writeString(this.diseaseId);
        dest.writeString(this.memberName);
    }

    public MemberHealthMapNumberEvent(String memberId, String diseaseId, String memberName) {
        this.memberId = memberId;
        this.diseaseId = diseaseId;
        this.memberName = memberName;
    }

    /**
     * Protected, so callers outside the class and its subclasses rebuild instances through
     * CREATOR.
     */
    protected MemberHealthMapNumberEvent(Parcel in) {
        this.memberId = in.readString();
        this.diseaseId = in.readString();
        this.memberName = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when it unparcels the event.
     */
    public static final Creator<MemberHealthMapNumberEvent> CREATOR = new Creator<MemberHealthMapNumberEvent>() {
        @Override
        public MemberHealthMapNumberEvent createFromParcel(Parcel source) {
            return new MemberHealthMapNumberEvent(source);
        }

        @Override
        public MemberHealthMapNumberEvent[] newArray(int size) {
            return new MemberHealthMapNumberEvent[size];
        }
    };
}
