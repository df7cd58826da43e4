/*
 * Signs in and navigates to the family doctor route through ARouter, then checks that the started
 * intent targets FamilyDoctorAty before building that page. Tapping the hospital row must start
 * HosipitalActivity for result with request code 101, hospitalId "0" and the expert-team flag set.
 * The test then feeds back a result for hospital 3 and checks the label shows its name in the
 * app's main color.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job 14: the family doctor service packages (/user/home/family_doctor, as HomeMeFragment opens it) and its hospital filter. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorAtyTest {

    /** The hospital picker opens with the page's filters; the hospital picked becomes the highlighted filter. */
    @Test
    public void pickedHospitalBecomesTheFilter() throws Exception {
        SignIn.signIn("13800000141");
        ARouter.getInstance().build("/user/home/family_doctor").navigation();
        // The route is navigated with no activity context, so the started intent is read from the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamilyDoctorAty.class.getName(), started.getComponent().getClassName());

        ActivityController<FamilyDoctorAty> controller = Robolectric.buildActivity(FamilyDoctorAty.class, started);
        controller.setup();
        FamilyDoctorAty page = controller.get();
        assertEquals("家庭医生服务包", ((TextView) page.findViewById(R.id.titleName)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        page.findViewById(R.id.rl_hospital).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(HosipitalActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(101, picker.requestCode);
        // The hospital filter travels as a string, and "0" is its value before any hospital has
        // been picked.
        assertEquals("0", picker.intent.getStringExtra("hospitalId"));
        assertTrue(picker.intent.getBooleanExtra("isExpertTeamServerPackge", false));

        // About a second in all: 100 rounds, each running queued main-thread work and then
        // sleeping 10 ms, so replies from other threads can post back before the result is
        // delivered.
        for (int i = 0; i < 100; i++) { // the first page's replies come in before the pick does
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The result is delivered by calling onActivityResult directly with the captured request
        // code. "value" carries the hospital id and "name" the label text.
        page.onActivityResult(picker.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("value", "3").putExtra("name", "协和医院"));
        TextView hospital = page.findViewById(R.id.tv_hospital);
        assertEquals("协和医院", hospital.getText().toString());
        // The main app color on the label is what marks the picked hospital as the active filter.
        assertEquals(page.getResources().getColor(R.color.color_app_main), hospital.getCurrentTextColor());
        controller.pause().stop().destroy();
    }
}
