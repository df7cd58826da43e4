/*
 * A doctor listed under a quick consultation service: its own id, the doctor's id, and the
 * doctor's details, which reuse QdDoctorDetailBean's nested type. Being Serializable lets it go
 * into an Intent or Bundle.
 */
package com.ixrarel.user.bean.quickdiagnosis;

import java.io.Serializable;

/**
 * 门诊快诊服务下的医生
 */
public class QdDoctorBean implements Serializable {
    private long id;
    private long quickConsultationDoctorId;
    private QdDoctorDetailBean.QuickConsultationDoctorDtoBean quickConsultationDoctorDto;

    public long getId() {
        return id;
    }

    public long getQuickConsultationDoctorId() {
        return quickConsultationDoctorId;
    }

    public QdDoctorDetailBean.QuickConsultationDoctorDtoBean getQuickConsultationDoctorDto() {
        return quickConsultationDoctorDto;
    }
}
