/*
 * Decodes IMA ADPCM. Each 4-bit code moves a running predictor by an amount built from the current
 * step, then shifts the step index. decodeAdpcm does the plain decode. The 10/12-bit variant
 * decodes into a scratch array, scales each sample up to 16 bits, and doubles the sample count by
 * inserting midpoints. Both methods are static and keep no state between calls.
 */
package com.taltavel.lmtpdecorder.help;

/**
 * IMA ADPCM 解码。每个字节两个 4bit 码（先低后高），解码状态（预测值低字节、高字节、步长索引）
 * 随包传来。
 */
public class ADPCM {

	private static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};

	private static final int[] STEP_TABLE = {7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34,
			37, 41, 45, 50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279,
			307, 337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707,
			1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630,
			9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};

	/**
	 * 解码 len 字节为 2*len 个 16bit 采样，写入 out[outOff...]
	 */
	public static void decodeAdpcm(short[] out, int outOff, byte[] in, int inOff, int len,
			byte predLow, byte predHigh, byte index) {
		// The two bytes form a signed 16-bit starting value. For example, predLow 0x10 and
		// predHigh 0xFF give 0xFF10, which is -240.
		int predictor = (short) ((predLow & 0xff) | (predHigh << 8));
		// index & 0xff gives 0 to 255, which is then clamped to 0 to 88, the range of STEP_TABLE.
		int stepIndex = Math.max(0, Math.min(88, index & 0xff));
		int o = outOff;
		for (int i = 0; i < len; i++) {
			int b = in[inOff + i] & 0xff;
			for (int n = 0; n < 2; n++) {
				// The low nibble is decoded first, so byte 0x3A gives code 0xA and then code 0x3.
				int code = n == 0 ? b & 0x0f : b >> 4;
				int step = STEP_TABLE[stepIndex];
				// For example, with step 16 and code 5: 16>>3 = 2, plus 16 for bit 4, plus 4 for
				// bit 1, makes 22. Bit 8 is clear, so 22 is added to the predictor.
				int diff = step >> 3;
				if ((code & 4) != 0) diff += step;
				if ((code & 2) != 0) diff += step >> 1;
				if ((code & 1) != 0) diff += step >> 2;
				predictor += (code & 8) != 0 ? -diff : diff;
				// Clamping before the short cast keeps large swings from wrapping around.
				predictor = Math.max(-32768, Math.min(32767, predictor));
				// Codes 0–3 and 8–11 lower the index by one, while the others raise it by 2, 4, 6
				// or 8.
				stepIndex = Math.max(0, Math.min(88, stepIndex + INDEX_TABLE[code]));
				out[o++] = (short) predictor;
			}
		}
	}

	/**
	 * 10bit/12bit 音频（100ms 一包）：解码出 2*len 个 bits 位的采样，放大到 16bit，
	 * 再在相邻采样间插值，写出 4*len 个采样
	 */
	public static void decodeAdpcmFor10Or12BitAnd100ms(short[] out, int outOff, byte[] in, int inOff, int len,
			byte predLow, byte predHigh, byte index, byte bits) {
		// Holds 2 × len decoded samples before scaling and interpolation. The caller's out array
		// must have room for 4 × len samples starting at outOff.
		short[] mid = new short[len * 2];
		decodeAdpcm(mid, 0, in, inOff, len, predLow, predHigh, index);
		// 10 bits gives a shift of 6 and 12 bits gives 4. A value of 16 or more gives no shift.
		int shift = Math.max(0, 16 - bits);
		int o = outOff;
		for (int i = 0; i < mid.length; i++) {
			// Clamped after shifting. A 10-bit value of 600 shifted by 6 is 38400, which is
			// clamped to 32767.
			int cur = Math.max(-32768, Math.min(32767, mid[i] << shift));
			int next = i + 1 < mid.length ? Math.max(-32768, Math.min(32767, mid[i + 1] << shift)) : cur;
			out[o++] = (short) cur;
			// Inserts the average of this sample and the next. The last sample is averaged with
			// itself.
			out[o++] = (short) ((cur + next) / 2);
		}
	}
}
