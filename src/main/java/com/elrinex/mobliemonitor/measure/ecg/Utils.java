/*
 * Converts between Java numbers and byte arrays in either byte order. Every reader goes through
 * bytes2value and every writer through value2bytes, and floats travel as their IEEE 754 int bits.
 */
package com.elrinex.mobliemonitor.measure.ecg;

/**
 * Byte order helpers for the beat records. The boolean argument is littleEndian: true puts the
 * lowest byte first, false the highest byte first.
 */
public class Utils {

	public static short bytes2short(byte[] bytes, int offset, boolean littleEndian) {
		// The cast keeps the low 16 bits, so bytes FF FF give -1, not 65535.
		return (short) bytes2value(bytes, offset, 2, littleEndian);
	}

	public static int bytes2int(byte[] bytes, int offset, boolean littleEndian) {
		return (int) bytes2value(bytes, offset, 4, littleEndian);
	}

	public static long bytes2long(byte[] bytes, int offset, boolean littleEndian) {
		return bytes2value(bytes, offset, 8, littleEndian);
	}

	public static float bytes2float(byte[] bytes, int offset, boolean littleEndian) {
		return Float.intBitsToFloat(bytes2int(bytes, offset, littleEndian));
	}

	public static void short2bytes(short value, byte[] bytes, int offset, boolean littleEndian) {
		value2bytes(value, bytes, offset, 2, littleEndian);
	}

	public static void int2bytes(int value, byte[] bytes, int offset, boolean littleEndian) {
		value2bytes(value, bytes, offset, 4, littleEndian);
	}

	public static byte[] short2bytes(short value, boolean littleEndian) {
		byte[] bytes = new byte[2];
		value2bytes(value, bytes, 0, 2, littleEndian);
		return bytes;
	}

	public static byte[] long2bytes(long value, boolean littleEndian) {
		byte[] bytes = new byte[8];
		value2bytes(value, bytes, 0, 8, littleEndian);
		return bytes;
	}

	public static byte[] float2bytes(float value, boolean littleEndian) {
		byte[] bytes = new byte[4];
		value2bytes(Float.floatToIntBits(value), bytes, 0, 4, littleEndian);
		return bytes;
	}

	private static long bytes2value(byte[] bytes, int offset, int size, boolean littleEndian) {
		long value = 0;
		for (int i = 0; i < size; i++) {
			// Builds the value most significant byte first: little-endian reads from offset+size-1
			// down to offset, so {0x34,0x12} little-endian gives 0x1234. The 0xFF mask stops each
			// byte from sign-extending over the bits already collected.
			value = (value << 8) | (bytes[offset + (littleEndian ? size - 1 - i : i)] & 0xFF);
		}
		return value;
	}

	private static void value2bytes(long value, byte[] bytes, int offset, int size, boolean littleEndian) {
		for (int i = 0; i < size; i++) {
			// Byte i always holds bits 8i to 8i+7 of value; the flag only decides whether it lands
			// at offset+i or at the mirrored slot. The array needs size bytes from offset, or
			// ArrayIndexOutOfBoundsException is thrown.
			bytes[offset + (littleEndian ? i : size - 1 - i)] = (byte) (value >> (8 * i));
		}
	}
}
