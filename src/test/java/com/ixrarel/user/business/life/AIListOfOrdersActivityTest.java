/*
 * Covers the life disc and AI service screens against StubServer. The tests seed records with
 * StoredRecords, call HealthMapApiHelper directly where no screen is needed, and open each page
 * with Robolectric. They use the intents that SignIn.started captures, and wait with SignIn.await
 * for the server's replies to fill the views. A list is measured and laid out before its rows are
 * read, because rows only exist after layout. setUp clears the server and tearDown logs out, so
 * each test starts from its own records and its own signed-in member.
 */
package com.ixrarel.user.business.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.ixrarel.user.business.lifereport.AcquireReportActivity;
import com.ixrarel.user.business.lifereport.HosBuyServiceListActivity;
import com.ixrarel.user.business.lifereport.MajorHospitalReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job 24, life disc and AI services: the consent, the result's counts, the orders made and the member's services. */
@RunWith(RobolectricTestRunner.class)
public class AIListOfOrdersActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // Each test expects exact counts, such as one order, one report row and counters of 1.
        // Those counts rely on the server holding only what the test saves itself.
        StubServer.reset();
    }

    @After
    public void tearDown() {
        // Logging out here keeps one test's user and token out of the next test.
        UserInfoConfig.instance().logout();
    }

    /**
     * An AI service order made from the buy page is listed on the order list, which opens for a member without a picture:
     * its row shows the order's number, the card's name and days and its deduction; a 大医院报告 order's row its number
     * and services.
     */
    @Test
    public void orderMadeIsListed() throws Exception {
        SignIn.signIn("13800000905");
        // the AI service and its cards (a card's deduction: its online less its offline price), and a digital health
        // service, as the back office keeps them
        StoredRecords.post("whcServiceCard/save", "{\"name\":\"沃慧管\",\"icon\":\"\",\"agencyNameList\":[\"阳光药房\"],\"serviceCardList\":["
                + "{\"id\":41,\"name\":\"慢病月卡\",\"days\":30,\"onlinePrice\":99,\"offlinePrice\":79},"
                + "{\"id\":42,\"name\":\"慢病季卡\",\"days\":90,\"onlinePrice\":199,\"offlinePrice\":159},"
                + "{\"id\":43,\"name\":\"慢病年卡\",\"days\":365,\"onlinePrice\":599,\"offlinePrice\":499}]}");
        // The service id is read as a String and parsed later with Integer.valueOf, when the
        // hospital order's service list is built.
        String report = new org.json.JSONObject(StoredRecords.post("digitalHealthService/save",
                "{\"name\":\"AI写真报告\",\"price\":9.9,\"reportTimes\":2}")).getJSONObject("object").getString("id");
        // the consent behind the life disc's 打开 is kept, and the member holds no digital health service yet
        AtomicReference<Object> consent = new AtomicReference<>();
        // Success and error go to the same setter, so the reference holds either the reply or the
        // Throwable. The wait below ends on either, and the assertFalse then fails with the
        // error's text as its message.
        HealthMapApiHelper.INSTANCE.consentLifeDiscAgreement().subscribe(consent::set, consent::set);
        String own = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        AtomicReference<Object> services = new AtomicReference<>();
        // This follows the same pattern as the consent call. An empty list here means any service
        // seen later comes from this test's own order.
        HealthMapApiHelper.INSTANCE.getMemberService(own).subscribe(services::set, services::set);
        SignIn.await(() -> consent.get() != null && services.get() != null);
        assertFalse(String.valueOf(consent.get()), consent.get() instanceof Throwable);
        assertEquals(0, ((List<?>) services.get()).size());

        Intent buy = new Intent(RuntimeEnvironment.getApplication(), AIBuyServiceActivity.class)
                .putExtra("memberId", own).putExtra("indicationId", 3);
        // The buy page is opened for the signed-in member with indication 3. It picks its default
        // card once the card list has loaded.
        AIBuyServiceActivity page = Robolectric.buildActivity(AIBuyServiceActivity.class, buy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 慢病季卡 is the second of the three cards, the one the page starts on. The order that
        // follows is made for it.
        SignIn.await(() -> "慢病季卡".contentEquals(((TextView) page.findViewById(R.id.tv_ai_buy_service_name)).getText()));
        page.findViewById(R.id.tvGoPay).performClick();
        // The dialog's go-on button saves the order. The page finishing afterwards is the sign
        // that the save reply came back.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgYjGo).performClick();
        SignIn.await(page::isFinishing);

        // start is called on a plain Activity. The intent it starts is then captured and passed to
        // buildActivity, so the list opens with exactly the extras that start puts in.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AIListOfOrdersActivity.Companion.start(caller, "", "", "", 0L, "");
        AIListOfOrdersActivity list = Robolectric.buildActivity(AIListOfOrdersActivity.class,
                SignIn.started(AIListOfOrdersActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AIListOfOrdersFragment first = null;
        // This keeps the first AIListOfOrdersFragment found and ignores later matches and
        // fragments of other types.
        for (Fragment tab : list.getSupportFragmentManager().getFragments()) {
            first = first == null && tab instanceof AIListOfOrdersFragment ? (AIListOfOrdersFragment) tab : first;
        }
        RecyclerView rows = first.getView().findViewById(R.id.recyclerView);
        // The single order arrives after a server reply, so the wait ends once the adapter holds
        // exactly one item.
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        // EXACTLY specs of 720 by 1280 give the list a real size, so it lays out and binds its
        // first rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The order number must be the prefix followed by exactly 12 digits. The actual text is
        // passed as the assertion message so that a failure shows it.
        assertTrue(text(row, R.id.tv_ai_order_number), text(row, R.id.tv_ai_order_number).matches("订单编号：\\d{12}"));
        assertEquals("慢病季卡(90天)", text(row, R.id.tv_ai_order_name));
        // The card is 慢病季卡, whose online price 199 less its offline price 159 gives 40. The row
        // shows this as 40.00.
        assertTrue(text(row, R.id.tv_di_kou), text(row, R.id.tv_di_kou).startsWith("即可抵扣40.00元"));
        // The service's agencyNameList holds 阳光药房, and this row text must name it.
        assertTrue(text(row, R.id.tv_ai_order_sao2), text(row, R.id.tv_ai_order_sao2).contains("阳光药房"));

        // a 大医院报告 order, as the hospital-service buy page sends it, is listed with its number and services
        AtomicReference<Object> saved = new AtomicReference<>();
        // The hospital order is for 9.9 and carries a single service id, the report saved above.
        HealthMapApiHelper.INSTANCE.getHosServiceSaveOrder(own, 9.9, Collections.singletonList(Integer.valueOf(report)))
                .subscribe(saved::set, saved::set);
        SignIn.await(() -> saved.get() != null);
        // 我的's 大医院报告 row opens the list (HomeMeFragment)
        HosBuyServiceListActivity hospital = Robolectric.buildActivity(HosBuyServiceListActivity.class,
                new Intent(caller, HosBuyServiceListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list's first fragment is the tab expected to show the new order.
        Fragment tab = hospital.getSupportFragmentManager().getFragments().get(0);
        RecyclerView orders = tab.getView().findViewById(R.id.recyclerView);
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() == 1);
        orders.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 720, 1280);
        View order = orders.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(order, R.id.tv_hos_service_order_number), text(order, R.id.tv_hos_service_order_number).matches("订单编号：\\d{12}"));
        // The row lists its service names in its own nested RecyclerView, which needs its own
        // measure and layout before its holders exist.
        RecyclerView names = order.findViewById(R.id.rv_hos_order_name);
        names.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        names.layout(0, 0, 720, 400);
        // The name is followed by the service's reportTimes of 2, written as 〔2次〕.
        assertEquals("AI写真报告〔2次〕", text(names.findViewHolderForAdapterPosition(0).itemView, R.id.tv_hos_service_order_name));
        // a new order waits for payment (待支付): the 服务中 tab lists nothing
        Fragment serving = null;
        for (Fragment one : hospital.getSupportFragmentManager().getFragments()) {
            // When several fragments have status 2, the last one found is kept.
            serving = one.getArguments().getInt("status") == 2 ? one : serving;
        }
        ((ViewPager) hospital.findViewById(R.id.viewpager)).setCurrentItem(1);
        SwipeRefreshLayout servingLoad = serving.getView().findViewById(R.id.swipeLayout);
        SignIn.await(() -> !servingLoad.isRefreshing());
        // A new order is not yet being served, so this tab's adapter is empty.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) serving.getView().findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }

    /** A member's 大医院报告 opens its form (申领) with the member's name, phone and address filled in. */
    @Test
    public void reportFormHoldsTheMember() throws Exception {
        SignIn.signIn("13800000907");
        String own = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        // the member's details as his edit page keeps them, and a digital health service he holds
        StoredRecords.post("member/uploadDetail", "{\"id\":" + own + ",\"name\":\"李明\",\"address\":\"北京市朝阳区建国路1号\"}");
        StoredRecords.post("memberDigitalHealthService/save", "{\"memberId\":" + own + ",\"hospitalName\":\"协和医院\",\"name\":\"AI写真报告\"}");
        MajorHospitalReportActivity reports = Robolectric.buildActivity(MajorHospitalReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MajorHospitalReportActivity.class).putExtra("memberId", own)).setup().get();
        RecyclerView rows = reports.findViewById(R.id.mRecyclerView);
        // The report row arrives after a server reply, so the wait ends once exactly one row is
        // there.
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        // tvChangeUser on the report row starts AcquireReportActivity. That intent is captured and
        // used to open the form.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvChangeUser).performClick();
        AcquireReportActivity form = Robolectric.buildActivity(AcquireReportActivity.class,
                SignIn.started(AcquireReportActivity.class)).setup().get();
        // The form fills after its own server reply. Waiting for the name means the phone and
        // address are set by the time they are read.
        SignIn.await(() -> "李明".contentEquals(((TextView) form.findViewById(R.id.ed_name)).getText()));
        assertEquals("13800000907", ((TextView) form.findViewById(R.id.ed_phone)).getText().toString());
        assertEquals("北京市朝阳区建国路1号", ((TextView) form.findViewById(R.id.ed_address)).getText().toString());
    }

    /**
     * Reads a TextView's text by id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The life-disc result counts the member's indications by their scores and status. */
    @Test
    public void resultCountsTheMembersIndications() throws Exception {
        SignIn.signIn("13800000906");
        String own = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        // The three indications differ in score (0.25, 1 and 5) and status (1, 1 and 2). Each
        // counter checked below ends at 1.
        for (String indication : new String[]{"\"score\":\"0.25\",\"status\":1", "\"score\":\"1\",\"status\":1", "\"score\":\"5\",\"status\":2"}) {
            StoredRecords.post("indication/addMemberIndication", "{\"memberId\":" + own + "," + indication + "}");
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The member id goes to LifeDiscResultActivity through start. The intent start builds is
        // then captured and used to open the result page.
        LifeDiscResultActivity.Companion.start(caller, own);
        LifeDiscResultActivity result = Robolectric.buildActivity(LifeDiscResultActivity.class,
                SignIn.started(LifeDiscResultActivity.class)).setup().get();
        TextView done = result.findViewById(R.id.tvNum4);
        // The counters fill after a server reply. Waiting for tvNum4 to show 1 makes sure the
        // reply has been applied before the other counters are read.
        SignIn.await(() -> "1".contentEquals(done.getText()));
        assertEquals("1", ((TextView) result.findViewById(R.id.tvNum2)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tvNum3)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tvNumAINum)).getText().toString());
    }
}
