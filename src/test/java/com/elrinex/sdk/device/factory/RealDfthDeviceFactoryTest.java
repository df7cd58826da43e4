/*
 * Runs the SDK's single-lead ECG scan against Robolectric's shadow Bluetooth adapter, with a test
 * server started and authorized before each test. With Bluetooth on, the blocking scan runs on a
 * worker thread while the test thread waits for it to register an LE scan callback, feeds that
 * callback three advertisements, and then checks the device returned and that scanning stopped.
 * With Bluetooth off, the scan runs on the test thread and must return no device and an error
 * message.
 */
package com.elrinex.sdk.device.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.SdkTestServer;
import com.elrinex.sdk.device.DfthDevice;
import com.elrinex.sdk.device.DfthSingleECGDevice;
import com.elrinex.sdk.dispatch.DfthResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RealDfthDeviceFactoryTest {

    private final SdkTestServer mServer = new SdkTestServer();
    /**
     * One worker is enough for the blocking syncExecute call; shutdownNow in tearDown interrupts
     * it if a test fails before the scan returns.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private BluetoothAdapter mAdapter;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application so that the location and storage permission checks
        // pass under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server must be accepting and started before oauth is called on it.
        mServer.acceptingClient().start(app);
        mServer.oauth();
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @After
    public void tearDown() {
        mExecutor.shutdownNow();
        mServer.stop();
    }

    /**
     * Only the name is set on the shadow device, and the scan's choice of device depends on that
     * name.
     */
    private BluetoothDevice advertised(String address, String name) {
        BluetoothDevice device = mAdapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    @Test
    public void scanReturnsTheFirstDeviceOfTheRequestedKind() throws Exception {
        shadowOf(mAdapter).setEnabled(true);
        Future<DfthResult<DfthSingleECGDevice>> scan = mExecutor.submit(
                () -> DfthSDKManager.getManager().getDeviceFactory().getSingleEcgDevice("").syncExecute());
        // Polls until the scan has called startLeScan; fetching the callback earlier would find
        // none registered.
        while (shadowOf(mAdapter).getLeScanCallbacks().isEmpty()) {
            Thread.sleep(10);
        }
        // getSingleLeScanCallback expects exactly one registered callback, so only one scan may be
        // running.
        BluetoothAdapter.LeScanCallback callback = shadowOf(mAdapter).getSingleLeScanCallback();

        // a blood-pressure meter and a nameless device are passed over, the single-lead ECG is taken
        callback.onLeScan(advertised("00:11:22:33:44:01", "DFTHBP"), -60, new byte[0]);
        // An empty name is passed over like a name of the wrong kind.
        callback.onLeScan(advertised("00:11:22:33:44:02", ""), -60, new byte[0]);
        callback.onLeScan(advertised("00:11:22:33:44:03", "HMSoft"), -60, new byte[0]);

        // The timeout turns a scan that never matches into a failure instead of a hang.
        DfthSingleECGDevice device = scan.get(10, TimeUnit.SECONDS).getReturnData();
        assertEquals("00:11:22:33:44:03", device.getMacAddress());
        assertEquals("HMSoft", device.getDeviceName());
        assertEquals(DfthDevice.SingleDevice, device.getDeviceType());
        // The factory hands back the device without connecting it.
        assertEquals(DfthDevice.DISCONNECTED, device.getDeviceState());
        // the scan has ended
        assertEquals(0, shadowOf(mAdapter).getLeScanCallbacks().size());
    }

    @Test
    public void scanWithBluetoothOffFindsNothing() throws Exception {
        // With the adapter off, the scan returns at once, so no executor is needed.
        shadowOf(mAdapter).setEnabled(false);

        DfthResult<DfthSingleECGDevice> result =
                DfthSDKManager.getManager().getDeviceFactory().getSingleEcgDevice("").syncExecute();

        assertNull(result.getReturnData());
        // Compared with the SDK's exact error text, so rewording that text breaks this test.
        assertEquals("蓝牙未打开", result.getErrorMessage());
    }
}
