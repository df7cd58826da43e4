/*
 * Turns a stream of three-axis samples into motion states. process takes each sample's difference
 * from the previous one, takes its magnitude, smooths it with a ten-value running sum in filter,
 * averages the last ten smoothed values in a 50-slot ring and maps that average to peaceful (30 or
 * less), slow (above 30 up to 200) or fast (above 200). A state is returned only when it changes,
 * otherwise STATUS_UNKNOWN, and processEmpty forces a change to peaceful; mCurPos is a separate
 * counter moved only through addPos.
 */
package com.elrinex.sdk.Protocol.Ecg;

import com.elrinex.sdk.model.ecg.EcgSportData;

public class LocalSportAlgorithm {
    public static final int STATUS_PEACEFUL = 0;
    public static final int STATUS_SLOW_MOTION = 100;
    public static final int STATUS_FAST_MOTION = 200;
    public static final int STATUS_UNKNOWN = -1;

    static final int FILTER_BUFF_SIZE = 10;
    static final int BUFF_SIZE = 50;

    int mFilterIndex = 0;
    int mIndex = 0;
    double mSum = 0;
    double[] mFilterBuf = new double[FILTER_BUFF_SIZE];
    double[] mData = new double[BUFF_SIZE];
    double[] mFilterData = new double[BUFF_SIZE];
    EcgSportData mPrev = new EcgSportData();
    double[] mDiffData = new double[BUFF_SIZE];
    private int mPreStatus = STATUS_UNKNOWN;
    private int mCurPos = 0;

    /**
     * Wraps an index into 0..maxLen-1, including negatives down to -maxLen: getIndex(-3, 50) is
     * 47, so mIndex-i can look back.
     */
    private int getIndex(int index, int maxLen) {
        return (index + maxLen) % maxLen;
    }

    /**
     * Keeps a running sum of the last ten inputs by adding the new value and subtracting the one
     * it replaces. The result is mSum × 10 / 10, the sum itself rather than a mean; the first nine
     * calls return 0 while the buffer fills.
     */
    private double filter(double data) {
        int index = getIndex(mFilterIndex, FILTER_BUFF_SIZE);
        ++mFilterIndex;
        double preData = mFilterBuf[index];
        mFilterBuf[index] = data;
        mSum += data;
        mSum -= preData;
        if (mFilterIndex < FILTER_BUFF_SIZE) {
            return 0;
        }
        return mSum * 10 / FILTER_BUFF_SIZE;
    }
    public int process(EcgSportData data) {
        // The cast to short wraps any difference outside the short range.
        short x = (short)(data.getX() - mPrev.getX());
        short y = (short)(data.getY() - mPrev.getY());
        short z = (short)(data.getZ() - mPrev.getZ());
        EcgSportData difData = new EcgSportData();
        difData.setX(x);
        difData.setY(y);
        difData.setZ(z);
        mPrev = data;

        double tmp = difData.mod();
        int index = getIndex(mIndex, BUFF_SIZE);
        mData[index] = tmp;
        tmp = filter(tmp);
        mFilterData[getIndex(mIndex, BUFF_SIZE)] = tmp;
        // mIndex advances by one slot per sample, after the average below is computed.
        mDiffData[getIndex(mIndex, BUFF_SIZE)] = mFilterData[getIndex(mIndex, BUFF_SIZE)] - mFilterData[getIndex(mIndex-1, BUFF_SIZE)];

        int status;
        double sum = 0;
        // Looks back over ten ring slots; before ten samples have been processed some of them
        // still hold 0.
        for (int i = 0; i < 10; i++) {
            sum += mFilterData[getIndex(mIndex-i, BUFF_SIZE)];
        }
        double avg = sum / 10;
        mIndex = getIndex(mIndex + 1, BUFF_SIZE);
        if (avg > 200) {
            status = STATUS_FAST_MOTION;
        } else if (avg > 30 && avg <= 200) {
            status = STATUS_SLOW_MOTION;
        } else {
            status = STATUS_PEACEFUL;
        }
        // Repeats of the same state return STATUS_UNKNOWN, so callers see only transitions.
        if (status != mPreStatus) {
            mPreStatus = status;
            return status;
        }
        return STATUS_UNKNOWN;
    }

    public int processEmpty() {
        if (mPreStatus != STATUS_PEACEFUL) {
            mPreStatus = STATUS_PEACEFUL;
            return STATUS_PEACEFUL;
        }
        return STATUS_UNKNOWN;
    }

    public void addPos(int pos) {
        // mCurPos starts at 0, the first slot, so after addPos(n) it is the slot that comes next.
        mCurPos += pos;
    }

    public int getCurPos() {
        return mCurPos;
    }
}
