/*
 * Holds three string readings plus user, member, source and token values for one
 * pulmonary-function record, and implements Parcelable so instances can be put into an Intent or
 * Bundle. CREATOR builds instances through the protected Parcel constructor, which must consume
 * values in exactly the order writeToParcel produced them.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PulmonaryFuncBean implements Parcelable {
    private String pef;
    private String fvc;
    private String fev1;

    public String getFev1() {
        return fev1;
    }

    public String getFvc() {
        return fvc;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getPef() {
        return pef;
    }

    public int getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setFev1(String fev1) {
        this.fev1 = fev1;
    }

    public void setFvc(String fvc) {
        this.fvc = fvc;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPef(String pef) {
        this.pef = pef;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * These fields follow the accessors in the source. That placement has no effect on the parcel,
     * whose layout is set only by writeToParcel.
     */
    private int memberId;
    private int source;
    private String token;
    private int userId;

    public PulmonaryFuncBean() {}

    /**
     * Order here is pef, fvc, fev1, userId, source, memberId, token, which differs from
     * declaration order. Reordering two int writes without the matching reads would silently
     * exchange the userId, source or memberId values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pef);
        dest.writeString(this.fvc);
        dest.writeString(this.fev1);
        dest.writeInt(this.userId);
        dest.writeInt(this.source);
        dest.writeInt(this.memberId);
        dest.writeString(this.token);
    }

    protected PulmonaryFuncBean(Parcel in) {
        this.pef = in.readString();
        this.fvc = in.readString();
        this.fev1 = in.readString();
        this.userId = in.readInt();
        this.source = in.readInt();
        this.memberId = in.readInt();
        this.token = in.readString();
    }

    public static final Creator<PulmonaryFuncBean> CREATOR = new Creator<PulmonaryFuncBean>() {
        @Override
        public PulmonaryFuncBean createFromParcel(Parcel source) {
            return new PulmonaryFuncBean(source);
        }

        @Override
        public PulmonaryFuncBean[] newArray(int size) {
            return new PulmonaryFuncBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
