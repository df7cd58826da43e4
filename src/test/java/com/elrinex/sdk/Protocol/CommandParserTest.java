/*
 * Feeds CommandParser byte streams built with MeterLink.packet and records what it reports to a
 * stub twelve-lead listener. The tests check four things: packets before the handshake or with a
 * bad checksum are dropped, a packet split over two reads is joined, a false header with a huge
 * length is skipped, and a large ECG sample is decoded as positive. Battery levels and ECG data
 * packets are collected in lists for the assertions.
 */
package com.elrinex.sdk.Protocol;

import static org.junit.Assert.assertEquals;

import com.elrinex.sdk.device.MeterLink;
import com.elrinex.sdk.listener.DfthTwelveDeviceDataListener;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommandParserTest {

    /**
     * Each battery callback and each ECG data packet, in arrival order.
     */
    private final List<Float> mBatteries = new ArrayList<>();
    private final List<EcgDataTransmitted> mData = new ArrayList<>();

    private final DfthTwelveDeviceDataListener mListener = new DfthTwelveDeviceDataListener() {
        @Override
        public void onLeaderStatusChanged(boolean[] leaderStatus) {
        }

        @Override
        public void onSosStatus(boolean sosStatus) {
        }

        @Override
        public void startProcessECGResult() {
        }

        @Override
        public void onDataChanged(EcgDataTransmitted data) {
            mData.add(data);
        }

        @Override
        public void onResultData(ECGResult result) {
        }

        @Override
        public void onBatteryChanged(float battery) {
            mBatteries.add(battery);
        }
    };

    /**
     * Concatenates the arrays in order; parts of 3 and 5 bytes give one 8-byte array.
     */
    private static byte[] join(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] bytes = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, bytes, offset, part.length);
            offset += part.length;
        }
        return bytes;
    }

    @Test
    public void packetsBeforeTheHandshakeAndPacketsWithABadChecksumAreDropped() {
        // The command callback is ignored; only the data listener is checked.
        CommandParser parser = CommandParser.createParser(8, (code, bundle) -> { });
        parser.bindDataListener(mListener);
        byte[] corrupted = MeterLink.packet(3, 4, (byte) 50);
        // Changing the last byte, which the test treats as the checksum, makes this battery packet
        // invalid.
        corrupted[corrupted.length - 1]++;

        // battery 90 before the handshake, the handshake (ECG device), battery 50 with a wrong
        // checksum, battery 80 split over two reads
        byte[] battery80 = MeterLink.packet(4, 4, (byte) 80);
        byte[] stream = join(MeterLink.packet(1, 4, (byte) 90), MeterLink.packet(2, 161, (byte) 8),
                corrupted, battery80);
        // The last three bytes of the battery-80 packet arrive in a second parse call, so the
        // parser must keep the partial packet between calls.
        int split = stream.length - 3;
        parser.parse(stream, 0, split);
        parser.parse(Arrays.copyOfRange(stream, split, stream.length), 0, 3);

        assertEquals(CommandParser.HAND_SHOCK_OK, parser.getState());
        // Only 80 comes through: 90 arrived before the handshake and 50 failed its checksum.
        assertEquals(1, mBatteries.size());
        assertEquals(80f, mBatteries.get(0), 0f);
    }

    @Test
    public void aFalseHeaderWithALengthOver1000IsSkipped() {
        CommandParser parser = CommandParser.createParser(8, (code, bundle) -> { });
        parser.bindDataListener(mListener);
        // the handshake, a false header (length 2000), battery 80; then battery 70
        byte[] stream = join(MeterLink.packet(1, 161, (byte) 8), new byte[]{0x55, (byte) 0xAA, (byte) 0xD0, 0x07},
                MeterLink.packet(2, 4, (byte) 80));
        parser.parse(stream, 0, stream.length);
        byte[] battery70 = MeterLink.packet(3, 4, (byte) 70);
        // A later packet in a separate call still gets through, so the parser did not stay stuck
        // on the false header.
        parser.parse(battery70, 0, battery70.length);

        assertEquals(Arrays.asList(80f, 70f), mBatteries);
    }

    @Test
    public void aSampleOf2048OrMoreStaysPositive() {
        CommandParser parser = CommandParser.createParser(8, (code, bundle) -> { });
        parser.bindDataListener(mListener);
        // a single-lead packet: base value 0, then the samples 100 and 2500 packed in 3 bytes
        byte[] payload = new byte[90];
        payload[0] = 0x0A;
        payload[3] = 100;
        // 2500 is 0x9C4; its low 4 bits go to the high nibble of payload[4] and its upper 8 bits,
        // 0x9C, to payload[5], which is negative as a signed byte.
        payload[4] = (byte) ((2500 & 0x0F) << 4);
        payload[5] = (byte) (2500 >> 4);
        byte[] stream = join(MeterLink.packet(1, 161, (byte) 8), MeterLink.packet(2, 1, payload));
        parser.parse(stream, 0, stream.length);

        assertEquals(1, mData.size());
        assertEquals(100, mData.get(0).getEcgData().getData(0, 0));
        // 2500 is at least 2048, so decoding it as a signed 12-bit value would make it negative;
        // the test expects it back unchanged.
        assertEquals(2500, mData.get(0).getEcgData().getData(0, 1));
    }
}
