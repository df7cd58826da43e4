/*
 * Runs each received ECG block through an ECGProc instance and writes the rhythm code, per-beat
 * storage results and heart rate back into the block. The first non-null block fixes the channel
 * count, block size, sampling rate and AD unit used to set up ECGProc. Each block can then pass a
 * 60 Hz filter and a second filter, or neither, before ProcessData. For single-channel data the
 * beats seen between 20 and 60 seconds after the start time are averaged into an ST template.
 * setStBaseValue needs process to have run once, since it uses the ECGProc that process creates.
 */
package com.elrinex.sdk.Protocol.Ecg;

import com.elrinex.mobliemonitor.measure.ecg.BeatResult;
import com.elrinex.mobliemonitor.measure.ecg.ECGProc;
import com.elrinex.mobliemonitor.measure.ecg.ECGResult;
import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;
import com.elrinex.sdk.Others.Constant.EcgConstant;
import com.elrinex.sdk.model.ecg.ECGMeasureData;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;

import java.util.ArrayList;
import java.util.List;

public class ECGProcessor {
    private static final String TAG = "ECGProcessor";
    private float mAdunit;
    private boolean mAlgorithm;
    private int mBlockSize;
    private int mChan;
    private int mCount;
    private short[] mFilterDataBuf;
    private boolean mFilterStatus;
    private double mGain;
    private int mLastHr;
    private long mMeasureStartedTime;
    private ECGProc mProc;
    private int mResultCount;
    private List<BeatResult> mResults;
    private int mSampling;
    private DiagnoseShowStrategy mStrategy;

    /**
     * Returns the diagnosis code unchanged.
     */
    class DiagnoseShowStrategy {

        DiagnoseShowStrategy() {
        }

        public int getShowDiagnose(int diagnose) {
            return diagnose;
        }
    }

    public float getAdunit() {
        return this.mAdunit;
    }

    public int getChan() {
        return this.mChan;
    }

    public class STDiagnose {
        public int mCount;
        public int mmLead;
        public int mmST;

        public STDiagnose() {
        }
    }

    public ECGProc getProc() {
        return this.mProc;
    }

    public int getResultCount() {
        return this.mResultCount;
    }

    public int getSampling() {
        return this.mSampling;
    }

    /**
     * mGain's initial 12.3 is replaced by 1000 / adunit on the first processed block.
     */
    public ECGProcessor(boolean filterStatus, boolean algorithm, long startMeasureTime) {
        this.mFilterStatus = false;
        this.mAlgorithm = false;
        this.mMeasureStartedTime = 0;
        this.mResults = new ArrayList<>();
        this.mStrategy = null;
        this.mProc = null;
        this.mFilterDataBuf = null;
        this.mCount = 0;
        this.mResultCount = 0;
        this.mGain = 12.3d;
        this.mStrategy = new DiagnoseShowStrategy();
        this.mFilterStatus = filterStatus;
        this.mAlgorithm = algorithm;
        this.mMeasureStartedTime = startMeasureTime;
    }

    /**
     * Between 20 and 60 seconds after elapsedTime, beats with |ST_Max| under 1000 are collected.
     * After 60 seconds their ST_Max values are averaged into the first collected beat, and that
     * beat becomes the template. For example, 10, 20 and 30 give 20. The list is then cleared and
     * no longer refilled, so the template is set once.
     */
    private void setSTBaseValue(long elapsedTime, ECGResult[] results) {
        long diff = System.currentTimeMillis() - elapsedTime;
        // collect beats between 20s and 60s after start, then average their ST values into the template
        if (diff >= 20000 && diff <= 60000) {
            for (ECGResult result : results) {
                if (Math.abs(result._beat.ST_Max) < 1000) {
                    this.mResults.add(result._beat);
                }
            }
        }
        if (diff > 60000 && this.mResults.size() > 0) {
            BeatResult[] template = {this.mResults.get(0)};
            for (int i = 1; i < this.mResults.size(); i++) {
                template[0].ST_Max += this.mResults.get(i).ST_Max;
            }
            template[0].ST_Max /= this.mResults.size();
            this.mProc.setTemplate(template);
            this.mResults.clear();
        }
    }

