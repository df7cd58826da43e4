package com.fennolor.pc700;

import com.fennolor.pc700.ECG12Config.ECG12Data;

import java.util.Vector;

/**
 * PC-700 12导联接收的数据缓存：原始数据包（每个 int 数组为一包，每个采样 8 个独立导联值）和
 * 过滤后的 12 导联数据；PC700FileOperation 保存时从头部取走
 */
public class PC700ECG12Thread {

	public static Vector<int[]> mEcgVec = new Vector<int[]>();

	public static Vector<ECG12Data[]> mArrayECG12 = null;
}
