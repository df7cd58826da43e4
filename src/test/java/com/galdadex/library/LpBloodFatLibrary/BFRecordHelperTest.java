/*
 * Parses a meter result string with BFRecordHelper and checks displayed values, derived LDL and
 * ratio, the unit and the user name, and that the string shortened by one character is refused.
 */
package com.galdadex.library.LpBloodFatLibrary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BFRecordHelperTest {

    /** A blood-fat reading in hundredths of mmol/L: CHOL 5.40, HDL 1.20, TRIG 2.20, user "ABC". */
    private static final String BT = "20240102030405" + "-" + "0000021C" + "00000078" + "000000DC" + "-" + "0" + "ABC";

    @Test
    public void readingFromTheMeterShowsValuesLdlAndRatio() throws BFException {
        BFRecordHelper helper = BFRecordHelper.parseFromBTResult(BT);
        assertEquals("5.40", helper.getValueString(BFType.CHOL));
        // 0x21C = 540, 0x78 = 120 and 0xDC = 220 hundredths; the expected LDL agrees with 5.40 −
        // 1.20 − 2.20 / 2.2 = 3.20.
        assertEquals("3.20", helper.getValueString(BFType.LDL));
        // 5.40 / 1.20 = 4.50.
        assertEquals("4.50", helper.getValueString(BFType.CHOL_HDL));
        assertEquals("mmol/L", helper.getUnit(BFType.HDL));
        assertEquals("ABC", helper.getUserName());
    }

    @Test(expected = BFException.class)
    public void truncatedReadingIsRefused() throws BFException {
        // Dropping the first character shifts every field.
        BFRecordHelper.parseFromBTResult(BT.substring(1));
    }
}
