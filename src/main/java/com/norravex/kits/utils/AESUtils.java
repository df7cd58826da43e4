/*
 * Encrypts and decrypts strings with AES in ECB mode without padding. Encrypt pads the UTF-8 bytes
 * with NUL characters to a multiple of 16, encrypts them and Base64-encodes the result. Decrypt
 * reverses those steps and strips trailing NULs. Both return null on any failure, including a key
 * whose length is not 16 characters.
 */
package com.norravex.kits.utils;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES128 加密算法
 */

@SuppressLint("GetInstance")
public class AESUtils {
    /**
     * 使用AES-128-ECB加密模式，key需要为16位
     *
     * @param cleartext 需要加密的内容
     * @param key       秘钥，要求长度为16位
     * @return
     */
    public static String Encrypt(@NonNull String cleartext, @NonNull String key) {

        try {

            // The check counts characters, but the key bytes come from UTF-8, so only an ASCII key
            // gives exactly 16 bytes.
            if (key.length() != 16) {
                throw new Exception("Key长度不是16位");
            }
            byte[] rawKey = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            // NoPadding requires whole 16-byte blocks, which flushRight provides.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] result = cipher.doFinal(flushRight(cleartext).getBytes("utf-8"));
            return Base64Utils.encode(result);//通过Base64转码返回

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * 使用AES-128-ECB解密模式，key需要为16位。
     *
     * @param encrypted 需要解密的字符
     * @param key       秘钥，要求长度为16位
     * @return
     */
    public static String Decrypt(@NonNull String encrypted, @NonNull String key) {

        try {

            if (key.length() != 16) {
                throw new Exception("Key长度不是16位");
            }
            byte[] raw = Base64Utils.decode(encrypted);//先用base64解密
            byte[] rawKey = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The decoded input must be a multiple of 16 bytes, or doFinal throws and null is
            // returned.
            byte[] original = cipher.doFinal(raw);
            String text = new String(original, "UTF-8");
            int end = text.length();
            // Undoes flushRight's padding; any NUL that the cleartext itself ended with is removed
            // as well.
            while (end > 0 && text.charAt(end - 1) == '\0') {
                end--;
            }
            return text.substring(0, end);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;

    }

    /**
     * 长度补齐到16的倍数，末尾补'\0'
     */
    private static String flushRight(String value) {
        // Pads by byte count, not character count: a 20-byte value gives 20 % 16 = 4, so 12 NULs
        // are added for 32 bytes. Each NUL is one UTF-8 byte, which keeps the arithmetic exact for
        // multi-byte text.
        int byteLen = value.getBytes(Charset.forName("UTF-8")).length;
        if (byteLen % 16 == 0) {
            return value;
        }
        int addLen;
        addLen = 16 - byteLen % 16;
        int length = addLen + value.length();
        String temp2 = "";
        if (value.length() < length) {
            int i = 0;
            while (i < length - value.length()) {
                temp2 += '\0';
                i++;
            }
        }
        return value + temp2;
    }

    /**
     * //测试用例
     *
     * @param args
     */
    public static void main(String[] args) {
        System.out.println(Encrypt("Hi, I'm secret!", "1234567890abcdef"));
        System.out.println(Decrypt("LQ95s23+t6PK0mmokJFSYg==", "1234567890abcdef"));
    }
}
