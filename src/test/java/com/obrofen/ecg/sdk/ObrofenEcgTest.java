/*
 * Exercises the ECG SDK under Robolectric: initialisation, parsing a record-list block from a
 * device, writing and reading record stores, the wave and Lorenz views, and the long-term scanner
 * when Bluetooth turns off. Tests that need the SDK go through initializedSdk. It calls init only
 * if it has not been called yet, then polls until the SDK reports it is initialised. Each test
 * that opens a store gives record() its own id, so the stores do not collide in the shared state
 * manager.
 */
package com.obrofen.ecg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.ecg.core.AnnotationIndex;
import app.ecg.core.EcgRecordData;
import app.ecg.core.PackedAnnotations;
import app.ecg.core.RecordEntry;
import app.ecg.core.RecordStoreManager;
import app.ecg.core.ViewOffsets;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObrofenEcgTest {

    /** The SDK is a process singleton that may be initialised only once: UserApp.onCreate does it with the app's id. */
    private static ObrofenEcg initializedSdk() throws InterruptedException {
        ObrofenEcg sdk = ObrofenEcg.getInstance();
        // init is skipped when an earlier test in the same process has already called it on the
        // singleton.
        if (!sdk.initCalled) {
            Bundle options = new Bundle();
            // Persisting is switched on so that the store tests can write records, and the first
            // test checks this through isPersistingRecord.
            options.putBoolean(ObrofenEcg.OPTION_PERSIST_RECORD, true);
            sdk.init(RuntimeEnvironment.getApplication(), ObrofenEcg.ENV_PRODUCTION, "app-1", options);
        }
        // Initialisation can finish later than init returns, so the helper polls every 20 ms for
        // up to 5000 ms. It returns even after the deadline, leaving any failure to the caller's
        // assertions.
        long deadline = System.currentTimeMillis() + 5000;
        while (!sdk.isInitialized() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return sdk;
    }

    @Test
    public void initOpensTheRecordStoreAndTheUploader() throws Exception {
        ObrofenEcg sdk = initializedSdk();

        assertTrue(sdk.isInitialized());
        assertTrue(sdk.isPersistingRecord());
        assertNotNull(sdk.getApiClient());
        assertEquals("YOUR_OBROFEN_APP_ID", sdk.getApiClient().appId);
        assertEquals(2, sdk.version.major);
        assertNotNull(sdk.stateManager.getKnownDevices(10));
    }

    @Test
    public void recordListBlockFromTheDeviceGivesItsRecords() throws Exception {
        initializedSdk();
        EcgDevice device = new EcgDevice("dev-1", "ECG", "AA:BB:CC:DD:EE:01");
        // The parsed record takes its device serial number from this field.
        device.serialNo = "EC0000001";
        AtomicReference<List<RecordInfo>> listed = new AtomicReference<>();
        // The AtomicReference carries the parsed list from whichever thread calls back to the
        // polling loop below.
        device.pendingRecordCallback = (records, status) -> listed.set(records);
        // As when the list command has been sent: block data is taken only under the command lock.
        assertTrue(device.acquireCommandLock());

        byte[] begin = new byte[19];
        begin[1] = 1; // record list block
        begin[2] = 1; // version 1: 37 bytes a record
        begin[7] = 37; // block length
        // Bytes 14 to 18 of the begin frame are 0x55, the same filler the end frame uses from byte
        // 2 on. The other unmarked bytes stay zero.
        Arrays.fill(begin, 14, 19, (byte) 0x55);
        // One version-1 record of 37 bytes: a status byte at 0, a 16-byte UUID at 1 to 16, a start
        // time at 17 and a duration at 21. Bytes 25 to 36 stay zero.
        byte[] record = new byte[37];
        record[0] = (byte) 255; // the active record
        UUID user = UUID.fromString("00112233-4455-6677-8899-aabbccddeeff");
        app.ecg.core.ByteUtils2.writeUuid(user, record, 1);
        // The test expects this to come out as 1704067200000 ms. 757382400 + 946684800 =
        // 1704067200 s, then times 1000.
        app.ecg.core.ByteUtils2.writeInt(757382400, record, 17); // 2024-01-01 00:00 UTC in device seconds
        app.ecg.core.ByteUtils2.writeInt(3600, record, 21);
        // The end frame opens with 0xFF 0x01 and fills the rest with 0x55.
        byte[] end = new byte[19];
        end[0] = (byte) 0xff;
        end[1] = 0x01;
        Arrays.fill(end, 2, 19, (byte) 0x55);

        // The three frames are fed one per call, in the order begin, record, end.
        device.onBlockData(begin);
        device.onBlockData(record);
        device.onBlockData(end);

        // The callback may arrive on another thread or through the main looper. The loop drains
        // the main looper and sleeps 20 ms until a list arrives or 5 s pass.
        long deadline = System.currentTimeMillis() + 5000;
        while (listed.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<RecordInfo> records = listed.get();
        assertEquals(1, records.size());
        RecordInfo info = records.get(0);
        assertEquals(1704067200000L, info.getStartTime());
        // The record id joins the user UUID and the start time in ms with an underscore.
        assertEquals(user + "_1704067200000", info.getRecordId());
        assertEquals(3600, info.getDuration());
        assertTrue(info.isActive());
        assertEquals("EC0000001", info.getDeviceSN());
    }

    /**
     * Builds a record with fixed metadata in which only the id varies between callers.
     */
    private static RecordInfo record(String id) {
        return new RecordInfo(id, 1704067200000L, 60, "EC0000001", "AA:BB:CC:DD:EE:02",
                new UserInfo("user-2", 0, 40, 170, 60), false, new Bundle());
    }

    @Test
    public void newRecordStoreIsKeptWithItsOffsets() throws Exception {
        ObrofenEcg sdk = initializedSdk();
        RecordInfo info = record("user-2_1704067200000");
        // Opening the store registers the entry with the state manager, which is what
        // getRecordById finds on the next line.
        RecordStoreManager.RecordStoreHandler store = sdk.stateManager.openRecordStore(new RecordEntry(info), true);

        assertNotNull(sdk.stateManager.getRecordById(info.getRecordId()));
        assertEquals(0, store.loadOffsets().annOffset);
    }

    @Test
    public void storedRecordOpenedForReadingGivesItsAnnotations() throws Exception {
        ObrofenEcg sdk = initializedSdk();
        RecordInfo info = record("user-2_1704067260000");
        RecordStoreManager.RecordStoreHandler store = sdk.stateManager.openRecordStore(new RecordEntry(info), true);
        // Holds a big-endian int 256 followed by the type byte 'N'. clear() then sets position 0
        // and limit 16, so the write sees the whole buffer.
        ByteBuffer ann = ByteBuffer.allocate(16);
        ann.putInt(256).put((byte) 'N');
        ann.clear();
        store.writeAnnotations(ann, true);
        store.close(false);

        // A fresh EcgRecordData reads the record back. Sample index 256 becomes time 1000, that is
        // 256 samples at 256 Hz = 1 s.
        PackedAnnotations read = new EcgRecordData(info).readAnnotations(0, 0);
        // from and to bound the annotations returned; exactly one was written.
        assertEquals(1, read.to - read.from);
        assertEquals(1000, read.times[read.from]);
        assertEquals('N', read.types[read.from]);
    }

    @Test
    public void storedRecordShowsItsSamplesUpToItsEnd() throws Exception {
        ObrofenEcg sdk = initializedSdk();
        RecordInfo info = record("user-2_1704067320000");
        RecordStoreManager.RecordStoreHandler store = sdk.stateManager.openRecordStore(new RecordEntry(info), true);
        // At two bytes a sample, 512 zero bytes make 256 samples.
        store.writeEcg(ByteBuffer.allocate(512), true); // 256 samples: one second
        store.close(false);

        // As getDataSource reads it.
        RecordEntry entry = sdk.stateManager.getRecordById(info.getRecordId());
        // A request reaching 2000 returns only the 256 samples stored, not a window padded out to
        // the request.
        assertEquals(256, new AnnotationIndex(entry, sdk.stateManager).readSamples(0, 2000).length);
    }

    @Test
    public void deviceNeverConnectedCanBeDisconnected() {
        // As logout does with the current device when it was never found nearby.
        EcgDevice device = new EcgDevice("dev-3", "ECG", "AA:BB:CC:DD:EE:03");
        // disconnect on a device that never connected must return normally and leave it not
        // connected.
        device.disconnect();
        assertFalse(device.isConnected());
    }

    private static DataSource liveRecord(int samples) {
        EcgRecordData data = new EcgRecordData(new UserInfo("user-3", 0, 40, 170, 60));
        // Only the first ViewOffsets argument is set, to the given sample count.
        data.cursor = new ViewOffsets(samples, 0, 0);
        return new DataSource(data);
    }

    @Test
    public void waveViewScrollsOverTheSourceSetLast() {
        WaveView view = new WaveView(RuntimeEnvironment.getApplication());
        view.setDataSource(liveRecord(256));
        // The second source replaces the first: 512 / 256 Hz = 2 s gives 2000, where the first
        // source would give 1000.
        view.setDataSource(liveRecord(512));
        assertEquals(2000f, view.viewportMaxX, 0f); // 512 samples at 256 Hz
    }

    @Test
    public void lorenzPlotLaidOutTooSmallForItsLabelsDoesNotCrash() {
        LorenzPlotView view = new LorenzPlotView(RuntimeEnvironment.getApplication());
        // A 10 x 10 px layout is smaller than the labels need, and the renderer must still end up
        // ready.
        view.layout(0, 0, 10, 10);
        assertTrue(view.renderer.ready);
    }

    @Test
    public void longTermScanIsOverOnceBluetoothTurnsOff() throws Exception {
        ObrofenEcg sdk = initializedSdk();
        // Bluetooth starts enabled so that requestStart can begin scanning. The scanner's work
        // runs on the background looper, which is drained before each check.
        shadowOf(sdk.bluetoothAdapter).setEnabled(true);
        sdk.longTermScanner.requestStart();
        shadowOf(sdk.backgroundHandler.getLooper()).idle();
        assertTrue(sdk.longTermScanner.scanning);

        shadowOf(sdk.bluetoothAdapter).setBleScanAlwaysAvailable(false); // no LE scanner while off
        shadowOf(sdk.bluetoothAdapter).setEnabled(false);
        // The receiver is called directly with a STATE_OFF broadcast rather than through the
        // system.
        sdk.bluetoothStateReceiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // Runs any work the receiver posted to the background looper before the flag is checked.
        shadowOf(sdk.backgroundHandler.getLooper()).idle();
        // else the scan that Bluetooth coming back starts again would be skipped
        assertFalse(sdk.longTermScanner.scanning);
    }
}
