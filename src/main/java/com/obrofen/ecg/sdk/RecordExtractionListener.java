package com.obrofen.ecg.sdk;

/**
 * Callback for re-extracting a stored record, reporting progress and state changes.
 */
public interface RecordExtractionListener {

	/**
	 * 一条重提取进度
	 * 
	 * @param recordRef
	 *            被重提取的记录
	 * @param newCount
	 *            从上次调用本方法到这次调用本方法期间新产生的数量
	 * @param milliVoltPerLsb
	 *            一个LSB多少毫伏
	 * @param progressPercent
	 *            进度百分比
	 */
	public default void onRecordExtractionProgress(RecordInfo recordRef, int newCount, double milliVoltPerLsb,
			int progressPercent) {
	}

	/**
	 * 一条记录的重提取状态改变了
	 * 
	 * @param recordRef
	 *            被重提取的记录
	 * @param state
	 *            重提取状态
	 */
	public void onRecordExtractionStateChanged(RecordInfo recordRef, RecordExtractionState state);
}
