/*
 * Produces the final result of a finished ECG measurement from its stored file. It clears the
 * saved measure time, hands the last file piece to the upload manager and checks the file against
 * the processor's settings. When twice analysis is enabled, it reanalyses the stored per-segment
 * results and writes them back. It then reloads the file, fills the ECGResult record already
 * stored for the start time with summary values, marks it processed, updates the database, and
 * passes it to the upload manager and back to the caller, all within a 10-hour timeout.
 */
package com.elrinex.sdk.bluetooth;

import com.elrinex.mobliemonitor.measure.ecg.ECGProc;
import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;
import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Utils.ECGUtils;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.SdkApp;
import com.elrinex.sdk.Protocol.Ecg.ECGProcessor;
import com.elrinex.sdk.Protocol.WorkThread.EcgFilesWriter;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.elrinex.sdk.model.ecg.ECGLocal;
import com.elrinex.sdk.model.ecg.ECGMeasureInfo;
import com.elrinex.sdk.model.ecg.ECGParamsConfig;
import com.elrinex.sdk.model.ecg.ECGResult;

public class ECGResultAction extends Action<ECGMeasureInfo, ECGResult> {
    private ECGProcessor mProcessor;
    private String mUserId;
    private ECGParamsConfig mConfig;

    public ECGResultAction(ECGParamsConfig config, ECGMeasureInfo measureInfo, ECGProcessor processor, String userId) {
        super("心电结果数据分析", 1000L * 3600 * 10, measureInfo);
        this.mProcessor = processor;
        this.mUserId = userId;
        this.mConfig = config;
    }

    @Override
    protected void destroy() {
        if (mProcessor != null)
            mProcessor.release();
    }

    @Override
    protected void perform() {
        SdkApp.saveMeasureTime(0);
        ECGFileUploadManager.getManager().pieceDone();//将最新的文件也加入处理
        String some = mInputData.getFilePath();
        ECGUtils.checkFileValid(some, mInputData.getStartMeasureTime(), mProcessor.getAdunit(), mProcessor.getChan(), mProcessor.getSampling());
        ECGLocal ecgLocal = new ECGLocal(some, 1, mInputData.getStartMeasureTime());
        if (DfthConfig.getConfig().ecgConfig.ecgAnalysisConfig.twiceAnalysis) {
            ECGProc proc = mProcessor.getProc();
            ECGStroageResult[] results = ecgLocal.getResults();
            if (results != null && results.length != 0) {
                // Each stored result packs into 7 ints at offset 7*i, so 3 results fill a 21-int
                // array at offsets 0, 7 and 14; the output array uses the same layout.
                int[] input = new int[results.length * 7];
                int index = 0;
                for (int i = 0; i < results.length; i++) {
                    ECGStroageResult result = results[i];
                    result.generateResult(input, index);
                    index += 7;
                }
                int[] output = new int[results.length * 7];
                if (proc != null)
                    proc.doResult(input, output, 1);
                ECGStroageResult[] results2 = new ECGStroageResult[results.length];
                int k = 0;
                // input.length / 7 equals results.length, so each 7-int output block becomes one
                // new result.
                for (int j = 0; j < input.length / 7; j++) {
                    ECGStroageResult result = new ECGStroageResult(output, k);
                    k += 7;
                    results2[j] = result;
                }
                EcgFilesWriter.writeTwiceResult(some, results2);//二次分析结果写入文件
                ecgLocal.reset(results2);
            }
        }
        // A fresh ECGLocal is read from the file after any rewrite, and its values feed the
        // summary below.
        ecgLocal = new ECGLocal(some, 1, mInputData.getStartMeasureTime());
        // The record must already exist for this start time, because it is updated here and not
        // created.
        ECGResult result = DfthSDKManager.getManager().getDatabase().getECGResult(mInputData.getStartMeasureTime());
        result.setLeaders(mProcessor.getChan());
        result.setUserId(mUserId);
        result.setPath(some);
        result.setMeasureStartTime(mInputData.getStartMeasureTime());
        // The end time is the start time plus the interval that the local file reports.
        result.setMeasureEndTime(mInputData.getStartMeasureTime() + ecgLocal.getIntervalTime());
        result.setSpCount(ecgLocal.getSPCount());
        result.setPvcCount(ecgLocal.getPVCCount());
        result.setMaxHr(ecgLocal.getMax_hr());
        result.setMinHr(ecgLocal.getMin_hr());
        result.setAverHr(ecgLocal.getAver_hr());
        result.setBeatCount(ecgLocal.getBeatCount());
        // Setting processDone to 1 marks the record as finished before it is saved and uploaded.
        result.setProcessDone(1);
        result.setMacAddress(mConfig.getMacAddress());
        result.setDisease(ECGUtils.diseaseBytestransformString(ecgLocal.getECGResult()));
        DfthSDKManager.getManager().getDatabase().updateECGResult(result);
        Logger.e("测量结束--->---测量时间--->" + result.getMeasureStartTime() + "---结束时间--->" + result.getMeasureEndTime());
        ECGFileUploadManager.getManager().processECGResult(result);
        callBackData(result, "");
    }
}
