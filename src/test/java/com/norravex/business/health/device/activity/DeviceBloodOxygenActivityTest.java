package com.norravex.business.health.device.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norravex.R;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceBloodOxygenActivityTest {

    private static final String NOTIFY = "0000ffe4-0000-1000-8000-00805f9b34fb";

    private static LiteBluetoothGattCallback oximeterCallback(DeviceBloodOxygenActivity activity) throws Exception {
        Field field = DeviceBloodOxygenActivity.class.getDeclaredField("connectCallback");
        field.setAccessible(true);
        return (LiteBluetoothGattCallback) field.get(activity);
    }

    /** Oximeter readings count only while measuring; a reading without a pulse is shown as empty. */
    @Test
    public void readingsShowWhileMeasuring() throws Exception {
        DeviceBloodOxygenActivity activity = Robolectric.buildActivity(DeviceBloodOxygenActivity.class).setup().get();
        TextView oxygen = activity.findViewById(R.id.oxygen);
        TextView hint = activity.findViewById(R.id.hint);
        LiteBluetoothGattCallback callback = oximeterCallback(activity);
        // frame: state at 3, 1 = still measuring at 4, SpO2 at 5, pulse at 6..7 (low byte first), status, battery
        byte[] normal = {(byte) 0xAA, 0x55, 0x0F, 0x01, 0x01, 97, 72, 0x00, 0x00, 0x00, 0x64};
        byte[] noPulse = {(byte) 0xAA, 0x55, 0x0F, 0x01, 0x01, 97, 0x00, 0x00, 0x00, 0x00, 0x64};

        callback.onCharacteristicChanged(NOTIFY, normal);
        assertEquals("--", oxygen.getText().toString());

        activity.findViewById(R.id.button).performClick();
        callback.onCharacteristicChanged(NOTIFY, normal);
        assertEquals("97", oxygen.getText().toString());
        assertEquals(activity.getString(R.string.blood_oxygen_normal), hint.getText().toString());

        callback.onCharacteristicChanged(NOTIFY, noPulse);
        assertEquals("--", oxygen.getText().toString());
    }
}
