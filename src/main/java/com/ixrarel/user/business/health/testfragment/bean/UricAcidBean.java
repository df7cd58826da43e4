/*
 * Holds one record of urine, intelligentResult, type and remarks strings plus userId, memberId,
 * source and token, and implements Parcelable so it can be carried in an Intent or Bundle. The
 * protected Parcel constructor, reached through CREATOR, reads the eight values in the same order
 * writeToParcel wrote them.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UricAcidBean implements Parcelable {
    private String urine;
    private String intelligentResult;
    private String type;

    public String getIntelligentResult() {
        return intelligentResult;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUrine() {
        return urine;
    }

    public int getUserId() {
        return userId;
    }

    public void setIntelligentResult(String intelligentResult) {
        this.intelligentResult = intelligentResult;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrine(String urine) {
        this.urine = urine;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * These fields are declared below the accessors. The parcel layout is fixed by writeToParcel,
     * not by where fields appear in the class.
     */
    private int userId;
    private String remarks;
    private int memberId;
    private int source;
    private String token;

    public UricAcidBean() {}

    /**
     * Sequence is urine, intelligentResult, type, userId, remarks, source, memberId, token. source
     * is written before memberId even though it is declared after it, and the constructor follows
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.urine);
        dest.writeString(this.intelligentResult);
        dest.writeString(this.type);
        dest.writeInt(this.userId);
        dest.writeString(this.remarks);
        dest.writeInt(this.source);
        dest.writeInt(this.memberId);
        dest.writeString(this.token);
    }

    /**
     * Each read consumes the next value. If the reads of the adjacent ints source and memberId
     * were reordered, their values would swap with no error.
     */
    protected UricAcidBean(Parcel in) {
        this.urine = in.readString();
        this.intelligentResult = in.readString();
        this.type = in.readString();
        this.userId = in.readInt();
        this.remarks = in.readString();
        this.source = in.readInt();
        this.memberId = in.readInt();
        this.token = in.readString();
    }

    public static final Creator<UricAcidBean> CREATOR = new Creator<UricAcidBean>() {
        @Override
        public UricAcidBean createFromParcel(Parcel source) {
            return new UricAcidBean(source);
        }

        @Override
        public UricAcidBean[] newArray(int size) {
            return new UricAcidBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
