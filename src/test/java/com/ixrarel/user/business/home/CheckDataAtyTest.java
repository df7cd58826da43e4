package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.testfragment.bean.BloodPressureBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodSugarBean;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import com.ixrarel.user.business.home.fetalheartrate.ReadingTheReportActivity;
import com.ixrarel.user.business.home.fragment.PresFragment2;
import com.ixrarel.user.business.mine.TestRedActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.norravex.http.Handler_Http;
import com.norravex.uitls.ProgressDialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** Jobs 4 and 9/13: the member's 检测数据 under 全部, and the readings sent from them to a free doctor. */
@RunWith(RobolectricTestRunner.class)
public class CheckDataAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        // the home page stores the server's code table under "MAAll"; the record rows take their item names from it
        FileUtilsLx.writeFileData(RuntimeEnvironment.getApplication(), "MAAll", "{\"systolicPressure\":\"收缩压\",\"diastolicPressure\":\"舒张压\"}");
    }

    /**
     * A blood pressure just taken is listed under 全部; sent to a free doctor it waits for him, under 解读报告's 待解读 beside
     * a report read before, named by its device; a paid sending stays refused.
     */
    @Test
    public void aReadingJustTakenIsListedAndReachesAFreeDoctor() throws Exception {
        SignIn.signIn("13800002713");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        // certified (实名认证 gives his member name, sex and age); the back office's device names, and an
        // interpretation read before (检测解读, type 1)
        StoredRecords.post("user/updateUserInfo", "{\"token\":\"" + UserInfoConfig.instance().getToken() + "\",\"id\":"
                + UserInfoConfig.instance().getId() + ",\"nickName\":\"张三\",\"idCard\":\"110101199001011234\"}");
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":32,\"deviceName\":\"血压\"}");
        StoredRecords.post("community/add", "{\"status\":2,\"type\":1,\"checkName\":\"血糖\",\"memberId\":" + own + ",\"name\":\"张三\","
                + "\"age\":\"36\",\"interpretingData\":\"\"}");
        // the save of the blood-pressure page (BloodPressureFragment), for the user's own member
        BloodPressureBean reading = new BloodPressureBean();
        reading.setSystolicPressure("128");
        reading.setDiastolicPressure("82");
        reading.setHeartRate("70");
        reading.setSource(2);
        reading.setTime(System.currentTimeMillis());
        Handler_Http.execute(NetAdapter.DATA.saveBloodPressure(Collections.singletonList(reading), own, 2, System.currentTimeMillis()));

        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 shown = records(page);
        SignIn.await(() -> shown.madapter != null && shown.madapter.getData().size() == 1);
        assertEquals(View.GONE, page.findViewById(R.id.empty_layout).getVisibility());

        // a free doctor chosen (FreeFragment) hands the records on to the sending page
        FamilyBean member = new FamilyBean();
        member.id = own;
        Intent send = new Intent(RuntimeEnvironment.getApplication(), PresDataActivity.class).putExtra("doctorId", 9L)
                .putExtra("id", own).putExtra("bean", member).putParcelableArrayListExtra("addList", new ArrayList<>(shown.madapter.getData()))
                .putExtra("price", 0.0);
        Robolectric.buildActivity(PresDataActivity.class, send).setup().get().findViewById(R.id.sendSubmit).performClick();
        SignIn.await(() -> {
            try {
                return Handler_Http.execute(NetAdapter.DATA.communityListMenber(0, own)).replace(" ", "").contains("\"doctorId\":9");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        // 解读报告 as 检测数据 opens it
        ReadingTheReportActivity reports = Robolectric.buildActivity(ReadingTheReportActivity.class).setup().get();
        SignIn.await(() -> reports.tvWait.getText().toString().equals("待解读(1)") && reports.tvOver.getText().toString().equals("已解读(1)"));
        ListView waiting = reports.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        View row = waiting.getAdapter().getView(0, null, waiting);
        assertEquals("检测项：血压", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        Thread.sleep(1000); // the list drops taps closer than a second apart
        row.findViewById(R.id.rv).performClick();
        assertEquals(TestRedActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        UpPresInfo readings = new UpPresInfo(32, Collections.singletonList(shown.madapter.getData().get(0).getReportId()));
        String paid = Handler_Http.execute(NetAdapter.PAY.saveDetectForWx2(9, own, "5.00x1", 5.0, Collections.singletonList(readings), -1, 1));
        assertTrue(paid, paid.contains("支付未开通"));
    }

    /**
     * A blood pressure from the app's own save and one the back office keeps (a device group) are both offered in
     * 选择数据; sent to a free doctor, the report opens with its 检测人, 解读医生 and both readings.
     */
    @Test
    public void aReportSentToAFreeDoctorOpensWithItsMemberDoctorAndReadings() throws Exception {
        SignIn.signIn("13800002714");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("user/updateUserInfo", "{\"token\":\"" + UserInfoConfig.instance().getToken() + "\",\"id\":"
                + UserInfoConfig.instance().getId() + ",\"nickName\":\"张三\",\"idCard\":\"110101199001011234\"}");
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":32,\"deviceName\":\"血压\"}");
        StoredRecords.post("doctor/addFreeDoctor", "{\"nickName\":\"李医生\",\"hospitalName\":\"第一医院\"}");
        // a reading the back office keeps for him (a device group, as 全部 lists them), then one from the pressure page's save
        StoredRecords.post("detect/add", "{\"memberId\":" + own + ",\"deviceId\":32,\"deviceName\":\"血压\",\"valueList\":[{\"id\":9001,\"deviceId\":32,\"valid\":1,"
                + "\"source\":\"1\",\"createTime\":" + System.currentTimeMillis() + ",\"detectData\":\"{\\\"systolicPressure\\\":\\\"120\\\"}\"}]}");
        BloodPressureBean reading = new BloodPressureBean();
        reading.setSystolicPressure("128");
        reading.setDiastolicPressure("82");
        reading.setSource(2);
        reading.setTime(System.currentTimeMillis());
        Handler_Http.execute(NetAdapter.DATA.saveBloodPressure(Collections.singletonList(reading), own, 2, System.currentTimeMillis()));

        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 shown = records(page);
        SignIn.await(() -> shown.madapter != null && shown.madapter.getData().size() == 2);
        page.findViewById(R.id.selectData).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView offered = choose.findViewById(R.id.selectList);
        assertEquals(2, offered.getAdapter().getCount()); // both ticked
        choose.findViewById(R.id.sure).performClick();
        // 选择医生's 免费 tab: the free doctor stored
        HospitalDoctorAty doctors = Robolectric.buildActivity(HospitalDoctorAty.class, SignIn.started(HospitalDoctorAty.class)).setup().get();
        RecyclerView list = doctors.findViewById(R.id.recycler);
        SignIn.await(() -> list.getAdapter().getItemCount() > 0); // 付费 has none (its footer)
        ((TabLayout) doctors.findViewById(R.id.tablayout)).getTabAt(1).select();
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Robolectric.buildActivity(PresDataActivity.class, SignIn.started(PresDataActivity.class)).setup().get().findViewById(R.id.sendSubmit).performClick();

        // 解读报告's 待解读 row opens the report
        ReadingTheReportActivity reports = Robolectric.buildActivity(ReadingTheReportActivity.class).setup().get();
        SignIn.await(() -> reports.tvWait.getText().toString().equals("待解读(1)"));
        ListView waiting = reports.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        Thread.sleep(1000); // the list drops taps closer than a second apart
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.rv).performClick();
        TestRedActivity report = Robolectric.buildActivity(TestRedActivity.class, SignIn.started(TestRedActivity.class)).setup().get();
        assertEquals("张三", ((TextView) report.findViewById(R.id.orderType)).getText().toString());
        assertEquals("李医生", ((TextView) report.findViewById(R.id.payTime)).getText().toString());
        RecyclerView readings = report.findViewById(R.id.testRedView);
        SignIn.await(() -> readings.getAdapter() != null && readings.getAdapter().getItemCount() == 2);
    }

    /** A blood oxygen from the oximeter page's save (no test strip to calibrate) is offered in 选择数据. */
    @Test
    public void aBloodOxygenJustTakenIsOffered() throws Exception {
        SignIn.signIn("13800002716");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        // the save of the blood-oxygen page (BloodOxygenFragment), for the user's own member
        BaseDataBean oxygen = new BaseDataBean();
        oxygen.setKey("bloodOxygen");
        oxygen.setValue("98");
        Handler_Http.execute(NetAdapter.DATA.saveBloodOxygen(Collections.singletonList(oxygen), own + "", 2, System.currentTimeMillis()));

        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 shown = records(page);
        SignIn.await(() -> shown.madapter != null && shown.madapter.getData().size() == 1);
        page.findViewById(R.id.selectData).performClick();
        ListView offered = ShadowDialog.getLatestDialog().findViewById(R.id.selectList);
        assertEquals(1, offered.getAdapter().getCount());
    }

    /** A heart rate entered by hand (手动录入's 心率) and an ECG's save are listed under 全部, as a blood pressure is. */
    @Test
    public void aHeartRateAndAnEcgJustTakenAreListed() throws Exception {
        SignIn.signIn("13800002717");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":35,\"deviceName\":\"心率\"}");
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":36,\"deviceName\":\"心电\"}");
        BaseDataBean rate = new BaseDataBean();
        rate.setKey("heartRate");
        rate.setValue("72");
        Object[] saved = new Object[1];
        HomeApiHelper.INSTANCE.saveHeartRate(Collections.singletonList(rate), own + "", 1).subscribe(b -> saved[0] = b, e -> saved[0] = e);
        SignIn.await(() -> saved[0] != null);
        BaseDataBean bpm = new BaseDataBean();
        bpm.setKey("bpm");
        bpm.setValue("75");
        Handler_Http.execute(NetAdapter.DATA.saveECGs(Collections.singletonList(bpm), own + "", 2, 0, "", System.currentTimeMillis()));

        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 shown = records(page);
        SignIn.await(() -> shown.madapter != null);
        assertEquals(2, shown.madapter.getData().size());
    }

    /** 检测数据 lists the readings of the days it asks for (the last 30), not one the back office keeps from 2023. */
    @Test
    public void onlyReadingsOfTheDaysAskedAreListed() throws Exception {
        readingsOf2023AndToday("13800002718");
        PresFragment2 shown = records(Robolectric.buildActivity(CheckDataAty.class).setup().get());
        SignIn.await(() -> shown.madapter != null);
        assertEquals(1, shown.madapter.getData().size());
    }

    /** 筛选 set to 血压 lists the readings of the days asked too, not the one from 2023. */
    @Test
    public void aFilteredListKeepsToTheDaysAsked() throws Exception {
        readingsOf2023AndToday("13800002719");
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":32,\"deviceName\":\"血压\"}");
        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 shown = records(page);
        filterToBloodPressure(page, shown);
        assertEquals(1, shown.madapter.getData().size());
    }

    /** 筛选 set to 血压 leaves out the back office's 血糖 group of today (6.8). */
    @Test
    public void aFilteredListLeavesOutTheBackOfficesOtherDevices() throws Exception {
        readingsOf2023AndToday("13800002721");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":32,\"deviceName\":\"血压\"}");
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":33,\"deviceName\":\"血糖\"}");
        StoredRecords.post("detect/add", "{\"memberId\":" + own + ",\"deviceId\":33,\"deviceName\":\"血糖\",\"valueList\":[{\"id\":9003,\"createTime\":"
                + System.currentTimeMillis() + ",\"deviceId\":33,\"detectData\":\"{\\\"bloodSugar\\\":\\\"6.8\\\"}\"}]}");
        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 shown = records(page);
        filterToBloodPressure(page, shown);
        assertEquals(1, shown.madapter.getData().size());
    }

    /** 筛选 set to 血压, then a start day picked (today): the list keeps to 血压, today's 血糖 stays out. */
    @Test
    public void aDayPickedKeepsTheTypesFiltered() throws Exception {
        readingsOf2023AndToday("13800002720");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":32,\"deviceName\":\"血压\"}");
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":33,\"deviceName\":\"血糖\"}");
        BloodSugarBean sugar = new BloodSugarBean(); // the blood-sugar page's save, today
        sugar.setBloodSugar("7.8");
        Handler_Http.execute(NetAdapter.DATA.saveBloodSugar(Collections.singletonList(sugar), own + "", 2, System.currentTimeMillis()));
        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 shown = records(page);
        filterToBloodPressure(page, shown);
        Object filtered = shown.madapter;
        page.findViewById(R.id.startTime).performClick();
        ViewGroup days = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) days.getChildAt(0)).getChildAt(1).performClick(); // 完成, on today
        SignIn.await(() -> shown.madapter != filtered);
        assertEquals("血压", ((TextView) page.findViewById(R.id.presName)).getText().toString());
        assertEquals(1, shown.madapter.getData().size());
    }

    /** 打印报告 of a listed blood pressure (its verdicts left to the server, so none) goes on to print. */
    @Test
    public void aReadingWithoutVerdictsGoesToThePrinter() throws Exception {
        SignIn.signIn("13800002722");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        BloodPressureBean reading = new BloodPressureBean();
        reading.setSystolicPressure("128");
        reading.setDiastolicPressure("82");
        reading.setSource(2);
        reading.setTime(System.currentTimeMillis());
        Handler_Http.execute(NetAdapter.DATA.saveBloodPressure(Collections.singletonList(reading), own, 2, System.currentTimeMillis()));
        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 shown = records(page);
        SignIn.await(() -> shown.madapter != null && shown.madapter.getData().size() == 1);

        page.findViewById(R.id.moreFun).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.printReport).performClick();
        assertTrue(ProgressDialogUtil.getmMyProgressDialog().isShowing()); // printing, with the printer looked for
    }

    /** 换人 (the member picked again): 筛选 offers each type once, not once more per member loaded. */
    @Test
    public void aMemberPickedAgainOffersEachTypeOnce() throws Exception {
        readingsOf2023AndToday("13800002723");
        StoredRecords.post("detect/saveDeviceName", "{\"deviceId\":32,\"deviceName\":\"血压\"}");
        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 shown = records(page);
        SignIn.await(() -> shown.madapter != null);
        ListView types = typesOffered(page);
        assertEquals(1, types.getAdapter().getCount());
        types.getAdapter().getView(0, null, types).performClick(); // 血压 ticked, then 取消

        FamilyBean member = new FamilyBean();
        member.id = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        shown.onActivityResult(105, Activity.RESULT_OK, new Intent().putExtra("bean", member));
        // the member's types come in again, unticked
        SignIn.await(() -> {
            page.findViewById(R.id.presName).performClick();
            ListView offered = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
            return !((CheckedTextView) offered.getAdapter().getView(offered.getAdapter().getCount() - 1, null, offered)).isChecked();
        });
        assertEquals(1, typesOffered(page).getAdapter().getCount());
    }

    /** 筛选's list of types, opened once the page's own list of device types has come in (a request of its own). */
    private static ListView typesOffered(CheckDataAty page) throws Exception {
        SignIn.await(() -> {
            page.findViewById(R.id.presName).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
    }

    /** Signs the phone in; the back office keeps his 血压 readings, one from 2023 and one of today. */
    private static void readingsOf2023AndToday(String phone) throws Exception {
        SignIn.signIn(phone);
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        String reading = ",\"deviceId\":32,\"detectData\":\"{\\\"systolicPressure\\\":\\\"120\\\"}\"}";
        StoredRecords.post("detect/add", "{\"memberId\":" + own + ",\"deviceId\":32,\"deviceName\":\"血压\",\"valueList\":[{\"id\":9001,\"createTime\":1700000000000" + reading
                + ",{\"id\":9002,\"createTime\":" + System.currentTimeMillis() + reading + "]}");
    }

    /** Once the list is in, 筛选 set to 血压 and the filtered list awaited. */
    private static void filterToBloodPressure(CheckDataAty page, PresFragment2 shown) throws Exception {
        SignIn.await(() -> shown.madapter != null);
        Object all = shown.madapter;
        // 筛选 opens once the page's own list of device types has come in (a request of its own)
        SignIn.await(() -> {
            page.findViewById(R.id.presName).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = types.getContentView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(android.R.id.text1)).getText().toString().equals("血压")) row.performClick();
        }
        types.getContentView().findViewById(R.id.sure).performClick();
        SignIn.await(() -> shown.madapter != all);
    }

    /** 检测数据's list of the member's records (the page's PresFragment2). */
    private static PresFragment2 records(CheckDataAty page) {
        PresFragment2 records = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            records = fragment instanceof PresFragment2 ? (PresFragment2) fragment : records;
        }
        return records;
    }
}
