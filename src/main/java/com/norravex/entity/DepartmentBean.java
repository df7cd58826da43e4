/*
 * A department record that can travel between Android components as a Parcelable and can be shown
 * as an entry in a drop-down menu through the IMenuText interface, where getMenuText supplies the
 * label and getTargetId supplies the id as text. Besides plain getters and setters, its only logic
 * is the Parcel round trip: writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, and CREATOR connects the two. The public isChecked flag holds a selection
 * state and is carried through the parcel along with the data fields.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.base.activity.BaseDropDownMenuActivity;

import java.util.List;

/**
 * @describe 科室实体
 */
public class DepartmentBean implements Parcelable, BaseDropDownMenuActivity.IMenuText {

    private int id;
    private long createTime;
    private String name;
    private String imageUrl;
    private String desp;
    private long lastUpdateTime;
    private int type;
    private int sortNum;
    private List<DiseaseTagBean> diseaseTagList;
    /**
     * Public and mutable, starting false; it is written to the parcel as a single byte, 1 for true
     * and 0 for false.
     */
    public boolean isChecked = false;

    /**
     * True only when both id and name match. This.name must be non-null and a null argument
     * throws. The parameter type is DepartmentBean, so this overloads equals(Object) rather than
     * overriding it.
     */
    public boolean equals(DepartmentBean department) {
        return id == department.getId() && name.equals(department.getName());
    }

    /**
     * Only id and name are set; the other numeric fields stay 0 and the other references stay
     * null.
     */
    public DepartmentBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The id stays 0, so getTargetId returns "0" for a department built this way.
     */
    public DepartmentBean(String name) {
        this.name = name;
    }

    public DepartmentBean() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesp() {
        return desp;
    }

    public List<DiseaseTagBean> getDiseaseTagList() {
        return diseaseTagList;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * The drop-down menu shows the department name as its label, so a null name gives a null
     * label.
     */
    @Override
    public String getMenuText() {
        return name;
    }

    /**
     * Returns the numeric id as text, for example id 12 gives "12".
     */
    @Override
    public String getTargetId() {
        return String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setDiseaseTagList(List<DiseaseTagBean> diseaseTagList) {
        this.diseaseTagList = diseaseTagList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DepartmentBean{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", desp='" + desp + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", type=" + type +
                ", sortNum=" + sortNum +
                ", diseaseTagList=" + diseaseTagList +
                ", isChecked=" + isChecked +
                '}';
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor, and changing one without
     * the other puts values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.desp);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.type);
        dest.writeInt(this.sortNum);
        // writeTypedList also accepts a null list, and on the reading side createTypedArrayList
        // then returns null, so a null list stays null after the round trip.
        dest.writeTypedList(this.diseaseTagList);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected DepartmentBean(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.desp = in.readString();
        this.lastUpdateTime = in.readLong();
        this.type = in.readInt();
        this.sortNum = in.readInt();
        // Each element of the list is rebuilt through DiseaseTagBean's own CREATOR.
        this.diseaseTagList = in.createTypedArrayList(DiseaseTagBean.CREATOR);
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Creator<DepartmentBean> CREATOR = new Creator<DepartmentBean>() {
        @Override
        public DepartmentBean createFromParcel(Parcel source) {
            return new DepartmentBean(source);
        }

        @Override
        public DepartmentBean[] newArray(int size) {
            return new DepartmentBean[size];
        }
    };
}
