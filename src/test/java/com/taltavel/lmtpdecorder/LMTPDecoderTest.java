/*
 * Checks LMTPDecoder's packet handling and its wave recording. Each decoder is prepared and
 * started before use and released afterwards. Bytes go in through putData and come back as FhrData
 * on the listener, or as outgoing bytes through sendCommand. Delivery can happen after putData
 * returns, so tests wait on a latch for up to five seconds. The recording tests start a WAV file
 * and decode 200 samples. They then check the header's data length once finishRecordWave, or the
 * start of another recording, has completed the file.
 */
package com.taltavel.lmtpdecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltavel.lmtpdecorder.data.FhrData;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LMTPDecoderTest {

    @Test
    public void monitorPacketFromTheTerminalGivesHeartRateTocoAndProbes() throws Exception {
        // Counted down on the first FhrData. Together with the AtomicReference it hands the result
        // from whichever thread calls the listener to the test.
        final CountDownLatch received = new CountDownLatch(1);
        final AtomicReference<FhrData> data = new AtomicReference<>();
        LMTPDecoder decoder = new LMTPDecoder();
        decoder.setLMTPDecoderListener(new LMTPDecoderListener() {
            @Override
            public void fhrDataChanged(FhrData d) {
                data.set(d);
                received.countDown();
            }

            @Override
            public void fhrDataError(int err) {
            }

            @Override
            public void sendCommand(byte[] buffer) {
            }
        });
        assertTrue(decoder.prepare());
        decoder.startWork();
        // fmFlag in the result is expected to be 1 after this call.
        decoder.setFM();

        // 55 AA, type 1 (heart data): FHR1 140, FHR2 0, TOCO 25, AFM 3, signal 2 with AFM flag,
        // battery 3 with FHR1 and TOCO probes. The buffer hands out a packet once it holds more
        // than 107 bytes, so zeros follow.
        byte[] stream = new byte[130];
        byte[] packet = {0x55, (byte) 0xAA, 0x01, (byte) 140, 0, 25, 3, 0x06, 0x53, 0};
        System.arraycopy(packet, 0, stream, 0, packet.length);
        // All 130 bytes are passed, above the 107 the buffer needs before it releases a packet.
        // The 120 bytes after the packet are zero padding.
        decoder.putData(stream, 0, stream.length);

        // Fails if no FhrData arrives within 5 s. The latch's countDown happens-before await
        // returning, so data.get() sees the listener's value.
        assertTrue(received.await(5, TimeUnit.SECONDS));
        decoder.release();
        FhrData d = data.get();
        assertEquals(140, d.fhr1);
        assertEquals(25, d.toco);
        assertEquals(3, d.afm);
        assertEquals(2, d.fhrSignal);
        assertEquals(1, d.afmFlag);
        assertEquals(3, d.devicePower);
        assertEquals(1, d.isHaveFhr1);
        assertEquals(0, d.isHaveFhr2);
        assertEquals(1, d.isHaveToco);
        assertEquals(1, d.fmFlag);
    }

    @Test
    public void monitorIndexPacketIsAcknowledgedInMonitoringMode() throws Exception {
        final CountDownLatch received = new CountDownLatch(1);
        final AtomicReference<byte[]> sent = new AtomicReference<>();
        LMTPDecoder decoder = new LMTPDecoder();
        decoder.setLMTPDecoderListener(new LMTPDecoderListener() {
            @Override
            public void fhrDataChanged(FhrData d) {
                received.countDown();
            }

            @Override
            public void fhrDataError(int err) {
            }

            @Override
            public void sendCommand(byte[] buffer) {
                sent.set(buffer);
            }
        });
        assertTrue(decoder.prepare());
        decoder.startWork();
        // Monitoring mode is entered before the packet arrives, and the test expects the 0x13
        // packet to be answered through sendCommand.
        decoder.fetalMoitorSDKIntoMonMode();

        // 55 AA 13 (monitoring data), index 0, FHR1 140, then the byte sum of the first 11 bytes.
        byte[] stream = new byte[130];
        // Layout: sync 55 AA, type 0x13, two index bytes, FHR1 140, FHR2 0, TOCO 25, AFM 3, 0x02,
        // 0x53, then the checksum slot at 11.
        byte[] packet = {0x55, (byte) 0xAA, 0x13, 0, 0, (byte) 140, 0, 25, 3, 0x02, 0x53, 0};
        // Sums bytes 0 to 10 into byte 11, keeping the low 8 bits: 85+170+19+140+25+3+2+83 = 527,
        // which wraps to 527 - 512 = 15 (0x0F).
        for (int i = 0; i < 11; i++) {
            packet[11] += packet[i];
        }
        System.arraycopy(packet, 0, stream, 0, packet.length);
        decoder.putData(stream, 0, stream.length);

        assertTrue(received.await(5, TimeUnit.SECONDS));
        decoder.release();
        // Only byte 2 of the reply is checked; it must be 0x52.
        assertEquals(0x52, sent.get()[2]);
    }

    // A WAV file's data length sits little-endian at byte 40 of its header.
    private static int wavDataLength(File f) throws Exception {
        // getInt(40) reads bytes 40 to 43 little-endian, overriding ByteBuffer's default
        // big-endian order.
        return ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN).getInt(40);
    }

    /**
     * Leaves the decoder recording to dir/first with 200 samples written. At two bytes a short,
     * the finished header should report 400 data bytes.
     */
    private static LMTPDecoder recordingDecoder(File dir) {
        LMTPDecoder decoder = new LMTPDecoder();
        assertTrue(decoder.prepare());
        decoder.startWork();
        assertTrue(decoder.beginRecordWave(dir, "first"));
        // 200 zero shorts go straight to decodeData, without passing through putData.
        decoder.decodeData(new short[200]);
        return decoder;
    }

    @Test
    public void finishingARecordingAfterTheLinkDroppedCompletesTheFile() throws Exception {
        File dir = Files.createTempDirectory("fhr").toFile();
        LMTPDecoder decoder = recordingDecoder(dir);
        // stopWork comes first, as when the link drops, yet finishRecordWave must still complete
        // the header.
        decoder.stopWork();
        decoder.finishRecordWave();
        decoder.release();
        // The recording has ended even though stopWork ran before finishRecordWave.
        assertFalse(decoder.isRecording());
        assertEquals(400, wavDataLength(new File(dir, "first")));
    }

    @Test
    public void startingANewRecordingCompletesThePreviousFile() throws Exception {
        File dir = Files.createTempDirectory("fhr").toFile();
        LMTPDecoder decoder = recordingDecoder(dir);
        // "first" is never finished explicitly, so beginning "second" is what must close it and
        // write its 400-byte length.
        decoder.beginRecordWave(dir, "second");
        // Also completes "second" before release, although only "first" is checked.
        decoder.finishRecordWave();
        decoder.release();
        assertEquals(400, wavDataLength(new File(dir, "first")));
    }
}
