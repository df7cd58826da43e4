/*
 * Round-trips an AskDoctorInfo parsed from server-shaped JSON through an Intent written to a
 * Parcel and read back, the path an extra takes between screens. It then checks that the nested
 * service settings and the share text survive.
 */
package com.ixrarel.user.business.home.ask.bean;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AskDoctorInfoTest {

    /** A doctor as the server gives him, with his consultation settings, sent to another screen arrives whole. */
    @Test
    public void doctorWithServiceSettingsCrossesScreens() {
        AskDoctorInfo doctor = new Gson().fromJson("{\"nickName\":\"王医生\",\"servConfig\":{\"id\":1,\"isOpen\":1,\"servType\":2,\"price\":21},"
                + "\"serviceConfig\":[{\"id\":3,\"serviceType\":1,\"isOpen\":1,\"price\":30}],\"shareContent\":\"分享\"}", AskDoctorInfo.class);
        Parcel parcel = Parcel.obtain();
        // Writing the whole Intent, not just the object, also takes the Bundle's handling of
        // Parcelable extras into account.
        new Intent().putExtra("doctor", doctor).writeToParcel(parcel, 0);
        // The read position goes back to 0 before reading, or the read would start at the end of
        // the written data.
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        // The extras class loader lets the Bundle resolve AskDoctorInfo when it unparcels the
        // extra.
        sent.setExtrasClassLoader(AskDoctorInfo.class.getClassLoader());
        AskDoctorInfo arrived = sent.getParcelableExtra("doctor");

        // The third argument is the allowed difference for a floating-point compare, and 0
        // requires the exact value.
        assertEquals(21, arrived.servConfig.price, 0);
        assertEquals(1, arrived.serviceConfig.size());
        assertEquals(30, arrived.serviceConfig.get(0).getPrice(), 0);
        assertEquals("分享", arrived.shareContent);
    }
}
