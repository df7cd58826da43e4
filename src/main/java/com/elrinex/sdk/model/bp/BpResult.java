/*
 * Holds one blood-pressure reading as a persisted row: systolic and diastolic values, pulse rate,
 * measuring time, type, plan id, device address and an upload flag, plus the inherited user id,
 * start and end time and process flag. A new instance starts with process flag 1, plan 0 and not
 * uploaded, and is filled through setters or through transform. transform fills it from a download
 * response and marks it uploaded. Three checks classify a reading by fixed ranges. isCorrectData
 * and isValidData each require systolic above diastolic; isUnnormalData does not.
 */
package com.elrinex.sdk.model.bp;

import com.elrinex.sdk.Others.Utils.TimeUtils;
import com.elrinex.sdk.listener.ResponseTransformLocalModel;
import com.elrinex.sdk.model.result.DfthDataResult;
import com.elrinex.sdk.network.response.DownloadBpDataResponse;
import com.orm.annotation.Column;

/**
 * 测量的血压数据
 */
public class BpResult extends DfthDataResult implements ResponseTransformLocalModel<DownloadBpDataResponse, BpResult> {
    @Column(name = "result_id")
    private String mResultId;
    @Column(name = "sbp")
    private int mSbp;
    @Column(name = "dbp")
    private int mDbp;
    @Column(name = "pulse_rate")
    private int mPulseRate;
    @Column(name = "measure_time")
    private long mMeasureTime;
    @Column(name = "type")
    private long mType;
    @Column(name = "plan_id")
    private int mPlanId;
    @Column(name = "mac_address")
    private String mMacAddress;
    @Column(name = "is_upload")
    private int mIsUpload;

    /**
     * Values for mIsUpload: the constructor sets the first one and transform sets the second.
     */
    public static final int BP_RESULT_NOT_UPLOAD = 0;
    public static final int BP_RESULT_UPLOADED = 1;

    public BpResult() {
        mProcessDone = 1;
        mPlanId = 0;
        mIsUpload = BP_RESULT_NOT_UPLOAD;
    }

    /**
     * Copies every column of this class plus the inherited start and end time, user id and process
     * flag, field by field; a null argument throws NullPointerException.
     */
    public void copyOf(BpResult result) {
        mResultId = result.mResultId;
        mSbp = result.mSbp;
        mDbp = result.mDbp;
        mPulseRate = result.mPulseRate;
        mMeasureTime = result.mMeasureTime;
        mType = result.mType;
        mPlanId = result.mPlanId;
        mMacAddress = result.mMacAddress;
        mIsUpload = result.mIsUpload;
        mMeasureStartTime = result.mMeasureStartTime;
        mMeasureEndTime = result.mMeasureEndTime;
        mUserId = result.mUserId;
        mProcessDone = result.mProcessDone;
    }

    /**
     * 获取血压测量时舒张压
     *
     * @return 血压
     */
    public int getDbp() {
        return mDbp;
    }

    public int getIsUpload() {
        return mIsUpload;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    /**
     * 获取血压测量时间
     *
     * @return 时间
     */
    public long getMeasureTime() {
        return mMeasureTime;
    }

    public int getPlanId() {
        return mPlanId;
    }

    /**
     * 获取血压测量测量时脉率
     *
     * @return 脉率
     */
    public int getPulseRate() {
        return mPulseRate;
    }

    public String getResultId() {
        return mResultId;
    }

    /**
     * 获取血压测量时收缩压
     *
     * @return 血压
     */
    public int getSbp() {
        return mSbp;
    }

    public long getType() {
        return mType;
    }

    /**
     * 血压值是否有效
     */
    public boolean isCorrectData() {
        // All bounds are exclusive. For example, 120/80 with pulse 70 gives true, while 120/120
        // gives false because systolic must be strictly above diastolic.
        int sbp = mSbp, dbp = mDbp;
        if (sbp > dbp) {
            if (sbp > 50 && sbp < 260) {
                if (dbp > 20 && dbp < 200) {
                    return mPulseRate > 30 && mPulseRate < 200;
                }
            }
        }

        return false;
    }

    /**
     * 血压值是否异常
     */
    public boolean isUnnormalData() {
        int sbp = mSbp, dbp = mDbp;
        // Bounds are inclusive and the pulse is not checked. For example, 120/80 gives false, and
        // 160/90 gives true because 160 reaches the upper systolic limit.
        return (sbp <= 80 || sbp >= 160) || (dbp <= 50 || dbp >= 100);
    }

    /**
     * 血压值是否是正常
     */
    public boolean isValidData() {
        // Inclusive ranges of 70..260, 40..150 and 30..200, and false whenever sbp <= dbp. The
        // edges differ from isCorrectData: systolic 260 passes here but fails there.
        int sbp = mSbp, dbp = mDbp;
        boolean b = false;
        if (sbp > dbp) {
            b = true;
            if (sbp < 70 || sbp > 260) {
                b = false;
            }
            if (dbp < 40 || dbp > 150) {
                b = false;
            }
            if (mPulseRate < 30 || mPulseRate > 200) {
                b = false;
            }
        }
        return b;
    }

    public void setDbp(int dbp) {
        mDbp = dbp;
    }

    public void setIsUpload(int isUpload) {
        mIsUpload = isUpload;
    }

    public void setMacAddress(String macAddress) {
        mMacAddress = macAddress;
    }

    /**
     * 设置血压测量时间
     *
     * @param time 血压测量时间
     */
    public void setMeasureTime(long time) {
        // Keeps the inherited start time equal to the measuring time, the same way transform does.
        mMeasureTime = mMeasureStartTime = time;
    }

    public void setPlanId(int planId) {
        mPlanId = planId;
    }

    /**
     * 设置血压测量测量时脉率
     *
     * @param pulseRate 脉率
     */
    public void setPulseRate(int pulseRate) {
        mPulseRate = pulseRate;
    }

    public void setResultId(String resultId) {
        mResultId = resultId;
    }

    /**
     * 设置血压测量时收缩压
     *
     * @param sbp 血压
     */
    public void setSbp(int sbp) {
        mSbp = sbp;
    }

    public void setType(long type) {
        mType = type;
    }

    @Override
    public String toString() {
        // The measuring time goes to TimeUtils unchanged. BpStatus, by contrast, scales its times
        // by 1000 first.
        return "mSbp = " + mSbp
                + "\n"
                + "  mDbp = " + mDbp
                + "\n"
                + "  mPulseRate = " + mPulseRate
                + "\n"
                + "  mMeasureTime = " + TimeUtils.getTimeStr(mMeasureTime, "yyyy/MM/dd HH:mm:ss")
                + "\n"
                + "  mUserId = " + mUserId
                + "\n"
                + "\n";
    }

    @Override
    public BpResult transform(DownloadBpDataResponse response) {
        // Overwrites this instance in place and returns it. The plan id, end time and process flag
        // keep their current values.
        mResultId = response.id;
        mUserId = response.mId;
        mSbp = response.systolic;
        mDbp = response.diastolic;
        mPulseRate = response.pulseRate;
        // Records built from a download response are flagged as already uploaded.
        mIsUpload = BP_RESULT_UPLOADED;
        mMacAddress = response.mac;
        mType = response.measureMode;
        mMeasureTime = mMeasureStartTime = response.measuringTime;

        return this;
    }
}
