/*
 * Settings and data holder for a twelve-lead recording; PC700ECG12RePlay hands one config to its
 * listener before replaying.
 */
package com.fennolor.pc700;

/**
 * 12导联心电配置：采样率，导联数，增益（mm/mV）
 */
public class ECG12Config {

	/** 导联名称，顺序与 ECG12Data 数组一致 */
	public static final String[] LEAD_NAMES = {"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6"};

	public int sampleRate = 500;
	public int leadCount = 12;
	public float gain = 10f;

	/**
	 * 一个导联的一段数据
	 */
	public static class ECG12Data {
		public final String lead;
		/**
		 * One value per sample in the block.
		 */
		public final int[] buf;

		public ECG12Data(String lead, int[] buf) {
			this.lead = lead;
			this.buf = buf;
		}
	}
}
