/*
 * Carries one ECG result, with spb, vpb and bpm as strings, remark and intelligentResult text, and
 * user, member, source and token fields, and packs it into a Parcel so Android can pass it between
 * components. The write method and the Parcel constructor must list the fields in one shared
 * order.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ECGBean implements Parcelable {

    private String spb;
    private String vpb;
    private String remark;
    private String intelligentResult;
    private int userId;
    private String bpm;
    private int memberId;
    private int source;
    private String token;

    public String getBpm() {
        return bpm;
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }

    public String getIntelligentResult() {
        return intelligentResult;
    }

    public void setIntelligentResult(String intelligentResult) {
        this.intelligentResult = intelligentResult;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSpb() {
        return spb;
    }

    public void setSpb(String spb) {
        this.spb = spb;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVpb() {
        return vpb;
    }

    public void setVpb(String vpb) {
        this.vpb = vpb;
    }

    /**
     * No-argument constructor: every string is null and every int is 0 until the setters fill
     * them.
     */
    public ECGBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spb);
        dest.writeString(vpb);
        dest.writeString(remark);
        dest.writeString(intelligentResult);
        dest.writeInt(userId);
        dest.writeString(bpm);
        dest.writeInt(memberId);
        dest.writeInt(source);
        dest.writeString(token);
    }

    /**
     * Mirrors writeToParcel field for field. A Parcel carries no names, so reading userId before
     * intelligentResult would take the wrong data and shift every value after it.
     */
    protected ECGBean(Parcel in) {
        spb = in.readString();
        vpb = in.readString();
        remark = in.readString();
        intelligentResult = in.readString();
        userId = in.readInt();
        bpm = in.readString();
        memberId = in.readInt();
        source = in.readInt();
        token = in.readString();
    }

    /**
     * Static factory that Android looks up by the name CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<ECGBean> CREATOR = new Creator<ECGBean>() {
        @Override
        public ECGBean createFromParcel(Parcel in) {
            return new ECGBean(in);
        }

        @Override
        public ECGBean[] newArray(int size) {
            return new ECGBean[size];
        }
    };
}
