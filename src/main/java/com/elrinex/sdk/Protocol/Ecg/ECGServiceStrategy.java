/*
 * Decides when to cut and upload a slice of the recorded ECG file. processTask stops early without
 * a user id, with piece upload off, or within 30 s of empty data; otherwise getServiceTask runs
 * isECGException on each storage result, and the check methods track in ECGTime how long heart
 * rate, ST, peak change or a rhythm has stayed abnormal. Each task with a nonzero model is
 * scheduled through DispatchUtils after half its interval, and sendPieceTask reads the file size
 * to place the last window. ECGParamsConfig notifications reach update, which flags a reported
 * symptom for the next result, and beats kept in mResults feed setTemplate when a single-channel
 * ST task fires.
 */
package com.elrinex.sdk.Protocol.Ecg;

import android.text.TextUtils;

import com.elrinex.mobliemonitor.measure.ecg.BeatResult;
import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;
import com.elrinex.sdk.Others.Utils.ArrayUtils;
import com.elrinex.sdk.Others.Utils.JSONUtils;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.elrinex.sdk.model.ecg.ECGParamsConfig;
import com.elrinex.sdk.model.ecg.ECGSlice;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;
import com.elrinex.sdk.model.ecg.EcgStorageInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ECGServiceStrategy implements Observer {
  /**
   * One upload decision: mType holds a code per slot (0 rhythm, 1 ST 29/27, 2 heart rate 100/101,
   * 3 peak 200/201), mIntervalTime is the slice length in milliseconds and mResult is the result
   * that caused it.
   */
  public static class ECG_TYPE {
    private int mModel; //0为不传，1为异常，2为症状，3为模板
    private int[] mType = new int[4];
    private long mIntervalTime;
    private ECGStroageResult mResult;
  }

  /**
   * Start times of the current abnormal runs; Long.MAX_VALUE means no run, and since curTime minus
   * it is a large negative number, an unset run can never reach its continueTime.
   */
  public static class ECGTime {
    /**
     * Per rhythm code, the earliest time it was seen since the last rhythm report; 0 or absent is
     * read as unset.
     */
    private HashMap<Integer, Long> mRhythmTimes = new HashMap<>();
    private long mMaxPeakTime = Long.MAX_VALUE;
    private long mMinPeakTime = Long.MAX_VALUE;
    private long mMaxStTime = Long.MAX_VALUE;
    private long mMinStTime = Long.MAX_VALUE;
    private long mMaxHrTime = Long.MAX_VALUE;
    private long mMinHrTime = Long.MAX_VALUE;

    private long mSelectBodyTime;
  }

  /**
   * Set after the first rhythm-10 peak report, so that shortcut fires once per instance.
   */
  private boolean mNonSend = false;
  /**
   * Read when a delayed send runs, so stop() also drops sends already scheduled.
   */
  private boolean mStop ;
  private ECGTime mTime;
  private String mUserId;
  private boolean mIsSelectBody;
  private EcgStorageInfo mInfo;
  /**
   * Time of the last empty packet; starting at 0 lets processing run from the first call.
   */
  private long mEmptyTime;
  /**
   * Makes the template upload happen at most once per instance.
   */
  private boolean mIsSendTemp = false;
  /**
   * Recent beats with usable ST values, consumed and emptied by setTemplate.
   */
  private LinkedList<ECGStroageResult> mResults = new LinkedList<>();
  /**
   * Previous result with a positive peak, the base for the peak difference; null skips the peak
   * check.
   */
  private ECGStroageResult mPreResult;

  public ECGServiceStrategy(String userId, EcgStorageInfo info) {
    mUserId = userId;
    mInfo = info;
    mTime = new ECGTime();
    mStop = false;
  }

  /**
   * Placeholder task with model 0; processTask skips it, so a packet without results sends
   * nothing.
   */
  private ECG_TYPE createNullType() {
    ECG_TYPE type = new ECG_TYPE();
    type.mModel = 0;
    return type;
  }

    /**
     * Drops results without a beat result or with |ST_Max| of 1000 or more. The trim runs only
     * when more than 10 are held, so the list settles at 11: size 11, remove oldest to 10, add to
     * 11.
     */
    private void addResult(ECGStroageResult result) {
        if (result == null || result._beat_result == null) {
            return;
        }
        if (Math.abs(result._beat_result.ST_Max) >= 1000) {
            return;
        }
        if (mResults.size() > 10) {
            mResults.remove(0);
        }
        mResults.add(result);
    }

  /**
   * The startup window, symptom, lead-off and template checks each return at once, in that order;
   * symptom comes before lead-off, so a reported symptom is sent even with leads off. Otherwise
   * all four abnormality checks run, each writing its own mType slot, and the interval is the
   * largest of those that fired, e.g. rhythm 10 s and HR 30 s give 30 s.
   */
  private ECG_TYPE isECGException(EcgDataTransmitted data, ECGStroageResult result) {
    long curTime = System.currentTimeMillis();
    long startTime = data.getStartTime();

    ECG_TYPE type = new ECG_TYPE();
    type.mModel = 0;


    // During the first startUploadEmergencyECGTime ms of the recording nothing is reported and no
    // run timers are updated.
    if (curTime - startTime <= DfthConfig.getConfig().ecgConfig.ecgUploadConfig.startUploadEmergencyECGTime) {
      return type;
    }


    // Set by update; cleared here so one symptom gives one upload.
    if (mIsSelectBody) {
      mTime.mSelectBodyTime = 0;
      mIsSelectBody = false;
      type.mModel = 2;
      type.mIntervalTime = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.physicalSymptomConfig.intervalTime;
      return type;
    }

    if (data.isLeadOff()) {
      return type;
    }

    if (DfthConfig.getConfig().ecgConfig.ecgUploadConfig.ecgTemplateConfig.upload
        && curTime - startTime > DfthConfig.getConfig().ecgConfig.ecgUploadConfig.ecgTemplateConfig.startUploadTime
        && !mIsSendTemp) {
      mIsSendTemp = true;
      type.mIntervalTime = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.ecgTemplateConfig.intervalTime;
      type.mModel = 3;
      return type;
    }

    // Results with rhythm 54 or beat type -1 skip every abnormality check and leave the run timers
    // untouched.
    if (result._Rhythm == 54 || result._beat_type == -1) {
      return type;
    }

    long interval = 0;
    if (result._Rhythm > 1 && checkRhythm(result._Rhythm, curTime, type)) {
      interval = ArrayUtils.getRhythm(result._Rhythm, DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.rhythms).intervalTime;
      interval = Math.max(0, interval);
    }

    int peak = 0;
    // The peak difference needs a previous peak above 1000; with none, the peak timers are not
    // touched.
    if (mPreResult != null && mPreResult._Peak > 1000) {
      peak = result._Peak - mPreResult._Peak;
      if (checkPeak(result._Rhythm, peak, curTime, type)) {
        interval = Math.max(interval, DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.peak.intervalTime);
      }
    }

    if (result._hr != 0 && checkHR(result._hr, curTime, type)) {
      interval = Math.max(interval, DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.hr.intervalTime);
    }

    // Only the first ST entry is checked.
    if (result._ST != null && checkST(result._ST[0], curTime, type)) {
      interval = Math.max(interval, DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.st.intervalTime);
    }
    type.mIntervalTime = interval;
    return type;
  }

  /**
   * Only rhythms in the emergency list count. The earliest sighting is kept, so with continueTime
   * 5000 a rhythm first seen at t=1000 fires on its first sighting at or after t=6000, even if
   * other rhythms came in between.
   */
  private boolean checkRhythm(int rhythm, long curTime, ECG_TYPE type) {
    if (!ArrayUtils.containsRhythm(rhythm, DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.rhythms)) {
      return false;
    }
    Long time = mTime.mRhythmTimes.get(rhythm);
    if (time == null || time == 0) {
      time = Long.MAX_VALUE;
    }
    mTime.mRhythmTimes.put(rhythm, Math.min(curTime, time));

    long perTime = mTime.mRhythmTimes.get(rhythm);
    long maxTime = ArrayUtils.getRhythm(rhythm, DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.rhythms).continueTime;
    if (curTime - perTime >= maxTime) {
      type.mModel = 1;
      type.mType[0] = rhythm;

      ArrayUtils.fillMap(mTime.mRhythmTimes, Long.MAX_VALUE);
      return true;
    }
    return false;
  }

  /**
   * peak is the rise of _Peak over the previous result, with falls counted as 0. A rise at or
   * above maxPeak starts or continues a high run and clears the low run, at or below minPeak the
   * reverse, and anything between clears both; a run lasting continueTime sets 200 (high) or 201
   * (low) in slot 3 and restarts.
   */
  private boolean checkPeak(int rhythm, int peak, long curTime, ECG_TYPE type) {
    if (peak <= 0) {
      peak = 0;
    }
    // Rhythm 10 reports code 200 at once, but only the first time.
    if (rhythm == 10 && !mNonSend) {
      type.mType[3] = 200;
      type.mModel = 1;
      mNonSend = true;
      return true;
    }

    int maxPeak = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.peak.maxPeak;
    int minPeak = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.peak.minPeak;
    long maxTime = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.peak.continueTime;

    if (peak >= maxPeak) {
      mTime.mMaxPeakTime = Math.min(mTime.mMaxPeakTime, curTime);
      mTime.mMinPeakTime = Long.MAX_VALUE;
    } else if (peak <= minPeak) {
      mTime.mMinPeakTime = Math.min(mTime.mMinPeakTime, curTime);
      mTime.mMaxPeakTime = Long.MAX_VALUE;
    } else {
      mTime.mMinPeakTime = Long.MAX_VALUE;
      mTime.mMaxPeakTime = Long.MAX_VALUE;
    }

    // High is tested first and returns, so at most one code fires per call.
    if (curTime - mTime.mMaxPeakTime >= maxTime) {
      type.mModel = 1;
      type.mType[3] = 200;

      mTime.mMaxPeakTime = Long.MAX_VALUE;
      return true;
    }

    if (curTime - mTime.mMinPeakTime >= maxTime) {
      type.mModel = 1;
      type.mType[3] = 201;

      mTime.mMinPeakTime = Long.MAX_VALUE;
      return true;
    }

    return false;
  }

    /**
     * Same run logic as checkPeak on heart rate, with codes 100 (high) and 101 (low) in slot 2.
     * E.g. maxHR 120 and continueTime 10000: rates of 125 from t=0 fire at the first call at
     * t≥10000, and a single rate of 100 in between restarts the run.
     */
    private boolean checkHR(int hr, long curTime, ECG_TYPE type) {
        int maxHR = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.hr.maxHR;
        int minHR = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.hr.minHR;
        long maxTime = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.hr.continueTime;
        if (hr >= maxHR) {
            mTime.mMaxHrTime = Math.min(mTime.mMaxHrTime, curTime);
            mTime.mMinHrTime = Long.MAX_VALUE;
        } else if (hr <= minHR) {
            mTime.mMinHrTime = Math.min(mTime.mMinHrTime, curTime);
            mTime.mMaxHrTime = Long.MAX_VALUE;
        } else {
            mTime.mMinHrTime = Long.MAX_VALUE;
            mTime.mMaxHrTime = Long.MAX_VALUE;
        }
        if (curTime - mTime.mMaxHrTime >= maxTime) {
            type.mModel = 1;
            type.mType[2] = 100;
            mTime.mMaxHrTime = Long.MAX_VALUE;
            return true;
        }
        if (curTime - mTime.mMinHrTime >= maxTime) {
            type.mModel = 1;
            type.mType[2] = 101;
            mTime.mMinHrTime = Long.MAX_VALUE;
            return true;
        }
        return false;
    }

  /**
   * Unlike the other checks, ST must equal stHigh or stLow exactly to extend a run; a lasting high
   * gives 29 and a low gives 27 in slot 1, the codes processTask uses to refresh the ST baseline.
   */
  private boolean checkST(int st, long curTime, ECG_TYPE type) {
    int stHigh = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.st.stHigh;
    int stLow = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.st.stLow;
    long maxTime = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.emergencyECGConfig.st.continueTime;

    if (st == stHigh ) {
      mTime.mMaxStTime = Math.min(mTime.mMaxStTime, curTime);
      mTime.mMinStTime = Long.MAX_VALUE;
    } else if (st == stLow) {
      mTime.mMinStTime = Math.min(mTime.mMinStTime, curTime);
      mTime.mMaxStTime = Long.MAX_VALUE;
    } else {
      mTime.mMinStTime = Long.MAX_VALUE;
      mTime.mMaxStTime = Long.MAX_VALUE;
    }

    if (curTime - mTime.mMaxStTime >= maxTime) {
      type.mModel = 1;
      type.mType[1] = 29;

      mTime.mMaxStTime = Long.MAX_VALUE;
      return true;
    }

    if (curTime - mTime.mMinStTime >= maxTime) {
      type.mModel = 1;
      type.mType[1] = 27;

      mTime.mMinStTime = Long.MAX_VALUE;
      return true;
    }

    return false;
  }

  /**
   * Builds a slice covering the last longTime ms of the data file at the moment it runs. Size is
   * seconds × sampling rate × 2 bytes × channels: 10000 ms at 250 Hz on 1 channel gives 10 × 250 ×
   * 2 × 1 = 5000 bytes, and the offset lies that far back from the file end.
   */
  private void sendPieceTask(ECG_TYPE type, EcgDataTransmitted data, ECGParamsConfig params, long startTime, long longTime) {
    if (mStop) {
      return;
    }
    ECGSlice slice = new ECGSlice();
    slice.setMac(params.getMacAddress());
    slice.setUserId(mInfo.getUserId());
    slice.setLeaderCount(data.getEcgData().chan());
    slice.setHeartRate(data.getHeartRate());
    slice.setStartTime(data.getStartTime());
    slice.setPath(mInfo.getDataFilename());
    slice.setRhythm(data.getRhythm());
    slice.setType(type.mModel);

    slice.setDiseases(JSONUtils.arrayToInt(type.mType));
    slice.setSymptom(params.getSymptom());
    slice.setSymptomLast(params.getSymptomLast());
    slice.setAdunit((float) mInfo.getConfig().getAdUnit());

    try {
      // longTime / 1000 is integer division, so partial seconds are dropped: 2500 ms counts as 2
      // s.
      long size = longTime / 1000 * data.getEcgData().sampling() * 2 * data.getEcgData().chan();
      long offset = mInfo.getEcgChannel().size() - size;

      slice.setOffset(offset);
      slice.setSize(size);

      // The slice time comes from the byte offset less 100, turned into a sample index: file size
      // 105100 gives offset 100100, then 100000, then 50000 samples on 1 channel, and 50000 / 250
      // Hz puts it 200 s after the start time.
      offset -= 100;
      offset = offset / 2 / data.getEcgData().chan();

      slice.setSliceTime(data.getStartTime() + (long)(offset * 1.0 / (data.getEcgData().sampling() * 1.0) * 1000));

    } catch (IOException e) {
      e.printStackTrace();
    }

    // Only a positive offset is queued, which needs the file to hold more bytes than the slice.
    if (slice.getOffset() > 0) {
      ECGFileUploadManager.getManager().processECGPiece(slice);
    }
  }

    private void setTemplate(ECGProcessor processor) {
        // The first entry's BeatResult doubles as the accumulator, so the loop adds the others to
        // it. It is then passed to the processor and the list is emptied. With no beats since the
        // last template, the processor keeps the template it has.
        if (mResults.isEmpty()) {
            return;
        }
        BeatResult baseValue = mResults.get(0)._beat_result;
        for (int i = 1; i < mResults.size(); i++) {
            baseValue.ST_Max += mResults.get(i)._beat_result.ST_Max;
        }
        baseValue.ST_Max /= mResults.size();
        processor.setStBaseValue(baseValue);

        mResults.clear();
    }

  /**
   * mPreResult is updated after isECGException, so each result's peak is compared to the one
   * before it; a result without a positive peak clears it and the next result skips the peak
   * check. A null result array yields one model-0 task rather than an empty list.
   */
  public List<ECG_TYPE> getServiceTask(EcgDataTransmitted data) {
    List<ECG_TYPE> tasks = new ArrayList<>();

    ECGStroageResult[] results = data.getDatData();

    if (results != null) {
      for (ECGStroageResult result : results) {
          if (result == null) {
              continue;
          }

          ECG_TYPE task = isECGException(data, result);
          if (result._Peak > 0) {
              addResult(result);
              mPreResult = result;
          }else {
              mPreResult = null;
          }

          if (task.mModel > 0) {
              task.mResult = result;
              tasks.add(task);
          }
      }
    } else {
      tasks.add(createNullType());
    }
    return tasks;
  }

  /**
   * An empty packet starts a 30 s pause during which results are ignored and the peak chain is
   * broken, so no peak difference spans the gap.
   */
  public void processTask(final EcgDataTransmitted data, final ECGParamsConfig params, ECGProcessor processor) {
    if (TextUtils.isEmpty(mUserId)) {
      return;
    }

    if (!DfthConfig.getConfig().ecgConfig.ecgUploadConfig.uploadPieceECG) {
      return;
    }

    if (data.isEmptyData()) {
      mEmptyTime = System.currentTimeMillis();
      mPreResult = null;
      return;
    }
    if (System.currentTimeMillis() - mEmptyTime <= 30 * 1000) {
      mPreResult = null;
      return;
    }

      // Observable ignores an observer already added, so calling this per packet registers it
      // once.
      params.addObserver(this);
      List<ECG_TYPE> tasks = getServiceTask(data);
      for (ECG_TYPE ecgType : tasks) {
        if (ecgType.mModel != 0) {
          // Only on one channel does an ST report first push the averaged beats to the processor
          // as the new ST baseline.
          if (data.getEcgData().chan() == 1) {
            if (ecgType.mType[1] == 29 || ecgType.mType[1] == 27) {
                setTemplate(processor);
            }
          }

          // The send waits half the interval, then sendPieceTask takes the last full interval from
          // the file: a 20 s interval waits 10 s and sends the last 20 s.
          final long fill = ecgType.mIntervalTime / 2;
          float peak = ecgType.mResult._Peak;
          long reportTime = System.currentTimeMillis();
          // A peak above 50 is read as a sample index: peak 5000 at 250 Hz gives start time +
          // 20000 ms; otherwise the current time is used.
          if (peak > 50) {
            reportTime = (long)(data.getStartTime() + peak / data.getEcgData().sampling() * 1000.0f);
          }

          final long totalReportTime = reportTime;
          DispatchUtils.performDelay(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {
              sendPieceTask(ecgType, data, params, totalReportTime - fill, ecgType.mIntervalTime);
            }
          }, fill);
        }
      }
  }


  public void stop() {
    mStop = true;
  }

  /**
   * Acts only on ECGParamsConfig notifications with symptom upload on and a symptom other than
   * "-1" or "0"; it just raises a flag, and the upload follows when the next result past the
   * startup window is checked.
   */
  @Override
  public void update(Observable observable, Object o) {
    if (observable instanceof ECGParamsConfig) {

      if (!DfthConfig.getConfig().ecgConfig.ecgUploadConfig.physicalSymptomConfig.upload) {
        return;
      }

      ECGParamsConfig params = (ECGParamsConfig) observable;
      if (params.getSymptom().equals("-1") || params.getSymptom().equals("0")) {
        return;
      }

      mIsSelectBody = true;
      mTime.mSelectBodyTime = System.currentTimeMillis();
    }
  }
}
