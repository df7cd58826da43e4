/*
 * Reads the peak records of one ECG recording and derives heart-rate statistics and lists of
 * rhythm-event indices from them. The constructor does all the work. It reads the description file
 * for the record block size, loads every record from the .dat peak file into result and, for type
 * 0, relabels beat types from rhythm codes. It then runs statistic2, which fills min/max/mean
 * heart rate and, through addRhythm, the per-rhythm index lists. Any failure in that chain is only
 * logged, leaving later fields at their defaults. getEcgLength separately and lazily reads the
 * duration from the .ecg file.
 */
package com.elrinex.sdk.model.ecg;

import android.util.Log;

import com.elrinex.ecgfile.DescriptionFile;
import com.elrinex.ecgfile.DescriptionFileUtils;
import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;
import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.file.ecg.ECGPeakFile;

import java.util.ArrayList;

public class ECGResultClassify {
    /**
     * Zero means no beat has been counted yet, and statistic2 relies on that to take the minimum
     * from the first counted beat.
     */
    int min_hr = 0;//最小心率
    int max_hr = 0;//最大心率
    int beat_count;//QRS数
    int mean_hr;//平均心率
    int max_hr_time;//最大心率所在时间
    int min_hr_time;//最小心率所在时间
    /**
     * Each list holds record indices into result, so its size is the event count. Several lists
     * only take the first index of a run of equal rhythm codes, as addRhythm shows.
     */
    ArrayList<Integer> single_pvc = new ArrayList<>();//单发PVC个数
    ArrayList<Integer> pair_pvc_count = new ArrayList<>();//PVC对个数
    ArrayList<Integer> BIGEMINY = new ArrayList<>();//二联律次数
    ArrayList<Integer> TRIGEMINY = new ArrayList<>();//三联律次数
    ArrayList<Integer> VT = new ArrayList<>();//室速个数
    ArrayList<Integer> single_SP = new ArrayList<>();//单发SP个数
    ArrayList<Integer> AT = new ArrayList<>();//房速个数
    ArrayList<Integer> ST = new ArrayList<>();//窦速个数
    ArrayList<Integer> AV = new ArrayList<>();//房室脱节个数
    ArrayList<Integer> non_beat = new ArrayList<>();//无QRS的个数

    // 漏搏
    ArrayList<Integer> leak_beat = new ArrayList<>();
    /**
     * One record per peak, in .dat file order. It stays null if construction fails before the
     * array is allocated.
     */
    ECGStroageResult[] result = null;
    int ecg_length;//测量时长
    long ecg_start_time;//开始时间
    private String mPath;

    /**
     * @param path ecg文件路径（相对路径，该路径可以获取dat和ecg文件）
     * @param type 为0时按节律重新标注心跳类型
     */
    public ECGResultClassify(String path, int type, long start_time) {
        try {
            mPath = path;
            ecg_start_time = start_time;
            DescriptionFile ct = DescriptionFileUtils.getFile(path);
            int len = ct.getDatDataBlockSize();
            // Stays false when isHaveTwice throws, so the beat types are then relabeled unless a
            // marker is found below.
            boolean isTwice = false;
            try {
                isTwice = ct.isHaveTwice();
            } catch (Exception e) {

            }
            String dat_file = path + ECGFileFormat.DAT.toString();
            //读取 dat文件
            ECGPeakFile peak = new ECGPeakFile(dat_file, len);
            try {
            result = new ECGStroageResult[peak.size()];
            for (int index = 0; index < result.length; index++) {
                //把peak文件换成ECG_Storage_Result
                result[index] = peak.read(index);
                if (type == 0) {
                    // Once a record among indices 0 to 10 carries the 0x55AA marker in _Classify2,
                    // isTwice stays true and relabeling stops from that record on. For example, a
                    // marker at index 3 relabels only indices 0 to 2.
                    if (index <= 10) {
                        if (result[index]._Classify2 == 0x55AA) {
                            isTwice = true;
                        }
                    }
                    if (!isTwice) {
                        // _Rhythm 12 to 20 gives type 1, 3 or 8 gives 2, 54 gives -1 and any other
                        // value gives 0. For example, a record with _Rhythm 15 becomes type 1,
                        // which addRhythm later adds to single_pvc.
                        if (result[index]._Rhythm > 11 && result[index]._Rhythm < 21) {
                            // 室性早搏
                            result[index]._beat_type = 1;
                        } else if (result[index]._Rhythm == 3 || result[index]._Rhythm == 8) {
                            result[index]._beat_type = 2;
                        } else if (result[index]._Rhythm == 54) {
                            // 无法分类
                            result[index]._beat_type = -1;
                        } else {
                            result[index]._beat_type = 0;
                        }
                    }
                    // A zero rate makes statistic2 skip these first two records entirely, both for
                    // the statistics and for addRhythm.
                    if (index == 0 || index == 1)
                        result[index]._hr = 0;
                }
            }
            } finally {
                // The peak file is closed even if a read throws. The exception then reaches the
                // outer catch, so statistic2 is not run.
                peak.close();
            }

            statistic2(result);
        } catch (Exception e) {
            // Failures are only logged, so the caller gets zeroed statistics instead of an
            // exception.
            Log.e("dfth_sdk", "error_message->" + e.getMessage());
        }
    }

