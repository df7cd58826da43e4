/*
 * Holds appointment detail data whose nested types are shared. ActivityDtoBean and
 * CompanyHospitalDtoBean are also the types of AppointBean's activity and store fields, so
 * changing them affects both beans. Each nested type implements Serializable; without that,
 * writing an outer bean that holds one of them would fail.
 */
package com.ixrarel.user.bean;

import java.io.Serializable;

/**
 * 预约详情
 */
public class AppointDetailBean implements Serializable {
    private Integer id;
    /**
     * 回访时间，0 表示没有
     */
    private long returnTime;
    /**
     * May be null; AppointAdapter checks for null before reading the name.
     */
    private ActivityDtoBean activityDto;
    /**
     * Has no setter here, unlike the other two nested parts.
     */
    private ActivityBeforeAppointmentDtoBean activityBeforeAppointmentDto;
    private CompanyHospitalDtoBean companyHospitalDto;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * returnTime is a primitive long, so an absent value also reads as 0, the same as "none".
     */
    public long getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }

    public ActivityDtoBean getActivityDto() {
        return activityDto;
    }

    public void setActivityDto(ActivityDtoBean activityDto) {
        this.activityDto = activityDto;
    }

    public ActivityBeforeAppointmentDtoBean getActivityBeforeAppointmentDto() {
        return activityBeforeAppointmentDto;
    }

    public CompanyHospitalDtoBean getCompanyHospitalDto() {
        return companyHospitalDto;
    }

    public void setCompanyHospitalDto(CompanyHospitalDtoBean companyHospitalDto) {
        this.companyHospitalDto = companyHospitalDto;
    }

    /**
     * 筛查活动
     */
    public static class ActivityDtoBean implements Serializable {
        private Integer id;
        private String name;
        /**
         * Boxed Long, so the begin and finish times can be null, unlike returnTime.
         */
        private Long beginTime;
        private Long finishTime;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
        }

        public Long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(Long finishTime) {
            this.finishTime = finishTime;
        }
    }

    /**
     * 活动前的预约
     */
    public static class ActivityBeforeAppointmentDtoBean implements Serializable {
        private String name;
        /**
         * Boxed; null when the response has no expiration date.
         */
        private Long expirationDate;

        public String getName() {
            return name;
        }

        public Long getExpirationDate() {
            return expirationDate;
        }
    }

    /**
     * 服务网点
     */
    public static class CompanyHospitalDtoBean implements Serializable {
        /**
         * Boxed store id; the name and phone are plain strings and may be null.
         */
        private Integer hospitalId;
        private String hospitalName;
        private String phone;

        public Integer getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(Integer hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
