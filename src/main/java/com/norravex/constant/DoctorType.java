/*
 * Maps a doctor record to a display category: the expert flag wins first, then the title's type
 * picks normal or nurse, and a missing title gives none.
 */
package com.norravex.constant;

import com.norravex.entity.DoctorEntity;
import com.norravex.entity.doctor.DoctorTitleDto;

public enum DoctorType
{
	// 专家、普通医生、护士、药剂师、未知
	EXPERT, NORMAL, NURSE, PHARMCIST, NONE;

	/**
	 * 根据isExpert去字段显示专家字样
	 */
	public static DoctorType getDoctorType(DoctorEntity doctor)
	{
		DoctorTitleDto title = doctor.getDoctorTitleDto();
		if (isExpert(doctor.getIsExpert()))
		{
			return EXPERT;
		}
		else
		{
			if (title == null)
			{
				return NONE;
			}
			else if (title.getType() == 0)
			{
				return NORMAL;
			}
			else
			{
				return NURSE;
			}
		}
	}

	public static boolean isExpert(int isExpert)
	{
		// Only 0 and 3 mean not expert; any other value, such as 1, 2 or -1, counts as expert.
		return isExpert != 0 && isExpert != 3;
	}
}
