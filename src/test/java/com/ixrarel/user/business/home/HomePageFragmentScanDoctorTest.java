/*
 * Checks the home page's QR scan of a doctor code from start to finish. A doctor is created on the
 * stub server, and the scanner's result is fed back as a link that carries that doctor's id. The
 * test waits for the doctor page to open with the same id, then checks the toast that names the
 * doctor.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentScanDoctorTest {

    @After
    public void tearDown() {
        // Logging out after the test keeps this sign-in from leaking into tests that run later in
        // the same JVM.
        UserInfoConfig.instance().logout();
    }

    /** Scanning a doctor's code binds the user to the doctor, says so and opens the doctor's page. */
    @Test
    public void scannedDoctorTakesTheUserIn() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000023");
        // The new doctor's id is read from the reply's "object", so the scanned link and the final
        // checks use the id the server gave.
        int doctorId = new JSONObject(StoredRecords.post("doctor/saveDoctor", "{\"nickName\":\"王医生\"}"))
                .getJSONObject("object").getInt("id");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment home = new HomePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Camera permission is granted first, so that tapping the QR icon is expected to start the
        // scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        home.getView().findViewById(R.id.ivHomeQr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner request is taken so that its own intent can be answered with RESULT_OK and a
        // "data" link whose doctorId query value is the new doctor.
        ShadowActivity.IntentForResult scanner = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", "https://x.cn/doctor/qr_code?doctorId=" + doctorId));

        // A one-element array holds the intent because the lambda cannot assign a local. Each poll
        // takes the next started activity, so other pages opened first are passed over until
        // DoctorDetailAty shows up.
        Intent[] page = new Intent[1];
        SignIn.await(() -> (page[0] = shadowOf(host).getNextStartedActivity()) != null
                && page[0].getComponent().getClassName().equals(DoctorDetailAty.class.getName()));
        assertEquals(doctorId, page[0].getIntExtra("doctorId", 0));
        // The expected toast puts the doctor's nickname directly before 医生, so the name 王医生 reads
        // 王医生医生.
        assertEquals("你已经被王医生医生纳入管理", ShadowToast.getTextOfLatestToast());
    }
}
