/*
 * Response for one prescription's details: code plus an ObjectBean holding the hospital, the
 * prescribing department, the patient member, the diagnosis, signatures, times, status and the
 * list of prescribed drugs. Each nested Dto bean carries only the few fields read from its object,
 * and DetailListBean keeps each drug's usage as the raw usagesData JSON string, which
 * DetailsTwoBean models once parsed. Every getter returns its field unchanged; the nested beans
 * and the drug list are null when the response omits them.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 处方详情
 */
public class PrescriptionDetailsBean {
    private String code;
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

/**
 * The prescription itself; openTime and reviewTime are longs that read 0 when absent, so a zero
 * time cannot be told apart from a missing one.
 */
public static class ObjectBean {
    private HospitalDtoBean hospitalDto;
    private DoctorDtoBean doctorDto;
    private MemberDtoBean memberDto;
    private String allergies;
    private String diagnosticResult;
    private String doctorSign;
    private String pharmacistSign;
    private long openTime;
    private long reviewTime;
    private List<DetailListBean> detailList;
    private int prescriptionType;
    private long companyId;
    /**
     * This object's own code, separate from the response code of the outer class; getCode on
     * ObjectBean returns this one.
     */
    private String code;
    private String medicalAdvice;
    private String returnReason;
    private int status;

    public HospitalDtoBean getHospitalDto() {
        return hospitalDto;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public MemberDtoBean getMemberDto() {
        return memberDto;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getDiagnosticResult() {
        return diagnosticResult;
    }

    public String getDoctorSign() {
        return doctorSign;
    }

    public String getPharmacistSign() {
        return pharmacistSign;
    }

    public long getOpenTime() {
        return openTime;
    }

    public long getReviewTime() {
        return reviewTime;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public int getPrescriptionType() {
        return prescriptionType;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCode() {
        return code;
    }

    public String getMedicalAdvice() {
        return medicalAdvice;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public int getStatus() {
        return status;
    }

        public static class HospitalDtoBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class DoctorDtoBean {
            private String departmentName;

            public String getDepartmentName() {
                return departmentName;
            }
        }

        /**
         * Patient summary; age is text rather than a number, and sex is an int code passed on as
         * given.
         */
        public static class MemberDtoBean {
            private String name;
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

        /**
         * One prescribed drug. Quantities such as number, dayNum and dosageNum are strings, so any
         * arithmetic on them needs parsing first; usagesData holds JSON text to be parsed into
         * DetailsTwoBean, while usages is a separate plain string.
         */
        public static class DetailListBean {
            private long id;
            private String drugName;
            private String standard;
            private String number;
            private String unit;
            private String numberUnit;
            private String usagesData;
            private String remark;
            private String dayNum;
            private String usages;
            private String dosageNum;

            public long getId() {
                return id;
            }

            public String getDrugName() {
                return drugName;
            }

            public String getStandard() {
                return standard;
            }

            public String getNumber() {
                return number;
            }

            public String getUnit() {
                return unit;
            }

            public String getNumberUnit() {
                return numberUnit;
            }

            public String getUsagesData() {
                return usagesData;
            }

            public String getRemark() {
                return remark;
            }

            public String getDayNum() {
                return dayNum;
            }

            public String getUsages() {
                return usages;
            }

            public String getDosageNum() {
                return dosageNum;
            }
        }
}
}
