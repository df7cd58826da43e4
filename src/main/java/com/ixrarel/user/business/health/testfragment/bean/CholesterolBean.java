/*
 * Holds one cholesterol reading with user, member, source and token fields, and lets Android pass
 * it between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types, because a Parcel is read back in sequence and
 * has no field names.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CholesterolBean implements Parcelable {

    private String intelligentResult;
    private String type;
    private String chol;
    private int userId;
    private String remarks;
    private int source;
    private int memberId;
    private String token;

    public String getChol() {
        return chol;
    }

    public void setChol(String chol) {
        this.chol = chol;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    /**
     * No-argument constructor: strings start as null and ints as 0 until the setters run.
     */
    public CholesterolBean() {

    }

    /**
     * Reads fields in exactly the write order: intelligentResult, type, chol, userId, remarks,
     * source, memberId, token. Any new field has to go at the same position in both methods.
     */
    protected CholesterolBean(Parcel in) {
        intelligentResult = in.readString();
        type = in.readString();
        chol = in.readString();
        userId = in.readInt();
        remarks = in.readString();
        source = in.readInt();
        memberId = in.readInt();
        token = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<CholesterolBean> CREATOR = new Creator<CholesterolBean>() {
        @Override
        public CholesterolBean createFromParcel(Parcel in) {
            return new CholesterolBean(in);
        }

        @Override
        public CholesterolBean[] newArray(int size) {
            return new CholesterolBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(intelligentResult);
        dest.writeString(type);
        dest.writeString(chol);
        dest.writeInt(userId);
        dest.writeString(remarks);
        dest.writeInt(source);
        dest.writeInt(memberId);
        dest.writeString(token);
    }
}
