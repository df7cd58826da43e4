/*
 * Holds the wave point type that the oximeter and ECG parsers fill, one Wave per sample with its
 * beat flag.
 */
package com.fennolor.base;

/**
 * 设备数据类型
 */
public class BaseDate {

	/**
	 * 一个波形点：data 为波形值，flag 为 1 时表示该点有搏动标记
	 */
	public static class Wave {
		public int data;
		public int flag;

		public Wave(int data, int flag) {
			this.data = data;
			this.flag = flag;
		}

		@Override
		public String toString() {
			return "Wave{data=" + data + ", flag=" + flag + '}';
		}
	}
}
