/*
 * Checks that the prescription detail screen loads a prescription by the id the server gave it and
 * shows the patient's name even when the stored photo path is empty. Each test starts the local
 * stub server, clears it and signs in a fixed phone number before the record is posted.
 */
package com.ixrarel.user.business.mine;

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

/** 处方详情, opened from the audit records: a photo prescription's patient and pictures. */
@RunWith(RobolectricTestRunner.class)
public class CameraOkDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000001");
    }

    /** A prescription kept without its photo path still shows its patient. */
    @Test
    public void prescriptionWithoutPhotoShowsItsPatient() throws Exception {
        String reply = StoredRecords.post("prescription/addUserPrescription",
                "{\"prescriptionImg\":\"\",\"memberDto\":{\"name\":\"张三\",\"sex\":1,\"age\":40}}");
        // The id is taken from the raw reply text, not parsed as JSON, so the first "id": followed
        // by digits wins. It is passed to the screen as a string extra.
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":(\\d+)").matcher(reply);
        assertTrue(reply, id.find());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraOkDetailsActivity.class).putExtra("id", id.group(1));
        CameraOkDetailsActivity page = Robolectric.buildActivity(CameraOkDetailsActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_man_name);
        // The patient label is filled in later, so StoredRecords.await is used to wait until it
        // reads the name with its 姓名： prefix.
        assertTrue(StoredRecords.await(() -> "姓名：张三".equals(name.getText().toString())));
    }
}
