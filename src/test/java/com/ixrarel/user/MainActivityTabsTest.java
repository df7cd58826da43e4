package com.ixrarel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.HomeOrderNumBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.healthmap.page.HomeHealthMapFragment;
import com.ixrarel.user.business.home.HealthCheckAty;
import com.ixrarel.user.business.home.HomeMeFragment;
import com.ixrarel.user.business.home.HomePageFragment;
import com.ixrarel.user.business.home.InfoFragment;
import com.ixrarel.user.business.home.ProductFragment;
import com.ixrarel.user.business.home.interrogation.InterrogationDoctorDetalisActivity;
import com.ixrarel.user.event.LocationSuccessEvent;
import com.ixrarel.user.http.NetAdapter;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.Handler_Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main screen (/user/home): the health map tab first, the bottom bar switching among the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void opensOnTheHealthMapAndSwitchesTabs() throws Exception {
        SignIn.signIn("13800000031");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertShown(main, HomeHealthMapFragment.class);
        assertTrue(main.findViewById(R.id.mainNews).isSelected());

        main.findViewById(R.id.mainZx).performClick();
        assertShown(main, InfoFragment.class);
        assertTrue(main.findViewById(R.id.mainZx).isSelected());
        assertFalse(main.findViewById(R.id.mainNews).isSelected());
        // the news tab's three pages; choosing one marks it and unmarks the first
        TabLayout tabs = main.fragment[3].getView().findViewById(R.id.tablayot);
        assertEquals(3, tabs.getTabCount());
        assertEquals("行业资讯", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.view_line).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.view_line).getVisibility());

        main.findViewById(R.id.mainHome).performClick();
        assertShown(main, HomePageFragment.class);
        main.findViewById(R.id.mainProduct).performClick();
        assertShown(main, ProductFragment.class);
        main.findViewById(R.id.mainMine).performClick();
        assertShown(main, HomeMeFragment.class);
        assertTrue(main.findViewById(R.id.mainMine).isSelected());
        main.findViewById(R.id.ivMainNews).performClick();
        assertShown(main, HomeHealthMapFragment.class);
    }

    /** The home's order counts (user/getUserOrderNum, read as a list): the user's orders by service type, not 暂无数据. */
    @Test
    public void homeCountsTheUsersOrdersByServiceType() throws Exception {
        SignIn.signIn("13800000032");
        // none yet: an empty list, not a refusal
        BaseHttpBean none = new Gson().fromJson(Handler_Http.execute(NetAdapter.DATA.getOrderNum()), BaseHttpBean.class);
        assertEquals("200", none.getStatusCode());
        assertEquals(0, none.getList(HomeOrderNumBean.class).size());
        // two one-yuan registrations (InterrPayActivity: serviceType 14) and a video consultation (PayActivity: 10)
        for (int serviceType : new int[] {14, 14, 10}) {
            Map<String, Object> line = new HashMap<>();
            line.put("payType", 1);
            line.put("serviceType", serviceType);
            line.put("orderInfo", 1);
            line.put("count", 1);
            line.put("orderType", 1);
            line.put("money", 1);
            line.put("time", System.currentTimeMillis());
            Handler_Http.execute(NetAdapter.PAY.orderInfoUploadInfo(9, Collections.singletonList(line), -1));
        }
        // the request the home sends as it opens (MainActivity.getOrderNum), read as HttpConnection and the home read it
        List<HomeOrderNumBean> counts = new Gson().fromJson(Handler_Http.execute(NetAdapter.DATA.getOrderNum()), BaseHttpBean.class)
                .getList(HomeOrderNumBean.class);
        assertEquals(2, counts.size());
        for (HomeOrderNumBean count : counts) {
            assertEquals(count.getServiceType(), count.getServiceType().equals("14") ? 2 : 1, count.getNum());
        }
    }

    /**
     * Nothing stored for the user: the home and 日常自测 open without an error toast (no ad, free-period or lottery
     * popup, no video, code table or interpretation config); a stored draw broadcast is on 开奖播报.
     */
    @Test
    public void homeAndSelfTestOpenWithoutErrorToasts() throws Exception {
        SignIn.signIn("13800000033");
        StoredRecords.post("lotteryMemberLog/addBroadcast", "{\"name\":\"张*\",\"phone\":\"138****0001\",\"awardName\":\"一等奖\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView broadcast = main.findViewById(R.id.tvDrawBoBao);
        SignIn.await(() -> "最新一期开奖播报".contentEquals(broadcast.getText()));
        HealthCheckAty selfTest = Robolectric.buildActivity(HealthCheckAty.class).setup().get();
        TextView config = selfTest.findViewById(R.id.tv_lq);
        SignIn.await(() -> config.getText().length() > 0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** An invite link the user copied (赚红包's shareIndex?code=...): as the app comes to the front its code is kept. */
    @Test
    public void aCopiedInviteCodeIsKept() throws Exception {
        SignIn.signIn("13800000034");
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "https://h5.example/#/shareIndex?code=00000012"));
        Robolectric.buildActivity(MainActivity.class).setup();
        SignIn.await(() -> StoredRecords.stored("chronic/red/package/getInvitationList").contains("\"inviteCode\":\"00000012\""));
    }

    /** Once the home has the user's location, his request for an automatic appointment (自动预约) is kept. */
    @Test
    public void aLocatedUserAsksForAnAutomaticAppointment() throws Exception {
        SignIn.signIn("13800000035");
        Robolectric.buildActivity(MainActivity.class).setup();
        EventBusUtils.post(new LocationSuccessEvent()); // as the home page posts it on a location fix
        SignIn.await(() -> StoredRecords.stored("user/getAutoAppointmentList").contains("\"loginId\":" + UserInfoConfig.instance().getId()));
    }

    /** A page that goes back to the health map (MainActivity with position 2) shows it with its label marked. */
    @Test
    public void goingBackToTheMapMarksItsLabel() throws Exception {
        SignIn.signIn("13800000037");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.mainMine).performClick();
        assertShown(controller.get(), HomeMeFragment.class);
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 2));
        assertShown(controller.get(), HomeHealthMapFragment.class);
        assertTrue(controller.get().findViewById(R.id.mainNews).isSelected());
    }

    /** A link carrying a doctor (oneConsultationDoctorId) opens his page once; back from it, the home stays. */
    @Test
    public void aDoctorLinkOpensHisPageOnce() throws Exception {
        SignIn.signIn("13800000036");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("ixrarel://user/home?oneConsultationDoctorId=7"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        assertEquals(1, doctorPagesStarted(controller.get()));
        controller.pause().stop().restart().start().resume();
        assertEquals(0, doctorPagesStarted(controller.get()));
    }

    private static int doctorPagesStarted(MainActivity main) {
        int count = 0;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && InterrogationDoctorDetalisActivity.class.getName().equals(next.getComponent().getClassName())) {
                assertEquals(7L, next.getLongExtra("doctorId", 0));
                count++;
            }
        }
        return count;
    }

    private static void assertShown(MainActivity main, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (BaseFragment fragment : main.fragment) {
            assertEquals(fragment.getClass().getSimpleName(), type.isInstance(fragment), fragment.isAdded() && !fragment.isHidden());
        }
    }
}
