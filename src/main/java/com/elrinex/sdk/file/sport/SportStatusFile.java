/*
 * Reads sport status records from a file in one of two layouts, chosen by SportFileFactory from a
 * type string. NewSportFile reads the whole file once in its constructor as 12-byte records. It
 * turns each record's start offset into a range that ends at the next record's start. OldSportFile
 * keeps a RandomAccessFile open and reads one 8-byte record's status on each call. In both layouts
 * getStatusByPos divides a position by 25 before the lookup, and close releases the open file.
 */
package com.elrinex.sdk.file.sport;

import android.text.TextUtils;

import com.elrinex.sdk.Others.Utils.MathUtils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public interface SportStatusFile extends Closeable {

    class SportFileFactory {

        /**
         * A null, empty or "none" type selects the old layout; any other type selects the new one.
         */
        public static SportStatusFile createSportFile(String path, String type) throws FileNotFoundException {
            if (TextUtils.isEmpty(type) || type.equals("none")) {
                return new OldSportFile(path);
            }
            return new NewSportFile(path);
        }
    }

    class SportStatus {
        public int startOffset;
        public int endOffset;
        public short status;
    }

    int length() throws IOException;

    SportStatus getStatus(int pos);

    SportStatus getStatusByPos(int pos);

    final class NewSportFile implements SportStatusFile {
        private FileInputStream mFile;
        private SportStatus[] mSportStatus;

        public NewSportFile(String path) throws FileNotFoundException {
            mFile = new FileInputStream(path);
            initializeStatus();
        }

        private void initializeStatus() {
            if (mSportStatus != null) return;
            try {
                // each record is 12 bytes: status at offset 6, start offset at offset 8
                mSportStatus = new SportStatus[mFile.available() / 12];
                byte[] bytes = new byte[12];
                int i = 0;
                for (i = 0; i < mSportStatus.length; i++) {
                    mFile.read(bytes);
                    mSportStatus[i] = new SportStatus();
                    mSportStatus[i].startOffset = MathUtils.bytes2int(bytes, 8, false);
                    mSportStatus[i].status = MathUtils.bytes2short(bytes, 6, false);
                    // Each record ends where the next one starts, which gives contiguous half-open
                    // ranges.
                    if (i != 0) {
                        mSportStatus[i - 1].endOffset = mSportStatus[i].startOffset;
                    }
                }
                // The last record's range is left open up to Integer.MAX_VALUE.
                if (i != 0) {
                    mSportStatus[i - 1].endOffset = Integer.MAX_VALUE;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void close() throws IOException {
            mFile.close();
        }

        @Override
        public SportStatus getStatus(int pos) {
            return mSportStatus[pos];
        }

        @Override
        public SportStatus getStatusByPos(int pos) {
            if (mSportStatus == null || mSportStatus.length == 0) return new SportStatus();
            // Positions are scaled down by 25 to match record offsets. For example, 5000 becomes
            // 200 and matches a record with start ≤ 200 < end; no match yields an empty status.
            pos = pos / 25;
            for (SportStatus status : mSportStatus) {
                if (pos >= status.startOffset && pos < status.endOffset) return status;
            }
            return new SportStatus();
        }

        @Override
        public int length() {
            return mSportStatus.length;
        }
    }

    final class OldSportFile implements SportStatusFile {
        private RandomAccessFile mFile;

        public OldSportFile(String path) throws FileNotFoundException {
            mFile = new RandomAccessFile(path, "r");
        }

        @Override
        public void close() throws IOException {
            mFile.close();
        }

        @Override
        public SportStatus getStatus(int length) {
            try {
                // Record index i starts at byte i * 8, and its status is a big-endian short 6
                // bytes in, so index 3 reads bytes 30 and 31. On a read failure an empty status is
                // returned.
                mFile.seek(length * 8 + 6);
                short status = mFile.readShort();
                SportStatus sportStatus = new SportStatus();
                sportStatus.status = status;
                sportStatus.startOffset = length;
                return sportStatus;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new SportStatus();
        }

        @Override
        public SportStatus getStatusByPos(int pos) {
            return getStatus(pos / 25);
        }

        @Override
        public int length() throws IOException {
            // Counts whole 8-byte records; a trailing partial record is ignored.
            return (int) (mFile.length() / 8);
        }
    }
}
