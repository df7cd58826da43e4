package com.ixrarel.user.business.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.api.HealthMapApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.healthmap.page.LifeDiscResultActivity;
import com.ixrarel.user.business.life.fragment.AIListOfOrdersFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job 24, life disc and AI services: the consent, the result's counts, the orders made and the member's services. */
@RunWith(RobolectricTestRunner.class)
public class AIListOfOrdersActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** An AI service order made from the buy page is listed on the order list, which opens for a member without a picture. */
    @Test
    public void orderMadeIsListed() throws Exception {
        SignIn.signIn("13800000905");
        // the consent behind the life disc's 打开 is kept, and the member holds no digital health service yet
        AtomicReference<Object> consent = new AtomicReference<>();
        HealthMapApiHelper.INSTANCE.consentLifeDiscAgreement().subscribe(consent::set, consent::set);
        String own = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        AtomicReference<Object> services = new AtomicReference<>();
        HealthMapApiHelper.INSTANCE.getMemberService(own).subscribe(services::set, services::set);
        SignIn.await(() -> consent.get() != null && services.get() != null);
        assertFalse(String.valueOf(consent.get()), consent.get() instanceof Throwable);
        assertEquals(0, ((List<?>) services.get()).size());

        Intent buy = new Intent(RuntimeEnvironment.getApplication(), AIBuyServiceActivity.class)
                .putExtra("memberId", own).putExtra("indicationId", 3);
        AIBuyServiceActivity page = Robolectric.buildActivity(AIBuyServiceActivity.class, buy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tvGoPay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgYjGo).performClick();
        SignIn.await(page::isFinishing);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AIListOfOrdersActivity.Companion.start(caller, "", "", "", 0L, "");
        AIListOfOrdersActivity list = Robolectric.buildActivity(AIListOfOrdersActivity.class,
                SignIn.started(AIListOfOrdersActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AIListOfOrdersFragment first = null;
        for (Fragment tab : list.getSupportFragmentManager().getFragments()) {
            first = first == null && tab instanceof AIListOfOrdersFragment ? (AIListOfOrdersFragment) tab : first;
        }
        RecyclerView rows = first.getView().findViewById(R.id.recyclerView);
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
    }

    /** The life-disc result counts the member's indications by their scores and status. */
    @Test
    public void resultCountsTheMembersIndications() throws Exception {
        SignIn.signIn("13800000906");
        String own = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        for (String indication : new String[]{"\"score\":\"0.25\",\"status\":1", "\"score\":\"1\",\"status\":1", "\"score\":\"5\",\"status\":2"}) {
            StoredRecords.post("indication/addMemberIndication", "{\"memberId\":" + own + "," + indication + "}");
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LifeDiscResultActivity.Companion.start(caller, own);
        LifeDiscResultActivity result = Robolectric.buildActivity(LifeDiscResultActivity.class,
                SignIn.started(LifeDiscResultActivity.class)).setup().get();
        TextView done = result.findViewById(R.id.tvNum4);
        SignIn.await(() -> "1".contentEquals(done.getText()));
        assertEquals("1", ((TextView) result.findViewById(R.id.tvNum2)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tvNum3)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tvNumAINum)).getText().toString());
    }
}
