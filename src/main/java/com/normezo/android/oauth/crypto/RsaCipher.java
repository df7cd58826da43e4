/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 key data, using PKCS#1 v1.5 padding,
 * and Base64-encodes results on a single line.
 */
package com.normezo.android.oauth.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（PKCS#1 填充）
 */
public class RsaCipher {

    /** publicKeyPEM 为去掉首尾行的 Base64 公钥 */
    public static byte[] encrypt(byte[] data, String publicKeyPEM) throws Exception {
        byte[] keyBytes = Base64.decode(publicKeyPEM, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding limits the input to the key size in bytes minus 11, for example 245 bytes
        // for a 2048-bit key. Longer data makes doFinal throw.
        return cipher.doFinal(data);
    }

    public static String encodeBase64(byte[] data) {
        // NO_WRAP omits line breaks, so the string can go into a header or form field unchanged.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
