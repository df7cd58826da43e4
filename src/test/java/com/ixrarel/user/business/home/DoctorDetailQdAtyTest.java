/*
 * Tests that the quick-diagnosis doctor page shows a stored doctor. The test saves a
 * quick-consultation doctor on the reset stub server and reads the new record's id out of the raw
 * reply. It then builds DoctorDetailQdAty with the extras the page is given and waits until the
 * doctor's name and hospital appear.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailQdAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** A doctor row of a quick-diagnosis service (its 预约) opens the page of that doctor. */
    @Test
    public void doctorRowOpensItsPage() throws Exception {
        String reply = StoredRecords.post("quickConsultationDoctor/save", "{\"quickConsultationId\":2,\"quickConsultationDoctorId\":9,"
                + "\"quickConsultationDoctorDto\":{\"name\":\"李医生\",\"hospitalName\":\"第一医院\",\"price\":\"20\"}}");
        // The id is pulled from the reply text with a regex instead of being parsed as JSON, and
        // the first "id" key followed by digits is taken. The reply itself becomes the failure
        // message when no match is found.
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":(\\d+)").matcher(reply);
        assertTrue(reply, id.find());
        // the extras QuickDiagnosisDetailAty passes for the tapped row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailQdAty.class)
                .putExtra("doctorId", Long.parseLong(id.group(1))).putExtra("pbId", 9L);
        DoctorDetailQdAty page = Robolectric.buildActivity(DoctorDetailQdAty.class, intent).setup().get();

        SignIn.await(() -> "李医生".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()));
        assertEquals("第一医院", ((TextView) page.findViewById(R.id.tv_hospital)).getText().toString());
    }
}
