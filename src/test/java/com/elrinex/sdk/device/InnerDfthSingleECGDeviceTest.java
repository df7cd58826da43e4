/*
 * Covers the ECG side of the SDK under Robolectric. The main test feeds the single-lead device
 * synthetic packets through MeterLink and follows them to the live heart rate, the .ecg, .dat and
 * .ini files, the stored result and its upload chain. Narrower tests check the service-task call
 * on a 404, serial piece uploads, ST template choice in ECGServiceStrategy, the twelve-lead SSC
 * close command, and reading back description and beat files. Network tests register only the
 * answers their flow needs, so any other path gets a 404.
 */
package com.elrinex.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.elrinex.ecgfile.DescriptionFile;
import com.elrinex.ecgfile.DescriptionFileUtils;
import com.elrinex.mobliemonitor.measure.ecg.BeatResult;
import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;
import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Protocol.Ecg.ECGProcessor;
import com.elrinex.sdk.Protocol.Ecg.ECGServiceStrategy;
import com.elrinex.sdk.SdkTestServer;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.listener.DfthSingleDeviceDataListener;
import com.elrinex.sdk.model.ecg.ECGLocal;
import com.elrinex.sdk.model.ecg.ECGMeasureData;
import com.elrinex.sdk.model.ecg.ECGParamsConfig;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.ECGSlice;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;
import com.elrinex.sdk.network.RealDfthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class InnerDfthSingleECGDeviceTest {

    /**
     * Samples per second; used to turn sample counts into milliseconds.
     */
    private static final int SAMPLING = 250;
    /**
     * 60 packets × 50 samples = 3000 samples, which at 250 samples per second is 12 s.
     */
    private static final int PACKETS = 60;  // 12 s of 50 samples

    private final SdkTestServer mServer = new SdkTestServer();

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** One single-lead packet: 50 samples of a 75 bpm ECG (a beat every 200 samples). */
    private static byte[] ecgPacket(int index) {
        // 90 bytes: byte 0 is 0x0A, bytes 1 and 2 stay 0, the 25 sample triples fill bytes 3 to
        // 77, and bytes 78 to 89 are left at zero for the motion values.
        byte[] payload = new byte[90];
        payload[0] = 0x0A;
        int[] samples = new int[50];
        for (int i = 0; i < 50; i++) {
            // Position in the whole stream modulo 200, so the spike sits at sample 100 of each
            // 200-sample cycle; 250 / 200 = 1.25 beats per second = 75 bpm.
            int distance = Math.abs((index * 50 + i) % 200 - 100);
            // A baseline of 1000 with a narrow spike: distance 0 gives 1800, distance 4 gives
            // 1160, and distance 5 or more gives 1000.
            samples[i] = 1000 + (distance < 5 ? 800 - distance * 160 : 0);
        }
        // base value 0, then two 12-bit samples in every 3 bytes, then 6 motion values
        for (int i = 0, o = 3; i < 50; i += 2, o += 3) {
            // Packs two 12-bit samples into 3 bytes; for 1800 (0x708) then 1000 (0x3E8) the bytes
            // are 0x08, 0x87 and 0x3E. Values must stay below 4096 to fit.
            payload[o] = (byte) samples[i];
            payload[o + 1] = (byte) (((samples[i] >> 8) & 0x0F) | ((samples[i + 1] & 0x0F) << 4));
            payload[o + 2] = (byte) (samples[i + 1] >> 4);
        }
        // Packet ids start at 1, after the handshake's id 0.
        return MeterLink.packet(index + 1, 1, payload);
    }

    @Test
    public void serviceTaskRefusedByTheServerIsAFailure() throws Exception {
        mServer.acceptingClient()
                .answer("/ecgs/get/e1", "{\"result\":0,\"data\":{\"id\":\"e1\"}}")
                .start(RuntimeEnvironment.getApplication());
        mServer.oauth();

        // tasks/create has no answer here: HTTP 404
        RealDfthService service = (RealDfthService) DfthSDKManager.getManager().getDfthService();
        // The 404 for tasks/create is expected to surface as result code 20000.
        assertEquals(20000, service.createECGServiceTask("u1", "e1", 3).syncExecute().mResult);
    }

    @Test
    public void piecesAreUploadedOneAfterAnother() throws Exception {
        mServer.acceptingClient()
                .answer("/ecgpieces/create", "{\"result\":0,\"data\":{\"id\":\"p1\"}}")
                .start(RuntimeEnvironment.getApplication());
        mServer.oauth();
        // 1100 bytes, so each slice's offset 100 plus size 1000 ends exactly at the end of the
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "piece.ecg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1100]);
        }
        ECGFileUploadManager manager = ECGFileUploadManager.getManager();
        // pieceStart is called before any piece is processed and pieceDone after the wait.
        manager.pieceStart();
        for (int i = 1; i <= 2; i++) {
            ECGSlice slice = new ECGSlice();
            slice.setUserId("u1");
            slice.setPath(file.getPath());
            slice.setLeaderCount(1);
            slice.setOffset(100);
            slice.setSize(1000);
            // Slice times of 1000 and 2000 ms keep the two pieces distinct.
            slice.setSliceTime(i * 1000L);
            manager.processECGPiece(slice);
        }

        // the first piece is done once created (no service task by default), so the second follows
        int created = 0;
        // Polls up to 500 × 10 ms without idling the looper and stops as soon as two create
        // requests are seen.
        for (int i = 0; i < 500 && created < 2; i++) {
            Thread.sleep(10);
            created = (int) mServer.requests.stream().filter(r -> r.contains("/ecgpieces/create")).count();
        }
        manager.pieceDone();
        assertEquals(2, created);
    }

    @Test
    public void measurementFromTheDeviceBytesGivesHeartRateFilesResultAndUpload() throws Exception {
        mServer.acceptingClient()
                .answer("/ecgs/create", "{\"result\":0,\"data\":{\"id\":\"e1\"}}")
                .answer("/files/get_size", "{\"result\":0,\"data\":{\"fileSize\":0}}")
                .answer("/files/upload", "{\"result\":0}")
                .answer("/ecgs/e1/update", "{\"result\":0}")
                .answer("/tasks/create", "{\"result\":0}")
                .answer("/ecgs/get/e1", "{\"result\":0,\"data\":{\"id\":\"e1\",\"heartRateAvg\":75}}")
                .start(RuntimeEnvironment.getApplication());
        mServer.oauth();
        InnerDfthSingleECGDevice device = new InnerDfthSingleECGDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"),
                new ScanDeviceInfo("00:11:22:33:44:66", 8, 3, 30000L));
        device.bindUserId("u1");
        final List<Integer> heartRates = new ArrayList<>();
        final ECGResult[] results = new ECGResult[1];
        final CountDownLatch done = new CountDownLatch(1);
        device.bindDataListener(new DfthSingleDeviceDataListener() {
            @Override
            public void onLeaderOut(boolean isTotally) {
            }

            @Override
            public void startProcessECGResult() {
            }

            @Override
            public void onDataChanged(EcgDataTransmitted data) {
                heartRates.add(data.getHeartRate());
            }

            @Override
            public void onResultData(ECGResult result) {
                results[0] = result;
                done.countDown();
            }

            @Override
            public void onBatteryChanged(float battery) {
            }
        });
        // the device acknowledges start, then stop (command 163: 1 started, 0 stopped)
        final int[] commands = new int[1];
        // commands[0]++ == 0 is true only for the first command written, so start gets a 1 and
        // every later command, stop included, gets a 0.
        MeterLink link = new MeterLink(device, 8,
                command -> MeterLink.packet(0, 163, (byte) (commands[0]++ == 0 ? 1 : 0)));
        DeviceActionHandle handle = link.open();
        device.mHandle = handle;
        handle.bindDataChange(device);
        handle.bindStateChange(device);
        // Handshake with device type 8, matching the type given to ScanDeviceInfo.
        link.receive(MeterLink.packet(0, 161, (byte) 8));

        assertTrue(device.startMeasure(0).syncExecute().getReturnData());
        // State 12 is the state the device is expected to be in once a measurement has started.
        assertEquals(12, device.getDeviceState());
        for (int i = 0; i < PACKETS; i++) {
            link.receive(ecgPacket(i));
        }
        assertTrue(device.stopMeasure().syncExecute().getReturnData());
        assertTrue(SdkTestServer.await(done));

        // the live heart rate settles at 75
        assertEquals(PACKETS, heartRates.size());
        assertEquals(75, (int) heartRates.get(PACKETS - 1));
        // the samples went to the .ecg file after its 100-byte DFTHECG header
        ECGResult result = results[0];
        File ecg = new File(result.getPath() + ".ecg");
        // 100 + 60 × 50 × 2 = 6100 bytes, two bytes per sample.
        assertEquals(100 + PACKETS * 50 * 2, ecg.length());
        byte[] head = new byte[7];
        try (FileInputStream in = new FileInputStream(ecg)) {
            in.read(head);
        }
        assertEquals("DFTHECG", new String(head, "US-ASCII"));
        assertTrue(new File(result.getPath() + ".dat").length() > 0);
        // the .ini file keeps the start time in seconds, as the header does
        assertEquals(result.getMeasureStartTime() / 1000, DescriptionFileUtils.getFile(result.getPath()).getMeasureTime());
        // and the whole recording's result
        assertEquals(75, result.getAverHr());
        assertEquals(1, result.getLeaders());
        // 3000 samples × 1000 / 250 = 12 000 ms between start and end.
        assertEquals(PACKETS * 50 * 1000L / SAMPLING, result.getMeasureEndTime() - result.getMeasureStartTime());
        // The stored result is looked up by its measurement start time.
        assertEquals(75, DfthSDKManager.getManager().getDatabase().getECGResult(result.getMeasureStartTime()).getAverHr());
        // which is then uploaded: the .ecg file, the zip of the others, the result, a service task
        String file = mServer.awaitRequest("/biz_id/e1/file_type/" + ECGFileUploadManager.FileType.ECG + "/files/upload");
        assertTrue(file.contains("DFTHECG"));
        mServer.awaitRequest("/biz_id/e1/file_type/" + ECGFileUploadManager.FileType.UPLOAD_ZIP + "/files/upload_complete");
        assertTrue(mServer.awaitRequest("/members/u1/ecgs/e1/update").contains("\"heartRateAvg\":75"));
        mServer.awaitRequest("/members/u1/tasks/create");
        mServer.awaitRequest("/members/u1/ecgs/get/e1");
        // and the finished upload leaves the upload queue
        for (int i = 0; i < 300 && ECGFileUploadManager.getManager().getUploadTask(result, null) != null; i++) {
            Thread.sleep(100);
        }
        assertNull(ECGFileUploadManager.getManager().getUploadTask(result, null));
    }

    @Test
    public void anStEventSetsTheMeanStOfTheLastBeatsAsTemplate() throws Exception {
        mServer.start(RuntimeEnvironment.getApplication());
        // Changed after start, because start rebuilds the configuration object this path reaches.
        DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.st.continueTime = 0;
        // two beats with ST 10 and 20; the second is at the config's ST high mark (200)
        ECGStroageResult[] beats = new ECGStroageResult[2];
        for (int i = 0; i < beats.length; i++) {
            beats[i] = new ECGStroageResult();
            // Beat peaks at samples 250 and 500, that is 1 s and 2 s into the block at 250 samples
            // per second.
            beats[i]._Peak = 250 * (i + 1);
            beats[i]._beat_result = new BeatResult();
            beats[i]._beat_result.ST_Max = (short) (10 * (i + 1));
        }
        beats[1]._ST[0] = 200;
        EcgDataTransmitted data = EcgDataTransmitted.create();
        // The block is dated two minutes before now.
        data.setStartTime(System.currentTimeMillis() - 120000);
        data.setEcgData(new ECGMeasureData(1, 50, 1f, SAMPLING));
        data.setDatData(beats);
        final BeatResult[] template = new BeatResult[1];

        ECGServiceStrategy strategy = new ECGServiceStrategy("u1", null);
        // The anonymous subclass captures the template passed to setStBaseValue.
        strategy.processTask(data, new ECGParamsConfig("00:11:22:33:44:66"), new ECGProcessor(false, false, 0) {
            @Override
            public void setStBaseValue(BeatResult beatResult) {
                template[0] = beatResult;
            }
        });
        strategy.stop();

        // The mean of ST_Max 10 and 20 is 15.
        assertEquals(15, template[0].ST_Max);
    }

    @Test
    public void twoStEventsInOneBlockKeepTheTemplateOfTheBeatsBefore() throws Exception {
        mServer.start(RuntimeEnvironment.getApplication());
        DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.st.continueTime = 0;
        // two beats with ST 10 and 20, both at the config's ST high mark (200)
        ECGStroageResult[] beats = new ECGStroageResult[2];
        for (int i = 0; i < beats.length; i++) {
            beats[i] = new ECGStroageResult();
            beats[i]._Peak = 250 * (i + 1);
            beats[i]._beat_result = new BeatResult();
            beats[i]._beat_result.ST_Max = (short) (10 * (i + 1));
            beats[i]._ST[0] = 200;
        }
        EcgDataTransmitted data = EcgDataTransmitted.create();
        data.setStartTime(System.currentTimeMillis() - 120000);
        data.setEcgData(new ECGMeasureData(1, 50, 1f, SAMPLING));
        data.setDatData(beats);
        final List<BeatResult> templates = new ArrayList<>();

        ECGServiceStrategy strategy = new ECGServiceStrategy("u1", null);
        strategy.processTask(data, new ECGParamsConfig("00:11:22:33:44:67"), new ECGProcessor(false, false, 0) {
            @Override
            public void setStBaseValue(BeatResult beatResult) {
                templates.add(beatResult);
            }
        });
        strategy.stop();

        // Two beats at the mark still give a single template, which is the mean of both beats, 15.
        assertEquals(1, templates.size());
        assertEquals(15, templates.get(0).ST_Max);
    }

    @Test
    public void stoppingSscSendsTheCloseCommand() throws Exception {
        InnerDfthTwelveECGDevice device = new InnerDfthTwelveECGDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77"),
                new ScanDeviceInfo("00:11:22:33:44:77", DfthDevice.EcgDevice, 3, 30000L));
        final List<byte[]> commands = new ArrayList<>();
        // This responder records each command written and returns no reply.
        device.mHandle = new MeterLink(device, DfthDevice.EcgDevice, command -> {
            commands.add(command);
            return null;
        }).open();

        device.stopSSC().syncExecute();

        // SSC command 0x03: 0 closes it, 1 opens it
        assertEquals(0x03, commands.get(0)[6]);
        assertEquals(0, commands.get(0)[7]);
    }

    @Test
    public void theIniFileGivesBackItsLastModifyTime() throws Exception {
        String path = RuntimeEnvironment.getApplication().getFilesDir() + "/modified";
        DescriptionFile written = DescriptionFileUtils.createFile(path);
        written.setLastModifyTime("2016-04-19");
        written.setLastModifyUser("Phone");
        written.generateFile();

        // The modify time set before generateFile is expected back unchanged when the file is read
        // again.
        assertEquals("2016-04-19", DescriptionFileUtils.getFile(path).getLastModifyTime());
    }

    @Test
    public void aStoredRecordIsCountedFromItsFirstBeat() throws Exception {
        String path = RuntimeEnvironment.getApplication().getFilesDir() + "/record";
        // An empty description file is written at the path before the beat records are added
        // beside it.
        DescriptionFileUtils.createFile(path).generateFile();
        // three beats at 70, 72 and 90 bpm; the second is a premature ventricular beat
        short[] hrs = {70, 72, 90};
        try (FileOutputStream dat = new FileOutputStream(path + ".dat")) {
            for (int i = 0; i < hrs.length; i++) {
                ECGStroageResult beat = new ECGStroageResult();
                beat._Peak = 250 * (i + 1);
                beat._hr = hrs[i];
                beat._beat_type = (short) (i == 1 ? 1 : 0);
                // Each beat is serialised with getByte and appended to the .dat file in order.
                dat.write(beat.getByte());
            }
        }

        ECGLocal local = new ECGLocal(path, 1, 0);

        // (70 + 72 + 90) / 3 = 77.3, expected as 77; the last two beats alone would give 81, so
        // the first beat must be counted.
        assertEquals(77, local.getAver_hr());
        // Exactly one beat has beat type 1, and it is the one expected to be counted as a
        // premature ventricular beat.
        assertEquals(1, local.getPVCCount());
    }
}
