/*
 * Holds one reservation activity record, including its timestamps, theme and disease names, and
 * two nested objects: a small ActivityHospitalFreeReadDtoDTO declared at the end of this class and
 * a full HospitalDtoBean. All three types implement Parcelable. writeToParcel writes this bean's
 * fields in a fixed order and hands each nested object to its own writeToParcel. The Parcel
 * constructor reads everything back in the same order and rebuilds the nested objects through
 * their CREATORs. Getters and setters only read or assign fields, with no checks.
 */
package com.ixrarel.user.business.yuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignReservationBean implements Parcelable {
    private Integer totalNum;
    private Integer id;
    private Integer isDelete;
    /**
     * Timestamps are boxed Long values, and null means not set. Nothing here fixes their unit or
     * converts them. createTime and create_time are separate fields that are never kept in step.
     */
    private Long createTime;
    private Long lastUpdateTime;
    private Long create_time;
    private Integer themeId;
    private String name;
    private Integer type;
    private Long beginTime;
    private Long finishTime;
    private String recommendSalesScript;
    private String recommendableProjects;
    private String diseaseName;
    private String themeName;
    private Integer companyId;
    private Integer publishType;
    /**
     * This is the nested type declared below, holding only totalNum and id. It is not the
     * ActivityHospitalFreeReadDtoBean type that HospitalDtoBean holds.
     */
    private ActivityHospitalFreeReadDtoDTO activityHospitalFreeReadDto;
    /**
     * An entire hospital record embedded in this one. When parcelled, it carries all its own
     * fields and its own nested object along.
     */
    private HospitalDtoBean hospitalDto;
    /**
     * A primitive int, so it is 0 when unset and cannot be null. It is therefore written with
     * writeInt rather than writeValue.
     */
    private int userInviolableCount;

    public ActivityHospitalFreeReadDtoDTO getActivityHospitalFreeReadDto() {
        return activityHospitalFreeReadDto;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public HospitalDtoBean getHospitalDto() {
        return hospitalDto;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public Integer getPublishType() {
        return publishType;
    }

    public String getRecommendSalesScript() {
        return recommendSalesScript;
    }

    public String getRecommendableProjects() {
        return recommendableProjects;
    }

    public Integer getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public Integer getType() {
        return type;
    }

    public int getUserInviolableCount() {
        return userInviolableCount;
    }

    public void setActivityHospitalFreeReadDto(ActivityHospitalFreeReadDtoDTO activityHospitalFreeReadDto) {
        this.activityHospitalFreeReadDto = activityHospitalFreeReadDto;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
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

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setHospitalDto(HospitalDtoBean hospitalDto) {
        this.hospitalDto = hospitalDto;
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

    public void setPublishType(Integer publishType) {
        this.publishType = publishType;
    }

    public void setRecommendSalesScript(String recommendSalesScript) {
        this.recommendSalesScript = recommendSalesScript;
    }

    public void setRecommendableProjects(String recommendableProjects) {
        this.recommendableProjects = recommendableProjects;
    }

    public void setThemeId(Integer themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserInviolableCount(int userInviolableCount) {
        this.userInviolableCount = userInviolableCount;
    }

    /**
     * Returns 0 because no field here, nested or not, holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxed Integer and Long fields go through writeValue, which writes a type tag before the
     * value. That tag keeps nulls and lets readValue return a Long for a Long field and an Integer
     * for an Integer field. For example, beginTime 1000L is written with a Long tag and read back
     * as a Long, which the constructor's cast accepts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeValue(this.isDelete);
        dest.writeValue(this.createTime);
        dest.writeValue(this.lastUpdateTime);
        dest.writeValue(this.create_time);
        dest.writeValue(this.themeId);
        dest.writeString(this.name);
        dest.writeValue(this.type);
        dest.writeValue(this.beginTime);
        dest.writeValue(this.finishTime);
        dest.writeString(this.recommendSalesScript);
        dest.writeString(this.recommendableProjects);
        dest.writeString(this.diseaseName);
        dest.writeString(this.themeName);
        dest.writeValue(this.companyId);
        dest.writeValue(this.publishType);
        // The activity object is written before the hospital object. Each one is written as a
        // class name followed by its own fields, or as a null marker when the reference is null.
        dest.writeParcelable(this.activityHospitalFreeReadDto, flags);
        dest.writeParcelable(this.hospitalDto, flags);
        // Written after both nested objects, so the reader must consume both of them in full
        // before it reaches this int.
        dest.writeInt(this.userInviolableCount);
    }

    public SignReservationBean() {
    }

    /**
     * Mirrors writeToParcel line for line. Each cast matches the boxed type written, so changing a
     * field between Integer and Long on one side only makes this read throw ClassCastException.
     */
    protected SignReservationBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.lastUpdateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.create_time = (Long) in.readValue(Long.class.getClassLoader());
        this.themeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beginTime = (Long) in.readValue(Long.class.getClassLoader());
        this.finishTime = (Long) in.readValue(Long.class.getClassLoader());
        this.recommendSalesScript = in.readString();
        this.recommendableProjects = in.readString();
        this.diseaseName = in.readString();
        this.themeName = in.readString();
        this.companyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.publishType = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each readParcelable receives the class loader of the expected nested type, so Parcel can
        // resolve the class named in the stream and call its CREATOR.
        this.activityHospitalFreeReadDto = in.readParcelable(ActivityHospitalFreeReadDtoDTO.class.getClassLoader());
        this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
        this.userInviolableCount = in.readInt();
    }

    /**
     * Android finds this field by its exact name when rebuilding a SignReservationBean. newArray
     * returns an array with every slot null, for Parcel to fill.
     */
    public static final Parcelable.Creator<SignReservationBean> CREATOR = new Parcelable.Creator<SignReservationBean>() {
        @Override
        public SignReservationBean createFromParcel(Parcel source) {
            return new SignReservationBean(source);
        }

        @Override
        public SignReservationBean[] newArray(int size) {
            return new SignReservationBean[size];
        }
    };

    /**
     * A small nested record with two boxed Integers, carried inside SignReservationBean. It has
     * its own write and read pair and its own CREATOR, so the readParcelable call above can
     * rebuild it.
     */
    public static class ActivityHospitalFreeReadDtoDTO implements Parcelable {
        private Integer totalNum;
        private Integer id;

        public Integer getId() {
            return id;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes totalNum and then id, and the constructor reads them in that order. Both fields
         * are Integers, so swapping the order on one side only raises no error and silently swaps
         * the values. For example, totalNum 5 and id 9 would come back as totalNum 9 and id 5.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.totalNum);
            dest.writeValue(this.id);
        }

        public ActivityHospitalFreeReadDtoDTO() {
        }

        protected ActivityHospitalFreeReadDtoDTO(Parcel in) {
            this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<ActivityHospitalFreeReadDtoDTO> CREATOR = new Parcelable.Creator<ActivityHospitalFreeReadDtoDTO>() {
            @Override
            public ActivityHospitalFreeReadDtoDTO createFromParcel(Parcel source) {
                return new ActivityHospitalFreeReadDtoDTO(source);
            }

            @Override
            public ActivityHospitalFreeReadDtoDTO[] newArray(int size) {
                return new ActivityHospitalFreeReadDtoDTO[size];
            }
        };
    }
}
