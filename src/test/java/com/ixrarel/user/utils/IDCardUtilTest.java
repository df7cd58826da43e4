/*
 * Checks both ID number validators: a number whose check character is X passes in either case, the
 * same number with another last character is turned down, and a 13-character string fails.
 */
package com.ixrarel.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDCardUtilTest {

    @Test
    public void acceptsAValidNumberAndRejectsAWrongCheckDigit() {
        assertEquals("YES", IDCardUtil.IDCardValidate("11010519491231002X"));
        assertTrue(IDCardValidate.validate_effective("11010519491231002x"));
        // IDCardValidate returns "YES" only on success, so any other string means the number was
        // turned down.
        assertNotEquals("YES", IDCardUtil.IDCardValidate("110105194912310021"));
        assertFalse(IDCardValidate.validate_effective("1101051949123"));
    }
}
