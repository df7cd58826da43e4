package com.obrofen.ecg.sdk;

/**
 * Lifecycle states of one record re-extraction.
 */
public enum RecordExtractionState {

	/**
	 * 重提取开始了
	 */
	Started,
	/**
	 * 重提取完成了
	 */
	Completed,
	/**
	 * 重提取失败了
	 */
	Failed,
	/**
	 * 重提取被中断了
	 */
	Aborted

}
