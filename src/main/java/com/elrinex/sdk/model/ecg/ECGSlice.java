/*
 * Holds one stored record about an ECG data block: where its file lies (path, offset, size), when
 * it was taken (start and slice time), which user and device produced it (user id, eid, MAC), the
 * measured values (heart rate, rhythm, lead count, adunit, symptoms, diseases) and an upload
 * status. The ORM annotations map the class to a table and each field to the column named in its
 * @Column. No method checks or derives anything: every getter returns the field as last set, and
 * unset fields keep the Java defaults of 0 or null.
 */
package com.elrinex.sdk.model.ecg;

import com.orm.annotation.Column;
import com.orm.annotation.Table;
import com.orm.annotation.Unique;

import java.io.Serializable;

/**
 * 该类中包括了数据块的一些信息:
 */
@Table
public class ECGSlice implements Serializable{

    /**
     * These are upload status values, and neither equals 0, the value mUploadStatus starts with,
     * so a newly created slice matches neither of them.
     */
    public static final int UPLOAD_DATA_SUCCESS = 1 ;
    public static final int CREATE_TASK_SUCCESS = 2 ;

    @Column(name="offset")
    private long   mOffset ;

    @Column(name="type")
    private int mType ;

    @Column(name="uploaded")
    private int     mUploadStatus = 0 ;

    @Column(name="adunit")
    private float  mAdunit;

    @Column(name="path")
    private String  mPath ;

    /**
     * 开始时间
     */
    @Column(name="startTime")
    private long    mStartTime ;

    @Column(name="slice_time")
    @Unique
    private long    mSliceTime ;

    @Column(name="userId")
    private String mUserId ;

    @Column(name="symptom")
    private String  mSymptom  ;
    
    @Column(name="symptomLast")
    private String mSymptomLast;

    @Column(name="diseases")
    private String mDiseases;  // 疾病

    @Column(name="leaderCount")
    private int mLeaderCount ;

    @Column(name="heartRate")
    private int mHeartRate ;

    @Column(name="rhythm")
    private int mRhythm ;

    @Column(name="eid")
    private String     mEid ;
    
    @Column(name="macAddress")
    private String mMac;
    
    @Column(name="size")
    private long mSize;
    
	public float getAdunit() {
		return mAdunit;
	}
	public String getDiseases() {
		return mDiseases;
	}
	public String getEid() {
		return mEid;
	}
	public int getHeartRate() {
		return mHeartRate;
	}
	public int getLeaderCount() {
		return mLeaderCount;
	}
	public String getMac() {
		return mMac;
	}
	public long getOffset() {
		return mOffset;
	}
	public String getPath() {
		return mPath;
	}
	public int getRhythm() {
		return mRhythm;
	}
	
	public long getSize() {
		return mSize;
	}
	public long getSliceTime() {
		return mSliceTime;
	}
	public long getStartTime() {
		return mStartTime;
	}
	public String getSymptom() {
		return mSymptom;
	}
	
	public String getSymptomLast() {
		return mSymptomLast;
	}
	
	public int getType() {
		return mType;
	}
	
	public int getUploadStatus() {
		return mUploadStatus;
	}
	
	public String getUserId() {
		return mUserId;
	}
	
	
	/**
	 * The value is stored as a float, while EcgConfig keeps adunit as a double, so a value taken
	 * from the config narrows to float here.
	 */
	public void setAdunit(float mAdunit) {
		this.mAdunit = mAdunit;
	}
	
	
	public void setDiseases(String mDiseases) {
		this.mDiseases = mDiseases;
	}
	
	
	public void setEid(String mEid) {
		this.mEid = mEid;
	}
	
	
	public void setHeartRate(int mHeartRate) {
		this.mHeartRate = mHeartRate;
	}
	
	
	public void setLeaderCount(int mLeaderCount) {
		this.mLeaderCount = mLeaderCount;
	}
	
	
	public void setMac(String mac) {
		this.mMac = mac;
	}
	
	
	public void setOffset(long mOffset) {
		this.mOffset = mOffset;
	}
	
	
	public void setPath(String mPath) {
		this.mPath = mPath;
	}
	
	
	public void setRhythm(int mRhythm) {
		this.mRhythm = mRhythm;
	}
	
	
	public void setSize(long mSize) {
		this.mSize = mSize;
	}
	
	
	public void setSliceTime(long mSliceTime) {
		this.mSliceTime = mSliceTime;
	}
	
	
	public void setStartTime(long mStartTime) {
		this.mStartTime = mStartTime;
	}
	
	
	public void setSymptom(String mSymptom) {
		this.mSymptom = mSymptom;
	}
	
	
	public void setSymptomLast(String symptomLast) {
		this.mSymptomLast = symptomLast;
	}
	
	
	public void setType(int mType) {
		this.mType = mType;
	}
	
	
	/**
	 * Any int is accepted; nothing limits it to the two constants above.
	 */
	public void setUploadStatus(int mUploadStatus) {
		this.mUploadStatus = mUploadStatus;
	}
	
	
	public void setUserId(String mUserId) {
		this.mUserId = mUserId;
	}
}
