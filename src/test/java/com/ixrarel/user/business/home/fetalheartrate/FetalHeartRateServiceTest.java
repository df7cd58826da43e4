/*
 * Exercises the fetal heart rate journey against the stub server as a signed-in user. It covers
 * listing a hospital's products and buying one for a family member, the popup raised when a
 * monitor's SN belongs to another hospital, the record list and its load-more paging when the
 * connection drops, and the draggable 胎动 button on the monitoring page. Data is seeded by posting
 * JSON to back-office endpoints through StoredRecords, or by running the app's own NetAdapter
 * requests through Handler_Http. The pages then read it back over HTTP, so the checks wait with
 * SignIn.await before asserting. Several tests use the signed-in user's member id as the owner of
 * orders and records.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.RiskPayActivity;
import com.ixrarel.user.business.home.bean.MonitoringRecordBean;
import com.ixrarel.user.business.home.fetalheartrate.service.SPPBluetoothService;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norravex.entity.UserInfoBean;
import com.norravex.http.Handler_Http;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

/** Job 7, fetal heart rate: buying a hospital's product, checking the monitor's SN, and the records taken. */
@RunWith(RobolectricTestRunner.class)
public class FetalHeartRateServiceTest {

    /**
     * The server is restarted and reset before signing in, so nothing seeded by an earlier test
     * shows up in this one's lists.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800002714");
    }

    /**
     * Reads the new record's id from a save reply shaped as {"object":{"id":...}}; a reply without
     * that object throws JSONException, which fails the test at the seeding step.
     */
    private static long id(String reply) throws Exception {
        return new JSONObject(reply).getJSONObject("object").getLong("id");
    }

    /**
     * 医院服务 -> 远程监测 -> 胎心监测: the hospital's fetal heart products are listed, not another hospital's; a product
     * opens its page, and 立即购买 for a member its pay page.
     */
    @Test
    public void theHospitalsProductsAreListed() throws Exception {
        StoredRecords.post("quickConsultationHospital/save", "{\"hospitalId\":3,\"name\":\"第一医院\"}");
        StoredRecords.post("fetalHeartRateApp/saveHeartRate", "{\"name\":\"胎心监测30次\",\"hospitalId\":3,\"totalNum\":30,"
                + "\"price\":199.0,\"detailsImgUrl\":\"http://127.0.0.1/fetal.png\"}");
        // A second product is saved for hospital 4, so a list holding exactly one row proves the
        // other hospital's product was filtered out.
        StoredRecords.post("fetalHeartRateApp/saveHeartRate", "{\"name\":\"胎心监测10次\",\"hospitalId\":4,\"totalNum\":10}");
        // as the remote-monitoring row (TypeAllAdapter) opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LongMonitoringActivity.class).putExtra("id", 3).putExtra("type", "胎心");
        // Opened with hospital id 3 and type 胎心, the extras a remote-monitoring row passes; only
        // hospital 3's product should be listed.
        LongMonitoringActivity page = Robolectric.buildActivity(LongMonitoringActivity.class, open).setup().get();
        ListView list = page.findViewById(R.id.listView);
        SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("胎心监测30次", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.rv).performClick();
        // The page is built from the intent the row click started, so the extras the list passes
        // are checked along with the page they open.
        FarHeartDetailsActivity product = Robolectric.buildActivity(FarHeartDetailsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TextView name = product.findViewById(R.id.tv_name);
        SignIn.await(() -> "胎心监测30次".contentEquals(name.getText()));
        // a certified user picks the member (FamilyActivity answers 16 with him)
        UserInfoBean user = UserInfoConfig.instance().getUserInfo();
        // The id card and nickname are written into the saved user before 立即购买 is tapped, so the
        // page sees them when it handles the tap.
        user.idCard = "110101199001011228";
        user.nickName = "王丽";
        UserInfoConfig.instance().saveUser(user);
        product.findViewById(R.id.tv_buy).performClick();
        FamilyBean mother = new FamilyBean();
        mother.id = user.getMemberDto().getId();
        mother.name = "王丽";
        // Delivers the member-picker result with request code 16; the member's id is the signed-in
        // user's own member, so the order is made for a member the server holds.
        shadowOf(product).receiveResult(shadowOf(product).getNextStartedActivity(), 16, new Intent().putExtra("member", mother));
        // The pay page is built from the intent the details page started after the result, and it
        // must show the product picked from the list.
        RiskPayActivity pay = Robolectric.buildActivity(RiskPayActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        assertEquals("胎心监测30次", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A monitor that another hospital provided: the popup names the hospital of the service bought. */
    @Test
    public void aMonitorOfAnotherHospitalIsNamedByTheServicesHospital() throws Exception {
        long hospital = id(StoredRecords.post("hospital/add", "{\"name\":\"第一医院\"}"));
        long product = id(StoredRecords.post("fetalHeartRateApp/saveHeartRate", "{\"name\":\"胎心监测30次\",\"hospitalId\":" + hospital + "}"));
        // The device's hospital id is the product's hospital plus 100, so it cannot match, and its
        // hospitalName 第二医院 differs from the product's 第一医院. The assertion below shows that the
        // popup names the service's hospital, not the device's.
        StoredRecords.post("fetalHeartRateApp/saveDevice", "{\"snNum\":\"eFM0001\",\"hospitalId\":" + (hospital + 100) + ",\"hospitalName\":\"第二医院\"}");
        // The product id and order id are passed as int extras, the types put into this Bundle.
        Bundle order = new Bundle();
        order.putInt("fetalHeartRateId", (int) product);
        order.putInt("orderId", 51);
        FetalHeartRateActivity page = Robolectric.buildActivity(FetalHeartRateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FetalHeartRateActivity.class).putExtras(order)).setup().get();
        // Calls the SN check directly with the product id and the saved device's SN, without going
        // through a device scan.
        page.getSnData((int) product, "eFM0001", 0);
        // The popup appears only after the server replies, so the test waits until Robolectric
        // records a popup window before reading its text.
        SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the start of the message is compared, so the wording after the hospital name is not
        // pinned.
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_txt)).getText().toString().startsWith("您的设备不是第一医院提供"));
    }

