/*
 * Decrypts Base64 text with AES in CBC mode, deriving both the key and the IV from one password
 * string, so the caller needs only the password that encrypted the data.
 */
package com.normezo.android.oauth.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 解密：密钥为随机密码（32 字符，AES-256），CBC 模式，向量为密钥前 16 字节，密文为 Base64
 */
public class AesCipher {

    public static byte[] decrypt(byte[] base64Data, String password) throws Exception {
        byte[] key = password.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is the first 16 bytes of the key, which matches the AES block size. The key
        // itself must be 16, 24 or 32 UTF-8 bytes, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(key, 16)));
        return cipher.doFinal(Base64.decode(base64Data, Base64.DEFAULT));
    }
}
