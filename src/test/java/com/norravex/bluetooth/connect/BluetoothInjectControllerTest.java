/*
 * Checks that BluetoothInjectController.getController().getCallBack builds a callback of the
 * requested class that forwards Bluetooth events to the target object's In*-annotated methods,
 * private ones included. Events are invoked directly on the returned callback, and the results are
 * read back from fields the handlers set. The tests also cover a scan callback configured from
 * @InScan values, an event with no handler, a handler whose parameters do not match, and a
 * requested class that is not a callback, for which null comes back.
 */
package com.norravex.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

import com.norravex.bluetooth.annotation.InCharacteristicChanged;
import com.norravex.bluetooth.annotation.InConnectSuccess;
import com.norravex.bluetooth.annotation.InCreateServiceError;
import com.norravex.bluetooth.annotation.InCreateServiceSuccess;
import com.norravex.bluetooth.annotation.InScan;
import com.norravex.bluetooth.annotation.InTaskFinish;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;
import com.norravex.bluetooth.callback.LiteBluetoothScanCallback;
import com.norravex.bluetooth.callback.LiteBluetoothTaskCallback;
import com.norravex.bluetooth.callback.SppBluetoothGattCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BluetoothInjectControllerTest {

    /** A measuring screen as the device pages write it: handlers marked with the In* annotations. */
    static class MeasureScreen {
        /**
         * Counts calls, so a test can tell a single delivery from a repeated one.
         */
        int connected;
        String uuid;
        byte[] data;

        /**
         * These names and this timeout feed the scan callback's filter; a timeout of 0 is the case
         * under test.
         */
        @InScan(names = {"RBP", "BBOX-S320"}, timeout = 0)
        private void onScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        }

        @InConnectSuccess
        private void onConnected() {
            connected++;
        }

        @InCharacteristicChanged
        private void onData(String uuid, byte[] data) {
            this.uuid = uuid;
            this.data = data;
        }
    }

    @Test
    public void connectAndNotifyEventsCallTheAnnotatedMethods() {
        MeasureScreen screen = new MeasureScreen();
        // The same MeasureScreen instance is both the handler target and the object whose fields
        // are asserted.
        LiteBluetoothGattCallback callback = BluetoothInjectController.getController()
                .getCallBack(screen, LiteBluetoothGattCallback.class);

        callback.onConnectSuccess();
        callback.onCharacteristicChanged("0000fff1-0000-1000-8000-00805f9b34fb", new byte[]{0x55, 0x12});
        // no handler for this one: dropped without error
        callback.onDisconnect();

        assertEquals(1, screen.connected);
        assertEquals("0000fff1-0000-1000-8000-00805f9b34fb", screen.uuid);
        assertArrayEquals(new byte[]{0x55, 0x12}, screen.data);
    }

    @Test
    public void scanFilterComesFromInScanAndZeroTimeoutTurnsTheTimeoutOff() {
        LiteBluetoothScanCallback scan = BluetoothInjectController.getController()
                .getCallBack(new MeasureScreen(), LiteBluetoothScanCallback.class);

        assertArrayEquals(new String[]{"RBP", "BBOX-S320"}, scan.names);
        // @InScan gives no mac, and the callback reports an empty string for it, not null.
        assertEquals("", scan.mac);
        assertFalse(scan.timeoutEnable);
    }

    @Test
    public void wrongHandlerArgumentsAreLoggedNotThrown() {
        // An anonymous class, so the handler has to be found on a package-private method of an
        // object with no named type.
        Object screen = new Object() {
            int finished;

            @InTaskFinish
            void onFinish(String unexpected) {
                finished++;
            }
        };
        LiteBluetoothTaskCallback task = BluetoothInjectController.getController()
                .getCallBack(screen, LiteBluetoothTaskCallback.class);
        task.taskFinish();
        // String is not a callback class, so nothing is built and null is returned.
        assertNull(BluetoothInjectController.getController().getCallBack(screen, String.class));
    }

    /** A printer page: the serial service it creates reports to its handlers, the error with its text. */
    static class PrinterScreen {
        int created;
        String error;

        @InCreateServiceSuccess
        private void onServiceCreated() {
            created++;
        }

        @InCreateServiceError
        private void onServiceError(String error) {
            this.error = error;
        }
    }

    @Test
    public void createServiceEventsReachTheirHandlers() {
        PrinterScreen screen = new PrinterScreen();
        SppBluetoothGattCallback callback = BluetoothInjectController.getController()
                .getCallBack(screen, SppBluetoothGattCallback.class);

        callback.onCreateServiceSuccess();
        // Unlike the success event, the error event passes its message through to the handler's
        // String parameter.
        callback.onCreateServiceError("服务端建立失败");

        assertEquals(1, screen.created);
        assertEquals("服务端建立失败", screen.error);
    }
}
