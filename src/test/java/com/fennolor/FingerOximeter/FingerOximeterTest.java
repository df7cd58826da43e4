/*
 * Feeds FingerOximeter a fixed byte stream through an Ireader over a ByteArrayInputStream, and
 * records every command it sends. Its receive thread decodes the stream and calls back; the
 * parameter callback stores the fields and opens a latch. Each test waits on the latch with a
 * timeout, stops the oximeter, and only then asserts. Receive.originalData is static, so it is
 * cleared before each test, and the receive thread is joined after each test so that bytes never
 * carry over between tests.
 */
package com.fennolor.FingerOximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennolor.base.BaseDate;
import com.fennolor.base.BaseProtocol;
import com.fennolor.base.Ireader;
import com.fennolor.base.Isender;
import com.fennolor.base.Receive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FingerOximeterTest {

    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    /**
     * Count of one: the first parameter callback opens it, and later ones change nothing.
     */
    private final CountDownLatch paramReceived = new CountDownLatch(1);
    /**
     * These fields are written on the receive thread and read after await, which orders the writes
     * before the reads.
     */
    private int spo2;
    private int pr;
    private float pi;
    private boolean fingerIn;
    private int powerLevel;

    private final IFingerOximeterCallBack callBack = new IFingerOximeterCallBack() {
        @Override
        public void OnGetSpO2Param(int nSpO2, int nPR, float fPi, boolean nStatus, int nMode, float nPower, int level) {
            spo2 = nSpO2;
            pr = nPR;
            pi = fPi;
            fingerIn = nStatus;
            powerLevel = level;
            paramReceived.countDown();
        }

        @Override
        public void OnGetSpO2Wave(List<BaseDate.Wave> nWaveList) {
        }

        @Override
        public void OnGetDeviceVer(String hardVer, String firmwareVer, String tag) {
        }

        @Override
        public void OnConnectLose() {
        }
    };

    @Before
    public void clearSharedBuffer() {
        Receive.originalData.clear();
    }

    /** A stopped receiver clears the shared buffer 100 ms after it ends: it ends before the next test fills it. */
    @After
    public void awaitReceiverEnd() throws InterruptedException {
        // Looks the thread up by name and waits at most 2 s for each match, so a hung receiver
        // cannot block the suite forever.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("receive thread".equals(thread.getName())) {
                thread.join(2000);
            }
        }
    }

    /** AA 55 0F len 01 spo2 prL prH pi status power voltage crc */
    private static byte[] paramPacket(int spo2, int pr, int pi10, int status, int power) {
        // The length byte 0x09 counts the nine bytes from the type byte 0x01 to the trailing
        // checksum. The pulse rate goes low byte first: 72 gives 72, 0. pi10 is PI in tenths, so
        // 45 stands for 4.5. getCRC runs over the whole array, and the wrong-checksum test treats
        // the last byte as the checksum.
        byte[] p = {(byte) 0xAA, 0x55, 0x0F, 0x09, 0x01, (byte) spo2, (byte) pr, (byte) (pr >> 8), (byte) pi10,
                (byte) status, (byte) power, 30, 0};
        BaseProtocol.getCRC(p, p.length);
        return p;
    }

    private FingerOximeter start(byte[] stream) {
        final ByteArrayInputStream in = new ByteArrayInputStream(stream);
        FingerOximeter oximeter = new FingerOximeter(new Ireader() {
            @Override
            public int available() {
                return in.available();
            }

            @Override
            public int read(byte[] buffer) {
                // Reads straight from the shared in-memory stream; once it is drained, available()
                // reports 0.
                return in.read(buffer, 0, buffer.length);
            }
        }, new Isender() {
            @Override
            public void send(byte[] data) {
                // Collects every send; only QueryDeviceVer is expected to write.
                sent.write(data, 0, data.length);
            }
        }, callBack);
        oximeter.Start();
        return oximeter;
    }

    @Test
    public void parameterPacketGivesSpo2PulseRateAndPerfusion() throws Exception {
        byte[] packet = paramPacket(97, 72, 45, 0x00, 2);
        // Three leading bytes (0x12, 0, 0) precede the packet, so the header search must skip
        // them.
        byte[] stream = new byte[packet.length + 3];
        stream[0] = 0x12; // noise before the header is skipped
        System.arraycopy(packet, 0, stream, 3, packet.length);
        FingerOximeter oximeter = start(stream);
        // Issued so that a sent command exists whose framing can be checked.
        oximeter.QueryDeviceVer();

        // Stop comes after await, so the receiver has had time to decode the packet.
        assertTrue(paramReceived.await(5, TimeUnit.SECONDS));
        oximeter.Stop();
        assertEquals(97, spo2);
        assertEquals(72, pr);
        assertEquals(4.5f, pi, 0.001f);
        // Status 0x00 is expected to read as finger in.
        assertTrue(fingerIn);
        assertEquals(2, powerLevel);
        byte[] query = sent.toByteArray();
        assertEquals((byte) 0xAA, query[0]);
        // The last sent byte must equal crc8 over every byte before it.
        assertEquals(BaseProtocol.crc8(query, 0, query.length - 1), query[query.length - 1]);
    }

    @Test
    public void packetWithWrongChecksumIsDropped() throws Exception {
        byte[] packet = paramPacket(97, 72, 45, 0x02, 2);
        // XOR with a nonzero value always changes the byte, so the checksum can no longer match.
        packet[packet.length - 1] ^= 0x5A;
        FingerOximeter oximeter = start(packet);

        // A short negative wait: no callback within 500 ms means the packet was dropped.
        assertFalse(paramReceived.await(500, TimeUnit.MILLISECONDS));
        oximeter.Stop();
    }
}
