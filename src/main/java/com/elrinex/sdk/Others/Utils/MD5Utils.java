/*
 * Computes a file's MD5 digest by reading it in 2048-byte chunks and returns it as a 32-character
 * lowercase hex string, or null if opening, reading or hashing fails.
 */
package com.elrinex.sdk.Others.Utils;

import com.elrinex.sdk.Others.Utils.Logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5Utils {

	static char[] mHexdigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
			'9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Converts exactly 16 bytes, high nibble first: byte 0xA3 gives 'a' (index 10) then '3'.
	 */
	private static String byteToHexString(byte[] bytes) {

		char str[] = new char[32];
		int k = 0;
		for (int i = 0; i < 16; i++) {
			byte byte0 = bytes[i];
			str[k++] = mHexdigits[byte0 >>> 4 & 0xf];
			str[k++] = mHexdigits[byte0 & 0xf];
		}

		return new String(str);
	}

	public static String getMD5(File file) {

		FileInputStream fis = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			fis = new FileInputStream(file);
			byte[] dataBytes = new byte[2048];

			System.currentTimeMillis();
			int nread = 0;
			// A read may return fewer bytes than the buffer holds, so only nread bytes are hashed.
			while ((nread = fis.read(dataBytes)) != -1) {
				md.update(dataBytes, 0, nread);
			}

			String re = byteToHexString(md.digest());
			return re;
		} catch (Exception e) {
			Logger.e(e, null);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Logger.e(e, null);
				}
			}

		}

		return null;
	}

	public static void main(String[] args) {
		File file = new File("e:/2017_01_10_18_35_02.zip");
		System.out.println(getMD5(file));
	}
}
