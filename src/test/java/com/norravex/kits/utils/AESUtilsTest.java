/*
 * Checks AESUtils in both directions: a stored ciphertext decrypts to known text, and Encrypt
 * followed by Decrypt with the same key gives back non-ASCII text.
 */
package com.norravex.kits.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
// The library is tested on a plain Application, apart from the app's start-up
@Config(application = android.app.Application.class)
public class AESUtilsTest {

    private static final String KEY = "1234567890abcdef";

    @Test
    public void decryptGivesBackTheTextThatWasEncrypted() {
        // A fixed ciphertext with its known plaintext ties Decrypt to a stored value, not only to
        // this class's own Encrypt.
        assertEquals("Hi, I'm secret!", AESUtils.Decrypt("LQ88f64+z2VF1sbnzYBGXi==", KEY));
        assertEquals("血糖 7.8", AESUtils.Decrypt(AESUtils.Encrypt("血糖 7.8", KEY), KEY));
    }
}
