/*
 * Checks that AuthResult and PayResult pull their fields from the raw result map. resultStatus is
 * read directly. result_code and auth_code come from the quoted key=value pairs joined by
 * ampersands inside the result string. A map holding only a status leaves the result null.
 */
package com.ixrarel.user.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AuthResultTest {

    @Test
    public void readsStatusAndTheCodesInsideTheResult() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"AC123\"");
        AuthResult result = new AuthResult(raw, true);
        assertEquals("9000", result.getResultStatus());
        assertEquals("200", result.getResultCode());
        assertEquals("AC123", result.getAuthCode());
    }

    @Test
    public void aCancelledPaymentHasNoResult() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "6001");
        PayResult result = new PayResult(raw);
        assertEquals("6001", result.getResultStatus());
        assertNull(result.getResult());
    }
}
