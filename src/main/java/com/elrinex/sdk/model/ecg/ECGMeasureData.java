/*
 * Fixed-size block of ECG samples, stored point by point with all channels of one point side by
 * side. It also carries the AD unit and sampling rate. getData and setData check bounds; datas
 * exposes the backing array directly.
 */
package com.elrinex.sdk.model.ecg;

/**
 * 实时显示的心电数据格式, 提供整理好的波形数据
 */
public class ECGMeasureData {
    private final float mAdunit;
    private final int mSampling;
    protected final short[/* chan * pts */] mDatas;
    private final int mRow;
    private final int mCol;

    public ECGMeasureData(int chan, int pts, float adunit, int sampling) {
        this.mAdunit = adunit;
        this.mSampling = sampling;
        this.mDatas = new short[chan * pts];
        this.mRow = chan;
        this.mCol = pts;
    }

    /**
     * Valid ranges are 0 <= chan < mRow and 0 <= pts < mCol.
     */
    private void assertValid(int chan, int pts) {
        if (chan < 0 || pts < 0 || chan >= mRow || pts >= mCol)
            throw new IllegalArgumentException("参数不正确");
    }

    public float adunit() {
        return mAdunit;
    }

    /**
     * 获取通道
     */
    public int chan() {
        return mRow;
    }

    /**
     * @return 所有的数据
     */
    public short[] datas() {
        // Returns the backing array itself, so writes through it skip the bounds check.
        return mDatas;
    }

    public short getData(int chan, int pt) {
        assertValid(chan, pt);
        // Index is pt * channels + chan; for example, 3 channels, point 2, channel 1 gives index
        // 7.
        return mDatas[pt * mRow + chan];
    }

    /**
     * @return 测量数据中一个通道的点数
     */
    public int pts() {
        return mCol;
    }

    /**
     * 获取采样率
     */
    public int sampling() {
        return mSampling;
    }

    public void setData(int ch, int pt, short data) {
        assertValid(ch, pt);
        mDatas[pt * mRow + ch] = data;
    }

    /**
     * 获取所有的数据的长度
     */
    public int size() {
        // Equals chan * pts from construction.
        return    mDatas.length;
    }
}
