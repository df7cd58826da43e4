/*
 * Robolectric tests of the indications page and the pages reached from it. Records are posted to
 * the stub server, the page is opened on a chosen tab through its companion start, and the test
 * then drives the views the way a user would. Each test that posts records first resets the
 * server. The open helper builds the page from the intent that start produced. The edit helper
 * goes from the page's edit button to the entry form and lays that form out so its rows exist
 * before values are typed into it.
 */
package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.healthmap.fragment.LifeDiscIndicationDetailFragment;
import com.ixrarel.user.business.healthmap.fragment.LifeDiscIndicationScaleFragment;
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean;
import com.ixrarel.user.business.healthmap.bean.Test2ItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifeDiscIndicationActivityTest {

    @Before
    public void setUp() throws IOException {
        // Member id 7 is the same "7" that each open call passes and the memberId of the records
        // the tests keep. Records posted for member 8 must therefore not show.
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /**
     * The indications page opens on the tab its caller names, counts only what was measured, and its
     * tabs switch the pages.
     */
    @Test
    public void showsTheCountsAndTheNamedTab() {
        // open(5, 1, 2) passes 5 as the total shown in the title, 1 as the tab to open on, and 2
        // as the scales already measured, which the tvLBMeasuredNum badge shows.
        LifeDiscIndicationActivity page = open(5, 1, 2);
        assertEquals("已评指征累计5项", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.tvLBMeasuredNum)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tvAIMeasuredNum).getVisibility());
        ViewPager pages = page.findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        // Tapping tab2 moves the pager to item 2, so tab ids and pager items are numbered alike.
        page.findViewById(R.id.tab2).performClick();
        assertEquals(2, pages.getCurrentItem());

        // With every count at 0, the title loses its total and the scale badge is hidden, so a
        // zero count shows nothing rather than a 0.
        LifeDiscIndicationActivity none = open(0, 0, 0);
        assertEquals("已评指征", ((TextView) none.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, none.findViewById(R.id.tvLBMeasuredNum).getVisibility());
    }

    /**
     * Builds the page from the intent the companion start wrote, then idles the main looper so the
     * work posted during setup has run. The tab argument picks the pager item the page opens on.
     */
    private LifeDiscIndicationActivity open(int num, int tab, int scalesMeasured) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LifeDiscIndicationActivity.Companion.start(caller, num, "7", tab, 0, scalesMeasured, 0);
        LifeDiscIndicationActivity page = Robolectric.buildActivity(LifeDiscIndicationActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The scales tab lists the scale results stored for the member, and only his. */
    @Test
    public void scalesTabListsTheMembersScales() throws Exception {
        StubServer.reset();
        // The two scale records are alike except for their memberId and scale name. Only the
        // member-7 record may appear in the list.
        StoredRecords.post("indication/saveScale", "{\"memberId\":7,\"type\":2,\"scaleName\":\"抑郁自评量表\",\"status\":2}");
        StoredRecords.post("indication/saveScale", "{\"memberId\":8,\"type\":2,\"scaleName\":\"焦虑自评量表\",\"status\":2}");
        // Opening on tab 1 shows the scales fragment. The fragment is found by its type among all
        // fragments, because the pager holds the other tabs too.
        LifeDiscIndicationActivity page = open(1, 1, 0);
        RecyclerView scales = null;
        for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
            if (tab instanceof LifeDiscIndicationScaleFragment) {
                scales = tab.getView().findViewById(R.id.recyclerview);
            }
        }
        // The adapter is read once, but its rows arrive later from the server. The check therefore
        // waits for exactly one row instead of reading the data at once.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) scales.getAdapter();
        assertTrue(StoredRecords.await(() -> rows.getData().size() == 1));
        // The single row is the member-7 scale, so the member-8 record was left out.
        assertEquals("抑郁自评量表", ((LifeDiscIndicationInfoBean.Detail.Scales) rows.getData().get(0)).scaleName);
    }

    /** The 常用指标 tab opens a page for each of the member's themes, whose 风险/异常 tab can be picked. */
    @Test
    public void commonTabOpensTheThemesPage() throws Exception {
        StubServer.reset();
        StoredRecords.post("indication/saveThemeReference", "{\"memberId\":7,\"dolThemeName\":\"高血压\"}");
        LifeDiscIndicationActivity page = open(1, 2, 0);
        // The one-slot array lets the lambda below hand the found view out, because a lambda can
        // only capture effectively final locals.
        TextView[] risk = new TextView[1];
        // The theme pages are child fragments of a tab fragment and may appear only after the
        // server answers. Both fragment levels are searched again on each try until a detail page
        // has a view.
        assertTrue(StoredRecords.await(() -> {
            for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
                for (Fragment theme : tab.getChildFragmentManager().getFragments()) {
                    if (theme instanceof LifeDiscIndicationDetailFragment && theme.getView() != null) {
                        risk[0] = theme.getView().findViewById(R.id.tab3);
                    }
                }
            }
            return risk[0] != null;
        }));
        risk[0].performClick();
        // After the click, tab3 is expected to take this text color, which is what marks it as the
        // picked tab.
        assertEquals(0xFF15D2AB, risk[0].getCurrentTextColor());
    }

    /**
     * 基础信息 saved once stays the member's theme: 指标详情 shows the values entered, and 编辑 opens its six rows
     * again.
     */
    @Test
    public void basicInfoSavedOnceKeepsItsRowsAndValues() throws Exception {
        StubServer.reset();
        // One 基础信息 theme with six inputs of three kinds: type 1 index fields, one type 3 device
        // reading, and type 4 conditions with option lists. The values checked later come back in
        // this same order.
        StoredRecords.post("dolTheme/save", "{\"memberId\":7,\"dolThemeName\":\"基础信息\",\"inputs\":["
                + "{\"type\":1,\"indexId\":11,\"indexName\":\"身高\",\"unit\":\"cm\"},{\"type\":1,\"indexId\":12,\"indexName\":\"体重\",\"unit\":\"kg\"},"
                + "{\"type\":3,\"deviceId\":33,\"code\":\"bloodSugar\",\"referenceName\":\"空腹血糖\",\"unit\":\"mmol/L\"},"
                + "{\"type\":4,\"conditionId\":21,\"conditionName\":\"是否吸烟\",\"conditionOptions\":[{\"name\":\"是\",\"value\":\"1\"},{\"name\":\"否\",\"value\":\"0\"}]},"
                + "{\"type\":1,\"indexId\":13,\"indexName\":\"每日饮酒量\",\"unit\":\"ml\"},"
                + "{\"type\":4,\"conditionId\":22,\"conditionName\":\"家族病史\",\"conditionOptions\":[{\"name\":\"无\",\"value\":\"0\"},{\"name\":\"有\",\"value\":\"1\"}]}]}");
        UpdateDateActivity form = edit();
        RecyclerView rows = form.findViewById(R.id.recyclerViewInput);
        // For a type-4 row the typed value is an option's position. For example, "1" picks 否 for
        // 是否吸烟, and "0" picks 无 for 家族病史.
        String[] typed = {"170", "60", "5.6", "1", "100", "0"}; // an option's position, for a choice
        for (int i = 0; i < typed.length; i++) {
            // findViewHolderForAdapterPosition returns a holder only for rows already laid out,
            // which is why edit() lays the form out before returning it.
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // The row's type is read from the adapter data, not from the view. Type-4 rows get a
            // tap on the option at the given position, and every other row gets text typed into
            // its field.
            if (((Test2ItemBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(i)).getType() == 4) {
                ((RecyclerView) row.findViewById(R.id.recyclerCondition)).getChildAt(Integer.parseInt(typed[i]))
                        .findViewById(R.id.llType1).performClick();
            } else {
                ((EditText) row.findViewById(R.id.etDetectParameter)).setText(typed[i]);
            }
        }
        Thread.sleep(500); // 编辑 and 保存 share one guard that drops taps closer than half a second apart
        form.findViewById(R.id.tvSave).performClick();
        // The form finishing after the save is the sign that the save went through.
        SignIn.await(form::isFinishing);

        LifeDiscIndicationActivity page = open(1, 0, 0);
        RecyclerView grid = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        // Waiting for six items means the saved theme has come back, not an empty one.
        SignIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        List<String> values = new ArrayList<>();
        for (Object input : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            values.add(((LifeDiscIndicationInfoBean.Detail.DolTheme.Inputs) input).value);
        }
        // Choices come back as option values, not positions. Position 1 of 是否吸烟 is 否 with value
        // "0", and position 0 of 家族病史 is 无, also with value "0".
        assertEquals(Arrays.asList("170", "60", "5.6", "0", "100", "0"), values);
        // A second edit opens all six rows again, so the saved theme keeps every input.
        assertEquals(6, ((RecyclerView) edit().findViewById(R.id.recyclerViewInput)).getAdapter().getItemCount());
    }

    /**
     * 指标详情 → a 健康风险指征 row of an index (身高)'s 查看/更新 → 更新评测 → 录入 170 → 保存: back on the indicator's page,
     * 最新结果 shows the value and 历史记录 a row.
     */
    @Test
    public void indicatorsEntryShowsAsLatestResultAndHistory() throws Exception {
        StubServer.reset();
        // The member indication shares indexId 11 and unit cm with the theme's one 身高 input.
        StoredRecords.post("dolTheme/save", "{\"memberId\":7,\"dolThemeName\":\"基础信息\",\"inputs\":[{\"type\":1,\"indexId\":11,\"indexName\":\"身高\",\"unit\":\"cm\"}]}");
        StoredRecords.post("indication/saveMemberIndication", "{\"memberId\":7,\"indicationId\":3,\"indicationName\":\"身高\",\"indexId\":11,\"unit\":\"cm\"}");
        StoredRecords.post("whcServiceCard/save", "{\"memberId\":7,\"authorized\":true}");
        LifeDiscIndicationActivity page = open(1, 0, 0);
        RecyclerView rows = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerIndication);
        // Layout runs inside the wait because the indication list gets its child views only when
        // it is laid out after its data has arrived.
        SignIn.await(() -> {
            SignIn.layOut(page);
            return rows.getChildCount() == 1;
        });
        rows.getChildAt(0).findViewById(R.id.tvBaogao).performClick();
        ActivityController<SaleResultDataActivity> result = Robolectric.buildActivity(SaleResultDataActivity.class, SignIn.started(SaleResultDataActivity.class)).setup();
        // The title changes to the indication's name once the page's data has loaded, so it marks
        // the result page as ready.
        SignIn.await(() -> "身高".contentEquals(result.get().getTitle()));
        result.get().getNavigationBar().findViewById(R.id.l1_navigation_right).performClick();
        UpdateDateActivity entry = Robolectric.buildActivity(UpdateDateActivity.class, SignIn.started(UpdateDateActivity.class)).setup().get();
        SignIn.layOut(entry);
        ((EditText) ((RecyclerView) entry.findViewById(R.id.recyclerViewInput)).getChildAt(0).findViewById(R.id.etDetectParameter)).setText("170");
        entry.findViewById(R.id.tvSave).performClick();
        SignIn.await(entry::isFinishing);
        // Pausing and resuming returns the result page to the front, as after the entry page
        // closes. The checks below then wait for the saved value to show.
        result.pause().resume();
        TextView latest = result.get().findViewById(R.id.tvResultContent);
        // The latest result joins name, value and unit: 身高, 170 and cm give 身高：170cm.
        SignIn.await(() -> "身高：170cm".contentEquals(latest.getText()));
        RecyclerView history = result.get().findViewById(R.id.recyclerView);
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData().size() == 1);
        // The header's count matches the single history row.
        assertEquals("历史记录(1）", ((TextView) result.get().findViewById(R.id.tvHistoryNum)).getText().toString());
    }

    /** 指标详情 (基础信息) → 编辑, once the member's theme came in: the 录入 page, laid out. */
    private UpdateDateActivity edit() throws InterruptedException {
        // open(1, 0, 0) opens on tab 0, the detail tab that holds the edit button.
        LifeDiscIndicationActivity page = open(1, 0, 0);
        // The tip text ending in 项 is taken as the sign that the member's theme has arrived before
        // edit is tapped.
        SignIn.await(() -> ((TextView) page.findViewById(R.id.tvTipNormal)).getText().toString().endsWith("项"));
        Thread.sleep(500); // after a 保存: the guard both share
        page.findViewById(R.id.imgEdit).performClick();
        Intent started = SignIn.started(UpdateDateActivity.class);
        // The form is built from the intent the edit tap started, then the main looper is idled so
        // its posted work runs before layout.
        UpdateDateActivity form = Robolectric.buildActivity(UpdateDateActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int pass = 0; pass < 2; pass++) { // the second lays out the option grids the first bound
            SignIn.layOut(form);
        }
        return form;
    }
}
