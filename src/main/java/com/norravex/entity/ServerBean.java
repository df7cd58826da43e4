/*
 * Carries an id, two long timestamps, remark text, a service time string, type and open ints, a
 * list of ServTimeBean entries and a list of RemarkData entries as a Parcelable. Fields are filled
 * by setters or by direct access, written by writeToParcel and restored by the protected Parcel
 * constructor via CREATOR. The nested lists travel through the CREATOR of their element types, so
 * those types must also keep their own write and read order consistent.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServerBean implements Parcelable {

    /**
     * A bean made with the no-arg constructor reports id -1 until setId is called. The Parcel
     * constructor overwrites it with whatever int was written, so -1 survives a round trip only if
     * it was the stored value.
     */
    private int id = -1;
    private long createTime;
    private String remark;
    private long lastUpdateTime;
    private String servTime;
    private int servType;
    private int isOpen;
    /**
     * Public and without accessors, so callers read and assign this list directly. It is still
     * parcelled, just before remarkDatas.
     */
    public List<ServTimeBean> servTimeList;
    private List<RemarkData> remarkDatas;

    public ServerBean() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getRemark() {
        return remark;
    }

    public List<RemarkData> getRemarkDatas() {
        return remarkDatas;
    }

    public String getServTime() {
        return servTime;
    }

    public int getServType() {
        return servType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkDatas(List<RemarkData> remarkDatas) {
        this.remarkDatas = remarkDatas;
    }

    public void setServTime(String servTime) {
        this.servTime = servTime;
    }

    public void setServType(int servType) {
        this.servType = servType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeString(this.remark);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.servTime);
        dest.writeInt(this.servType);
        dest.writeInt(this.isOpen);
        // writeTypedList writes a -1 count for a null list, and createTypedArrayList turns that
        // back into null. A null list therefore stays null after unparcelling rather than becoming
        // empty. Each element is flattened by its own writeToParcel.
        dest.writeTypedList(this.servTimeList);
        dest.writeTypedList(this.remarkDatas);
    }

    protected ServerBean(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.remark = in.readString();
        this.lastUpdateTime = in.readLong();
        this.servTime = in.readString();
        this.servType = in.readInt();
        this.isOpen = in.readInt();
        // Reads the two lists in the order they were written, each element being rebuilt through
        // the CREATOR passed in.
        this.servTimeList = in.createTypedArrayList(ServTimeBean.CREATOR);
        this.remarkDatas = in.createTypedArrayList(RemarkData.CREATOR);
    }

    public static final Creator<ServerBean> CREATOR = new Creator<ServerBean>() {
        @Override
        public ServerBean createFromParcel(Parcel source) {
            return new ServerBean(source);
        }

        @Override
        public ServerBean[] newArray(int size) {
            return new ServerBean[size];
        }
    };
}
