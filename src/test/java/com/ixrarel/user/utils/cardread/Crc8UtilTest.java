package com.ixrarel.user.utils.cardread;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Crc8UtilTest {

    @Test
    public void computesCrc8OverTheLowBytes() {
        // "123456789" is the usual check sequence for CRC-8 (x8+x5+x4+1, reflected): 0xA1
        Integer[] check = {0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39};
        assertEquals(0xA1, Crc8Util.getInstance().compute(check));
        assertEquals(0, Crc8Util.getInstance().compute(new Integer[0]));
    }

    @Test
    public void aFrameEndingInItsOwnCrcChecksToZero() {
        // the strip-reader command 0x17 with six serial bytes, as SetDeviceSnUtils builds it
        Integer[] frame = {0x17, 0x06, 1, 2, 3, 4, 5, 6};
        int crc = Crc8Util.getInstance().compute(frame);
        Integer[] withCrc = {0x17, 0x06, 1, 2, 3, 4, 5, 6, crc};
        assertEquals(0, Crc8Util.getInstance().compute(withCrc));
    }
}
