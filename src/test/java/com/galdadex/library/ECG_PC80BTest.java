/*
 * Feeds ECG_PC80B a stray two-byte prefix, one wave data frame and one battery frame through
 * toAdd. It collects the wave callbacks and every frame sent through IOReaderSender. toRead
 * returns 0, so input arrives only through toAdd. The battery frame is added last, and its
 * callback opens the latch. The test then checks the two decoded samples with their gain and beat
 * mark, the lead-off flag, and the acknowledgement of frame type 7.
 */
package com.galdadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennolor.base.BaseProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ECG_PC80BTest {

    @Test
    public void waveFrameGivesSamplesAndIsAcknowledged() throws Exception {
        final List<int[]> waves = new ArrayList<>();
        final List<Boolean> leadOk = new ArrayList<>();
        final List<byte[]> sent = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        ECG_PC80B ecg = new ECG_PC80B(new ECG_PC80B.ECG_PC80BCallback() {
            @Override
            public void onEcgResult(int status, int heartRate, String strPRI, String strQRSD, String strQTI,
                    String strQTcI, String strPRAxis, String strQRSAxis, String strTAxis, String resultString,
                    int result, int diagnosis, String diagnosisString, int resultECGRhyth,
                    String resultECGRhythString, int resultCRI, String resultCRIString, int resultSEG,
                    String resultSEGString) {
            }

            @Override
            public void onEcgWave(int data1, int data1Range, int MIT_BIH, int lead, boolean isOk) {
                // Stores value, gain and beat mark per sample; the lead flag goes to its own list.
                waves.add(new int[]{data1, data1Range, MIT_BIH});
                leadOk.add(isOk);
            }

            @Override
            public void onEcgWave(int data1, boolean isOk, int data1Range, int data2, String data2Range, int data3,
                    String data3Range, int data4, String data4Range, int MIT_BIH, String MIT_BIHRange) {
            }

            @Override
            public void onBatteryLevel(int level) {
                done.countDown();
            }

            @Override
            public void onGetDeviceVer(String hardVer, String softverVer) {
            }
        }, new IOReaderSender() {
            @Override
            public void toSend(byte[] data) {
                sent.add(data);
            }

            @Override
            public int toRead(byte[] buffer) {
                return 0;
            }
        });
        // Data frame 7: lead off, gain 1, heart rate 75, samples 2048 and 2100 (with a beat mark).
        byte[] wave = {(byte) 0xA5, (byte) 0xAA, 0x07, 0x07, (byte) 0x81, 75, 0x00, 0x08, 0x34, (byte) 0x88, 0};
        BaseProtocol.getCRC(wave, wave.length);
        byte[] battery = {(byte) 0xA5, (byte) 0xFF, 0x01, 0x02, 0};
        BaseProtocol.getCRC(battery, battery.length);
        ecg.toStart();
        // These two bytes lack the 0xA5 header and must be discarded before the frame.
        ecg.toAdd(new byte[]{0x00, 0x33});
        ecg.toAdd(wave);
        ecg.toAdd(battery);

        assertTrue(done.await(5, TimeUnit.SECONDS));
        ecg.toStop();
        assertEquals(2, waves.size());
        assertEquals(2048, waves.get(0)[0]);
        assertEquals(1, waves.get(0)[1]);
        assertEquals(2100, waves.get(1)[0]);
        assertEquals(1, waves.get(1)[2]);
        assertFalse(leadOk.get(0));
        // The first frame sent must have 0xAA as its second byte and the wave frame's type 0x07 as
        // its fourth.
        byte[] ack = sent.get(0);
        assertEquals((byte) 0xAA, ack[1]);
        assertEquals(0x07, ack[3]);
    }
}
