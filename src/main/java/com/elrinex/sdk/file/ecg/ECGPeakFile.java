/*
 * Reads fixed-size records from a file opened read-write, treating record n as the bytes starting
 * at n times the record size.
 */
package com.elrinex.sdk.file.ecg;

import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ECGPeakFile implements Closeable {
    private final RandomAccessFile mFile;
    private final int mResultPerCount;

    private byte[] mBuffer;

    public ECGPeakFile(String filePath, int resultPerCount) throws Exception {
        mFile      = new RandomAccessFile(filePath, "rw");
        mResultPerCount = resultPerCount;
        mBuffer    = new byte[mResultPerCount];
    }

    public void close() throws IOException {
        mFile.close();
    }

    public ECGStroageResult read(int offset) {
        try {
            // Each call reads into the same buffer and parses from index 0; an IOException gives
            // null.
            mFile.seek(offset * mResultPerCount);
            mFile.read(mBuffer);

            return new ECGStroageResult(mBuffer, 0);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int size() {
        try {
            // A trailing partial record is ignored: 250 bytes with 40-byte records gives 6; an
            // IOException gives 0.
            return (int)(mFile.length() / mResultPerCount);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
