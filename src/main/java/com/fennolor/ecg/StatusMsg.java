/*
 * Keeps the last heart rate and result code as static fields that AnalyseData writes and cleanPRAR
 * resets.
 */
package com.fennolor.ecg;

/**
 * 测量中的状态：最近的心率（PR）和结果编码（AR）
 */
public class StatusMsg {

	/** 结果编码对应的文字 */
	public static final String[] RESULTS = {"未见异常", "漏搏", "偶发室早", "室早三联律", "室早二联律", "成对室早",
			"室早三连发", "室早四连发", "室早 RonT", "心动过缓", "心动过速", "心律不齐", "ST 抬高", "ST 压低"};

	public static volatile int nPR = 0;
	/**
	 * -1 means no result yet; getResultString gives "" for it.
	 */
	public static volatile int nAR = -1;

	/** 清除心率和结果 */
	public static void cleanPRAR() {
		nPR = 0;
		nAR = -1;
	}

	/** 结果编码的文字，未知编码返回空串 */
	public static String getResultString(int result) {
		return result >= 0 && result < RESULTS.length ? RESULTS[result] : "";
	}
}
