/*
 * Opens one stored ECG measurement from its extensionless base path, combining the description
 * file, the waveform reader, the local analysis results and, when the description reports chan 1,
 * a sport status file. Playback position, length and sample reads go to the waveform reader, while
 * peak and rhythm queries search the local results array by its _Peak values. Callers close the
 * instance to release the waveform and sport readers.
 */
package com.elrinex.sdk.file.ecg;

import android.util.SparseArray;

import com.elrinex.ecgfile.DescriptionFile;
import com.elrinex.ecgfile.DescriptionFileUtils;
import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;
import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.file.sport.SportStatusFile;
import com.elrinex.sdk.model.ecg.ECGFormat;
import com.elrinex.sdk.model.ecg.ECGLocal;
import com.elrinex.sdk.model.ecg.ECGMeasureData;

import java.io.Closeable;
import java.io.IOException;

public class ECGResultFile implements Closeable {
    private ECGFormat           mFormat;
    private ECGLocal            mLocal;
    private SportStatusFile     mSportFile;
    private DescriptionFile mIniFile;

    private ECGResultFile(String path) throws Exception {
        mIniFile = DescriptionFileUtils.getFile(path);

        mFormat = new ECGFormat(path + ECGFileFormat.ECG.toString());
        try {
            mLocal  = new ECGLocal(path);

            // Only when getChan returns 1 is a sport file opened; otherwise mSportFile stays null
            // and the sport getters below have nothing to read.
            if (mIniFile.getChan() == 1) {
                mSportFile = SportStatusFile.SportFileFactory.createSportFile(
                        path + ECGFileFormat.SPORT.toString(),
                        mIniFile.getSportCompress());
            }
        } catch (Exception e) {
            // If loading local results or the sport file throws, the waveform reader already
            // opened is closed before rethrowing.
            mFormat.close();
            throw e;
        }
    }

    public static ECGResultFile create(String path) throws Exception {
        return new ECGResultFile(path);
    }

    public long Length() {
        return mFormat.timeLength();
    }

    public void close() throws IOException {
        mFormat.close();
        if (mSportFile != null) {
            mSportFile.close();
        }
    }

    public ECGMeasureData getData(int offset, int count) {
        return mFormat.getData(offset, count);
    }

    public int getIntervalTime() {
        return mLocal.getIntervalTime();
    }

    public ECGLocal getLocal() {
        return mLocal;
    }

    public long getMaxHrPeak() {
        // A DAT block size of 40 takes the peak from the local results; any other size uses the
        // description file.
        if (mIniFile.getDatDataBlockSize() == 40) {
            return mLocal.getMaxHrPeak();
        }

        return mIniFile.getMaxHrPeak();
    }

    public long getMinHrPeak() {
        if (mIniFile.getDatDataBlockSize() == 40) {
            return mLocal.getMinHrPeak();
        }

        return mIniFile.getMinHrPeak();
    }

    public int getRecentPeakPositionByPos(int pos) {

        // Example with peaks 100, 200, 300 and pos 250: diffs 150, 50, -50 give index 2, the first
        // peak at or after pos; pos 400 gives the last index 2, and an empty array gives 0.
        int position = 0;
        int dv       = Integer.MAX_VALUE;

        for (int i = 0; i < mLocal.getResults().length; ++i) {
            int diff = pos - mLocal.getResults()[i]._Peak;

            if (diff < dv) {
                dv       = diff;
                position = i;
            }

            if (diff <= 0) {
                position = i;
                break;
            }
        }

        return position;
    }


    //分析结果
    public SparseArray<ECGStroageResult> getResult(int startTime, int interval) {
        // Keys are peak positions, so results sharing a peak keep only the later one; a window
        // holding no peak gives an empty map.
        SparseArray<ECGStroageResult> map = new SparseArray<ECGStroageResult>();

        // Example with peaks 100, 200, 300, 400, startTime 150 and interval 200: middle 2 (300)
        // lies within 150 to 350, widening moves start back to 1 while end stays 3, and the map
        // gets 200 and 300. If no peak falls in the window the search ends with start equal to
        // end.
        int start = 0;
        int end   = mLocal.getResults().length;
        //Binary Search
        while (start < end) {
            // Once a peak inside the window is found, the search widens to every neighbouring
            // entry inside the window and the loop below filters by the window.
            int middle = (start + end) / 2;
            int peak   = mLocal.getResults()[middle]._Peak;

            if (peak < startTime) {
                start = middle + 1;
            } else if (peak > (startTime + interval)) {
                // Uses middle with an exclusive end, so the entry just before middle is
                // still searched.
                end = middle;
            } else {
                start = middle;
                end   = middle + 1;

                while (start > 0 && mLocal.getResults()[start - 1]._Peak >= startTime) {
                    start--;
                }

                while (end < mLocal.getResults().length
                        && mLocal.getResults()[end]._Peak <= (startTime + interval)) {
                    end++;
                }
                break;
            }
        }

        for (int i = start; i < end; i++) {
            ECGStroageResult result = mLocal.getResults()[i];
            int              peak   = result._Peak;

            if ((peak >= startTime) && (peak <= (startTime + interval))) {
                map.put(peak, result);
            }
        }
        return map;
    }


    /**
     * 第idx个该类型节律的起始位置，使该节律峰值居于timeLength长度窗口中间
     */
    public long getRhythmData(short type, int idx, int timeLength) {
        // An idx out of range returns the current position; getRhythmSize gives -1 when the lookup
        // throws, which also lands here for any idx of -1 or more.
        if (getRhythmSize(type) <= idx) {
            return pos();
        }

        int position = mLocal.getMap().get(type).get(idx);
        int half     = timeLength / 2;

        // Centres the peak: peak 1000 with timeLength 400 gives 800; with pts 1100 it is clamped
        // to 700 so the window ends at pts, and a negative start becomes 0.
        long seekPos = mLocal.getResults()[position]._Peak - half;

        if (seekPos <= 0) {
            seekPos = 0;
        } else if (seekPos >= pts() - timeLength) {
            seekPos = pts() - timeLength;
        }

        return seekPos;
    }

    public int getRhythmSize(short type) {
        try {
            return mLocal.getMap().get(type).size();
        } catch (Exception e) {
            return -1;
        }
    }


    public SportStatusFile.SportStatus getSportStatus(int idx) {
        return mSportFile.getStatus(idx);
    }

    public SportStatusFile.SportStatus getSportStatusByPos(int pos) {
        return mSportFile.getStatusByPos(pos);
    }

    public SportStatusFile getSportStatusFile() {
        return mSportFile;
    }

    public int pos() {
        return mFormat.pos();
    }

    public long pts() {
        return mFormat.pts();
    }

    public boolean seekTo(int posMs) {
        return mFormat.seekTo(posMs);
    }
}
