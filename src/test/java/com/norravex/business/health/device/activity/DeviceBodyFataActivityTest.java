package com.norravex.business.health.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;
import com.norravex.business.health.device.activity.ua.DeviceBodyFatResultsActivity;
import com.norravex.entity.BodyFatBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceBodyFataActivityTest {

    private static final String NOTIFY = "0000fff1-0000-1000-8000-00805f9b34fb";

    /** HC-301 body fat meter: a 19-byte head and a 5-byte tail make one reading, which goes on to the result page. */
    @Test
    public void headAndTailMakeOneReading() throws Exception {
        DeviceBodyFataActivity activity = Robolectric.buildActivity(DeviceBodyFataActivity.class).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the Bluetooth permission request the screen makes on opening
        }
        Field field = DeviceBodyFataActivity.class.getDeclaredField("connectCallback");
        field.setAccessible(true);
        LiteBluetoothGattCallback callback = (LiteBluetoothGattCallback) field.get(activity);
        // height 170 at 4, weight 55.6 kg at 5..6, age 30, sex 1, fat 25.0 % at 14..15, BMI 22.1 at 16..17,
        // basal metabolism 1380 at 18..19 (tail), fat index 2 (normal), shape 2 (standard)
        byte[] head = {(byte) 0xFD, 0x00, 0x00, 0x00, (byte) 170, 0x2C, 0x02, 30, 1, 0, 0, 0, 0, 0, (byte) 250, 0, (byte) 221, 0, 100};
        byte[] tail = {5, 2, 2, 0, 0};

        callback.onCharacteristicChanged(NOTIFY, head);
        callback.onCharacteristicChanged(NOTIFY, new byte[]{1, 2, 3});
        assertEquals("请重新检测", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        callback.onCharacteristicChanged(NOTIFY, tail);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceBodyFatResultsActivity.class.getName(), result.getComponent().getClassName());
        BodyFatBean reading = result.getParcelableExtra("data");
        assertEquals("55.6", reading.getWeight());
        assertEquals("25.0", reading.getFatContent());
        assertEquals("22.1", reading.getBmi());
        assertEquals("1380.0", reading.getBasalMetabolism());
        assertEquals("标准", reading.getShapeJudge());
        assertTrue(activity.isFinishing());
    }

    /** A tail arriving before any head, e.g. right after pressing start, asks to measure again. */
    @Test
    public void tailBeforeHeadAsksToMeasureAgain() throws Exception {
        DeviceBodyFataActivity activity = Robolectric.buildActivity(DeviceBodyFataActivity.class).setup().get();
        Field field = DeviceBodyFataActivity.class.getDeclaredField("connectCallback");
        field.setAccessible(true);
        LiteBluetoothGattCallback callback = (LiteBluetoothGattCallback) field.get(activity);

        callback.onCharacteristicChanged(NOTIFY, new byte[]{5, 2, 2, 0, 0});

        assertEquals("请重新检测", ShadowToast.getTextOfLatestToast());
    }
}
