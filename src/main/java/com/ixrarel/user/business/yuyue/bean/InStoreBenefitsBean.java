/*
 * Carries one benefit entry and copies it to and from an Android Parcel. writeToParcel and the
 * Parcel constructor must list the fields in the same order, and CREATOR is what Android calls to
 * rebuild the object from a parcel.
 */
package com.ixrarel.user.business.yuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InStoreBenefitsBean implements Parcelable {
    private String id;
    private String activityId;
    private String name;
    private String content;
    /**
     * Boxed so a missing sort value stays null. writeValue and readValue keep that null across a
     * parcel, which a primitive int written with writeInt could not do.
     */
    private Integer sortNum;

    public String getActivityId() {
        return activityId;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings first and then the boxed sortNum. The protected constructor reads
     * them back in this exact sequence, so any reordering must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.activityId);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeValue(this.sortNum);
    }

    public InStoreBenefitsBean() {
    }

    protected InStoreBenefitsBean(Parcel in) {
        this.id = in.readString();
        this.activityId = in.readString();
        this.name = in.readString();
        this.content = in.readString();
        this.sortNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<InStoreBenefitsBean> CREATOR = new Parcelable.Creator<InStoreBenefitsBean>() {
        @Override
        public InStoreBenefitsBean createFromParcel(Parcel source) {
            return new InStoreBenefitsBean(source);
        }

        @Override
        public InStoreBenefitsBean[] newArray(int size) {
            return new InStoreBenefitsBean[size];
        }
    };
}
