/*
 * Completes ECG results whose rows still have done = 0. Their end time, beat counts, heart-rate
 * figures and disease text are recomputed from each result's file, and each result is then saved
 * back.
 */
package com.elrinex.sdk.database;

import com.elrinex.sdk.Others.Utils.ECGUtils;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.SdkApp;
import com.elrinex.sdk.bluetooth.Action;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.model.ecg.ECGLocal;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.orm.SugarRecord;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 异常断电，死机后数据处理
 */

public class ExceptionDataHandle {

    public static void startHandle(final RealLocalDatabase ecgDatabaseProcess) {
        // The query runs on the calling thread, so the list is fixed before the work moves to a
        // new background thread.
        final List<ECGResult> ecgs = SugarRecord.find(ECGResult.class, "done = ?", new String[]{"0"});
        DispatchUtils.performAsnycAction(new Action(0) {
            @Override
            protected void perform() {
                long time = SdkApp.getMeasureTime();
                for (ECGResult ecg : ecgs) {
                    // Skips the result whose start time equals the current measure time, leaving
                    // it untouched.
                    if (ecg.getMeasureStartTime() == time) continue;
                    Logger.e("\u622a\u53d6\u6570\u636emeasureTime-->" + time + "---\u6d4b\u91cf\u65f6\u95f4--->" + ecg.getMeasureStartTime() + "---\u7ed3\u675f\u65f6\u95f4--->" + ecg.getMeasureEndTime());
                    ECGLocal info = new ECGLocal(ecg.getPath(), 1, ecg.getMeasureStartTime());
                    // The end time is the start plus the file's interval: a start of 1000 with an
                    // interval of 5000 gives 6000.
                    ecg.setMeasureEndTime(info.getIntervalTime() + ecg.getMeasureStartTime());
                    ecg.setSpCount(info.getSPCount());
                    ecg.setPvcCount(info.getPVCCount());
                    ecg.setMaxHr(info.getMax_hr());
                    ecg.setMinHr(info.getMin_hr());
                    ecg.setAverHr(info.getAver_hr());
                    ecg.setBeatCount(info.getBeatCount());
                    // Marked processed in the same update that stores the new figures.
                    ecg.setProcessDone(1);
                    ecg.setDisease(ECGUtils.diseaseBytestransformString(info.getECGResult()));
                    ecgDatabaseProcess.updateECGResult(ecg);
                }
            }
        }, Schedulers.newThread());
    }
}
