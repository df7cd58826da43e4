/*
 * Statistics of a local ECG analysis. It builds an ECGResultClassify from a file path, downsample
 * factor and time, then maps short disease codes to the classifier's event lists. Heart-rate
 * getters repair inconsistent min, max and mean values, and getECGResult packs a 40-byte summary.
 * reset clears the map, re-runs the classifier's statistic2 on new results and rebuilds the map in
 * that order. The map holds the classifier's own list objects rather than copies, so it reflects
 * whatever lists the classifier holds when initalize runs.
 */
package com.elrinex.sdk.model.ecg;

import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地心电分析结果的统计
 */
public class ECGLocal {
    /**
     * Fixed-size list from Arrays.asList, so add or remove throws UnsupportedOperationException.
     * It includes codes 9, 10 and 54, which have no map entry.
     */
    public static final List<Short> mDiseaseList = Arrays.asList(
            (short) 13,
            (short) 12,
            (short) 3,
            (short) 10,
            (short) 9,
            (short) 2,
            (short) 7,
            (short) 6,
            (short) 23,
            (short) 24,
            (short) 8,
            (short) 54
    );

    final ECGResultClassify retClassify;
    /**
     * getMap returns this live map, so callers see changes made by reset.
     */
    final Map<Short, ArrayList<Integer>> mMaps = new HashMap<>();

    public ECGLocal(String path) {
        this(path, 1, 0);
    }

    /**
     * @param ds    降低采样率
     */
    public ECGLocal(String path, int ds, long time) {
        retClassify = new ECGResultClassify(path, ds, time);
        initalize();
    }

    /**
     * Returns the code itself if its list is non-empty, otherwise 0; for example, code 24 with two
     * entries gives 24. A code with no map entry throws NullPointerException.
     */
    private byte getRhythm(short value) {
        return (byte) (mMaps.get(value).size() <= 0 ? 0 : value);
    }

    @SuppressWarnings("Duplicates")
    private void initalize() {
        mMaps.put((short) 24, retClassify.VR);
        mMaps.put((short) 5, retClassify.AS);
        mMaps.put((short) 7, retClassify.AHS);
        mMaps.put((short) 6, retClassify.SS);
        mMaps.put((short) 2, retClassify.ST);
        mMaps.put((short) 12, retClassify.VT);
        mMaps.put((short) 3, retClassify.AT);
        mMaps.put((short) 13, retClassify.single_pvc);
        mMaps.put((short) 15, retClassify.BIGEMINY);
        mMaps.put((short) 16, retClassify.TRIGEMINY);
        mMaps.put((short) 8, retClassify.single_SP);
        mMaps.put((short) 23, retClassify.AF);
    }

    /**
     * A mean at or outside the min..max bounds is replaced by their midpoint. For example, min 60,
     * max 100 and mean 100 give 80.
     */
    public int getAver_hr() {
        int aver_hr = retClassify.mean_hr;
        int min = getMin_hr(), max = getMax_hr();
        if (aver_hr <= min || aver_hr >= max)
            aver_hr = (max + min) / 2;
        return aver_hr;
    }

    public int getBeatCount() {
        return retClassify.beat_count;
    }

    public byte[] getECGResult() {
        // Bytes 0-11 repeat ST_HEART, bytes 12-13 are 0, bytes 14-22 hold rhythm codes and bytes
        // 23-39 stay 0. Byte 15 is 5 if any of codes 5, 7 or 6 is present.
        byte[] result = new byte[40];
        int i;
        for (i = 0; i < 12; i++)
            result[i] = (byte) retClassify.ST_HEART;

        result[12] = 0;
        result[13] = 0;
        result[14] = getRhythm((short) 24);
        // 心率异常
        result[15] = (byte) (Math.max(getRhythm((short) 5), Math.max(getRhythm((short) 7), getRhythm((short) 6))) <= 0 ? 0 : 5);
        // Is 2 if code 2 or code 12 has entries, otherwise 0.
        result[16] = (byte) (Math.max(getRhythm((short) 2), getRhythm((short) 12)) <= 0 ? 0 : 2);
        result[17] = getRhythm((short) 3);
        result[18] = getRhythm((short) 13);
        result[19] = getRhythm((short) 15);
        result[20] = getRhythm((short) 16);
        result[21] = getRhythm((short) 8);
        result[22] = getRhythm((short) 23);

        return result;
    }

    public int getIntervalTime() {
        return retClassify.getEcgLength();
    }

    /**
     * @return 获取疾病分析信息, 键为疾病类型
     */
    public Map<Short, ArrayList<Integer>> getMap() {
        return mMaps;
    }

    public int getMaxHrPeak() {
        return retClassify.max_hr_time;
    }

    public int getMax_hr() {
        int max_hr = retClassify.max_hr;
        int min_hr = retClassify.min_hr;
        // Keeps max from falling below min; for example, max 0 with min 70 returns 70.
        max_hr = (max_hr >= min_hr) ? max_hr : min_hr;
        return max_hr;
    }

    public int getMinHrPeak() {
        return retClassify.min_hr_time;
    }

    public int getMin_hr() {
        int min_hr = retClassify.min_hr;
        // A negative min falls back to max, clamped at 0. For example, min -1 with max 90 gives
        // 90, and min -1 with max -1 gives 0.
        if (min_hr < 0) {
            min_hr = retClassify.max_hr;
            min_hr = min_hr > 0 ? min_hr : 0;
        }

        return min_hr;
    }

    public int getPVCCount() {
        return mMaps.get((short) 13).size();
    }

    public ECGStroageResult[] getResults() {
        return retClassify.result;
    }

    public int getSPCount() {
        return mMaps.get((short) 8).size();
    }

    /**
     * True as soon as any mapped list has an entry.
     */
    public boolean isHaveDisease() {
        for (Short d : mMaps.keySet()) {
            if (mMaps.get(d).size() > 0)
                return true;
        }
        return false;
    }

    /**
     * @param results 疾病结果
     */
    public void reset(ECGStroageResult[] results) {
        // clear result
        mMaps.clear();
        // execute static
        retClassify.statistic2(results);
        // add result
        initalize();
    }
}
