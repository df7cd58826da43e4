/*
 * Runs three Bundles through AuthResults.parseBundle with a null second argument: a payload URL
 * carrying tokens, a payload without expires_in, and an error code with a message. The first must
 * give the tokens and the other two must give errors.
 */
package com.normezo.android.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthResultsTest {

    @Test
    public void payloadFromTheSportsAppGivesTheToken() {
        Bundle bundle = new Bundle();
        // Each query parameter of the payload maps to a getter; expires_in is read as the number
        // 7200.
        bundle.putString("payload", "oauth://result?access_token=tok123&expires_in=7200&refresh_token=ref456&token_type=mac");

        AuthResults results = AuthResults.parseBundle(bundle, null);

        assertFalse(results.hasError());
        assertEquals("tok123", results.getAccessToken());
        assertEquals(7200, results.getExpiresIn());
        assertEquals("ref456", results.getRefreshToken());
        assertEquals("mac", results.getTokenType());
    }

    @Test
    public void payloadWithoutExpiryIsAnErrorNotACrash() {
        Bundle bundle = new Bundle();
        // Without expires_in, parsing reports EC_10002 instead of throwing.
        bundle.putString("payload", "oauth://result?access_token=tok123&refresh_token=ref456&token_type=mac");

        AuthResults results = AuthResults.parseBundle(bundle, null);

        assertTrue(results.hasError());
        assertEquals(ErrorCode.EC_10002.errorCode, results.getErrorCode());
    }

    @Test
    public void refusedAuthorisationIsAnError() {
        Bundle bundle = new Bundle();
        // With no payload, the error_code and error_message keys are read directly into the
        // result.
        bundle.putInt("error_code", 10005);
        bundle.putString("error_message", "user cancelled");

        AuthResults results = AuthResults.parseBundle(bundle, null);

        assertTrue(results.hasError());
        assertEquals(10005, results.getErrorCode());
        assertEquals("user cancelled", results.getErrorMessage());
    }
}
