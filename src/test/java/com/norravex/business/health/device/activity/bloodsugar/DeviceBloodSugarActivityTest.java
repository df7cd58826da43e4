/*
 * Tests the three-in-one meter's blood-sugar page by calling its meter implementation's callbacks
 * directly instead of talking to a device. Each test first picks a meal time in the dialog the
 * page shows once set up. The checks follow a result, sent as the text "108" or "122", to the
 * result page's extras and that page's verdict, to the step labels' colors, and through a
 * pause-and-resume while a simulated Bluetooth meter is connected. openReport() reuses the page to
 * reach the health report through its navigation-bar button. The last two tests check that
 * report's meal-time radios and the report-type list under its title.
 */
package com.norravex.business.health.device.activity.bloodsugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.business.health.lanya.LanYaCommand;
import com.norravex.business.health.lanya.LanYaSDK;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.entity.MemberBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DeviceBloodSugarActivityTest {

    /** Three-in-one meter, blood sugar: the meal time picked first and the meter's mg/dL result (as mmol/L) go on to the result page. */
    @Test
    public void meterResultOpensTheResultPage() {
        // setup() runs the page through create, start and resume, which leaves the meal-time
        // dialog showing. Its view must be clicked before any result arrives so that the choice is
        // recorded.
        DeviceBloodSugarActivity activity = Robolectric.buildActivity(DeviceBloodSugarActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_hour).performClick();

        ((LanYaThreeMixOneBloodSugarImp) activity.mThreeMixOneImp).onReceiveLaYaCommand(LanYaCommand.TEXT_OVER, "108");

        // The result page should be the first activity this page starts. The test expects 13 for
        // the tv_two_hour choice, both as the glu extra and as the parcelled bean's remark, and
        // 6.0 mmol/L, which is 108 mg/dL divided by the usual factor of 18.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceBloodSugarResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(13, result.getIntExtra("glu", -1));
        DeviceBloodSugarDataBean reading = result.getParcelableExtra("data");
        assertEquals(6.0, reading.getBloodSugar(), 0.001);
        assertEquals(13, reading.getRemark());
        assertTrue(activity.isFinishing());
    }

    /** After the meter's result the page stays on its result step, not back on the drop-blood step. */
    @Test
    public void meterResultLeavesTheDropBloodStep() {
        DeviceBloodSugarActivity activity = Robolectric.buildActivity(DeviceBloodSugarActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_hour).performClick();
        LanYaThreeMixOneBloodSugarImp meter = (LanYaThreeMixOneBloodSugarImp) activity.mThreeMixOneImp;
        // DROP_LIQUID first moves the page onto its drop-blood step. The colors checked below then
        // show that TEXT_OVER moves it on again rather than leaving it there.
        meter.onReceiveLaYaCommand(LanYaCommand.DROP_LIQUID, null);

        meter.onReceiveLaYaCommand(LanYaCommand.TEXT_OVER, "108");

        // The drop-blood label is expected back in #666666 and the result label in #06B8A4,
        // marking the result step as the current one.
        assertEquals(Color.parseColor("#666666"), ((TextView) activity.findViewById(R.id.tv_in_blood_text)).getCurrentTextColor());
        assertEquals(Color.parseColor("#06B8A4"), ((TextView) activity.findViewById(R.id.tv_measue_result_text)).getCurrentTextColor());
    }

    /** The meter stays connected while the user briefly leaves the page: its reading keeps the meal time picked. */
    @Test
    public void readingAfterLeavingBrieflyKeepsTheMealTime() {
        // Location permission, the BLE feature and an enabled adapter are all set before the page
        // is built, so it opens as it would on a phone that is ready to scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ActivityController<DeviceBloodSugarActivity> page = Robolectric.buildActivity(DeviceBloodSugarActivity.class).setup();
        DeviceBloodSugarActivity activity = page.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_hour).performClick();
        // the meter found by the scan is connected as the page connects it
        BluetoothDevice meter = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // connectDevice is expected to return 0 for this address. The GATT state change and the
        // idle that follow deliver the connected callback on the main looper, as a real link
        // would.
        assertEquals(0, LanYaSDK.getInstance().connectDevice(meter.getAddress()));
        shadowOf(meter).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // Walks the page out to stopped and back to resumed, as leaving briefly does. The
            // reading sent afterwards must still carry the code 13 picked before.
            page.pause().stop().restart().start().resume();
            ((LanYaThreeMixOneBloodSugarImp) activity.mThreeMixOneImp).onReceiveLaYaCommand(LanYaCommand.TEXT_OVER, "108");

            Intent result = shadowOf(activity).getNextStartedActivity();
            assertEquals(13, result.getIntExtra("glu", -1));
            assertEquals(13, ((DeviceBloodSugarDataBean) result.getParcelableExtra("data")).getRemark());
        } finally {
            // The disconnect sits in finally so it runs even when an assertion fails, and the
            // simulated link on the instance from LanYaSDK.getInstance() does not stay up.
            shadowOf(meter).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** One hour after a meal, a meter result of 6.8 mmol/L (122 mg/dL) is shown as normal on the result page. */
    @Test
    public void oneHourResultOfSixPointEightIsNormal() {
        DeviceBloodSugarActivity activity = Robolectric.buildActivity(DeviceBloodSugarActivity.class).setup().get();
        // tv_one_hour is picked here instead of tv_two_hour, and the expected verdict depends on
        // that choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one_hour).performClick();

        ((LanYaThreeMixOneBloodSugarImp) activity.mThreeMixOneImp).onReceiveLaYaCommand(LanYaCommand.TEXT_OVER, "122");

        // The started intent builds a real DeviceBloodSugarResultsActivity, so the check covers
        // that page's own text for 122 mg/dL (122 / 18 ≈ 6.78, about 6.8 mmol/L) and not only the
        // extras.
        DeviceBloodSugarResultsActivity result = Robolectric.buildActivity(DeviceBloodSugarResultsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("您的血糖正常，请继续保持", ((TextView) result.findViewById(R.id.result)).getText().toString());
    }

    /** The page's 自测报告 opens the member's blood-sugar report, its meal times starting on 空腹. */
    @Test
    public void reportButtonOpensTheSugarReport() throws IOException {
        HealthReportActivity page = openReport();
        // The meal-time radios are the first child of radio_parent, and the report should start
        // with empty_radio checked.
        RadioGroup times = (RadioGroup) ((ViewGroup) page.findViewById(R.id.radio_parent)).getChildAt(0);
        assertEquals(R.id.empty_radio, times.getCheckedRadioButtonId());
        assertEquals("空腹", ((RadioButton) times.findViewById(R.id.empty_radio)).getText().toString());
    }

    /** The report's title lists the report types; the one read 血压 turns the page to the blood-pressure report. */
    @Test
    public void reportTitlePicksAnotherReport() throws IOException {
        HealthReportActivity page = openReport();
        // Clicking the navigation title should show the select panel that holds the list of report
        // types.
        page.getNavigationBar().getTitle().performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.select).getVisibility());

        ListView types = page.findViewById(R.id.title_list);
        // Scans the adapter for the row that reads 血压. If no row matches, row ends equal to the
        // count and the title check below fails.
        int row = 0;
        while (row < types.getCount() && !"血压".equals(types.getAdapter().getItem(row))) row++;
        // performItemClick with a null view still calls the list's item-click listener with this
        // position and id.
        types.performItemClick(null, row, row);
        assertEquals("血压报告", page.getTitle().toString());
    }

    /** The page's 自测报告, for a member chosen as the app chooses one. */
    private static HealthReportActivity openReport() throws IOException {
        // Starts the stub server and makes member 7 the current one before the meter page opens,
        // so the report opens with a member chosen.
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        DeviceBloodSugarActivity activity = Robolectric.buildActivity(DeviceBloodSugarActivity.class).setup().get();
        // A meal time is picked first, as in the other tests, before the navigation button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_hour).performClick();

        activity.findViewById(R.id.l1_navigation_right).performClick();
        // The report intent is taken from the application's record of started activities and then
        // used to build the report page itself.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HealthReportActivity.class.getName(), report.getComponent().getClassName());
        return Robolectric.buildActivity(HealthReportActivity.class, report).setup().get();
    }
}
