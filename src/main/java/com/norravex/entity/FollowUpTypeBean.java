/*
 * Holds a follow-up service type (name, icons, base price, per-level prices, per-level quotas and
 * per-doctor service counts) and moves it between Android components as a Parcelable.
 * FollowUpDoctorBean.newInstance reads the prices and serv counts and decrements count_high,
 * count_secon and count_hu on this same instance, so its quota state changes as doctors are added.
 * getBaseInstance makes a default type whose id stays 0, which makes newInstance skip quotas.
 * writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.R;
import com.norravex.kits.BaseApp;

public class FollowUpTypeBean implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor; Android requires this public
     * static field named CREATOR.
     */
    public static final Creator<FollowUpTypeBean> CREATOR = new Creator<FollowUpTypeBean>() {
        @Override
        public FollowUpTypeBean createFromParcel(Parcel in) {
            return new FollowUpTypeBean(in);
        }

        @Override
        public FollowUpTypeBean[] newArray(int size) {
            return new FollowUpTypeBean[size];
        }
    };
    private int id;
    private String name;
    private int count_hu_price;
    private int count_secon_price;
    /**
     * Boxed so it can be null; FollowUpDoctorBean uses it only when non-null and otherwise falls
     * back to count_secon_price.
     */
    public Float count_secon_price_zhu;
    private int count_high_price;
    /**
     * Also boxed and nullable; writeValue and readValue carry a null through a parcel.
     */
    public Float count_high_price_fu;
    private String activate_pic;
    private String activate_no_pic;
    private String effective_day;
    private long createTime;
    private double base_price;
    private long lastUpdateTime;
    /**
     * count_high, count_hu and count_secon are remaining slots, each decremented once per added
     * doctor of that level; when one reaches 0, further doctors of that level are refused.
     */
    public int count_high;
    /**
     * Copied into FollowUpDoctorBean.number for level 7 and 8 doctors; hu_serv_count and
     * secon_serv_count do the same for the default branch and for levels 5 and 6.
     */
    public int high_serv_count;
    public int count_hu;
    public int hu_serv_count;
    public int count_secon;
    public int secon_serv_count;
    /**
     * Defaults to 1 and is parcelled, but FollowUpDoctorBean does not read it.
     */
    public int count = 1;
    public String remark;
    public String detailsPic;
    public String servp_url;

    /**
     * id, base_price, the prices and the quotas all stay 0, so FollowUpDoctorBean.newInstance
     * gives a price of 0 and skips level handling for this type.
     */
    public static FollowUpTypeBean getBaseInstance() {
        FollowUpTypeBean followUpTypeBean = new FollowUpTypeBean();
        followUpTypeBean.name = BaseApp.getApp().getString(R.string.follow_up_add_type_video);
        // Icons hold the decimal string of a mipmap resource id, so a reader needs
        // Integer.parseInt to get the id back.
        followUpTypeBean.activate_no_pic = String.valueOf(R.mipmap.ic_follow_up_video_selected);
        followUpTypeBean.activate_pic = String.valueOf(R.mipmap.ic_follow_up_video_normal);
        followUpTypeBean.remark = "视频随访";
        return followUpTypeBean;
    }

    public String getActivate_no_pic() {
        return activate_no_pic;
    }

    public String getActivate_pic() {
        return activate_pic;
    }

    public double getBase_price() {
        return base_price;
    }

    public int getCount_high() {
        return count_high;
    }

    public int getCount_high_price() {
        return count_high_price;
    }

    public int getCount_hu() {
        return count_hu;
    }

    public int getCount_hu_price() {
        return count_hu_price;
    }

    public int getCount_secon() {
        return count_secon;
    }

    public int getCount_secon_price() {
        return count_secon_price;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEffective_day() {
        return effective_day;
    }

    public int getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public void setActivate_no_pic(String activate_no_pic) {
        this.activate_no_pic = activate_no_pic;
    }

    public void setActivate_pic(String activate_pic) {
        this.activate_pic = activate_pic;
    }

    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }

    public void setCount_high(int count_high) {
        this.count_high = count_high;
    }

    public void setCount_high_price(int count_high_price) {
        this.count_high_price = count_high_price;
    }

    public void setCount_hu(int count_hu) {
        this.count_hu = count_hu;
    }

    public void setCount_hu_price(int count_hu_price) {
        this.count_hu_price = count_hu_price;
    }

    public void setCount_secon(int count_secon) {
        this.count_secon = count_secon;
    }

    public void setCount_secon_price(int count_secon_price) {
        this.count_secon_price = count_secon_price;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEffective_day(String effective_day) {
        this.effective_day = effective_day;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here defines the parcel layout. Serv counts and quotas are written as high, secon
        // and hu pairs rather than in declaration order, and the constructor below reads them the
        // same way. A new field must go at the same position in both.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.count_hu_price);
        dest.writeInt(this.count_secon_price);
        // writeValue tags the value's type, so a null Float survives; writeInt could not take the
        // boxed null.
        dest.writeValue(this.count_secon_price_zhu);
        dest.writeInt(this.count_high_price);
        dest.writeValue(this.count_high_price_fu);
        dest.writeString(this.activate_pic);
        dest.writeString(this.activate_no_pic);
        dest.writeString(this.effective_day);
        dest.writeLong(this.createTime);
        dest.writeDouble(this.base_price);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.count_high);
        dest.writeInt(this.high_serv_count);
        dest.writeInt(this.count_secon);
        dest.writeInt(this.secon_serv_count);
        dest.writeInt(this.count_hu);
        dest.writeInt(this.hu_serv_count);
        dest.writeInt(this.count);
        dest.writeString(this.remark);
        dest.writeString(this.detailsPic);
        dest.writeString(this.servp_url);
    }

    /**
     * Needed alongside the Parcel constructor for plain construction, e.g. by getBaseInstance.
     */
    public FollowUpTypeBean() {
    }

    protected FollowUpTypeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.count_hu_price = in.readInt();
        this.count_secon_price = in.readInt();
        // readValue returns either null or a Float, matching what writeValue stored.
        this.count_secon_price_zhu = (Float) in.readValue(Float.class.getClassLoader());
        this.count_high_price = in.readInt();
        this.count_high_price_fu = (Float) in.readValue(Float.class.getClassLoader());
        this.activate_pic = in.readString();
        this.activate_no_pic = in.readString();
        this.effective_day = in.readString();
        this.createTime = in.readLong();
        this.base_price = in.readDouble();
        this.lastUpdateTime = in.readLong();
        this.count_high = in.readInt();
        this.high_serv_count = in.readInt();
        this.count_secon = in.readInt();
        this.secon_serv_count = in.readInt();
        this.count_hu = in.readInt();
        this.hu_serv_count = in.readInt();
        this.count = in.readInt();
        this.remark = in.readString();
        this.detailsPic = in.readString();
        this.servp_url = in.readString();
    }
}
