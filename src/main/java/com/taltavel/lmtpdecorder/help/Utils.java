/*
 * Gives the fhr_record directory under external storage. getRecordFilePath creates it, along with
 * its parents, when it does not exist.
 */
package com.taltavel.lmtpdecorder.help;

import android.os.Environment;

import java.io.File;

/**
 * 解析库工具
 */
public class Utils {

	/** 胎心录音文件目录，不存在时创建 */
	public static File getRecordFilePath() {
		File dir = new File(Environment.getExternalStorageDirectory(), "fhr_record");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
