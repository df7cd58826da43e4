/*
 * Drives DiseaseManageUserActivity against a stub server that is started and reset before every
 * test. Each test opens the page from the intent that Companion.start fires from a bare caller
 * activity. Records posted through StoredRecords before the page opens, such as company themes and
 * a member's themes, decide what each member card shows. The tests wait for the list's adapter to
 * fill before laying the list out. Clicks on a card's banner are followed to the next page through
 * SignIn.started, and results come back through Robolectric's receiveResult.
 */
package com.ixrarel.user.business.diseasemanage.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.adapter.DiseaseManageUserAdapter;
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease;
import com.ixrarel.user.business.mine.AddFamilyAty;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiseaseManageUserActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // Runs before each test, so every test sees the stub server as reset rather than holding
        // records posted by an earlier test.
        StubServer.reset();
    }

    @After
    public void tearDown() {
        // Signing out after every test keeps a user signed in by one test out of the next one.
        UserInfoConfig.instance().logout();
    }

    /**
     * The page lists the members the server holds (none yet); "添加亲友" opens the add-member page,
     * and coming back from it with a new member says so and reloads.
     */
    @Test
    public void addingAMemberFromTheManagePage() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DiseaseManageUserActivity.Companion.start(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        DiseaseManageUserActivity page = Robolectric.buildActivity(DiseaseManageUserActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Polls at most 50 times, idling the main looper and sleeping 20 ms each round, so about
        // one second in all. It stops early once any toast appears. The assertion after it then
        // fails if a toast was shown, so the load must end quietly.
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, list.getAdapter().getItemCount());

        page.findViewById(R.id.l1_navigation_right).performClick();
        // Robolectric records the launch for a result instead of running it, so the test can check
        // its target class and its request code 1003.
        ShadowActivity.IntentForResult add = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(add);
        assertEquals(AddFamilyAty.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1003, add.requestCode);

        // Sending RESULT_OK back with an empty intent is enough for the page to show its success
        // toast.
        shadowOf(page).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A signed-in user finds his own member on the list, with the theme chosen for him; the card's banner offers
     * the SDM plan and leads on to its sites.
     */
    @Test
    public void signedInUsersOwnMemberIsListed() throws Exception {
        SignIn.signIn("13800000033");
        // The new theme's id is read from object.id in the reply and then linked to the user's own
        // member, whose id comes from the stored user info.
        String theme = new JSONObject(StoredRecords.post("cdp/saveCompanyTheme",
                "{\"name\":\"高血压\",\"knowledgePointsUrl\":\"http://example.com/k\"}")).getJSONObject("object").getString("id");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("cdp/saveMemberThemes", "{\"themeIds\":[" + theme + "],\"memberId\":\"" + own + "\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DiseaseManageUserActivity.Companion.start(caller);
        DiseaseManageUserActivity page = Robolectric.buildActivity(DiseaseManageUserActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue(StoredRecords.await(() -> list.getAdapter().getItemCount() == 1));
        // Measuring and laying out at 720x1280 makes the RecyclerView bind its rows, so
        // getChildAt(0) returns the card of the only member.
        list.measure(720, 1280);
        list.layout(0, 0, 720, 1280);
        ViewGroup tags = list.getChildAt(0).findViewById(R.id.flDiseaseTag);
        assertEquals("高血压", ((TextView) tags.getChildAt(0).findViewById(R.id.tvDisease)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        View banner = list.getChildAt(0).findViewById(R.id.llAddDis);
        assertEquals("预选慢病/专病SDM管理计划", ((TextView) banner.findViewById(R.id.tvAddDisease)).getText().toString());
        banner.performClick();
        // The outlet list page must receive the own member's id as the string extra memberId.
        assertEquals(String.valueOf(own), SignIn.started(DiseaseOutletListActivity.class).getStringExtra("memberId"));
    }

    /** A member without a theme: 添加确诊病症 opens 确认病症, where the ticked theme is kept by 保存 and comes back on his card. */
    @Test
    public void newMemberConfirmsHisDisease() throws Exception {
        SignIn.signIn("13800000034");
        // No member theme is saved here, so the card's banner offers to add a confirmed disease
        // instead of the plan.
        StoredRecords.post("cdp/saveCompanyTheme", "{\"name\":\"高血压\",\"themeName\":\"高血压\",\"knowledgePointsUrl\":\"http://example.com/k\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DiseaseManageUserActivity.Companion.start(caller);
        DiseaseManageUserActivity page = Robolectric.buildActivity(DiseaseManageUserActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue(StoredRecords.await(() -> list.getAdapter().getItemCount() == 1));
        list.measure(720, 1280);
        list.layout(0, 0, 720, 1280);
        View banner = list.getChildAt(0).findViewById(R.id.llAddDis);
        assertEquals("添加确诊病症", ((TextView) banner.findViewById(R.id.tvAddDisease)).getText().toString());
        banner.performClick();
        // SignIn.started gives the intent the banner started for ConfirmedIllnessActivity, which
        // is then built as a real activity with that intent.
        Intent confirm = SignIn.started(ConfirmedIllnessActivity.class);

        ConfirmedIllnessActivity illness = Robolectric.buildActivity(ConfirmedIllnessActivity.class, confirm).setup().get();
        RecyclerView themes = illness.findViewById(R.id.recyclerView);
        assertTrue(StoredRecords.await(() -> themes.getAdapter().getItemCount() == 1));
        themes.measure(720, 1280);
        themes.layout(0, 0, 720, 1280);
        // Ticks the only theme row and saves, after which the illness page finishes and sets a
        // result code.
        themes.getChildAt(0).findViewById(R.id.tvDisease).performClick();
        illness.findViewById(R.id.tvSave).performClick();
        SignIn.await(illness::isFinishing);

        // Passes the illness page's own result code back to the manage page with no data. The wait
        // below passes only once the first member's theme list is non-null and holds exactly one
        // theme.
        shadowOf(page).receiveResult(confirm, shadowOf(illness).getResultCode(), null);
        SignIn.await(() -> {
            List<AllMemberDisease.ThemeDtoListDTO> chosen = ((DiseaseManageUserAdapter) list.getAdapter()).getData().get(0).getThemeDtoList();
            return chosen != null && chosen.size() == 1;
        });
    }
}
