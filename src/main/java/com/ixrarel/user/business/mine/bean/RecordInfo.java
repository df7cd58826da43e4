/*
 * One consultation record: id, creation time and the doctor, with nickname, avatar and hospital.
 * Getter names follow field names, so getCreate_time matches create_time. The hospital is wrapped
 * in its own HospitalDtoBean, which holds only a name.
 */
package com.ixrarel.user.business.mine.bean;

/**
 * 问诊记录：接诊医生（昵称、头像、所在医院）和问诊时间
 */
public class RecordInfo {
    private long id;
    private long create_time;
    private DoctorBean doctor;

    public long getId() {
        return id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public static class DoctorBean {
        private String nickName;
        private String headImageUrl;
        private HospitalDtoBean hospitalDto;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public HospitalDtoBean getHospitalDto() {
            return hospitalDto;
        }
    }

    public static class HospitalDtoBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
