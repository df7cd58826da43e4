/*
 * Read-only holder for one appointment, used by AppointAdapter. status decides whether the cancel
 * button shows, id is sent when cancelling, and the nested DTOs supply the activity name, store
 * and tester. The activity and store fields reuse AppointDetailBean's nested types.
 */
package com.ixrarel.user.bean;

import java.io.Serializable;

/**
 * 到店检测预约记录，status -1 为已取消
 */
public class AppointBean implements Serializable {
    /**
     * Passed to NetAdapter's cancelAppoint when the user cancels.
     */
    private Integer id;
    private Integer activityId;
    /**
     * A primitive int, so a missing value reads as 0. AppointAdapter treats only 1 as cancellable.
     */
    private int status;
    /**
     * Boxed and may be null; AppointAdapter formats it with MyUtil.timeStamp2Date only when it is
     * set.
     */
    private Long detectTime;
    /**
     * 用户失约次数
     */
    private int userInviolableCount;
    private AppointDetailBean.ActivityDtoBean activityDto;
    private AppointDetailBean.CompanyHospitalDtoBean companyHospitalDto;
    private MemberDtoBean memberDto;
    private ActivityHospitalFreeReadDtoBean activityHospitalFreeReadDto;

    public Integer getId() {
        return id;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getDetectTime() {
        return detectTime;
    }

    public int getUserInviolableCount() {
        return userInviolableCount;
    }

    public AppointDetailBean.ActivityDtoBean getActivityDto() {
        return activityDto;
    }

    public AppointDetailBean.CompanyHospitalDtoBean getCompanyHospitalDto() {
        return companyHospitalDto;
    }

    public MemberDtoBean getMemberDto() {
        return memberDto;
    }

    public ActivityHospitalFreeReadDtoBean getActivityHospitalFreeReadDto() {
        return activityHospitalFreeReadDto;
    }

    /**
     * Its name is shown as the tester in the appointment list.
     */
    public static class MemberDtoBean implements Serializable {
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ActivityHospitalFreeReadDtoBean implements Serializable {
        private Integer id;

        public Integer getId() {
            return id;
        }
    }
}
