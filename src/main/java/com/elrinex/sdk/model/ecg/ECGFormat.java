/*
 * Random-access reader for ECG files with a 100-byte header followed by 2-byte samples interleaved
 * channel by channel. The constructor opens the file read-write and parses the channel count,
 * sampling rate and AD unit from the header. getData seeks to a point index, reads a block and
 * returns it as an ECGMeasureData laid out the same way. pts and timeLength derive the recording
 * length from the file size. pos reports only the last seekTo target.
 */
package com.elrinex.sdk.model.ecg;

import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.file.ECGFileFormat;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 提供统一接口：
 * <br> 头文件长度: 100个字节
 * <br> 数据点: 2个字节
 * <br> 通道存储规则: 每个通道采样第i点交替存储
 */
public class ECGFormat implements Closeable {

    /**
     * 头文件的长度
     */
    public static final int HEAD_SIZE = 100;
    /**
     * 当前数据点位置
     */
    private long mPos;
    /**
     * 每个数据点占用的字节数
     */
    private int mBytePerPoint = 2;
    private final RandomAccessFile mFile;
    private int mChan;
    private int mSampling;
    private float mAdunit;

    /**
     * 初始化头部信息
     */
    public ECGFormat(String path) throws FileNotFoundException {
        mFile = new RandomAccessFile(path, "rw");
        readHeadInfo(path);
    }

    /**
     * The header holds the channel count as a 2-byte value at offset 10, the sampling rate at 12
     * and a float AD unit at 20. On an IOException the error is printed and the fields stay 0.
     */
    private void readHeadInfo(String path) {
        byte[] tmp = new byte[HEAD_SIZE];
        try {
            mFile.seek(0);
            mFile.read(tmp);
            String fileName = new File(path).getName();
            // The check is only by length. A name the same length as the timestamp pattern plus
            // the extension reads the channel count from the header. A name ending in "_12" plus
            // the extension is 3 characters longer and gets 12 channels.
            if (("yyyy_MM_dd_HH_mm_ss" + ECGFileFormat.ECG.toString()).length() == fileName.length())
                mChan = MathUtils.bytes2short(tmp, 10, true);
            else
                mChan = (path.endsWith("_12" + ECGFileFormat.ECG)) ? 12 : MathUtils.bytes2short(tmp, 10, true);
            mSampling = MathUtils.bytes2short(tmp, 12, true);
            mAdunit = MathUtils.bytes2float(tmp, 20, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通道
     */
    public int chan() {
        return mChan;
    }

    @Override
    public void close() throws IOException {
        if (mFile != null)
            mFile.close();
    }

    /**
     * Reads chan * pts * 2 bytes from point pos. Near the end of the file fewer bytes may arrive,
     * leaving the remaining samples 0. Returns null if the read throws.
     */
    public ECGMeasureData getData(int pos, int pts) {
        seekTo(pos);
        // read
        final ECGMeasureData d = new ECGMeasureData(mChan, pts, mAdunit, mSampling);
        byte[] tmp = new byte[mChan * pts * mBytePerPoint];
        try {
            mFile.read(tmp);
            // Sample i is decoded from bytes 2*i and goes to channel i % chan, point i / chan. For
            // example, with 3 channels, i = 4 is channel 1, point 1.
            for (int i = 0, cnt = d.size(); i < cnt; i++)
                d.setData(i % d.chan(), i / d.chan(), MathUtils.bytes2short(tmp, 2 * i, true));
            return d;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 获取当前数据点位置
     */
    public int pos() {
        // Set only by seekTo; reading with getData does not advance it.
        return (int) mPos;
    }

    /**
     * 获取一个通道中的点数
     */
    public long pts() {
        try {
            // Example: a 3100-byte file with 3 channels gives (3100 - 100) / 2 / 3 = 500 points.
            return (mFile.length() - HEAD_SIZE) / mBytePerPoint / mChan;
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 跳转到指定的数据点（文件头部除外）
     */
    public boolean seekTo(int pos) {
        // The product is computed in int before being added, so it must stay below
        // Integer.MAX_VALUE. For example, 3 channels at pos 10 gives 100 + 60 = 160.
        long t = HEAD_SIZE + mChan * pos * mBytePerPoint;
        try {
            // mPos changes even if the seek then fails.
            mPos = pos;
            mFile.seek(t);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 计算文件代表的心电数据的毫秒数
     */
    public int timeLength() {
        // Integer division: sampling 250 gives 4 ms per point, so 500 points give 2000 ms. A rate
        // of 300 truncates to 3 ms per point.
        return (int) pts() * (1000 / mSampling);
    }

}
