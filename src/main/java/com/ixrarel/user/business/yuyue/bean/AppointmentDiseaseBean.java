/*
 * Holds one disease entry tied to an appointment: name and knowledge text, a sort number and an
 * isOpen flag. It moves through a Parcel with a write sequence that the constructor behind CREATOR
 * reads back in the same order. Both ids and all three time values are Strings, written with
 * writeString. The Integer fields use tagged writeValue, so a null value survives the trip.
 */
package com.ixrarel.user.business.yuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentDiseaseBean implements Parcelable {

    private Integer totalNum;
    private String id;
    private Integer isDelete;
    private String createTime;
    private String lastUpdateTime;
    private String create_time;
    private String appointmentId;
    private String diseaseName;
    private String diseaseKnowledge;
    private Integer sortNum;
    /**
     * A primitive boolean, so it starts false and can never be null. Its accessors are isOpen and
     * setOpen, and it is parcelled along with the other fields.
     */
    private boolean isOpen;

    public AppointmentDiseaseBean() {
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDiseaseKnowledge() {
        return diseaseKnowledge;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDiseaseKnowledge(String diseaseKnowledge) {
        this.diseaseKnowledge = diseaseKnowledge;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalNum);
        dest.writeString(this.id);
        dest.writeValue(this.isDelete);
        dest.writeString(this.createTime);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.create_time);
        dest.writeString(this.appointmentId);
        dest.writeString(this.diseaseName);
        dest.writeString(this.diseaseKnowledge);
        // sortNum is a nullable Integer written with a type tag, so an unset sort position is
        // restored as null, not 0.
        dest.writeValue(this.sortNum);
        // The flag is encoded as a single byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel in the same eleven-field order. readString returns null wherever a
     * null String was written.
     */
    protected AppointmentDiseaseBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = in.readString();
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readString();
        this.lastUpdateTime = in.readString();
        this.create_time = in.readString();
        this.appointmentId = in.readString();
        this.diseaseName = in.readString();
        this.diseaseKnowledge = in.readString();
        this.sortNum = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any nonzero byte reads back as true: a stored 1 gives isOpen true and a 0 gives false.
        // This read must stay last to match writeToParcel.
        this.isOpen = in.readByte() != 0;
    }

    public static final Creator<AppointmentDiseaseBean> CREATOR = new Creator<AppointmentDiseaseBean>() {
        @Override
        public AppointmentDiseaseBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which fills every field from the
            // parcel in write order.
            return new AppointmentDiseaseBean(source);
        }

        @Override
        public AppointmentDiseaseBean[] newArray(int size) {
            return new AppointmentDiseaseBean[size];
        }
    };
}
