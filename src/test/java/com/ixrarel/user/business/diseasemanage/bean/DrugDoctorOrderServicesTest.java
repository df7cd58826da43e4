/*
 * Round-trips a DrugDoctorOrderServices through an Android Parcel. The object is written, the
 * parcel is rewound and CREATOR rebuilds it. The test then checks that the months list and the
 * single DoctorTeams entry's nick name and sex survive, with the tertiary doctor list passed in
 * empty.
 */
package com.ixrarel.user.business.diseasemanage.bean;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrugDoctorOrderServicesTest {

    @Test
    public void pharmacistServiceCrossesAParcelWithItsMonthsAndTeam() {
        DrugDoctorOrderServices services = new DrugDoctorOrderServices(
                Collections.<TertiaryDoctorDtos>emptyList(),
                Arrays.asList(1, 2, 3),
                Collections.singletonList(new DoctorTeams("王药师", "https://img.example/w.png", 2)));

        Parcel parcel = Parcel.obtain();
        services.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so the parcel must be rewound before
        // CREATOR can read it back.
        parcel.setDataPosition(0);
        DrugDoctorOrderServices read = DrugDoctorOrderServices.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(Arrays.asList(1, 2, 3), read.getMonths());
        assertEquals(1, read.getDoctorTeams().size());
        assertEquals("王药师", read.getDoctorTeams().get(0).getNickName());
        assertEquals(2, read.getDoctorTeams().get(0).getSex());
    }
}
