/*
 * Byte helpers that read a whole stream into memory and unpack 12-bit packed samples into scaled
 * shorts, with signExtend12 giving each 12-bit value its sign.
 */
package app.ecg.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Bytes {
    public static byte[] readAll(InputStream in) throws IOException {
        byte[] buffer = new byte[2*1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
        try {
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
        } finally {
            out.close();
        }
        return out.toByteArray();
    }

    public static short[] unpack12(byte[] data, int offset, int len) {
        // Each 3 bytes yield two samples: the first byte and the high nibble of the second, then
        // that low nibble and the third byte. With len 7, n is 2, so six bytes are read and the
        // last one is ignored.
        final int n = len / 3;
        short[] samples = new short[2*n];
        int bi = offset, si = 0;
        for (int i = 0; i < n; i++) {
            int v0 = (data[bi++]&0xff)<<4;
            int v1 = v0 | (data[bi]>>4)&0xf;
            int v2 = ((data[bi++]&0xf)<<8) | data[bi++]&0xff;
            // Scaling by 2048/273 truncates toward zero: 273 becomes 2048, and -2048..2047 maps to
            // -15363..15356, which fits a short.
            samples[si++] = (short)((signExtend12(v1) * 2048) / 273);
            samples[si++] = (short)((signExtend12(v2) * 2048) / 273);
        }
        return samples;
    }

    public static short signExtend12(int v) {
        // Only the low 12 bits count, so 0xFFF becomes -1 and 0x800 becomes -2048.
        v = v & 0xfff;
        if ((v & 0x800) != 0) { // sign extend
            v = v | 0xf000;
        }
        return (short)v;
    }
}
