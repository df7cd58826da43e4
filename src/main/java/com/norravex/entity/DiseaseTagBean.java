/*
 * Describes a disease tag: name, numeric id, description, image and introduction URLs, sort
 * number, type and a checked flag. It serves as a drop-down menu entry, showing its name and
 * reporting its id as a string. It is also carried between components through a Parcel, with
 * writeToParcel and the Parcel constructor sharing one field order.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.base.activity.BaseDropDownMenuActivity;


public class DiseaseTagBean implements Parcelable, BaseDropDownMenuActivity.IMenuText {



    private String desp;
    private long createTime;
    private String imageUrl;
    private String name;
    private int sortNum;
    private long id;
    private String introduceUrl;
    private int type;
    private long lastUpdateTime;
    /**
     * Public UI selection flag; it is parceled as a single byte.
     */
    public boolean isChecked;

    /**
     * The id is given as text and parsed with Long.parseLong, which throws NumberFormatException
     * for null or non-numeric input such as "abc".
     */
    public DiseaseTagBean(String id, String name) {
        this.name = name;
        this.id = Long.parseLong(id);
    }

    /**
     * id stays 0, so getId and getTargetId return "0".
     */
    public DiseaseTagBean(String name) {
        this.name = name;
    }

    public DiseaseTagBean() {

    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * Returns the numeric id as a decimal string, while setId takes a long; for example, 42
     * becomes "42".
     */
    public String getId() {
        return id + "";
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public String toString() {
        return "DiseaseTagBean{" +
                "desp='" + desp + '\'' +
                ", createTime=" + createTime +
                ", imageUrl='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                ", sortNum=" + sortNum +
                ", id='" + id + '\'' +
                ", introduceUrl='" + introduceUrl + '\'' +
                ", type=" + type +
                ", lastUpdateTime=" + lastUpdateTime +
                ", isChecked=" + isChecked +
                '}';
    }

    /**
     * The menu shows the tag's name, which may be null if it was never set.
     */
    @Override
    public String getMenuText() {
        return name;
    }

    /**
     * Same string as getId, so menu selection and lookups by id use one format.
     */
    @Override
    public String getTargetId() {
        return id + "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here defines the Parcel layout read back by the constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desp);
        dest.writeLong(this.createTime);
        dest.writeString(this.imageUrl);
        dest.writeString(this.name);
        dest.writeInt(this.sortNum);
        dest.writeLong(this.id);
        dest.writeString(this.introduceUrl);
        dest.writeInt(this.type);
        dest.writeLong(this.lastUpdateTime);
        // A boolean is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    protected DiseaseTagBean(Parcel in) {
        this.desp = in.readString();
        this.createTime = in.readLong();
        this.imageUrl = in.readString();
        this.name = in.readString();
        this.sortNum = in.readInt();
        this.id = in.readLong();
        this.introduceUrl = in.readString();
        this.type = in.readInt();
        this.lastUpdateTime = in.readLong();
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android uses this static field to rebuild tags from a Parcel.
     */
    public static final Parcelable.Creator<DiseaseTagBean> CREATOR = new Parcelable.Creator<DiseaseTagBean>() {
        @Override
        public DiseaseTagBean createFromParcel(Parcel source) {
            return new DiseaseTagBean(source);
        }

        @Override
        public DiseaseTagBean[] newArray(int size) {
            return new DiseaseTagBean[size];
        }
    };
}