    /** A record taken with the monitor is listed on 监测记录 with its member's name, its due date and the time it was taken. */
    @Test
    public void aRecordIsListedWithItsDates() throws Exception {
        // The signed-in user's member id links the member renamed here, the order and the record,
        // so the listed row can show that member's name.
        long member = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("member/update", "{\"id\":" + member + ",\"name\":\"王丽\"}");
        long product = id(StoredRecords.post("fetalHeartRateApp/saveHeartRate", "{\"name\":\"胎心监测30次\",\"hospitalId\":3}"));
        // the monitoring order as the back office keeps it: its order and its product record
        StoredRecords.post("fetalHeartRateApp/saveHeartRateOrder", "{\"orderId\":51,\"heartRateProductRecordId\":41,\"heartRateId\":" + product
                + ",\"memberId\":" + member + "}");
        // the record HeartTestActivity sends at the end of a monitoring
        Handler_Http.execute(NetAdapter.DATA.getADDHEART(41, "eFM0001", "2027-03-29", "http://127.0.0.1/heart.mp3", 1200, 200,
                "http://127.0.0.1/contractions.txt", (int) member, (int) product));

        // Opened with order id "51" as a string extra; the order saved above maps order 51 to
        // product record 41, the id the record was posted under, which is how the record is found.
        MonitoringRecordActivity page = Robolectric.buildActivity(MonitoringRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitoringRecordActivity.class).putExtra("orderId", "51")).setup().get();
        ListView list = page.findViewById(R.id.listView);
        SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The due date is sent as a date string and comes back as epoch milliseconds at local
        // midnight, so the expected value is computed in the JVM's default zone rather than
        // written out.
        MonitoringRecordBean.ObjectBean record = (MonitoringRecordBean.ObjectBean) list.getAdapter().getItem(0);
        assertEquals(LocalDate.parse("2027-03-29").atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                record.getExpectedDateOfChildbirth());
        View row = list.getAdapter().getView(0, null, list);
        // A year of 1970 in the taken time would show an epoch value of zero; the check rules that
        // out without pinning the exact time.
        assertFalse(((TextView) row.findViewById(R.id.tv_jian_time)).getText().toString().contains("1970"));
        assertEquals("王丽", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /** 监测记录 opened offline, then pulled up once back online, lists the page it loads (it crashed: the first page had made no list). */
    @Test
    public void loadMoreAfterAFailedFirstLoadListsItsPage() throws Exception {
        long member = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        long product = id(StoredRecords.post("fetalHeartRateApp/saveHeartRate", "{\"name\":\"胎心监测30次\",\"hospitalId\":3}"));
        StoredRecords.post("fetalHeartRateApp/saveHeartRateOrder", "{\"orderId\":52,\"heartRateProductRecordId\":42,\"heartRateId\":" + product
                + ",\"memberId\":" + member + "}");
        // Eleven records go under product record 42, one more than the ten-row first page the next
        // test counts, so a second page exists holding one record.
        for (int i = 0; i < 11; i++) {
            Handler_Http.execute(NetAdapter.DATA.getADDHEART(42, "eFM0001", "2027-03-29", "http://127.0.0.1/heart.mp3", 1200, 200,
                    "http://127.0.0.1/contractions.txt", (int) member, (int) product));
        }
        // With the active network info set to null, the page's first load finds no connection; the
        // original info is kept so it can be put back.
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        MonitoringRecordActivity page = Robolectric.buildActivity(MonitoringRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitoringRecordActivity.class).putExtra("orderId", "52")).setup().get();
        // Connectivity is restored only after setup, so only the first load runs offline and the
        // load-more below runs online.
        shadowOf(net).setActiveNetworkInfo(online);

        TwinklingRefreshLayout pull = page.findViewById(R.id.pull_to_refresh);
        ((RefreshListenerAdapter) ReflectionHelpers.getField(pull, "listener")).onLoadMore(pull);
        // idleFor moves the main looper's clock on by 400 ms, so delayed work posted by onLoadMore
        // runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView list = page.findViewById(R.id.listView);
        // One row, not eleven: the load-more fetches the second page, holding the eleventh record,
        // and lists it even though the first page never loaded.
        SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    /** 监测记录: a load-more tried while offline is tried again once back online, and lists the 11th record. */
    @Test
    public void loadMoreAfterAFailedOneListsTheSamePage() throws Exception {
        long member = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        long product = id(StoredRecords.post("fetalHeartRateApp/saveHeartRate", "{\"name\":\"胎心监测30次\",\"hospitalId\":3}"));
        StoredRecords.post("fetalHeartRateApp/saveHeartRateOrder", "{\"orderId\":53,\"heartRateProductRecordId\":43,\"heartRateId\":" + product
                + ",\"memberId\":" + member + "}");
        // Eleven records under product record 43 make a full first page of ten and a second page
        // of one.
        for (int i = 0; i < 11; i++) {
            Handler_Http.execute(NetAdapter.DATA.getADDHEART(43, "eFM0001", "2027-03-29", "http://127.0.0.1/heart.mp3", 1200, 200,
                    "http://127.0.0.1/contractions.txt", (int) member, (int) product));
        }
        MonitoringRecordActivity page = Robolectric.buildActivity(MonitoringRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitoringRecordActivity.class).putExtra("orderId", "53")).setup().get();
        ListView list = page.findViewById(R.id.listView);
        // Ten rows confirms the first page is full, so a pull-up has a second page to fetch.
        SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        TwinklingRefreshLayout pull = page.findViewById(R.id.pull_to_refresh);
        // The refresh layout's listener is read by reflection from its "listener" field, so
        // onLoadMore can be called without simulating a drag.
        RefreshListenerAdapter listener = (RefreshListenerAdapter) ReflectionHelpers.getField(pull, "listener");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        listener.onLoadMore(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        shadowOf(net).setActiveNetworkInfo(online);

        // Called again once online: the count must reach 11, meaning the failed attempt neither
        // skipped past the second page nor listed its record twice.
        listener.onLoadMore(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        SignIn.await(() -> list.getAdapter().getCount() == 11);
    }

    /** While monitoring, 胎动 pressed as a finger does (it moves a little) stays between 宫缩复位 and 开始录制 (it crashed the page). */
    @Test
    public void theFetalMovementButtonTakesAPressThatMoves() throws Exception {
        // The SPP service is created in Robolectric and its binder is registered for bindService,
        // so when the page binds to SPPBluetoothService it receives this instance.
        SPPBluetoothService monitor = Robolectric.buildService(SPPBluetoothService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SPPBluetoothService.class), monitor.onBind(new Intent()));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter is switched on, and the remote device is built from a fixed address,
        // so no scan takes place.
        shadowOf(adapter).setEnabled(true);
        Bundle order = new Bundle();
        order.putInt("孕周", 200);
        order.putString("sn", "eFM0001");
        order.putInt("orderId", 51);
        // as FetalHeartRateActivity.getStart opens it for the device found
        HeartTestActivity page = Robolectric.buildActivity(HeartTestActivity.class, new Intent(RuntimeEnvironment.getApplication(), HeartTestActivity.class)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("00:11:22:33:44:55")).putExtra("device_type", "spp").putExtras(order))
                .setup().get();
        View button = page.findViewById(R.id.img_tuo);
        // All three events share one down time, and the touch drifts 4 px across and 3 px down
        // before lifting, the small movement of a real finger tap.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 24, 23, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 24, 23, 0));
        // Idling the main looper runs any layout or posted work the touch caused, so the button's
        // bounds are read after it settles.
        shadowOf(Looper.getMainLooper()).idle();
        // Together with the next check, this requires the button to lie wholly between the right
        // edge of tv_gs_back and the left edge of tv_luzhi1.
        assertTrue(button.getLeft() > page.findViewById(R.id.tv_gs_back).getRight());
        assertTrue(button.getRight() < page.findViewById(R.id.tv_luzhi1).getLeft());
        monitor.cancel();
    }
}
