package com.norravex.business.health.device.activity;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;
import com.norravex.kits.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceBloodPressureActivityTest.LibraryApp.class)
public class DeviceBloodPressureActivityTest {

    /** The library's application base, as the app's UserApp extends it (UserApp is not in the build yet). */
    public static class LibraryApp extends BaseApp {
        @Override public void BuglyAttachBaseContext() {}
        @Override public void initECG() {}
        @Override public void logoff() {}
        @Override public String getAppId() { return "com.ixrarel.user"; }
        @Override public boolean isDebug() { return true; }
        @Override public void share(Bitmap bitmap, boolean isPic) {}
    }

    private static LiteBluetoothGattCallback meterCallback(DeviceBloodPressureActivity activity) throws Exception {
        Field field = DeviceBloodPressureActivity.class.getDeclaredField("connectCallback");
        field.setAccessible(true);
        return (LiteBluetoothGattCallback) field.get(activity);
    }

    private static String text(DeviceBloodPressureActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void resultFrameFromTheMeterShowsTheReading() throws Exception {
        DeviceBloodPressureActivity activity = Robolectric.buildActivity(DeviceBloodPressureActivity.class).setup().get();
        assertEquals("--", text(activity, R.id.sbp));

        // BP-88A result frame: 0xAA head, kind 0x0F at byte 3, date at 7..12, then systolic,
        // diastolic and pulse as words, high byte first (120/80 mmHg, 72 bpm)
        byte[] frame = {(byte) 0xAA, (byte) 0x80, 0x02, 0x0F, 0x0C, 0x00, 0x00,
                0x18, 0x05, 0x01, 0x08, 0x1E, 0x00,
                0x00, 0x78, 0x00, 0x50, 0x00, 0x48};
        // the meter's notification arrives in two packets: a short head, then the rest
        byte[] head = new byte[5];
        byte[] rest = new byte[frame.length - 5];
        System.arraycopy(frame, 0, head, 0, 5);
        System.arraycopy(frame, 5, rest, 0, rest.length);
        LiteBluetoothGattCallback callback = meterCallback(activity);
        callback.onCharacteristicChanged("0000fff1-0000-1000-8000-00805f9b34fb", head);
        callback.onCharacteristicChanged("0000fff1-0000-1000-8000-00805f9b34fb", rest);

        assertEquals("120", text(activity, R.id.sbp));
        assertEquals("80", text(activity, R.id.dbp));
        assertEquals("72", text(activity, R.id.heart_rate));
    }

    @Test
    public void errorReportFromTheMeterShowsItsCode() throws Exception {
        DeviceBloodPressureActivity activity = Robolectric.buildActivity(DeviceBloodPressureActivity.class).setup().get();
        // BP-88A status frame: state 0x07 (error) at byte 5, error code 0x04 at byte 6
        byte[] frame = {(byte) 0xAA, (byte) 0x80, 0x02, 0x03, 0x01, 0x07, 0x04, 0x03};
        meterCallback(activity).onCharacteristicChanged("0000fff1-0000-1000-8000-00805f9b34fb", frame);

        assertEquals(activity.getString(R.string.blood_pressure_error_04), text(activity, R.id.hint));
    }
}
