/*
 * Response wrapper for a photographed prescription: a code plus an object that holds the patient,
 * the doctor signature and prescription image as strings, and the review time.
 */
package com.ixrarel.user.bean;

/**
 * 拍照处方详情
 */
public class CameraDetailsBean {
    private String code;
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

public static class ObjectBean {
    private MemberDtoBean memberDto;
    private String doctorSign;
    private String prescriptionImg;
    /**
     * Boxed, so it is null when no review time is returned.
     */
    private Long reviewTime;

    public MemberDtoBean getMemberDto() {
        return memberDto;
    }

    public String getDoctorSign() {
        return doctorSign;
    }

    public String getPrescriptionImg() {
        return prescriptionImg;
    }

    public Long getReviewTime() {
        return reviewTime;
    }

    public static class MemberDtoBean {
        private String name;
        /**
         * Has the same fields as CaiChaoBean.MemberDtoBean but is a separate type.
         */
        private int sex;
        private String age;

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }
    }
}
}
