/*
 * Groups three lists as public fields, with no accessors or null handling: departments,
 * recommended doctors and local hospitals.
 */
package com.ixrarel.user.business.entity;

import com.norravex.entity.DepartmentBean;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.HospitalBean;

import java.util.List;

public class AskMedEntity {
    public List<DepartmentBean> department;			// 科室
    public List<DoctorEntity> recommendedDoctor;	// 推荐医生
    public List<HospitalBean> localHostpital;		// 当地医院
}
