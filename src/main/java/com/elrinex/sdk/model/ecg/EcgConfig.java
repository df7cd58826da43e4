/*
 * Holds the acquisition settings of one ECG measurement (adunit, lead count, sampling value, block
 * size and measurement duration), which are read back through plain getters.
 */
package com.elrinex.sdk.model.ecg;

public class EcgConfig {
	private double  mAdUnit ;
	private int     mLeadCount ;
	private int     mSampling ;
	private int     mBlockSize ;
	/** 测量的持续时间 */
	private long    mContinueTime ;

	/**
	 * @param leadCount  导联个数
	 */
	public EcgConfig(int leadCount, int blockSize) {
		this.mLeadCount = leadCount;
		this.mBlockSize = blockSize;
		// -1 marks the duration as not set. Adunit and sampling stay 0 until their setters run,
		// since the constructor takes only lead count and block size.
		this.mContinueTime = -1 ;
	}

	public double getAdUnit() {
		return mAdUnit;
	}
	public int getBlockSize() {
		return mBlockSize;
	}
	public long getContinueTime() {
		return mContinueTime;
	}

	public int getLeadCount() {
		return mLeadCount;
	}
	public int getSampling() {
		return mSampling;
	}

	public void setAdUnit(double adUnit) {
		this.mAdUnit = adUnit ;
	}
	public void setBlockSize(int blockSize) {
		this.mBlockSize = blockSize;
	}
	public void setContinueTime(long continueTime) {
		this.mContinueTime = continueTime;
	}
	public void setLeadCount(int leadCount) {
		this.mLeadCount = leadCount;
	}
	public void setSampling(int sampling) {
		this.mSampling = sampling;
	}
}
