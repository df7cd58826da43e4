/*
 * Pairs a name string with an Integer image value and implements Parcelable, so an instance can be
 * flattened into an Android Parcel and rebuilt from it.
 */
package com.ixrarel.user.business.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健康工具实体
 */

public class HomeMeToolsBean implements Parcelable {
    /**
     * 工具名称
     */
    private String toolsName;
    /**
     * 图片
     */
    private Integer imageRes;


    public HomeMeToolsBean(String toolsName, Integer imageRes) {
        this.toolsName = toolsName;
        this.imageRes = imageRes;
    }

    public Integer getImageRes() {
        return imageRes;
    }

    public String getToolsName() {
        return toolsName;
    }

    public void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public void setToolsName(String toolsName) {
        this.toolsName = toolsName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order: the string first, then
        // the Integer. writeValue tags the value's type, so a null imageRes comes back as null.
        dest.writeString(this.toolsName);
        dest.writeValue(this.imageRes);
    }

    public HomeMeToolsBean() {
    }

    protected HomeMeToolsBean(Parcel in) {
        this.toolsName = in.readString();
        this.imageRes = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays when reading them from a
     * Parcel.
     */
    public static final Parcelable.Creator<HomeMeToolsBean> CREATOR = new Parcelable.Creator<HomeMeToolsBean>() {
        @Override
        public HomeMeToolsBean createFromParcel(Parcel source) {
            return new HomeMeToolsBean(source);
        }

        @Override
        public HomeMeToolsBean[] newArray(int size) {
            return new HomeMeToolsBean[size];
        }
    };
}
