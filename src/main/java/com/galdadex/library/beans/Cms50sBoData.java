/*
 * Public holder for a run of PR and SpO2 samples with their start date.
 */
package com.galdadex.library.beans;

import java.util.List;

public class Cms50sBoData {

	public int dataLength;

	public String startDate;

	public List<Integer> prDataList;

	public List<Integer> spo2DataList;

	/**
	 * Prints list sizes only, so both lists must be non-null.
	 */
	@Override
	public String toString() {
		return "Cms50sBoData{" +
				"dataLength=" + dataLength +
				", startDate='" + startDate + '\'' +
				", prDataList=" + prDataList.size() +
				", spo2DataList=" + spo2DataList.size() +
				'}';
	}

}
