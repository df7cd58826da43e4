/*
 * Exercises the blood-pressure meter device class over a scripted MeterLink in place of Bluetooth,
 * with SdkTestServer as the backend. Each test starts the server first so the SDK is set up before
 * the device is built, then feeds raw packets through link.receive and checks device state codes,
 * parsed results, database rows and upload requests. Listeners record into one-element arrays or
 * latches, and SdkTestServer.await pumps the main looper until they fire. tearDown stops the
 * server after every test.
 */
package com.elrinex.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.SdkTestServer;
import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.listener.DfthBpDeviceDataListener;
import com.elrinex.sdk.model.bp.BpResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class InnerDfthBpDeviceTest {

    private final SdkTestServer mServer = new SdkTestServer();

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Joins two packets so that a single receive call delivers the handshake and a result
     * together; for example, packets of 3 and 5 bytes give one 8-byte array.
     */
    static byte[] concat(byte[] a, byte[] b) {
        byte[] bytes = new byte[a.length + b.length];
        System.arraycopy(a, 0, bytes, 0, a.length);
        System.arraycopy(b, 0, bytes, a.length, b.length);
        return bytes;
    }

    @Test
    public void disconnectEndsTheLink() throws Exception {
        mServer.acceptingClient().start(RuntimeEnvironment.getApplication());
        InnerDfthBpDevice device = new InnerDfthBpDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                new ScanDeviceInfo("00:11:22:33:44:55", 6, 1, 30000L));
        // The handle is placed into the device's field and bound for state changes directly,
        // without the device's own connect path.
        DeviceActionHandle handle = new MeterLink(device, 6, null).open();
        device.mHandle = handle;
        handle.bindStateChange(device);
        // The device is put into state 10 by hand, and disconnect is expected to move it to 11.
        device.onStateChange(10);

        // syncExecute blocks until the action completes; its return data is the action's success
        // flag.
        assertTrue(device.disconnect().syncExecute().getReturnData());
        assertEquals(11, device.getDeviceState());
    }

    @Test
    public void measuredPressureIsParsedStoredAndUploaded() throws Exception {
        // The create reply's id bp-9 is checked later as the stored row's result id.
        mServer.acceptingClient()
                .answer("nibps/create", "{\"result\":0,\"data\":{\"id\":\"bp-9\"}}")
                .answer("tasks/create", "{\"result\":0}")
                .start(RuntimeEnvironment.getApplication());
        // Sign-in is needed so that the upload carries access_token=token-1, which the assertion
        // below checks.
        mServer.oauth();
        InnerDfthBpDevice device = new InnerDfthBpDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                new ScanDeviceInfo("00:11:22:33:44:55", 6, 1, 30000L));
        device.bindUserId("u1");
        // A one-element array lets the anonymous listener hand its result back, since Java lambdas
        // and inner classes can only capture effectively final locals.
        final BpResult[] shown = new BpResult[1];
        final CountDownLatch result = new CountDownLatch(1);
        device.bindDataListener(new DfthBpDeviceDataListener() {
            @Override
            public void onMeasureException(String errorInfo) {
            }

            @Override
            public void onBpSleep() {
            }

            @Override
            public void onDataChanged(Short data) {
            }

            @Override
            public void onResultData(BpResult bpResult) {
                shown[0] = bpResult;
                result.countDown();
            }

            @Override
            public void onBatteryChanged(float battery) {
            }
        });
        MeterLink link = new MeterLink(device, 6, null);
        link.open().bindDataChange(device);

        // handshake (device type 6), then a result: type 0, 2024-01-02 03:04:05 UTC,
        // 128/82 mmHg (mean 97), pulse 71
        int time = 1704164645;
        // Multi-byte values are sent low byte first: the time as four bytes from (byte) time up to
        // time >> 24, and 128, 82, 97 and 71 each as a low byte followed by a zero high byte.
        link.receive(concat(MeterLink.packet(0, 161, (byte) 6), MeterLink.packet(1, 1, (byte) 8, (byte) 1, (byte) 0,
                (byte) time, (byte) (time >> 8), (byte) (time >> 16), (byte) (time >> 24),
                (byte) 128, (byte) 0, (byte) 82, (byte) 0, (byte) 97, (byte) 0, (byte) 71, (byte) 0)));

        assertTrue(SdkTestServer.await(result));
        assertEquals(128, shown[0].getSbp());
        assertEquals(82, shown[0].getDbp());
        assertEquals(71, shown[0].getPulseRate());
        // The device time is in seconds and the result in milliseconds; 1704164645 × 1000L =
        // 1704164645000, computed as a long so it does not overflow an int.
        assertEquals(time * 1000L, shown[0].getMeasureTime());
        assertEquals("00:11:22:33:44:55", shown[0].getMacAddress());
        String upload = mServer.awaitRequest("nibps/create");
        // The whole request is the assertion message, so a failure shows exactly what was sent.
        assertTrue(upload, upload.startsWith("POST /store/1.0/members/u1/nibps/create?access_token=token-1")
                && upload.contains("\"systolic\":128") && upload.contains("\"diastolic\":82"));
        // The row is read only after the tasks/create request is seen; by then the test expects
        // the upload flag to be 1 and the server's id bp-9 to be stored.
        mServer.awaitRequest("/members/u1/tasks/create");
        List<BpResult> stored = DfthSDKManager.getManager().getDatabase().getBPResult("u1");
        assertEquals(1, stored.size());
        assertEquals(128, stored.get(0).getSbp());
        assertEquals(1, stored.get(0).getIsUpload());
        assertEquals("bp-9", stored.get(0).getResultId());
    }

    @Test
    public void measurementErrorWithNoListenerEndsTheMeasurement() throws Exception {
        mServer.acceptingClient().start(RuntimeEnvironment.getApplication());
        InnerDfthBpDevice device = new InnerDfthBpDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                new ScanDeviceInfo("00:11:22:33:44:55", 6, 1, 30000L));
        // the meter acknowledges each start (command 192)
        MeterLink link = new MeterLink(device, 6, command -> MeterLink.packet(0, 192));
        device.mHandle = link.open();
        device.mHandle.bindDataChange(device);
        device.mHandle.bindStateChange(device);
        // The handshake must arrive before startMeasure is called.
        link.receive(MeterLink.packet(0, 161, (byte) 6));
        assertTrue(device.startMeasure().syncExecute().getReturnData());

        // error 6: the cuff is too loose
        link.receive(MeterLink.packet(1, 7, (byte) 6));

        // After the error the device is back in state 10, and with no listener bound, the error is
        // handled without one; a second start must still succeed.
        assertEquals(10, device.getDeviceState());
        assertTrue(device.startMeasure().syncExecute().getReturnData());
    }

    /** A result packet: type 0, the given time (s), 128/82 mmHg (mean 97), pulse 71. */
    private static byte[] resultPacket(int id, int time) {
        // Same layout as the packet built inline above; the id argument lets consecutive results
        // carry different packet ids (1 and 2).
        return MeterLink.packet(id, 1, (byte) 8, (byte) 1, (byte) 0,
                (byte) time, (byte) (time >> 8), (byte) (time >> 16), (byte) (time >> 24),
                (byte) 128, (byte) 0, (byte) 82, (byte) 0, (byte) 97, (byte) 0, (byte) 71, (byte) 0);
    }

    @Test
    public void aResultArrivingBeforeTheLastUploadAnswersKeepsBothRecordsRight() throws Exception {
        mServer.acceptingClient()
                .answer("nibps/create", "{\"result\":0,\"data\":{\"id\":\"bp-9\"}}")
                .answer("tasks/create", "{\"result\":0}")
                .start(RuntimeEnvironment.getApplication());
        mServer.oauth();
        InnerDfthBpDevice device = new InnerDfthBpDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                new ScanDeviceInfo("00:11:22:33:44:55", 6, 1, 30000L));
        device.bindUserId("u1");
        final CountDownLatch first = new CountDownLatch(1);
        // The listener counts down both latches on every result, so first opens on the first
        // result and second only on the second.
        final CountDownLatch second = new CountDownLatch(2);
        device.bindDataListener(new DfthBpDeviceDataListener() {
            @Override
            public void onMeasureException(String errorInfo) {
            }

            @Override
            public void onBpSleep() {
            }

            @Override
            public void onDataChanged(Short data) {
            }

            @Override
            public void onResultData(BpResult bpResult) {
                first.countDown();
                second.countDown();
            }

            @Override
            public void onBatteryChanged(float battery) {
            }
        });
        MeterLink link = new MeterLink(device, 6, null);
        link.open().bindDataChange(device);
        int time = 1704164645;
        // Handshake and first result arrive in one call, as in the single-result test.
        link.receive(concat(MeterLink.packet(0, 161, (byte) 6), resultPacket(1, time)));
        assertTrue(SdkTestServer.await(first));

        // ten minutes later the next result, while the first upload's answer waits on the main thread
        link.receive(resultPacket(2, time + 600));
        assertTrue(SdkTestServer.await(second));
        // Waits for two tasks/create requests, one per result, idling the main looper each round
        // so upload replies are handled; at most 1000 rounds of 10 ms.
        for (int i = 0; i < 1000 && mServer.requests.stream().filter(r -> r.contains("tasks/create")).count() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        List<BpResult> stored = DfthSDKManager.getManager().getDatabase().getBPResult("u1");
        // Both readings must be stored as separate rows, each marked uploaded, rather than one
        // row's upload state overwriting the other's.
        assertEquals(2, stored.size());
        assertEquals(1, stored.get(0).getIsUpload());
        assertEquals(1, stored.get(1).getIsUpload());
    }
}
