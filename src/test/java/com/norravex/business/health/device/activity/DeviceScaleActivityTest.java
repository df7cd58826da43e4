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
public class DeviceScaleActivityTest {

    private static LiteBluetoothGattCallback scaleCallback(DeviceScaleActivity activity) throws Exception {
        Field field = DeviceScaleActivity.class.getDeclaredField("connectCallback");
        field.setAccessible(true);
        return (LiteBluetoothGattCallback) field.get(activity);
    }

    /** While the user stands on the scale its running weight is shown; frames of other layouts change nothing. */
    @Test
    public void runningWeightFromTheScaleIsShown() throws Exception {
        DeviceScaleActivity activity = Robolectric.buildActivity(DeviceScaleActivity.class).setup().get();
        TextView weight = activity.findViewById(R.id.weight);
        assertEquals("--", weight.getText().toString());
        LiteBluetoothGattCallback callback = scaleCallback(activity);

        // Chipsea frame: 0xCA head, kind 0 (still weighing) at byte 3, raw weight high byte first
        // at 5..6 (720), unit flags at byte 9 (0: tenths of a kilogram)
        callback.onCharacteristicChanged("0000fff1-0000-1000-8000-00805f9b34fb",
                new byte[]{(byte) 0xCA, 0x10, 0x0B, 0x00, 0x00, 0x02, (byte) 0xD0, 0x00, 0x00, 0x00, 0x00});
        assertEquals("72.0", weight.getText().toString());

        callback.onCharacteristicChanged("0000fff1-0000-1000-8000-00805f9b34fb",
                new byte[]{(byte) 0xCA, 0x10, 0x0B, 0x05, 0x00, 0x03, (byte) 0x20, 0x00, 0x00, 0x00, 0x00});
        assertEquals("72.0", weight.getText().toString());
    }
}
