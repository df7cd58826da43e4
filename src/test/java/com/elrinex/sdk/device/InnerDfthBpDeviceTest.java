package com.elrinex.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.SdkTestServer;
import com.elrinex.sdk.bluetooth.BluetoothConnectAction;
import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.dispatch.DispatchUtils;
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

    /** The Bluetooth link: hands the bytes the meter sends to the SDK's handle. */
    static class MeterLink extends BluetoothConnectAction {
        MeterLink(InnerDfthDevice device, int deviceType) {
            super("meter", device, deviceType);
        }

        void receive(byte[] bytes) {
            onDataChange(bytes, bytes.length);
        }

        @Override
        protected void connect() {
            createHandle();
        }

        @Override
        protected void write(byte[] datas) {
        }

        @Override
        protected void initHandle() {
        }

        @Override
        protected void disconnect() {
        }
    }

    /** 0x55 0xAA, length, packet id, command, payload, checksum (little-endian fields). */
    static byte[] packet(int id, int command, byte... payload) {
        int length = 5 + payload.length;
        byte[] bytes = new byte[length + 3];
        bytes[0] = 0x55;
        bytes[1] = (byte) 0xAA;
        bytes[2] = (byte) length;
        bytes[3] = (byte) (length >> 8);
        bytes[4] = (byte) id;
        bytes[5] = (byte) (id >> 8);
        bytes[6] = (byte) command;
        System.arraycopy(payload, 0, bytes, 7, payload.length);
        byte sum = 0;
        for (int i = 2; i < bytes.length - 1; i++) {
            sum += bytes[i];
        }
        bytes[bytes.length - 1] = sum;
        return bytes;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] bytes = new byte[a.length + b.length];
        System.arraycopy(a, 0, bytes, 0, a.length);
        System.arraycopy(b, 0, bytes, a.length, b.length);
        return bytes;
    }

    @Test
    public void measuredPressureIsParsedStoredAndUploaded() throws Exception {
        mServer.acceptingClient()
                .answer("nibps/create", "{\"result\":0,\"data\":{\"id\":\"bp-9\"}}")
                .answer("tasks/create", "{\"result\":0}")
                .start(RuntimeEnvironment.getApplication());
        mServer.oauth();
        InnerDfthBpDevice device = new InnerDfthBpDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                new ScanDeviceInfo("00:11:22:33:44:55", 6, 1, 30000L));
        device.bindUserId("u1");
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
        MeterLink link = new MeterLink(device, 6);
        DeviceActionHandle handle = DispatchUtils.perfromSyncAction(link).getReturnData();
        handle.bindDataChange(device);

        // handshake (device type 6), then a result: type 0, 2024-01-02 03:04:05 UTC,
        // 128/82 mmHg (mean 97), pulse 71
        int time = 1704164645;
        link.receive(concat(packet(0, 161, (byte) 6), packet(1, 1, (byte) 8, (byte) 1, (byte) 0,
                (byte) time, (byte) (time >> 8), (byte) (time >> 16), (byte) (time >> 24),
                (byte) 128, (byte) 0, (byte) 82, (byte) 0, (byte) 97, (byte) 0, (byte) 71, (byte) 0)));

        assertTrue(SdkTestServer.await(result));
        assertEquals(128, shown[0].getSbp());
        assertEquals(82, shown[0].getDbp());
        assertEquals(71, shown[0].getPulseRate());
        assertEquals(time * 1000L, shown[0].getMeasureTime());
        assertEquals("00:11:22:33:44:55", shown[0].getMacAddress());
        String upload = mServer.awaitRequest("nibps/create");
        assertTrue(upload, upload.startsWith("POST /store/1.0/members/u1/nibps/create?access_token=token-1")
                && upload.contains("\"systolic\":128") && upload.contains("\"diastolic\":82"));
        mServer.awaitRequest("/members/u1/tasks/create");
        List<BpResult> stored = DfthSDKManager.getManager().getDatabase().getBPResult("u1");
        assertEquals(1, stored.size());
        assertEquals(128, stored.get(0).getSbp());
        assertEquals(1, stored.get(0).getIsUpload());
        assertEquals("bp-9", stored.get(0).getResultId());
    }
}