    public int getEcgLength() {
        // Zero doubles as "not yet read", so a recording whose length is 0, or whose file fails to
        // open, is read again on every call.
        if (ecg_length == 0) {
            try {
                ECGFormat formatECG = new ECGFormat(mPath + ECGFileFormat.ECG.toString());
                try {
                    ecg_length = formatECG.timeLength();
                } finally {
                    formatECG.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ecg_length;
    }

    /**
     * Classifies record index by its rhythm code, comparing it with the previous record's code.
     * _type 0 uses _Rhythm and any other value uses _Rhythm2. The index must be at least 1,
     * because index - 1 is read. statistic2 ignores the return value.
     */
    private boolean addRhythm(ECGStroageResult[] datas, int index, int _type) {
        short  b = datas[index]._beat_type;//文件中type
        short b1, b2;
        if (_type == 0) {
            b1 = datas[index - 1]._Rhythm;
            b2 = datas[index]._Rhythm;
        } else {
            b1 = datas[index - 1]._Rhythm2;
            b2 = datas[index]._Rhythm2;
        }
        // Records of beat type -1 add nothing, not even to single_pvc or single_SP.
        if (b == -1) {
            return false;
        }

        if (b == 1) {
            single_pvc.add(index);
        }
        if (b == 2) {
            single_SP.add(index);
        }

        // For most codes an index is added only when the list is empty or the previous record's
        // code differs, so a run counts once. For example, codes 5,15,15,15 at indices 0 to 3
        // leave BIGEMINY as [1].
        switch (b2) {
            case 2:
                if (ST.size() == 0 || b2 != b1) {
                    ST.add(index);
                }
                break;
            case 3:
                if (AT.size() == 0 || b2 != b1) {
                    AT.add(index);
                }
                break;
            // Codes 14, 22 and 9 record every occurrence without merging runs, and return false.
            case 14:
                pair_pvc_count.add(index);
                return false;
            case 15:
                if (BIGEMINY.size() != 0 && b2 == b1) break;
                BIGEMINY.add(index);
                break;
            case 16:
                if (TRIGEMINY.size() != 0 && b2 == b1) break;
                TRIGEMINY.add(index);
                break;
            case 6:
                if (SS.size() == 0 || b2 != b1) {
                    SS.add(index);
                }
                break;
            case 7:
                if (AHS.size() == 0 || b2 != b1) {
                    AHS.add(index);
                }
                break;
            case 22:
                AV.add(index);
                return false;
            case 23:
                if (AF.size() != 0 && b1 == b2) break;

                AF.add(index);
                break;
            case 24:
                if (VR.size() != 0 && b1 == b2) break;

                VR.add(index);
                break;
            case 20:
                if (R_On_T_PVC.size() == 0 || b1 != b2) {
                    R_On_T_PVC.add(index);
                }
                break;
            case 10:
                if (non_beat.size() == 0 || b2 != b1) {
                    non_beat.add(index);
                }
                break;
            // ST_HEART keeps whichever of 27 or 29 was seen last.
            case 27:
                ST_HEART = 27;
                break;
            case 29:
                ST_HEART = 29;
                break;
            case 9:
                leak_beat.add(index);
                return false;
            // Codes not listed are ignored and return false. A merged repeat of a listed code
            // still returns true.
            default:
                return false;
        }
        return true;
    }

    //统计入口
    public void statistic2(ECGStroageResult[] datas) {
        // Recomputes every statistic from scratch, so it can be called again on another array.
        // Per-rhythm lists are not cleared, however, and keep growing.
        mean_hr = 0;
        min_hr = 0;
        max_hr = 0;
        // Counts every slot, including null and zero-rate records that the loop skips.
        beat_count = datas.length;
        int num = 0;
        // Sentinel meaning "no recent unclassifiable beat". Otherwise it holds the index of the
        // latest beat of type -1.
        int lasthr = 0x7fffffff;
        for (int i = 0; i < datas.length; i++) {
            // Null and zero-rate records continue past the addRhythm call below as well, so they
            // are never classified.
            if (datas[i] == null)
                continue;
            if (datas[i]._hr == 0)
                continue;
            //心跳合理性检查
            if (datas[i]._beat_type == -1) {
                lasthr = i;
            }
            // A type -1 beat excludes itself and the next ten beats. For example, a -1 at index 5
            // excludes indices 5 to 15, and index 16 (16 - 5 = 11) is counted and resets the
            // sentinel.
            if ((i - lasthr) > 10 || lasthr == 0x7fffffff) {
                num++;
                //最小值
                if (min_hr == 0) {
                    min_hr = datas[i]._hr;
                    min_hr_time = datas[i]._Peak;
                } else if (datas[i]._hr < min_hr) {
                    min_hr = datas[i]._hr;
                    min_hr_time = datas[i]._Peak;
                }
                //最大值
                if (datas[i]._hr > max_hr && datas[i]._hr < 300) {
                    max_hr = datas[i]._hr;
                    max_hr_time = datas[i]._Peak;
                }
                mean_hr += datas[i]._hr;
                lasthr = 0x7fffffff;
            }
            // This runs with _Rhythm2 even for excluded beats, from the second beat on, because
            // the previous beat is read.
            if (i > 0)
                addRhythm(datas, i, 1);
        }
        if (num != 0) {
            // Truncates toward zero. Counted rates 60, 80 and 310 give 450 / 3 = 150. With no
            // counted beat, mean_hr stays 0.
            mean_hr = (int) ((float) mean_hr / (float) num);
        }
    }

    /**
     * These fields are declared after the methods, but their initialisers still run before the
     * constructor body, so addRhythm can use them during construction.
     */
    ArrayList<Integer> AS = new ArrayList<>();//房扑个数
    ArrayList<Integer> AHS = new ArrayList<>();//房颤快个数
    ArrayList<Integer> SS = new ArrayList<>();//房扑快个数
    ArrayList<Integer> AF = new ArrayList<>();//房颤
    ArrayList<Integer> VR = new ArrayList<>();//室率
    ArrayList<Integer> R_On_T_PVC = new ArrayList<>();
    /**
     * Stays 0 when neither code 27 nor 29 occurs.
     */
    int ST_HEART = 0;
}
