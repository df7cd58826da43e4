/*
 * Tests the hospital health-check page against the stub server: the hospital it shows, the message
 * when there is none, and the paged package list. setUp clears the server and saves a local user
 * with id 7, with no sign-in. Partner hospitals and packages are stored through the server before
 * each page is built, because the page loads them while it starts.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HospitalHealthCheckAtyTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // Without the reset, hospitals stored by another test would keep noHospitalIsReported from
        // seeing an empty list.
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        // Only a UserInfoBean with id 7 is saved, with no sign-in call.
        UserInfoConfig.instance().saveUser(user);
    }

    /** The page shows a partner hospital; the hospital the user picks replaces it. */
    @Test
    public void pickedHospitalIsShown() throws Exception {
        // Two hospitals are stored so that a pick can replace the one shown first. The test
        // expects level 1 to be shown as text starting with 三甲医院.
        publish("{\"hospitalId\":5,\"name\":\"华西医院\",\"level\":1,\"property\":1}");
        publish("{\"hospitalId\":9,\"name\":\"省人民医院\",\"level\":5,\"property\":1}");
        HospitalHealthCheckAty page = Robolectric.buildActivity(HospitalHealthCheckAty.class).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        // The test waits for any name before picking, so the pick replaces a hospital already
        // shown rather than racing the first load.
        SignIn.await(() -> name.getText().length() > 0);

        page.findViewById(R.id.rl_hospital).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(HosipitalActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The returned "value" of "5" matches hospitalId 5, so the page must then show 华西医院.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("value", "5"));

        SignIn.await(() -> "华西医院".equals(name.getText().toString()));
        TextView level = page.findViewById(R.id.tv_hospital_leval);
        assertTrue(level.getText().toString(), level.getText().toString().startsWith("三甲医院"));
    }

    /** With no partner hospital the page says so. */
    @Test
    public void noHospitalIsReported() throws InterruptedException {
        Robolectric.buildActivity(HospitalHealthCheckAty.class).setup();
        // The page is never read; the test only polls until the latest toast is the empty-list
        // message.
        SignIn.await(() -> "没有查询到医院信息！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 个人主动健康 loads its packages page by page for as long as full pages come back. */
    @Test
    public void packagesLoadPastTheSecondPage() throws Exception {
        publish("{\"hospitalId\":5,\"name\":\"华西医院\",\"level\":1,\"property\":1}");
        // The 22 type-2 packages must match the row count the helper below checks.
        for (int i = 1; i <= 22; i++) {
            StoredRecords.post("physical/save", "{\"type\":2,\"hospitalId\":5,\"name\":\"套餐" + i + "\"}");
        }
        HospitalHealthCheckAty page = Robolectric.buildActivity(HospitalHealthCheckAty.class).setup().get();
        // Index 1 of the manager's fragments is taken as the personal list, so this depends on the
        // order in which the page adds its fragments.
        RecyclerView personal = page.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler);
        SignIn.showsTwentyTwoRowsPageByPage(page, personal);
    }

    /** Puts a partner hospital on the server, as its back office would. */
    private static void publish(String json) throws IOException {
        // Stores the given JSON through quickConsultationHospital/save, so a page built afterwards
        // can find it.
        StoredRecords.post("quickConsultationHospital/save", json);
    }
}
