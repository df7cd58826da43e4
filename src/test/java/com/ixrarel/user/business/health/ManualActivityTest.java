package com.ixrarel.user.business.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.testfragment.BloodPressureFragment;
import com.ixrarel.user.business.health.testfragment.ManualInputFragment;
import com.ixrarel.user.business.health.testfragment.WeightFragment;
import com.ixrarel.user.business.health.testfragment.bean.BloodPressureBean;
import com.ixrarel.user.business.healthmap.bean.PreDiabetesBean;
import com.ixrarel.user.business.home.CheckResultAty;
import com.ixrarel.user.business.home.bean.CheckResultBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.Handler_Http;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ManualActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
    }

    /** Opens the measurement screen as FamilyActivity does for a tapped member. */
    private static ManualActivity open(int test) {
        FamilyBean member = new FamilyBean();
        member.id = 5;
        member.name = "张三";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualActivity.class)
                .putExtra("memberId", member.id).putExtra("bean", member)
                .putExtra("test", test).putExtra("testType", test).putExtra("indx", 0);
        return Robolectric.buildActivity(ManualActivity.class, intent).setup().get();
    }

    private static View manualPage(ManualActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ManualInputFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no manual input page");
    }

    private static BloodPressureFragment meter(ManualActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BloodPressureFragment) {
                return (BloodPressureFragment) fragment;
            }
        }
        throw new AssertionError("no blood-pressure page");
    }

    /** Types the values into the rows of the manual page as the user does. */
    private static void type(View page, String... values) {
        ListView list = page.findViewById(R.id.listView);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getView(i, null, list).findViewById(R.id.item_data)).setText(values[i]);
        }
    }

    /** A blood pressure typed by hand is saved for the member and the result page opens and shows it. */
    @Test
    public void manualBloodPressureIsSavedAndShown() throws Exception {
        // the back office's code table names the values
        StoredRecords.post("detectionIndexReference/saveFieldCNName", "{\"systolicPressure\":\"收缩压\",\"diastolicPressure\":\"舒张压\",\"heartRate\":\"心率\"}");
        ManualActivity activity = open(32);
        View page = manualPage(activity);
        type(page, "120", "80", "72");
        page.findViewById(R.id.save).performClick();

        assertTrue(StoredRecords.await(() -> activity.isFinishing()));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckResultAty.class.getName(), result.getComponent().getClassName());
        assertEquals(32, result.getIntExtra("test", 0));
        String stored = StoredRecords.post("bPressure/list", "{\"memberId\":5}").replace(" ", "");
        assertTrue(stored, stored.contains("\"systolicPressure\":\"120\""));
        assertTrue(stored, stored.contains("\"diastolicPressure\":\"80\""));
        // the result page reads the values from the record's detectData
        String detect = new JSONObject(stored).getJSONArray("object").getJSONObject(0).getString("detectData");
        assertTrue(detect, detect.contains("\"systolicPressure\":\"120\""));

        CheckResultAty shown = Robolectric.buildActivity(CheckResultAty.class, result).setup().get();
        ListView rows = shown.findViewById(R.id.listview);
        assertTrue(StoredRecords.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        SignIn.layOut(shown);
        assertEquals(3, rows.getChildCount()); // the readings are on the screen
        String values = "";
        for (int i = 0; i < 3; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            values += ((TextView) row.findViewById(R.id.item_name)).getText() + "=" + ((TextView) row.findViewById(R.id.item_value)).getText() + ";";
        }
        assertTrue(values, values.contains("收缩压(手动)=120;") && values.contains("舒张压(手动)=80;"));
    }

    /** A blood pressure from the meter (BloodPressureFragment's save, source 2) shows on its result page as the meter's. */
    @Test
    public void metersBloodPressureIsShownAsTheMeters() throws Exception {
        // the home page stores the server's code table under "MAAll"; the result rows take their names from it
        FileUtilsLx.writeFileData(RuntimeEnvironment.getApplication(), "MAAll", "{\"systolicPressure\":\"收缩压\",\"diastolicPressure\":\"舒张压\"}");
        BloodPressureBean reading = new BloodPressureBean();
        reading.setSystolicPressure("128");
        reading.setDiastolicPressure("82");
        reading.setHeartRate("70");
        reading.setSource(2);
        reading.setTime(System.currentTimeMillis());
        long tt = System.currentTimeMillis();
        // the reply as HttpConnection parses it, handed on as the fragment hands it to the result page
        BaseHttpBean saved = new Gson().fromJson(Handler_Http.execute(NetAdapter.DATA.saveBloodPressure(Collections.singletonList(reading), 5, 2, tt)), BaseHttpBean.class);
        FamilyBean member = new FamilyBean();
        member.id = 5;
        member.name = "张三";
        Intent result = new Intent(RuntimeEnvironment.getApplication(), CheckResultAty.class).putExtra("status", 1).putExtra("bean", member)
                .putExtra("test", 32).putExtra("source", 2).putExtra("testType", 32).putExtra("sex", member.sex).putExtra("time", tt)
                .putExtra("index", 1).putExtra("serviceType", -1)
                .putExtra("checkResultBean", new Gson().fromJson(new Gson().toJson(saved), CheckResultBean.class));

        CheckResultAty shown = Robolectric.buildActivity(CheckResultAty.class, result).setup().get();
        ListView rows = shown.findViewById(R.id.listview);
        assertTrue(StoredRecords.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        String names = "";
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names += ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.item_name)).getText() + ";";
        }
        assertTrue(names, names.contains("收缩压(设备);") && names.contains("舒张压(设备);"));
    }

    /** Save refuses an empty row, a bare "0" and a weight out of range, and sends nothing. */
    @Test
    public void saveRefusesIncompleteOrUnreasonableValues() throws Exception {
        ManualActivity activity = open(31);
        View page = manualPage(activity);
        View save = page.findViewById(R.id.save);

        save.performClick();
        assertEquals("请填写完再保存", ShadowToast.getTextOfLatestToast());
        type(page, "0");
        save.performClick();
        assertEquals("数值不能为0", ShadowToast.getTextOfLatestToast());
        type(page, "1000");
        save.performClick();
        assertEquals("体重不合理", ShadowToast.getTextOfLatestToast());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A lone decimal point typed as the value is refused with a message, and the page stays. */
    @Test
    public void aLoneDecimalPointIsRefused() throws Exception {
        ManualActivity activity = open(31);
        View page = manualPage(activity);
        type(page, ".");
        page.findViewById(R.id.save).performClick();

        assertEquals("数值格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** A value typed and then deleted is not saved: Save asks for it again. */
    @Test
    public void aDeletedValueIsNotSaved() throws Exception {
        ManualActivity activity = open(31);
        View page = manualPage(activity);
        type(page, "70");
        type(page, "");
        page.findViewById(R.id.save).performClick();

        assertEquals("请填写完再保存", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The blood-pressure meter's 14-byte packet whose tail is a short result frame (0x08) is taken without a crash. */
    @Test
    public void aMetersShortResultFrameIsTaken() {
        ManualActivity activity = open(32);
        BloodPressureFragment meter = meter(activity);
        byte head = (byte) 0xAA;
        meter.onCharacteristicChanged(new byte[]{head, 0, 0, 0x08, 0, 0, 0, head, 0, 0, 0x08, 0, 0, 0});
        assertFalse(activity.isFinishing());
    }

    /** The scale sends its final weight twice: it is saved once. */
    @Test
    public void aScalesRepeatedFinalWeightIsSavedOnce() throws Exception {
        ManualActivity activity = open(31);
        WeightFragment scale = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WeightFragment) {
                scale = (WeightFragment) fragment;
            }
        }
        // state 1 (final), 60.0 kg: 600 in tenths
        byte[] last = {(byte) 0xCA, 0, 0, 1, 0, 0x02, 0x58, 0, 0, 0};
        scale.onCharacteristicChanged(last);
        scale.onCharacteristicChanged(last);
        assertTrue(StoredRecords.await(() -> activity.isFinishing()));
        Thread.sleep(2000); // time for a second upload to reach the server
        String stored = StoredRecords.post("weight/list", "{\"memberId\":5}");
        assertTrue(stored, stored.contains("\"totalNum\":\"1\""));
    }

    /** The meter's error report (state 7) with code 3 shows that no valid pulse was found. */
    @Test
    public void aMetersErrorCodeIsShown() {
        ManualActivity activity = open(32);
        BloodPressureFragment meter = meter(activity);
        meter.onCharacteristicChanged(new byte[]{(byte) 0xAA, (byte) 0x80, 0x02, 0x03, 0x01, 0x07, 0x03, 0x07});
        assertEquals("测量不到有效的脉搏", ShadowToast.getTextOfLatestToast());
    }

    /** Blood sugar: the page asks the meal time; typed by hand, the value is saved with the time chosen on the manual tab. */
    @Test
    public void manualBloodSugarIsSavedWithTheMealTime() throws Exception {
        ManualActivity activity = open(33);
        Dialog asked = ShadowDialog.getLatestDialog();
        asked.findViewById(R.id.popkong).performClick();
        assertFalse(asked.isShowing());

        SignIn.layOut(activity);
        View manualTab = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.manualTab)).getChildAt(0)).getChildAt(1);
        assertTrue(manualTab.getHeight() > 0);
        manualTab.performClick(); // 手动记录
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.popTwo).performClick();
        View page = manualPage(activity);
        type(page, "6.8");
        page.findViewById(R.id.save).performClick();

        assertTrue(StoredRecords.await(() -> activity.isFinishing()));
        String stored = StoredRecords.post("bsugar/list", "{\"memberId\":5}").replace(" ", "");
        assertTrue(stored, stored.contains("\"remark\":13"));
    }

    /** A blood sugar the server asks about (its preDiabetes): on the result page the answer tapped in the dialog is kept. */
    @Test
    public void bloodSugarQuestionKeepsTheAnswer() throws Exception {
        FamilyBean member = new FamilyBean();
        member.id = 5;
        PreDiabetesBean asked = new Gson().fromJson("{\"needQuery\":1,\"questions\":[{\"id\":1,\"question\":\"是否有糖尿病家族史\"}]}", PreDiabetesBean.class);
        Intent result = new Intent(RuntimeEnvironment.getApplication(), CheckResultAty.class).putExtra("status", 1).putExtra("bean", member)
                .putExtra("test", 33).putExtra("testType", 33).putExtra("source", 1).putExtra("time", System.currentTimeMillis())
                .putExtra("index", 1).putExtra("serviceType", -1).putExtra("id", 1).putExtra("preDiabetesBean", asked);
        Robolectric.buildActivity(CheckResultAty.class, result).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getChildAt(0);
        row.findViewById(R.id.radioYes).performClick();
        assertEquals(R.id.radioYes, ((RadioGroup) row.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
    }
}
