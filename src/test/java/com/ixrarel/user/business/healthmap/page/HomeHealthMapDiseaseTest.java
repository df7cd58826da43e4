package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** Job 23, health map: a member's disease shows his target counts, his chronic-disease order, the disease's themes and the wallet; his diseases' chips. */
@RunWith(RobolectricTestRunner.class)
public class HomeHealthMapDiseaseTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    @Test
    public void diseaseShowsTargetCountsOrdersAndThemes() throws Exception {
        SignIn.signIn("13800000904");
        long user = UserInfoConfig.instance().getId();
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        String disease = id(StoredRecords.post("disease/add", "{\"name\":\"高血压\"}"));
        StoredRecords.post("healthMap/label/blankNoPreCondition", "{\"memberId\":" + own + ",\"diseaseId\":" + disease + "}");
        // the disease's three targets, as the back office keeps them; the member holds the first, normal (state 3),
        // and the second, abnormal (state 1, 异常)
        String pressure = id(StoredRecords.post("healthMap/member/target/add", "{\"targetName\":\"血压\",\"healthMapDiseaseId\":" + disease + "}"));
        String rate = id(StoredRecords.post("healthMap/member/target/add", "{\"targetName\":\"心率\",\"healthMapDiseaseId\":" + disease + "}"));
        StoredRecords.post("healthMap/member/target/add", "{\"targetName\":\"血糖\",\"healthMapDiseaseId\":" + disease + "}");
        StoredRecords.post("healthMap/member/target/add", "{\"memberId\":" + own + ",\"targetId\":" + pressure + ",\"stateId\":3}");
        StoredRecords.post("healthMap/member/target/add", "{\"memberId\":" + own + ",\"targetId\":" + rate + ",\"stateId\":1}");
        StoredRecords.post("cdp/saveCompanyTheme", "{\"themeName\":\"高血压\"}");
        String plan = id(StoredRecords.post("cdp/addPackage", "{\"name\":\"高血压管理包\",\"price\":\"99\"}"));
        StoredRecords.post("cdp/createOrder", "{\"chronicDiseasePackageId\":" + plan + ",\"memberId\":" + own + ",\"userId\":" + user + "}");
        // his wallet as the back office keeps it (我的钱包)
        StoredRecords.post("userAccount/save", "{\"userId\":" + user + ",\"accountId\":\"9\",\"enableBalance\":100}");

        View view = mapTab();
        RecyclerView orders = view.findViewById(R.id.recyclerOrder);
        SignIn.await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        // the normal targets' count on 需更新, once the statistics are in
        TextView normal = view.findViewById(R.id.viewNeedUpdate).findViewById(R.id.tvIndexNumber);
        SignIn.await(() -> "1".contentEquals(normal.getText()));
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewNeedUpdate).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewNeedMange).getVisibility());
        // the abnormal targets' count (异常)
        SignIn.await(() -> "异常1项".contentEquals(((TextView) view.findViewById(R.id.tvStatusError)).getText()));
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewNeedError).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewHighRisk).getVisibility());
        assertEquals("100.00", ((TextView) view.findViewById(R.id.tvMyMoney)).getText().toString());
        assertEquals("0.00", ((TextView) view.findViewById(R.id.tvOtherMoney)).getText().toString());
    }

    /** A member with two diseases: on a phone both chips are on screen, side by side, so either can be chosen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bothDiseaseChipsShowSideBySide() throws Exception {
        SignIn.signIn("13800000905");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        for (String name : new String[]{"高血压", "糖尿病"}) {
            String disease = id(StoredRecords.post("disease/add", "{\"name\":\"" + name + "\"}"));
            StoredRecords.post("healthMap/label/blankNoPreCondition", "{\"memberId\":" + own + ",\"diseaseId\":" + disease + "}");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView chips = main.findViewById(R.id.recyclerTitle);
        SignIn.await(() -> chips.getAdapter() != null && chips.getAdapter().getItemCount() == 2);
        View window = main.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        assertEquals(2, chips.getChildCount());
        View first = chips.getChildAt(0);
        View second = chips.getChildAt(1);
        assertTrue(first.getRight() <= second.getLeft() && second.getRight() <= chips.getWidth());
        assertEquals(first.getTop(), second.getTop());
    }

    /** 去管理 → 血压's 查看/更新 → 更新评测 → 录入 135/85 → 保存: back on the goal's page, 最新结果 shows the values and 历史记录 a row. */
    @Test
    public void goalsEntryShowsAsLatestResultAndHistory() throws Exception {
        SignIn.signIn("13800000906");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        String disease = id(StoredRecords.post("disease/add", "{\"name\":\"高血压\"}"));
        StoredRecords.post("healthMap/label/blankNoPreCondition", "{\"memberId\":" + own + ",\"diseaseId\":" + disease + "}");
        // the disease's goals as the back office keeps them: 血压, entered by its two indexes (sourceType 2), and 血糖;
        // the member's 血压 lacks management (state 2), and he holds the service that lets him update it
        String pressure = id(StoredRecords.post("healthMap/member/target/add", "{\"targetName\":\"血压\",\"healthMapDiseaseId\":" + disease
                + ",\"sourceType\":2,\"indexes\":[{\"id\":81,\"name\":\"收缩压\",\"unit\":\"mmHg\"},{\"id\":82,\"name\":\"舒张压\",\"unit\":\"mmHg\"}]}"));
        StoredRecords.post("healthMap/member/target/add", "{\"targetName\":\"血糖\",\"healthMapDiseaseId\":" + disease + "}");
        StoredRecords.post("healthMap/member/target/add", "{\"memberId\":" + own + ",\"targetId\":" + pressure + ",\"targetName\":\"血压\",\"stateId\":2}");
        StoredRecords.post("whcServiceCard/save", "{\"memberId\":" + own + ",\"authorized\":true}");

        View manage = mapTab().findViewById(R.id.viewNeedMange);
        // 去管理, once the statistics count the goal he lacks (血糖)
        SignIn.await(() -> "1".contentEquals(((TextView) manage.findViewById(R.id.tvIndexNumber)).getText()));
        HealthDiseaseDetailsActivity details = goManage(manage);
        View[] update = new View[1];
        SignIn.await(() -> {
            SignIn.layOut(details);
            for (Fragment page : details.getSupportFragmentManager().getFragments()) {
                RecyclerView rows = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
                View row = rows != null && rows.getChildCount() > 0 ? rows.getChildAt(0).findViewById(R.id.tvUpdate) : null;
                update[0] = row != null ? row : update[0];
            }
            return update[0] != null;
        });
        update[0].performClick();
        ActivityController<SaleResultDataActivity> result = Robolectric.buildActivity(SaleResultDataActivity.class, SignIn.started(SaleResultDataActivity.class)).setup();
        TextView latest = result.get().findViewById(R.id.tvResultContent);
        SignIn.await(() -> "血压：".contentEquals(latest.getText()));

        result.get().getNavigationBar().findViewById(R.id.l1_navigation_right).performClick();
        UpdateDateActivity entry = Robolectric.buildActivity(UpdateDateActivity.class, SignIn.started(UpdateDateActivity.class)).setup().get();
        SignIn.layOut(entry);
        RecyclerView inputs = entry.findViewById(R.id.recyclerViewInput);
        ((EditText) inputs.getChildAt(0).findViewById(R.id.etDetectParameter)).setText("135");
        ((EditText) inputs.getChildAt(1).findViewById(R.id.etDetectParameter)).setText("85");
        entry.findViewById(R.id.tvSave).performClick();
        SignIn.await(entry::isFinishing);
        result.pause().resume();
        SignIn.await(() -> "收缩压135mmHg\n舒张压85mmHg".contentEquals(latest.getText()));
        RecyclerView history = result.get().findViewById(R.id.recyclerView);
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData().size() == 1);
        assertEquals("历史记录(1）", ((TextView) result.get().findViewById(R.id.tvHistoryNum)).getText().toString());
    }

    /**
     * 去管理 opens on 缺管理, which lists the goals he has no record of (服药情况, a state goal, and 血糖); 服药情况's 查看/更新 →
     * 更新评测 → 漏服 → 保存: 最新结果 reads the state chosen and 历史记录's row shows it; 去管理 then no longer lists it as
     * lacking, and shows the state under 全部.
     */
    @Test
    public void stateGoalListedUnderLackingManagementKeepsTheStateChosen() throws Exception {
        SignIn.signIn("13800000907");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        String disease = id(StoredRecords.post("disease/add", "{\"name\":\"高血压\"}"));
        StoredRecords.post("healthMap/label/blankNoPreCondition", "{\"memberId\":" + own + ",\"diseaseId\":" + disease + "}");
        // the disease's goals: 服药情况, updated by choosing one of its states (sourceType 1), and 血糖; he holds neither
        StoredRecords.post("healthMap/member/target/add", "{\"targetName\":\"服药情况\",\"healthMapDiseaseId\":" + disease + ",\"sourceType\":1,"
                + "\"states\":[{\"id\":61,\"stateName\":\"按时服药\",\"stateStatus\":3},{\"id\":62,\"stateName\":\"漏服\",\"stateStatus\":1}]}");
        StoredRecords.post("healthMap/member/target/add", "{\"targetName\":\"血糖\",\"healthMapDiseaseId\":" + disease + "}");
        StoredRecords.post("whcServiceCard/save", "{\"memberId\":" + own + ",\"authorized\":true}");

        View manage = mapTab().findViewById(R.id.viewNeedMange);
        SignIn.await(() -> "2".contentEquals(((TextView) manage.findViewById(R.id.tvIndexNumber)).getText()));
        HealthDiseaseDetailsActivity details = goManage(manage);
        ViewPager pages = details.findViewById(R.id.viewpager);
        SignIn.await(() -> pages.getAdapter() != null);
        // the tab it opens on, 缺管理, holds both goals
        assertEquals(2, pages.getCurrentItem());
        RecyclerView lacking = rows(pages, 2);
        assertEquals(2, lacking.getAdapter().getItemCount());
        SignIn.layOut(details);
        assertEquals("服药情况", ((TextView) lacking.getChildAt(0).findViewById(R.id.tv2)).getText().toString());
        lacking.getChildAt(0).findViewById(R.id.tvUpdate).performClick();
        ActivityController<SaleResultDataActivity> result = Robolectric.buildActivity(SaleResultDataActivity.class, SignIn.started(SaleResultDataActivity.class)).setup();
        TextView latest = result.get().findViewById(R.id.tvResultContent);
        SignIn.await(() -> "服药情况：".contentEquals(latest.getText()));

        result.get().getNavigationBar().findViewById(R.id.l1_navigation_right).performClick();
        UpdateSaleDataActivity choice = Robolectric.buildActivity(UpdateSaleDataActivity.class, SignIn.started(UpdateSaleDataActivity.class)).setup().get();
        SignIn.layOut(choice);
        ((RecyclerView) choice.findViewById(R.id.recyclerSale)).getChildAt(1).performClick();
        choice.findViewById(R.id.tvSave).performClick();
        SignIn.await(choice::isFinishing);
        result.pause().resume();
        SignIn.await(() -> "服药情况：漏服".contentEquals(latest.getText()));
        RecyclerView history = result.get().findViewById(R.id.recyclerView);
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData().size() == 1);
        SignIn.layOut(result.get());
        assertEquals("漏服", ((TextView) history.getChildAt(0).findViewById(R.id.tv2)).getText().toString());

        // 去管理 again: 缺管理 keeps only 血糖, and 全部's 服药情况 row shows the state he chose
        HealthDiseaseDetailsActivity again = goManage(manage);
        ViewPager tabs = again.findViewById(R.id.viewpager);
        SignIn.await(() -> tabs.getAdapter() != null);
        assertEquals(1, rows(tabs, 2).getAdapter().getItemCount());
        RecyclerView all = rows(tabs, 0);
        tabs.setCurrentItem(0);
        SignIn.layOut(again);
        assertEquals("漏服", ((TextView) all.getChildAt(0).findViewById(R.id.tv4)).getText().toString());
    }

    /** The health-map tab, in a host of its own; its view. */
    private static View mapTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHealthMapFragment tab = new HomeHealthMapFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getView();
    }

    /** 去管理 on the tab's 有指标需要管理 block: the page it opens. */
    private static HealthDiseaseDetailsActivity goManage(View manage) throws InterruptedException {
        manage.findViewById(R.id.tvIndexTest).performClick();
        return Robolectric.buildActivity(HealthDiseaseDetailsActivity.class, SignIn.started(HealthDiseaseDetailsActivity.class)).setup().get();
    }

    /** The list of 去管理's tab at that place (全部 0, 正常的 1, 缺管理 2, 异常 3). */
    private static RecyclerView rows(ViewPager pages, int at) {
        return ((Fragment) pages.getAdapter().instantiateItem(pages, at)).getView().findViewById(R.id.recyclerView);
    }

    private static String id(String reply) throws Exception {
        return new JSONObject(reply).getJSONObject("object").getString("id");
    }
}
