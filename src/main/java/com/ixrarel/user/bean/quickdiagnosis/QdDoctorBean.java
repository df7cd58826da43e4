package com.ixrarel.user.bean.quickdiagnosis;

public class QdDoctorBean {
}
