/*
 * Wraps the list of selected doctors in one object; the list is stored as passed, not copied.
 */
package com.ixrarel.user.event;

import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos;

import java.util.ArrayList;

/**
 * 选中的三甲医生
 */
public class ChooseThreeDoctorEvent {
    public ArrayList<TertiaryDoctorDtos> data;

    public ChooseThreeDoctorEvent(ArrayList<TertiaryDoctorDtos> data) {
        this.data = data;
    }
}
