/*
 * Holds a set of profile text fields plus an int sex. It is built through a ten-argument
 * constructor and changed through setters or directly through the public fields. writeToParcel and
 * the Parcel constructor carry the fields in declaration order, as six strings, one int, then
 * three more strings. CREATOR connects that constructor to Android's parcel handling.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WFamilyBean implements Parcelable {
    /**
     * The fields are public and also have accessors, so callers can bypass the setters. No check
     * is applied on either path.
     */
    public String area;
    public String weight;
    public String name;
    public String nickName;
    public String address;
    public String idCard;
    public int sex;
    public String age;
    public String height;
    public String headImageUrl;

    /**
     * Takes arguments in the same order as the fields are declared and parceled. With no no-arg
     * constructor, every instance comes from here or from a parcel.
     */
    public WFamilyBean(String area, String weight, String name, String nickName, String address,
                       String idCard, int sex, String age, String height, String headImageUrl) {
        this.area = area;
        this.weight = weight;
        this.name = name;
        this.nickName = nickName;
        this.address = address;
        this.idCard = idCard;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.headImageUrl = headImageUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getHeight() {
        return height;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the stored int unchanged. The class places no limit on its values.
     */
    public int getSex() {
        return sex;
    }

    public String getWeight() {
        return weight;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is area, weight, name, nickName, address, idCard, then sex, age, height and
        // headImageUrl. The Parcel constructor reads them in this order.
        dest.writeString(this.area);
        dest.writeString(this.weight);
        dest.writeString(this.name);
        dest.writeString(this.nickName);
        dest.writeString(this.address);
        dest.writeString(this.idCard);
        // sex is the only int. Moving this write, or reading it with readString, would misalign
        // the three strings written after it.
        dest.writeInt(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.height);
        dest.writeString(this.headImageUrl);
    }

    /**
     * Mirrors writeToParcel value for value. A null string written there comes back as null here.
     */
    protected WFamilyBean(Parcel in) {
        this.area = in.readString();
        this.weight = in.readString();
        this.name = in.readString();
        this.nickName = in.readString();
        this.address = in.readString();
        this.idCard = in.readString();
        this.sex = in.readInt();
        this.age = in.readString();
        this.height = in.readString();
        this.headImageUrl = in.readString();
    }

    /**
     * Android's entry point for rebuilding instances. It calls the protected Parcel constructor.
     */
    public static final Parcelable.Creator<WFamilyBean> CREATOR = new Parcelable.Creator<WFamilyBean>() {
        @Override
        public WFamilyBean createFromParcel(Parcel source) {
            return new WFamilyBean(source);
        }

        @Override
        public WFamilyBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new WFamilyBean[size];
        }
    };
}
