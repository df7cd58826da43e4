/*
 * Carries one unit of transmitted ECG data: the measured samples, the result array, parsed motion
 * samples, lead-off, rhythm and heart rate values, a start time, and flags for supplementary and
 * empty data. The constructor is private, so instances come from create(), which always builds a
 * new object, or from the nested pool, which builds them through createBaseObject. release()
 * clears the references and numeric values and hands the object to the pool, so its previous
 * holder must not use it afterwards.
 */
package com.elrinex.sdk.model.ecg;

import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;
import com.elrinex.sdk.base.ObjectPool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 心电传输数据
 */

public class EcgDataTransmitted implements Serializable{

    private long mStartTime ;
    // 心电数据
    private ECGMeasureData mEcgData;
    // 心电结果数据
    private ECGStroageResult[] mDatData ;
    // 运动数据
    private List<EcgSportData> mSportData ;
    // 是否有断联标识
    private int mLeadOffFlag ;
    // 节律
    private int mRhythm ;
    // 心率
    private int mHeartRate ;
    // 是否是补传数据
    private boolean mIsSupplyData ;
    // 是否是空数据
    private boolean mIsEmptyData ;

    public static EcgDataTransmitted create(){
        return new EcgDataTransmitted();
    }

    /**
     * This delegates to the ECG data, so it throws NullPointerException before setEcgData is
     * called or after release().
     */
    public float getAdunit(){
        return mEcgData.adunit();
    }

    public ECGStroageResult[] getDatData() {
        return mDatData;
    }

    public ECGMeasureData getEcgData() {
        return mEcgData;
    }

    public int getHeartRate() {
        return mHeartRate;
    }

    public int getLeadOffFlag() {
        return mLeadOffFlag;
    }

    public int getRhythm() {
        return mRhythm;
    }

    public List<EcgSportData> getSportData() {
        return mSportData;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public boolean isEmptyData() {
        return mIsEmptyData;
    }

    public boolean isLeadOff() {
        // Any non-zero flag counts as lead off, not only 1.
        return mLeadOffFlag != 0  ;
    }

    public boolean isSupplyData(){
        return mIsSupplyData ;
    }

    /**
     * 将对象放到对象池
     */
    public void release(){
        mEcgData = null ;
        mDatData = null ;
        mSportData = null ;
        mLeadOffFlag = 0 ;
        mRhythm = 0 ;
        mHeartRate = 0 ;
        mStartTime = 0 ;
        EcgDataTransmittedPool.getInstance().releaseObject(this);
    }

    public void setDatData(ECGStroageResult[] datData) {
        mDatData = datData;
    }

    public void setEcgData(ECGMeasureData ecgData) {
        mEcgData = ecgData;
    }

    public void setEmptyData(boolean emptyData) {
        mIsEmptyData = emptyData;
    }

    public void setHeartRate(int heartRate) {
        mHeartRate = heartRate;
    }

    public void setLeadOffFlag(int leadOffFlag) {
        mLeadOffFlag = leadOffFlag;
    }

    public void setRhythm(int rhythm) {
        mRhythm = rhythm;
    }

    /**
     * Null input is ignored. Otherwise samples are appended to the existing list, so repeated
     * calls accumulate. Each sample takes three shorts and i points at the last of them, so an
     * array of length 7 yields samples at offsets 0 and 3 and drops the final value.
     */
    public void setSportData(short[] sportData) {
        if (sportData == null){
            return ;
        }
        if (mSportData == null){
            mSportData = new ArrayList<>();
        }

        for (int i = 2; i < sportData.length; i += 3){
            EcgSportData data = new EcgSportData(sportData , i - 2) ;
            mSportData.add(data) ;
        }
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setSupplyData(boolean supplyData) {
        mIsSupplyData = supplyData;
    }

    private EcgDataTransmitted(){
    }

    /**
     * The pool is private to this class, so only release() returns objects to it; its constructor
     * passes 30 to ObjectPool.
     */
    private static class EcgDataTransmittedPool extends ObjectPool<EcgDataTransmitted>{
        private static EcgDataTransmittedPool sInstance ;

        public EcgDataTransmittedPool() {
            super(30);
        }

        static EcgDataTransmittedPool getInstance(){
            if (sInstance == null){
                sInstance = new EcgDataTransmittedPool() ;
            }
            return sInstance ;
        }

        @Override
        protected EcgDataTransmitted createBaseObject() {
            return new EcgDataTransmitted();
        }
    }
}
