/*
 * Response listing prescription records: code plus a list of ObjectBean, each a summary with id,
 * type, status, open time, diagnosis and the patient's MemberDtoBean. It is a lighter list form
 * next to PrescriptionDetailsBean.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 处方记录
 */
public class ShopBean {
    private String code;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

public static class ObjectBean {
    private long id;
    private int prescriptionType;
    private MemberDtoBean memberDto;
    private int status;
    /**
     * A long that reads 0 when absent.
     */
    private long openTime;
    private String diagnosticResult;

    public long getId() {
        return id;
    }

    public int getPrescriptionType() {
        return prescriptionType;
    }

    public MemberDtoBean getMemberDto() {
        return memberDto;
    }

    public int getStatus() {
        return status;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getDiagnosticResult() {
        return diagnosticResult;
    }

    /**
     * A separate class from PrescriptionDetailsBean's class of the same name, with headImageUrl
     * added; the two cannot be swapped for each other.
     */
    public static class MemberDtoBean {
        private String name;
        private int sex;
        private String age;
        private String headImageUrl;

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }
    }
}
}
