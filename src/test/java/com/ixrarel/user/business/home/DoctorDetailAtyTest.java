/*
 * Tests the doctor detail page's buy button for two kinds of user, against a stub server reset
 * before each test. seedDoctor stores a doctor with hospital 3 and one open service config with id
 * 5. open starts the page the way a host activity would and waits for the doctor's name. A user
 * with an id card set must reach PackageDetailAty with the service and hospital ids, while a user
 * without one gets a confirmation dialog and no page. Each test saves its own user, and tearDown
 * logs out.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class DoctorDetailAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** A doctor's page shows the doctor; a certified user buying the doctor's service package is taken to that package. */
    @Test
    public void certifiedUserBuysDoctorsPackage() throws Exception {
        // Only the id card separates this user from the uncertified test's user. The user is saved
        // in local config; no sign-in request is made.
        UserInfoBean user = new UserInfoBean();
        user.setIdCard("110101199001011234");
        UserInfoConfig.instance().saveUser(user);
        DoctorDetailAty doctor = open(seedDoctor());
        // Laid out so the first service row exists as a child of the RecyclerView and has a
        // measured height for the next checks.
        SignIn.layOut(doctor);
        // Child 0 is the row of the single service config that seedDoctor stores.
        TextView service = ((RecyclerView) doctor.findViewById(R.id.rv_service)).getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("私人服务包", service.getText().toString());
        assertTrue(service.getHeight() > 0); // the service card is on the screen

        doctor.findViewById(R.id.btn_buy).performClick();
        // ButterKnife takes clicks again once its posted re-enable has run
        shadowOf(Looper.getMainLooper()).idle();
        Intent pkg = shadowOf(doctor).getNextStartedActivity();
        assertEquals(PackageDetailAty.class.getName(), pkg.getComponent().getClassName());
        // 5 is the id of the seeded service config, and 3 on the next line is the doctor's
        // hospitalId from seedDoctor.
        assertEquals(5, pkg.getIntExtra("StudioId", 0));
        assertEquals(3, pkg.getIntExtra("HospitalId", 0));
    }

    /** A user without a real-name certificate is asked to certify instead of buying. */
    @Test
    public void uncertifiedUserIsSentToCertify() throws Exception {
        UserInfoConfig.instance().saveUser(new UserInfoBean());
        DoctorDetailAty doctor = open(seedDoctor());

        doctor.findViewById(R.id.btn_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last AlertDialog among all dialogs shown, because other kinds of dialog may be
        // in the list. If none is an AlertDialog, dialog stays null and the next line throws.
        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof AlertDialog ? (AlertDialog) shown : dialog;
        }
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Null means the click started no page, so the user was not taken to the package.
        assertNull(shadowOf(doctor).getNextStartedActivity());
    }

    private DoctorDetailAty open(int doctorId) throws InterruptedException {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorDetailAty.start(list, doctorId);
        // These tests do not sign in, so the first intent the host started is taken as the detail
        // page without filtering.
        DoctorDetailAty doctor = Robolectric.buildActivity(DoctorDetailAty.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView name = doctor.findViewById(R.id.tv_name);
        SignIn.await(() -> "王医生".equals(name.getText().toString()));
        return doctor;
    }

    private static int seedDoctor() throws Exception {
        // The single service config's id 5 becomes the StudioId extra, and hospitalId 3 becomes
        // the HospitalId extra in the buying test.
        String json = "{\"nickName\":\"王医生\",\"hospitalId\":3,\"hospitalName\":\"第一医院\","
                + "\"serviceConfig\":[{\"id\":5,\"serviceType\":13,\"isOpen\":1,\"price\":200}]}";
        return new JSONObject(StoredRecords.post("doctor/saveDoctor", json)).getJSONObject("object").getInt("id");
    }
}
