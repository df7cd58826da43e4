/*
 * Writes a WAV file in three steps. prepareWaveFile empties the file and writes a 44-byte header
 * with a data size of zero. encodeMp3 appends samples as little-endian 16-bit PCM and counts their
 * bytes, and finished rewrites the header with the final sizes and closes the file. After
 * finished, or after a failed prepare, mFile is null and later calls do nothing. encodeMp3 and
 * finished are synchronized, so an append and the header rewrite never interleave.
 */
package com.taltavel.lmtpdecorder.record;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 16bit 胎心录音：把解码后的采样写成 WAV 文件（4000Hz 单声道 PCM），finished() 时补全文件头
 */
public class FileRecord16 {

	private static final int SAMPLE_RATE = 4000;

	private RandomAccessFile mFile = null;
	/**
	 * The number of sample bytes written so far. Both the RIFF size and the data chunk size are
	 * taken from it.
	 */
	private int mDataBytes = 0;

	public boolean prepareWaveFile(File dir, String fileName) {
		try {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			mFile = new RandomAccessFile(new File(dir, fileName), "rw");
			// Truncating removes bytes left from an older file of the same name.
			mFile.setLength(0);
			mDataBytes = 0;
			writeHeader();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			if (mFile != null) {
				closeFile();
			}
			mFile = null;
			return false;
		}
	}

	/** 追加 len 个采样（小端） */
	public synchronized void encodeMp3(short[] data, int off, int len) {
		if (mFile == null) {
			return;
		}
		byte[] bytes = new byte[len * 2];
		for (int i = 0; i < len; i++) {
			// The low byte comes first, so sample 0x1234 is written as 0x34, 0x12.
			bytes[i * 2] = (byte) data[off + i];
			bytes[i * 2 + 1] = (byte) (data[off + i] >> 8);
		}
		try {
			mFile.write(bytes);
			mDataBytes += bytes.length;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized void finished() {
		if (mFile == null) {
			return;
		}
		try {
			writeHeader();
		} catch (IOException e) {
			e.printStackTrace();
		}
		closeFile();
		mFile = null;
	}

	private void closeFile() {
		try {
			mFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void writeHeader() throws IOException {
		long pos = mFile.getFilePointer();
		mFile.seek(0);
		mFile.writeBytes("RIFF");
		// The RIFF size is the file length minus 8, which is the 36 remaining header bytes plus
		// the data. For one second of audio (8000 data bytes), it is 8036.
		writeIntLE(36 + mDataBytes);
		mFile.writeBytes("WAVEfmt ");
		writeIntLE(16);
		writeShortLE(1);
		writeShortLE(1);
		writeIntLE(SAMPLE_RATE);
		// The byte rate is 4000 samples per second × 2 bytes. It is followed by a block align of 2
		// and 16 bits per sample.
		writeIntLE(SAMPLE_RATE * 2);
		writeShortLE(2);
		writeShortLE(16);
		mFile.writeBytes("data");
		writeIntLE(mDataBytes);
		// Seeks back to where writing stood, or to 44 on the first call when the pointer was at 0,
		// so appends always land after the header.
		mFile.seek(Math.max(pos, 44));
	}

	private void writeIntLE(int v) throws IOException {
		mFile.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
	}

	private void writeShortLE(int v) throws IOException {
		mFile.write(new byte[]{(byte) v, (byte) (v >> 8)});
	}
}
