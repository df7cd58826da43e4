/*
 * Each test starts the server, resets it, and signs in the same user, then logs out afterwards.
 * relative() adds a member (李四, sex 0, age 70) and pulls his id from the reply. openMap() opens
 * HealthMapActivity for that member with one disease, 高血压 with id 1. The first test waits for the
 * title and for a HealthMapViewFragment whose memberImageType is 8. The second saves a scale for
 * disease 1, taps 量表自测 on the shown map page, builds the scales page from the intent the tap
 * started, and checks its list has one row and a nonzero height.
 */
package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean;
import com.norravex.kits.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HealthMapActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        // Both tests need this signed-in user, since the relative added in relative() is added
        // under whoever is signed in.
        SignIn.signIn("13800000031");
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** A relative's health map opens titled with his name and drawn with the body his sex and age give (a woman of 70: 8). */
    @Test
    public void relativesMapHasTheBodyOfHisSexAndAge() throws Exception {
        HealthMapActivity map = openMap(relative());
        TextView title = map.findViewById(R.id.tvTitle);
        // The title is filled asynchronously, so it is polled until it reads the relative's name
        // followed by 的健康地图.
        assertTrue(StoredRecords.await(() -> "李四的健康地图".equals(title.getText().toString())));
        assertTrue(StoredRecords.await(() -> {
            for (Fragment page : map.getSupportFragmentManager().getFragments()) {
                // The body type is read from the fragment's arguments, not from its view, so the
                // fragment need not be laid out for this check.
                if (page instanceof HealthMapViewFragment && page.getArguments().getInt("memberImageType") == 8) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** 量表自测 on the disease's page of the map opens the relative's scales for that disease, listed with room. */
    @Test
    public void selfAssessmentListsTheRelativesScales() throws Exception {
        String memberId = relative();
        // The diseaseId "1" must match the disease id that openMap passes; otherwise the scales
        // page would list nothing for it.
        StoredRecords.post("healthMap/member/scale/save", "{\"memberId\":\"" + memberId + "\",\"diseaseId\":\"1\",\"scaleName\":\"焦虑自评量表\"}");
        HealthMapActivity map = openMap(memberId);
        // A one-element array lets the lambda record the fragment it finds, since a lambda can
        // only use effectively final locals.
        Fragment[] shown = new Fragment[1];
        assertTrue(StoredRecords.await(() -> {
            for (Fragment page : map.getSupportFragmentManager().getFragments()) {
                // Only fragments whose view exists count; if several qualify, the last one seen is
                // kept.
                if (page instanceof HealthMapViewFragment && page.getView() != null) {
                    shown[0] = page;
                }
            }
            return shown[0] != null;
        }));
        TextView button = shown[0].getView().findViewById(R.id.btnLeft);
        assertEquals("量表自测", button.getText().toString());
        button.performClick();

        // The started intent is passed in so the scales page gets the member and disease the tap
        // chose.
        SelfAssessmentActivity scales = Robolectric.buildActivity(SelfAssessmentActivity.class, SignIn.started(SelfAssessmentActivity.class)).setup().get();
        RecyclerView list = scales.findViewById(R.id.recyclerView);
        assertTrue(StoredRecords.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        View decor = scales.getWindow().getDecorView();
        // The decor view is measured at 720×1280 and laid out, so the list's height reflects the
        // room the page gives it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        assertTrue(list.getHeight() > 0);
    }

    /** A relative of the signed-in user, a woman of 70; answers his member id. */
    private static String relative() throws Exception {
        String member = StoredRecords.post("member/add", "{\"name\":\"李四\",\"sex\":0,\"age\":\"70\"}");
        // (?s) lets . match line breaks, and the leading .* is greedy, so the digits after the
        // last "id": in the reply are kept. For example, {"object":{"id":12,"name":"李四"}} gives
        // "12".
        return member.replaceAll("(?s).*\"id\":(\\d+).*", "$1");
    }

    /** The member's health map with one disease (高血压, id 1), as the map tab opens it. */
    private static HealthMapActivity openMap(String memberId) {
        ArrayList<MemberDiseaseDtosBean> diseases = new ArrayList<>();
        // Parsed with the app's Gson into the bean the map tab passes. The list goes in as the
        // "data" parcelable extra, next to "memberId" as a string.
        diseases.add(BaseApp.mGson.fromJson("{\"healthMapDiseaseId\":1,\"healthMapDiseaseName\":\"高血压\"}", MemberDiseaseDtosBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthMapActivity.class)
                .putExtra("memberId", memberId).putParcelableArrayListExtra("data", diseases);
        return Robolectric.buildActivity(HealthMapActivity.class, intent).setup().get();
    }
}
