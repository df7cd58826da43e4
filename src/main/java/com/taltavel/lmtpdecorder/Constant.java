/*
 * Two global counters held as public static ints, both starting at 0, with no synchronisation.
 */
package com.taltavel.lmtpdecorder;

/**
 * 解析库计数：播放的音频包数和收到的声音包总数
 */
public class Constant {
	public static int playCount = 0;
	public static int soundSum = 0;
}
