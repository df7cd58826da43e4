/*
 * Checks how the blood-oxygen page handles oximeter notifications fed straight into its private
 * connectCallback, which is read by reflection. Robolectric is set up so the page finds Bluetooth
 * LE available, location permission granted and the adapter enabled. A frame sent before measuring
 * leaves the value empty. Pressing the button starts an LE scan whose registered callbacks are fed
 * a device named like the oximeter. After that the same frame shows its oxygen value and the
 * normal hint, and a frame with zero pulse clears the value again.
 */
package com.norravex.business.health.device.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceBloodOxygenActivityTest {

    /**
     * Characteristic UUID passed with every notification in this test.
     */
    private static final String NOTIFY = "0000ffe4-0000-1000-8000-00805f9b34fb";

    private static LiteBluetoothGattCallback oximeterCallback(DeviceBloodOxygenActivity activity) throws Exception {
        // connectCallback is private and reached only by reflection, so renaming that field breaks
        // this lookup at run time, not at compile time.
        Field field = DeviceBloodOxygenActivity.class.getDeclaredField("connectCallback");
        field.setAccessible(true);
        return (LiteBluetoothGattCallback) field.get(activity);
    }

    /**
     * "Start" scans through the phone's Bluetooth adapter and takes the oximeter it finds; readings count only
     * while measuring; a reading without a pulse is shown as empty.
     */
    @Test
    public void readingsShowWhileMeasuring() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The LE feature, the coarse-location permission and the enabled adapter are all set
        // before the activity is built, so they are in place when it starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        DeviceBloodOxygenActivity activity = Robolectric.buildActivity(DeviceBloodOxygenActivity.class).setup().get();
        TextView oxygen = activity.findViewById(R.id.oxygen);
        TextView hint = activity.findViewById(R.id.hint);
        LiteBluetoothGattCallback callback = oximeterCallback(activity);
        // frame: state at 3, 1 = still measuring at 4, SpO2 at 5, pulse at 6..7 (low byte first), status, battery
        byte[] normal = {(byte) 0xAA, 0x55, 0x0F, 0x01, 0x01, 97, 72, 0x00, 0x00, 0x00, 0x64};
        // Identical to the normal frame except that the pulse bytes are zero, so the missing pulse
        // is the only difference.
        byte[] noPulse = {(byte) 0xAA, 0x55, 0x0F, 0x01, 0x01, 97, 0x00, 0x00, 0x00, 0x00, 0x64};

        callback.onCharacteristicChanged(NOTIFY, normal);
        // Before start is pressed, the frame is not taken as a reading.
        assertEquals("--", oxygen.getText().toString());

        activity.findViewById(R.id.button).performClick();
        BluetoothDevice oximeter = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(oximeter).setName("PC-60NW-1");
        // Every LE scan callback the shadow adapter holds is fed the device, so the test need not
        // know which one the page registered.
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
            scan.onLeScan(oximeter, -60, new byte[0]);
        }
        assertEquals(oximeter, activity.device);
        callback.onCharacteristicChanged(NOTIFY, normal);
        // 97 is the SpO2 byte at index 5 of the frame.
        assertEquals("97", oxygen.getText().toString());
        assertEquals(activity.getString(R.string.blood_oxygen_normal), hint.getText().toString());

        callback.onCharacteristicChanged(NOTIFY, noPulse);
        assertEquals("--", oxygen.getText().toString());
    }
}
