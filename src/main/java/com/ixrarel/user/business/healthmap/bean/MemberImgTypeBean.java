/*
 * Parcelable holder for a member's id, name, head image URL and portrait image type, with the two
 * ids kept as nullable Integer.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberImgTypeBean implements Parcelable {

    /**
     * Boxed, so an absent value stays null instead of becoming 0.
     */
    private Integer portraitImgType;
    private Integer memberId;
    private String headImageUrl;
    private String name;

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public Integer getPortraitImgType() {
        return portraitImgType;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitImgType(Integer portraitImgType) {
        this.portraitImgType = portraitImgType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings first and the Integers after them, not in declaration order. writeValue
     * tags each Integer, so a null is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headImageUrl);
        dest.writeString(this.name);
        dest.writeValue(this.memberId);
        dest.writeValue(this.portraitImgType);
    }

    public MemberImgTypeBean() {
    }

    protected MemberImgTypeBean(Parcel in) {
        this.headImageUrl = in.readString();
        this.name = in.readString();
        // readValue returns the tagged object, which is cast to Integer. With a null memberId,
        // getMemberId returns null, and unboxing that to int would throw NullPointerException.
        this.memberId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.portraitImgType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<MemberImgTypeBean> CREATOR = new Creator<MemberImgTypeBean>() {
        @Override
        public MemberImgTypeBean createFromParcel(Parcel source) {
            return new MemberImgTypeBean(source);
        }

        @Override
        public MemberImgTypeBean[] newArray(int size) {
            return new MemberImgTypeBean[size];
        }
    };
}
