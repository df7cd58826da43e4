package com.obrofen.ecg.sdk;

/**
 * Controls the re-extraction of one record and lets callers observe it.
 */
public interface RecordExtractor {
	/**
	 * 侦听重采
	 * @param listener 侦听器
	 */
	public void setListener(RecordExtractionListener listener);

	/**
	 * 开始重采
	 */
	public void start();

	/**
	 * 中断重采
	 */
	public void abort();

	/**
	 * 获取重采进度
	 * 
	 * @return 重采进度
	 */
	public int getProgress();

	/**
	 * 获取重采状态
	 * 
	 * @return 重采状态
	 */
	public RecordExtractionState getState();
}
