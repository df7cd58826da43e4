/*
 * Drives OrderListActivity and the pages it leads to against a stub server. A user with id 7 and
 * member id 7 is saved the way the login page saves one. The open helper starts the list on a
 * given page and idles the main looper so its fragments attach. rows reads the data behind a tab
 * fragment's RecyclerView, and id pulls object.id out of a server reply. Orders are created and
 * moved between statuses by posts, and tests wait on the tabs' refresh state or row counts before
 * asserting.
 */
package com.ixrarel.user.business.diseasemanage.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.adapter.DiseaseScreeningAdapter;
import com.ixrarel.user.business.diseasemanage.bean.DiseaseScreeningBean;
import com.ixrarel.user.business.diseasemanage.bean.OrderListBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /** The order list opens on the page its caller names, and the two tabs switch between the pages. */
    @Test
    public void opensOnTheNamedPageAndTabsSwitch() {
        // Opening on page 1 selects the 疾病筛查 page. tvTabSdm and tvTabDisease then move the
        // ViewPager to items 0 and 1.
        OrderListActivity list = open(1);
        ViewPager pages = list.findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());

        list.findViewById(R.id.tvTabSdm).performClick();
        assertEquals(0, pages.getCurrentItem());
        list.findViewById(R.id.tvTabDisease).performClick();
        assertEquals(1, pages.getCurrentItem());

        assertEquals(0, ((ViewPager) open(0).findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** On a phone's screen (360x640dp) the 疾病筛查 tab shows its word and a tap on it opens the 疾病筛查 orders. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theDiseaseTabIsTapped() {
        // The qualifiers give a 360x640dp xhdpi screen, which at 2 pixels per dp is exactly the
        // 720x1280 pixels measured below.
        OrderListActivity list = open(0);
        View page = list.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 720, 1280);
        TextView tab = list.findViewById(R.id.tvTabDisease);
        assertEquals("疾病筛查", tab.getText().toString());

        int[] at = new int[2];
        tab.getLocationInWindow(at);
        // The touch lands at the tab's centre in window coordinates: its window position plus half
        // its width and half its height.
        float x = at[0] + tab.getWidth() / 2f, y = at[1] + tab.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A real down and up pair sent through the decor view checks that the tab itself receives
        // touches, which performClick would skip. Both events share the down time now, and the up
        // comes 50 ms later.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs any work the click posted before the pager's current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * An order just made waits for payment: the first status tab (待支付) lists it, of its package's type (个人类-特价T配),
     * counted in months and with its time left to pay; the next tab does not list it.
     */
    @Test
    public void aNewOrderIsListedUnderItsStatus() throws Exception {
        // The package's id comes from object.id in the reply, and its type 1 is expected back as
        // the order's orderType.
        int packageId = new JSONObject(StoredRecords.post("cdp/addPackage", "{\"name\":\"高血压管理包\",\"type\":1}"))
                .getJSONObject("object").getInt("id");
        // The order is made for 3 months of that package, and with no later status change it waits
        // for payment.
        StoredRecords.post("cdp/createOrder", "{\"chronicDiseasePackageId\":" + packageId + ",\"month\":3}");
        // The activity's first fragment holds the status tabs as its child fragments: tab 0 is 待支付
        // and tab 1 is the status after it.
        Fragment orders = open(0).getSupportFragmentManager().getFragments().get(0);
        List<Fragment> tabs = orders.getChildFragmentManager().getFragments();
        // Both tabs must have stopped refreshing, or an empty row list could just mean loading had
        // not ended.
        SignIn.await(() -> !((SwipeRefreshLayout) tabs.get(0).getView().findViewById(R.id.swipeLayout)).isRefreshing()
                && !((SwipeRefreshLayout) tabs.get(1).getView().findViewById(R.id.swipeLayout)).isRefreshing());

        assertEquals(1, rows(tabs.get(0)).size());
        OrderListBean order = (OrderListBean) rows(tabs.get(0)).get(0);
        assertEquals("高血压管理包", order.getDiseasePackageName());
        assertEquals(1, order.getOrderType());
        assertEquals("月", order.getUnit());
        // The time left to pay must be above 1700 and at most 1800, which allows for the time that
        // passed between creating the order and loading the list.
        assertTrue(String.valueOf(order.getCountdown()), order.getCountdown() > 1700 && order.getCountdown() <= 1800);
        assertEquals(0, rows(tabs.get(1)).size());
    }

    /** A finished order's 去续约 (续购/退款 tab) opens a new order of its plan and months, waiting for payment. */
    @Test
    public void aFinishedOrderIsRenewed() throws Exception {
        // Each renewal test signs in its own number, which keeps one test's finished order off the
        // other's tab, where renewed expects exactly one row.
        SignIn.signIn("13800000911");
        String plan = id(StoredRecords.post("cdp/addPackage", "{\"name\":\"高血压管理包\",\"price\":\"99\",\"companyName\":\"安和健康\",\"type\":1}"));
        OrderDetailsActivity renewed = renewed(plan, 3);
        TextView status = renewed.findViewById(R.id.tvStatusTips);
        SignIn.await(() -> "等待付款".contentEquals(status.getText()));
        // The title joins the package name with the 3 months, as (3个月).
        assertEquals("高血压管理包(3个月)", ((TextView) renewed.findViewById(R.id.tvTitle)).getText().toString());
    }

    /** 去续约 on a finished order of a package with drugs: the new order's 订单详情 lists them in 用药, for its months. */
    @Test
    public void aRenewedOrderCarriesItsPackagesDrugs() throws Exception {
        SignIn.signIn("13800000912");
        String plan = id(StoredRecords.post("cdp/addPackage", "{\"name\":\"高血压管理包\",\"price\":\"99\",\"companyName\":\"安和健康\",\"type\":1,\"drugDtos\":["
                + "{\"id\":1,\"name\":\"硝苯地平控释片\",\"prescriptionType\":1,\"monthlyAmount\":2,\"unit\":\"盒\"},"
                + "{\"id\":2,\"name\":\"维生素C片\",\"prescriptionType\":2,\"monthlyAmount\":1,\"unit\":\"瓶\"}]}"));
        OrderDetailsActivity renewed = renewed(plan, 2);
        SignIn.await(() -> "等待付款".contentEquals(((TextView) renewed.findViewById(R.id.tvStatusTips)).getText()));
        RecyclerView drugs = renewed.findViewById(R.id.recyclerDrug);
        drugs.measure(720, 1280);
        drugs.layout(0, 0, 720, 1280);
        // Two drugs in the package give two rows. Each count is the monthly amount times the
        // months: 2 boxes a month for 2 months shows x4, and 1 bottle for 2 months shows x2. Each
        // name is shown with a leading space.
        assertEquals(2, drugs.getChildCount());
        assertEquals(" 硝苯地平控释片", ((TextView) drugs.getChildAt(0).findViewById(R.id.tvDrName)).getText().toString());
        assertEquals("x4", ((TextView) drugs.getChildAt(0).findViewById(R.id.tvDrNum)).getText().toString());
        assertEquals(" 维生素C片", ((TextView) drugs.getChildAt(1).findViewById(R.id.tvDrName)).getText().toString());
        assertEquals("x2", ((TextView) drugs.getChildAt(1).findViewById(R.id.tvDrNum)).getText().toString());
    }

    /** A 疾病筛查 row shown for an order in use, then reused for a finished one, keeps none of the first order's QR code, tag or 导航. */
    @Test
    public void aReusedScreeningRowShowsOnlyItsOrdersStatus() {
        DiseaseScreeningBean inUse = BaseApp.mGson.fromJson("{\"status\":1}", DiseaseScreeningBean.class);
        DiseaseScreeningBean finished = BaseApp.mGson.fromJson("{\"status\":3}", DiseaseScreeningBean.class);
        DiseaseScreeningAdapter adapter = new DiseaseScreeningAdapter(Arrays.asList(inUse, finished));
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get()), 0);
        // Binding position 0 and then position 1 into the same holder imitates a recycled row. For
        // the finished order the QR code, tag and detail button must end up hidden and tvContent3
        // empty, with nothing kept from the in-use binding.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.getView(R.id.imCode).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tag_transaction).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.btnDetail).getVisibility());
        assertEquals("", ((TextView) row.getView(R.id.tvContent3)).getText().toString());
    }

    /**
     * An order of the plan for the months at a site, which the back office finishes; its 去续约 on the 续购/退款 tab
     * opens the renewed order's 订单详情.
     */
    private OrderDetailsActivity renewed(String plan, int months) throws Exception {
        // The site's id becomes the order's hospitalId. The member id and user id come from the
        // user signed in by the calling test.
        String site = id(StoredRecords.post("cdp/addSite", "{\"name\":\"阳光社区卫生服务站\",\"address\":\"人民南路1号\"}"));
        String order = id(StoredRecords.post("cdp/createOrder", "{\"chronicDiseasePackageId\":" + plan + ",\"hospitalId\":" + site
                + ",\"month\":" + months + ",\"memberId\":" + UserInfoConfig.instance().getUserInfo().getMemberDto().getId()
                + ",\"userId\":" + UserInfoConfig.instance().getId() + "}"));
        StoredRecords.post("cdp/updateOrder", "{\"id\":" + order + ",\"status\":4}"); // the back office finishes it
        ViewPager tabs = open(0).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.viewPager);
        // Item 3 of the inner pager is the 续购/退款 tab. The fragment the adapter returns for it is
        // awaited until its view exists and holds exactly one row.
        tabs.setCurrentItem(3);
        Fragment finished = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(3);
        SignIn.await(() -> finished.getView() != null && rows(finished).size() == 1);
        RecyclerView list = finished.getView().findViewById(R.id.recyclerView);
        list.measure(720, 1280);
        list.layout(0, 0, 720, 1280);
        // The renewal button is taken as the last child of the row's bottom button bar, however
        // many buttons come before it.
        ViewGroup buttons = list.getChildAt(0).findViewById(R.id.llBottomButton);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick(); // 去续约
        // SignIn.started gives the intent the renewal click started for the new order's details
        // page, which is built and returned.
        return Robolectric.buildActivity(OrderDetailsActivity.class, SignIn.started(OrderDetailsActivity.class)).setup().get();
    }

    private static String id(String reply) throws Exception {
        return new JSONObject(reply).getJSONObject("object").getString("id");
    }

    private static List<?> rows(Fragment tab) {
        // Expects the tab's view to exist already and its RecyclerView's adapter to be a
        // BaseQuickAdapter, and returns that adapter's data list.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    private OrderListActivity open(int page) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // page sets the ViewPager item the list opens on. The two trailing arguments are passed as
        // 0 in every call.
        OrderListActivity.Companion.start(caller, page, 0, 0);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Idling the main looper runs posted work, so fragments and their views exist before
        // callers look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