    public void process(EcgDataTransmitted ecgDataTransmitted) {
        int showDiagnose;
        if (ecgDataTransmitted != null && ecgDataTransmitted.getEcgData() != null) {
            if (this.mProc == null) {
                this.mProc = new ECGProc();
                this.mChan = ecgDataTransmitted.getEcgData().chan();
                this.mBlockSize = ecgDataTransmitted.getEcgData().pts();
                this.mSampling = ecgDataTransmitted.getEcgData().sampling();
                this.mAdunit = ecgDataTransmitted.getEcgData().adunit();
                // adunit * gain then always equals 1000; for example, adunit 2.5 gives a gain of
                // 400.
                this.mGain = 1000d / this.mAdunit;
                this.mProc.InitECGProc(this.mSampling, this.mChan, this.mBlockSize, 1500, this.mAdunit * this.mGain,
                        0.88d, 20, 1, null);
            }
            ECGMeasureData data = ecgDataTransmitted.getEcgData();
            if (this.mFilterDataBuf == null || this.mFilterDataBuf.length != data.size()) {
                this.mFilterDataBuf = new short[data.size()];
            }
            // The filters run in order: the 60 Hz filter's output is copied back into the block,
            // so the second filter works on already filtered samples. When the block is empty data
            // the output stays only in mFilterDataBuf.
            if (this.mAlgorithm) {
                this.mProc.Filter_60Hz(data.datas(), this.mChan, this.mBlockSize, this.mFilterDataBuf);
                if (!ecgDataTransmitted.isEmptyData()) {
                    System.arraycopy(this.mFilterDataBuf, 0, data.datas(), 0, data.size());
                }
            }
            if (this.mFilterStatus) {
                this.mProc.Filter(data.datas(), this.mChan, this.mBlockSize, this.mFilterDataBuf);
                if (!ecgDataTransmitted.isEmptyData()) {
                    System.arraycopy(this.mFilterDataBuf, 0, data.datas(), 0, data.size());
                }
            }
            // With neither filter enabled the unfiltered samples are copied into the buffer.
            if (!this.mAlgorithm && !this.mFilterStatus) {
                System.arraycopy(data.datas(), 0, this.mFilterDataBuf, 0, data.size());
            }
            // mCount is the running sample index across blocks and advances by the block's points
            // after each call.
            ECGResult[][] ecgResults = this.mProc.ProcessData(this.mFilterDataBuf, this.mFilterDataBuf.length, this.mCount, this.mChan, this.mGain);
            this.mCount += data.pts();
            if (ecgResults != null) {
                this.mResultCount += ecgResults[0].length;
                int classify = ecgResults[0][ecgResults[0].length - 1]._diagnose._Classify2;
                int tPeak = ecgResults[0][ecgResults[0].length - 1]._diagnose._TPeak;
                int rhythm = ecgResults[0][ecgResults[0].length - 1]._diagnose._Rhythm;
                this.mLastHr = ecgResults[0][ecgResults[0].length - 1]._beat.MeanHR;
                // Only the last beat in the result decides the rhythm, and codes above 12 are
                // collapsed to 13. A waveform code of 54 overrides the rhythm.
                if (rhythm > 12) {
                    rhythm = 13;
                }
                if (ecgResults[0][ecgResults[0].length - 1]._diagnose._Waveform == 54) {
                    showDiagnose = this.mStrategy.getShowDiagnose(54);
                } else if (rhythm <= 1 || rhythm >= 24) {
                    showDiagnose = 0;
                } else {
                    showDiagnose = this.mStrategy.getShowDiagnose(rhythm);
                    if (rhythm == 10) {
                        // For rhythm 10 the reported heart rate is forced to 0.
                        this.mLastHr = 0;
                    }
                }
                // Codes not in DISEASE_LIST are reported as 1.
                if (EcgConstant.DISEASE_LIST.contains(Short.valueOf((short) showDiagnose))) {
                    rhythm = showDiagnose;
                } else {
                    rhythm = 1;
                }
                ecgDataTransmitted.setRhythm(rhythm);
                // Storage results come from row 1 for 12-channel data and row 0 otherwise; the
                // count is always taken from row 0.
                int row = this.mChan == 12 ? 1 : 0;
                ECGStroageResult[] datResult = new ECGStroageResult[ecgResults[0].length];
                for (int i = 0; i < datResult.length; i++) {
                    datResult[i] = new ECGStroageResult(ecgResults[row][i]);
                }
                ecgDataTransmitted.setDatData(datResult);
                if (ecgDataTransmitted.getEcgData().chan() == 1) {
                    setSTBaseValue(this.mMeasureStartedTime, ecgResults[0]);
                }
            }
            // Set even when no results were produced, so the previous heart rate is repeated.
            ecgDataTransmitted.setHeartRate(this.mLastHr);
        }
    }

    public void release() {
        ECGProc proc = this.mProc;
        if (proc != null) {
            proc.ReleaseECGProc();
        }
        this.mProc = null;
        this.mStrategy = null;
    }

    public void setStBaseValue(BeatResult beatResult) {
        if (beatResult != null) {
            BeatResult[] template = {beatResult};
            this.mProc.setTemplate(template);
        }
    }
}
