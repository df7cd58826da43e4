/*
 * Holds one record with disease, scale, hospital and operator fields plus timestamps and counts,
 * and lets it be passed between Android components as a Parcelable. Fields are filled either
 * through the setters or from a Parcel. writeToParcel and the protected Parcel constructor must
 * handle the fields in the same sequence, because a Parcel carries no field names. CREATOR is the
 * entry point Android uses to rebuild single instances and arrays.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthCancelHistory implements Parcelable {

    /**
     * createTime and create_time are separate fields with their own accessors and their own Parcel
     * slots, so setting one never changes the other.
     */
    private Long createTime;
    private Long create_time;
    private String diseaseName;
    private String hospitalName;
    /**
     * Boxed types let every numeric field stay null when a value is absent, and writeValue with
     * readValue carries that null through a Parcel.
     */
    private Integer id;
    private Integer isDelete;
    private Integer memberDiseaseId;
    private Integer memberId;
    private String oprName;
    private Long oprTime;
    private String scaleName;
    private Integer totalNum;
    private Integer type;

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getCreate_time() {
        return this.create_time;
    }

    public String getDiseaseName() {
        return this.diseaseName;
    }

    public String getHospitalName() {
        return this.hospitalName;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getIsDelete() {
        return this.isDelete;
    }

    public Integer getMemberDiseaseId() {
        return this.memberDiseaseId;
    }

    public Integer getMemberId() {
        return this.memberId;
    }

    public String getOprName() {
        return this.oprName;
    }

    public Long getOprTime() {
        return this.oprTime;
    }

    public String getScaleName() {
        return this.scaleName;
    }

    public Integer getTotalNum() {
        return this.totalNum;
    }

    public Integer getType() {
        return this.type;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setMemberDiseaseId(Integer memberDiseaseId) {
        this.memberDiseaseId = memberDiseaseId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setOprName(String oprName) {
        this.oprName = oprName;
    }

    public void setOprTime(Long oprTime) {
        this.oprTime = oprTime;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written into the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is totalNum, id, isDelete, createTime, create_time, memberId,
        // memberDiseaseId, type, oprTime, then the four strings. Adding or moving a field means
        // changing the constructor below in the same place; otherwise every later field is read
        // from the wrong slot.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeValue(this.isDelete);
        dest.writeValue(this.createTime);
        dest.writeValue(this.create_time);
        dest.writeValue(this.memberId);
        dest.writeValue(this.memberDiseaseId);
        dest.writeValue(this.type);
        dest.writeValue(this.oprTime);
        // writeString accepts null and readString returns null for it, so unset names survive the
        // round trip.
        dest.writeString(this.diseaseName);
        dest.writeString(this.scaleName);
        dest.writeString(this.oprName);
        dest.writeString(this.hospitalName);
    }

    /**
     * Builds an empty record whose fields stay null until set.
     */
    public HealthCancelHistory() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A mismatch either fails the
     * cast with a ClassCastException or silently swaps two values of the same type, such as
     * createTime and create_time.
     */
    protected HealthCancelHistory(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.create_time = (Long) in.readValue(Long.class.getClassLoader());
        this.memberId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memberDiseaseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.oprTime = (Long) in.readValue(Long.class.getClassLoader());
        this.diseaseName = in.readString();
        this.scaleName = in.readString();
        this.oprName = in.readString();
        this.hospitalName = in.readString();
    }

    /**
     * Parcelable requires this public static field. createFromParcel delegates to the protected
     * constructor, and newArray only allocates a null-filled array of the given size.
     */
    public static final Creator<HealthCancelHistory> CREATOR = new Creator<HealthCancelHistory>() {
        @Override
        public HealthCancelHistory createFromParcel(Parcel source) {
            return new HealthCancelHistory(source);
        }

        @Override
        public HealthCancelHistory[] newArray(int size) {
            return new HealthCancelHistory[size];
        }
    };
}
