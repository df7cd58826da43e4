/*
 * One visit record: id, the doctor's advice and suggested checks, and the attending doctor with
 * nickname, avatar, hospital and department. Hospital and department both use NameBean, which
 * holds only a name. A caller therefore reads the hospital as
 * getDoctorDto().getHospitalDto().getName(), where each step is null if the data lacked it.
 */
package com.ixrarel.user.business.mine.bean;

/**
 * 就诊记录：接诊医生（医院、科室）、建议和检查建议
 */
public class PatientBean {
    private long id;
    private String advice;
    private String adviceCheck;
    private DoctorDtoBean doctorDto;

    public long getId() {
        return id;
    }

    public String getAdvice() {
        return advice;
    }

    public String getAdviceCheck() {
        return adviceCheck;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public static class DoctorDtoBean {
        private String nickName;
        private String headImageUrl;
        private NameBean hospitalDto;
        private NameBean departmentDto;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public NameBean getHospitalDto() {
            return hospitalDto;
        }

        public NameBean getDepartmentDto() {
            return departmentDto;
        }
    }

    public static class NameBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
