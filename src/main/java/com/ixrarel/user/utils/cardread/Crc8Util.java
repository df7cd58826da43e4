/*
 * Computes a CRC-8 from a 256-entry lookup table that the single shared instance builds once, at
 * class load.
 */
package com.ixrarel.user.utils.cardread;

/**
 * CRC8 校验（多项式 x8+x5+x4+1，即 0x31，低位在前，初值 0）
 */
public class Crc8Util {

    private static final Crc8Util instance = new Crc8Util();
    private final int[] table = new int[256];

    private Crc8Util() {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int j = 0; j < 8; j++) {
                // 0x8C is 0x31 with its bits reversed, matching the low-bit-first shift. table[i]
                // is the CRC of byte i alone; for example, table[1] is 0x5E.
                crc = (crc & 0x01) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
            }
            table[i] = crc;
        }
    }

    public static Crc8Util getInstance() {
        return instance;
    }

    /**
     * 依次对每个值的低 8 位计算校验，返回 0~255
     */
    public int compute(Integer[] values) {
        int crc = 0;
        for (Integer value : values) {
            // An empty array gives 0, and a null element throws on unboxing.
            crc = table[(crc ^ value) & 0xFF];
        }
        return crc;
    }
}
