/*
 * Tests with Robolectric that following a doctor is kept. The test starts and resets the stub
 * server, signs in and stores one doctor, then opens that doctor's page twice through the open
 * helper. The first page must start unfollowed (isFocus 0). A click on the follow icon is awaited
 * until isFocus turns 1, and a freshly built page must then load isFocus 1. tearDown logs out so
 * the signed-in user does not carry into other tests.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailAtyFollowTest {

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** A doctor the user followed shows as followed when the doctor's page is opened again. */
    @Test
    public void followedDoctorStaysFollowedOnReopen() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000021");
        // The id is read from the "object" of the save reply, so the test uses whatever id the
        // stub server assigns after its reset.
        int doctorId = new JSONObject(StoredRecords.post("doctor/saveDoctor", "{\"nickName\":\"王医生\"}"))
                .getJSONObject("object").getInt("id");

        DoctorDetailAty first = open(doctorId);
        assertEquals(0, first.bean.isFocus);
        first.findViewById(R.id.iv_sc).performClick();
        // The follow request completes asynchronously, so the test waits on the bean instead of
        // asserting right after the click.
        SignIn.await(() -> first.bean.isFocus == 1);

        assertEquals(1, open(doctorId).bean.isFocus);
    }

    /**
     * Starts the page from a plain host activity and picks out the DoctorDetailAty intent among
     * those started. It builds that activity, waits until the doctor's name is shown, then idles
     * the main looper so posted work has run before the caller reads the page.
     */
    private static DoctorDetailAty open(int doctorId) throws InterruptedException {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorDetailAty.start(list, doctorId);
        // the login's own start of the home page may come first
        Intent[] page = new Intent[1];
        // Each getNextStartedActivity call removes one intent, so the wait keeps pulling until one
        // targets DoctorDetailAty. The one-element array lets the lambda hand that intent back
        // out.
        SignIn.await(() -> (page[0] = shadowOf(list).getNextStartedActivity()) != null
                && page[0].getComponent().getClassName().equals(DoctorDetailAty.class.getName()));
        DoctorDetailAty doctor = Robolectric.buildActivity(DoctorDetailAty.class, page[0]).setup().get();
        TextView name = doctor.findViewById(R.id.tv_name);
        SignIn.await(() -> "王医生".equals(name.getText().toString()));
        // Runs whatever the load posted to the main thread, so the returned page is settled when
        // its bean is read.
        shadowOf(Looper.getMainLooper()).idle();
        return doctor;
    }
}
