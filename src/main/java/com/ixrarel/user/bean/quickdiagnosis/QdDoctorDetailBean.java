/*
 * Detail of one quick consultation doctor: an id plus a QuickConsultationDoctorDtoBean carrying
 * name, images, title, department, hospital, price, remark, level and scheduling count.
 * QdDoctorBean reuses the nested type, and both classes implement Serializable, so the nested
 * object is serialized along with its parent.
 */
package com.ixrarel.user.bean.quickdiagnosis;

import java.io.Serializable;

/**
 * 门诊快诊医生详情
 */
public class QdDoctorDetailBean implements Serializable {
    private long id;
    private QuickConsultationDoctorDtoBean quickConsultationDoctorDto;

    public long getId() {
        return id;
    }

    public QuickConsultationDoctorDtoBean getQuickConsultationDoctorDto() {
        return quickConsultationDoctorDto;
    }

    /**
     * 快诊医生
     */
    public static class QuickConsultationDoctorDtoBean implements Serializable {
        private String name;
        private String headImageUrl;
        private String titleName;
        private String deptName;
        private long hospitalId;
        private String hospitalName;
        private String hospitalImageUrl;
        /**
         * Text here, unlike the double price of QuickConsultationBean, so it shows as sent and
         * needs parsing for any arithmetic.
         */
        private String price;
        private String remark;
        /**
         * 1 为专家
         */
        private int level;
        /**
         * An int count that reads 0 both when absent and when there is none.
         */
        private int schedulingNum;

        public String getName() {
            return name;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getDeptName() {
            return deptName;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHospitalImageUrl() {
            return hospitalImageUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public int getLevel() {
            return level;
        }

        public int getSchedulingNum() {
            return schedulingNum;
        }
    }
}
