package com.ixrarel.user.business.yuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean;
import com.norravex.entity.UserInfoBean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReservationListActivityTest {

    /** The page polls for a location fix on an Rx timer; the test moves its clock. */
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static Intent opened(int selectedIndex) {
        return new Intent(RuntimeEnvironment.getApplication(), ReservationListActivity.class)
                .putExtra("selectedIndex", selectedIndex);
    }

    /** With a location fix the page shows where it searches and the sign-in tab; another address chosen replaces it. */
    @Test
    public void locatedPageShowsTheAddressAndTakesAChosenOne() {
        UserInfoConfig.instance().saveLat(30.64, 104.04);
        UserInfoConfig.instance().saveAddress("四川省成都市");
        ReservationListActivity page = Robolectric.buildActivity(ReservationListActivity.class, opened(1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView where = page.findViewById(R.id.tvAddressName);
        assertEquals("当前位置：四川省成都市", where.getText().toString());
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewPager)).getCurrentItem());

        page.findViewById(R.id.tvChangeAddress).performClick();
        Intent change = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ChangeAddressActivity.class.getName(), change.getComponent().getClassName());
        ChangeAddressBean chosen = new ChangeAddressBean();
        chosen.setArea("四川省成都市武侯区");
        chosen.setAddress("人民南路1号");
        shadowOf(page).receiveResult(change, Activity.RESULT_OK, new Intent().putExtra("data", chosen));
        assertEquals("当前位置：四川省成都市武侯区人民南路1号", where.getText().toString());
    }

    /** Without a fix after five seconds the page says so, and confirming closes it. */
    @Test
    public void noLocationFixClosesThePage() throws InterruptedException {
        UserInfoConfig.instance().saveLat(0, 0);
        ReservationListActivity page = Robolectric.buildActivity(ReservationListActivity.class, opened(0)).setup().get();

        Dialog tip = null;
        // the poll is subscribed on an io thread, so the clock moves a step at a time
        for (int i = 0; i < 100 && tip == null; i++) {
            Thread.sleep(20);
            timers.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            tip = latest != null && latest.findViewById(R.id.tv_sure) != null ? latest : null;
        }
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tv_sure).performClick();
        assertTrue(page.isFinishing());
    }

    /** The address picker will not return before a province is chosen. */
    @Test
    public void changeAddressNeedsAProvince() {
        ChangeAddressActivity picker = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
        picker.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    /** The address picker lists the provinces (the areas under 0), then the cities of the one chosen. */
    @Test
    public void pickerListsProvincesThenTheirCities() throws Exception {
        StubServer.reset();
        String province = StoredRecords.post("baseArea/save", "{\"name\":\"四川省\",\"parentId\":0}");
        String provinceId = province.replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        StoredRecords.post("baseArea/save", "{\"name\":\"成都市\",\"parentId\":" + provinceId + "}");
        ChangeAddressActivity picker = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();

        picker.findViewById(R.id.tvProvince).performClick();
        pickOnly(picker, "四川省");
        assertEquals("四川省", ((TextView) picker.findViewById(R.id.tvProvince)).getText().toString());
        picker.findViewById(R.id.tvCity).performClick();
        pickOnly(picker, "成都市");
        assertEquals("成都市", ((TextView) picker.findViewById(R.id.tvCity)).getText().toString());
    }

    /** With no network, a tap on the province asks and fails: the waiting dialog goes, so the page can be used again. */
    @Test
    public void failedProvinceListClosesTheWaitingDialog() throws Exception {
        int port = StubServer.start(0);
        StubServer.stop();
        try {
            ChangeAddressActivity picker = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
            picker.findViewById(R.id.tvProvince).performClick();
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());
            assertTrue(StoredRecords.await(() -> ShadowToast.getTextOfLatestToast() != null));
            assertFalse(waiting.isShowing());
        } finally {
            StubServer.start(port); // the app's clients keep its address
        }
    }

    /** Waits for the picker's list to hold just the one area, and taps it. */
    private static void pickOnly(ChangeAddressActivity picker, String name) throws InterruptedException {
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(StoredRecords.await(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            rows[0] = pop == null || !pop.isShowing() ? null : pop.getContentView().findViewById(R.id.memberRecyclerView);
            return rows[0] != null && rows[0].getAdapter().getItemCount() == 1;
        }));
        rows[0].measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        rows[0].layout(0, 0, 720, 1280);
        View row = rows[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.tvMyIllness)).getText().toString());
        row.performClick();
    }
}
