/*
 * Tests the health-check page after setUp resets the stub server and signs in. The first test taps
 * the blood-pressure tile in the check-list fragment and checks the member picker's extras. It
 * then marks the ECG SDK as not started and expects a toast instead of a page. The second test
 * stores one hospital and waits for the hospital strip to hold it. The third gives the signed-in
 * member a name, a hospital and an authorisation, switches the authorisation off in the data
 * authorisation list, and checks that a reopened list reads it as off.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.bean.DataOkBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.CheckListFragment;
import com.ixrarel.user.business.home.dataok.DataOkActivity;
import com.ixrarel.user.business.mine.FamilyActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HealthCheckAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000002");
    }

    /**
     * Returns the first CheckListFragment the manager holds, failing the test if the page attached
     * none.
     */
    private static Fragment checkList(HealthCheckAty activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckListFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no check list");
    }

    /**
     * The blood-pressure tile of the health checks asks which member to measure; the Holter ECG
     * tile stays shut while the ECG SDK failed to start.
     */
    @Test
    public void tilesLeadToTheMemberPickerUnlessTheEcgSdkIsDown() {
        HealthCheckAty activity = Robolectric.buildActivity(HealthCheckAty.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent started so far, so the next read returns only what the tile tap
        // starts. The loop body is empty because each call already removes one intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the sign-in's own pages
        }
        Fragment tiles = checkList(activity);

        tiles.getView().findViewById(R.id.xueya).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamilyActivity.class.getName(), picker.getComponent().getClassName());
        // 0 is the default when an extra is absent, so a missing status or test extra fails these
        // exact-value checks.
        assertEquals(7, picker.getIntExtra("status", 0));
        assertEquals(32, picker.getIntExtra("test", 0));

        // The flag is set only after the blood-pressure check, so only the ECG tap sees the SDK as
        // not started.
        UserApp.getApp().isECGInit = false;
        tiles.getView().findViewById(R.id.ecg).performClick();
        assertEquals("动态心电初始化失败，该功能暂时无法使用", ShadowToast.getTextOfLatestToast());
        // Nothing started means the ECG tile opened no page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The hospital strip of the health checks shows the hospitals stored. */
    @Test
    public void hospitalStripShowsTheHospitals() throws Exception {
        StoredRecords.post("hospital/add", "{\"name\":\"第一医院\"}");
        HealthCheckAty activity = Robolectric.buildActivity(HealthCheckAty.class).setup().get();
        RecyclerView strip = activity.findViewById(R.id.rv_hospital);
        // The adapter fills only after the reply arrives, so its size is awaited. Exactly one row
        // matches the single hospital stored.
        assertTrue(StoredRecords.await(() -> ((BaseQuickAdapter<?, ?>) strip.getAdapter()).getData().size() == 1));
    }

    /** 数据授权 lists the member a hospital knows, authorised; switched off, it opens off again. */
    @Test
    public void dataAuthorisationSwitchedOffIsKept() throws Exception {
        // The member id comes from the signed-in user, so the name update, the authorisation and
        // the listed row all refer to the same member.
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("member/updateInfo", "{\"id\":" + own + ",\"name\":\"张三\",\"age\":\"40\"}");
        // The hospital id is kept as a string because it is only concatenated into the next
        // request body.
        String hospital = new JSONObject(StoredRecords.post("hospital/add", "{\"name\":\"第一医院\"}")).getJSONObject("object").getString("id");
        StoredRecords.post("member/addAuth", "{\"memberId\":" + own + ",\"hospitalId\":" + hospital + ",\"isAuthed\":1}");
        HealthCheckAty activity = Robolectric.buildActivity(HealthCheckAty.class).setup().get();
        ListView members = authorisations(activity);
        assertEquals("第一医院", authorised(members).getOrgMemberList().get(0).getHospitalDto().getName());
        // getView builds a fresh row for position 0 and its switch is clicked. The test then waits
        // until the stub server's stored authorisation list holds isAuthed 0.
        members.getAdapter().getView(0, null, members).findViewById(R.id.img_set).performClick();
        SignIn.await(() -> StoredRecords.stored("member/authList").contains("\"isAuthed\":0"));
        // A second DataOkActivity is built, so the value checked comes from a new load, not from
        // the first list's item.
        assertEquals(0, authorised(authorisations(activity)).getOrgMemberList().get(0).getIsAuthed());
    }

    /** 数据授权 as 日常自测's top-right link opens it, once its list is in. */
    private static ListView authorisations(HealthCheckAty activity) throws InterruptedException {
        // Opens the list from the right-hand link, builds the started DataOkActivity from the
        // intent SignIn.started gives back, and waits until its adapter holds exactly one row.
        activity.findViewById(R.id.tv_right).performClick();
        ListView list = Robolectric.buildActivity(DataOkActivity.class, SignIn.started(DataOkActivity.class)).setup().get()
                .findViewById(R.id.listView);
        SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return list;
    }

    /**
     * Casts the first row's item. Callers rely on the list holding a single member, which
     * authorisations waits for.
     */
    private static DataOkBean.ObjectBean authorised(ListView members) {
        return (DataOkBean.ObjectBean) members.getAdapter().getItem(0);
    }
}
