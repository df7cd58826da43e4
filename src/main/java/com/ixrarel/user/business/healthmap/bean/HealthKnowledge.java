/*
 * Holds one knowledge entry linked to a disease id, with a name, url, sort number, delete flag and
 * timestamps. It is Parcelable so it can be handed between Android components. writeToParcel and
 * the protected constructor share one field sequence that must stay in step.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthKnowledge implements Parcelable {

    private Integer id;
    private Integer isDelete;
    /**
     * createTime, lastUpdateTime and create_time are independent Long fields. Each is parcelled in
     * its own slot, and none is derived from another.
     */
    private Long createTime;
    private Long lastUpdateTime;
    private Long create_time;
    private Integer diseaseId;
    private String name;
    private String url;
    private Integer sortNum;

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getCreate_time() {
        return this.create_time;
    }

    public Integer getDiseaseId() {
        return this.diseaseId;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getIsDelete() {
        return this.isDelete;
    }

    public Long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public String getName() {
        return this.name;
    }

    public Integer getSortNum() {
        return this.sortNum;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setDiseaseId(Integer diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is id, isDelete, createTime, lastUpdateTime, create_time, diseaseId, name,
        // url, sortNum. sortNum comes last, after the strings, so the constructor must also read
        // it last.
        dest.writeValue(this.id);
        dest.writeValue(this.isDelete);
        dest.writeValue(this.createTime);
        dest.writeValue(this.lastUpdateTime);
        dest.writeValue(this.create_time);
        dest.writeValue(this.diseaseId);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeValue(this.sortNum);
    }

    /**
     * Builds an empty entry with every field null, to be filled through the setters.
     */
    public HealthKnowledge() {
    }

    /**
     * Reads each value back in writeToParcel's order. writeValue stores a type tag with each boxed
     * value, so readValue restores nulls, and the cast to Integer or Long matches the field's
     * type.
     */
    protected HealthKnowledge(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.lastUpdateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.create_time = (Long) in.readValue(Long.class.getClassLoader());
        this.diseaseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.url = in.readString();
        this.sortNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this entry point for unparcelling; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<HealthKnowledge> CREATOR = new Creator<HealthKnowledge>() {
        @Override
        public HealthKnowledge createFromParcel(Parcel source) {
            return new HealthKnowledge(source);
        }

        @Override
        public HealthKnowledge[] newArray(int size) {
            return new HealthKnowledge[size];
        }
    };
}
