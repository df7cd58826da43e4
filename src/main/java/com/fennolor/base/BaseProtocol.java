/*
 * Frames are sealed and checked with one CRC: getCRC writes it into a frame's last byte, checkCRC
 * recomputes it over a receive buffer, and crc8 returns it for a byte range.
 */
package com.fennolor.base;

import java.util.Vector;

/**
 * 协议基类：包的完整性检查由子类实现；校验为 CRC8（多项式 0x8C，低位先行），
 * 覆盖包头到校验字节之前的所有字节
 */
public abstract class BaseProtocol {

	/**
	 * 去掉缓存头部的无效数据，返回头部连续完整包的个数
	 */
	public abstract int checkIntactCnt(Vector<Byte> buffer);

	public static byte crc8(byte[] data, int start, int end) {
		int crc = 0;
		for (int i = start; i < end; i++) {
			crc = crc8Step(crc, data[i]);
		}
		return (byte) crc;
	}

	private static int crc8Step(int crc, byte b) {
		crc ^= b & 0xFF;
		for (int bit = 0; bit < 8; bit++) {
			crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
		}
		return crc;
	}

	/**
	 * 计算前 len-1 字节的校验，写入最后一字节并返回
	 */
	public static byte getCRC(byte[] buffer, int len) {
		byte crc = crc8(buffer, 0, len - 1);
		buffer[len - 1] = crc;
		return crc;
	}

	/**
	 * buffer[start..end-1] 的校验是否等于 buffer[end]
	 */
	public static boolean checkCRC(Vector<Byte> buffer, int start, int end) {
		int crc = 0;
		for (int i = start; i < end; i++) {
			crc = crc8Step(crc, buffer.get(i));
		}
		// The int CRC is narrowed to byte because the buffer holds signed bytes: a CRC of 0xC3
		// must equal the stored -61.
		return (byte) crc == buffer.get(end);
	}
}
