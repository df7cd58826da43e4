/*
 * Holds one blood ketone record (string readings, type and remarks, int ids and source, a token
 * and a time string) and moves it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the same nine fields in the same order, and CREATOR is how the
 * framework reaches that constructor to rebuild instances from the stream.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodKetoneBean implements Parcelable{

    private String bloodKetone;
    private String intelligentResult;
    private String type;
    private int userId;
    private String remarks;
    private int source;
    private int memberId;
    private String token;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Declared after its accessors but parceled last, after token; its place in the stream comes
     * from writeToParcel, not from where it is declared.
     */
    private String time;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public BloodKetoneBean() {

    }

    public String getBloodKetone() {
        return bloodKetone;
    }

    public void setBloodKetone(String bloodKetone) {
        this.bloodKetone = bloodKetone;
    }

    public String getIntelligentResult() {
        return intelligentResult;
    }

    public void setIntelligentResult(String intelligentResult) {
        this.intelligentResult = intelligentResult;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is a contract with the Parcel constructor. A Parcel holds no field names, so
        // adding or moving a write here without the matching read shifts every later value; for
        // example, userId would then be read from bytes written for a string.
        dest.writeString(this.bloodKetone);
        dest.writeString(this.intelligentResult);
        dest.writeString(this.type);
        dest.writeInt(this.userId);
        dest.writeString(this.remarks);
        dest.writeInt(this.source);
        dest.writeInt(this.memberId);
        dest.writeString(this.token);
        dest.writeString(this.time);
    }

    /**
     * Reads back in exactly the write order; a null string written by writeString comes back as
     * null.
     */
    protected BloodKetoneBean(Parcel in) {
        this.bloodKetone = in.readString();
        this.intelligentResult = in.readString();
        this.type = in.readString();
        this.userId = in.readInt();
        this.remarks = in.readString();
        this.source = in.readInt();
        this.memberId = in.readInt();
        this.token = in.readString();
        this.time = in.readString();
    }

    public static final Parcelable.Creator<BloodKetoneBean> CREATOR = new Parcelable.Creator<BloodKetoneBean>() {
        @Override
        public BloodKetoneBean createFromParcel(Parcel source) {
            // Called by the framework when unparceling; the protected constructor is the only path
            // that reads a Parcel.
            return new BloodKetoneBean(source);
        }

        @Override
        public BloodKetoneBean[] newArray(int size) {
            return new BloodKetoneBean[size];
        }
    };
}
