package com.elrinex.mobliemonitor.measure.ecg;

/**
 * One beat as the ECG algorithm (ECGProc.ProcessData) reports it: its measurements and its
 * diagnosis codes (FactorConstants values).
 */
public class ECGResult {

	public BeatResult _beat = new BeatResult();

	public Diagnose _diagnose = new Diagnose();

	public static class Diagnose {
		public int _Rhythm;
		public int _Rhythm2;
		public int _Classify;
		public int _Classify2;
		public int _Waveform;
		public int _TPeak;
		/**
		 * ST level of each of the 12 leads, null when not measured.
		 */
		public int[] _ST;
	}
}
