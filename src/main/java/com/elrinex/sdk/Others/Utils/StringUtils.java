/*
 * Converts between bytes, shorts and hex text, decodes UTF-8 bytes to chars, and compares dotted
 * version strings. The hex formatters emit lowercase digits padded to a fixed width, with a
 * trailing space after each value. hexStringToBytes reads pairs of digits, after uppercasing, with
 * no separators.
 */
package com.elrinex.sdk.Others.Utils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class StringUtils {

	/**
	 * Example: {0x0A, (byte)0xFF} becomes "0a ff "; null or empty input gives null rather than "".
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF turns negative bytes into 0..255, so toHexString yields at most
			// two digits.
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv + " ");
		}
		return stringBuilder.toString();
	}

	/**
	 * Formats only the first l bytes; the caller must keep l within src.length.
	 */
	public static String bytesToHexString(byte[] src,int l) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || l <= 0) {
			return null;
		}
		for (int i = 0; i < l; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv + " ");
		}
		return stringBuilder.toString();
	}

	private static byte charToByte(char c) {
		// The character's position in the digit table is its value; lowercase letters are not in
		// the table, which is why hexStringToBytes uppercases first.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	public char[] getAssicChars(byte[] DB) {
		Charset cs = Charset.forName("UTF-8");
		ByteBuffer bb = ByteBuffer.allocate(DB.length);
		bb.put(DB);
		bb.flip();
		CharBuffer cb = cs.decode(bb);
		char[] chars = new char[cb.remaining()];
		cb.get(chars);
		return chars;
	}

	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		// With odd-length input the final character is ignored: "0aF" becomes "0AF", length 1,
		// giving the single byte 0x0A.
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			// The high digit is shifted by 4 and ORed with the low one: "3C" gives 3<<4 | 12 =
			// 0x3C.
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	/**
	 * Drops the first character of each string, such as a leading letter, then compares the
	 * numeric parts left to right; the first differing part decides.
	 */
	public static boolean judgeStringVersionBig(String a, String b)
			throws Exception {
		String[] bv = a.substring(1, a.length()).split("\\.");
		String[] dv = b.substring(1, b.length()).split("\\.");
		for (int i = 0; i < bv.length && i < dv.length; i++) {
			int vi = Integer.parseInt(bv[i]);
			int di = Integer.parseInt(dv[i]);
			if (vi == di)
				continue;
			if (vi > di) {
				return true;
			} else if (vi < di) {
				return false;
			}
		}
		// When all shared parts match, a wins only if it has more parts and its last part is
		// non-zero: "V1.2.3" vs "V1.2" gives true, "V1.2.0" vs "V1.2" gives false, and equal
		// strings give false.
		int b_last = Integer.parseInt(bv[bv.length - 1]);
		return (bv.length > dv.length && b_last != 0);
	}

	public String printHexString(byte[] b) {
		String a = "";
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			a = a + hex;
		}
		return a;
	}

	public static String shortToHexString(short[] src, int len) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (null == src || len <= 0) {
			return null;
		}
		for (int i = 0; i < len; i++) {
			// The 0xFFFF mask avoids sign extension, so each short prints as at most four hex
			// digits, left-padded to four: 0x1A becomes "001a ".
			int v = src[i] & 0xFFFF;
			String hv = Integer.toHexString(v);
			if (hv.length() == 3) {
				stringBuilder.append(0);
			} else if (hv.length() == 2) {
				stringBuilder.append("00");
			} else if (hv.length() == 1) {
				stringBuilder.append("000");
			}
			stringBuilder.append(hv + " ");
		}
		return stringBuilder.toString();
	}

	public static String shortToHexString(short[] src, int start, int end) {
		StringBuilder stringBuilder = new StringBuilder("");
		// Covers indices start to end-1; start == end yields "", while start > end or end beyond
		// the array yields null.
		if (null == src || start > end || end > src.length) {
			return null;
		}
		for (int i = start; i < end; i++) {
			int v = src[i] & 0xFFFF;
			String hv = Integer.toHexString(v);
			if (hv.length() == 3) {
				stringBuilder.append(0);
			} else if (hv.length() == 2) {
				stringBuilder.append("00");
			} else if (hv.length() == 1) {
				stringBuilder.append("000");
			}
			stringBuilder.append(hv + " ");
		}
		return stringBuilder.toString();
	}
}
