package com.elrinex.mobliemonitor.measure.ecg;

import java.util.ArrayList;
import java.util.List;

/**
 * The ECG algorithm, missing from the sources (the maker's signal-processing library); this is a small
 * Java stand-in with the same calls: mains filters, an R-peak detector on one lead that gives each
 * beat its heart rate and a rhythm code (1 sinus, 2 tachycardia over 100 bpm, 6 bradycardia under
 * 60 bpm), and a second analysis that keeps the first one's results. It does not classify beats
 * (every beat is normal, _Classify 0) and measures no P, QRS, T or ST features.
 */
public class ECGProc {

	/**
	 * ECGStroageResult stores Main_Peak - 61: the algorithm reports a peak 61 samples late.
	 */
	private static final int PEAK_DELAY = 61;

	private int mSampling;
	private int mChan;
	private double mGain;
	private BeatResult[] mTemplate;

	// filter history, per channel
	private short[][] mHistory60;
	private short[][] mHistory;

	// detector state, on the analysed lead
	private double mBaseline;
	private double mThreshold;
	private long mLastPeak = -1;
	private long mCandidate = -1;
	private double mCandidateValue;
	private final List<Integer> mRRs = new ArrayList<>();

	public void InitECGProc(long sampling, long chan, long blockSize, int maxRR, double adunit, double threshold,
							int minHr, int mode, BeatResult[] template) {
		mSampling = (int) sampling;
		mChan = (int) chan;
		mGain = adunit;
		mTemplate = template;
		mHistory60 = null;
		mHistory = null;
		mBaseline = 0;
		mThreshold = 0;
		mLastPeak = -1;
		mCandidate = -1;
		mRRs.clear();
	}

	/**
	 * Moving average over one 60 Hz period, which removes 60 Hz mains noise. data and out hold
	 * chan interleaved channels of pts samples.
	 */
	public void Filter_60Hz(short[] data, int chan, int pts, short[] out) {
		mHistory60 = average(data, chan, pts, out, Math.max(1, Math.round(mSampling / 60f)), mHistory60);
	}

	/**
	 * Moving average over one 50 Hz period, for 50 Hz mains.
	 */
	public void Filter(short[] data, int chan, int pts, short[] out) {
		mHistory = average(data, chan, pts, out, Math.max(1, Math.round(mSampling / 50f)), mHistory);
	}

	private static short[][] average(short[] data, int chan, int pts, short[] out, int n, short[][] history) {
		if (history == null || history.length != chan || history[0].length != n) {
			history = new short[chan][n];
			for (int c = 0; c < chan; c++) {
				for (int i = 0; i < n; i++) {
					history[c][i] = pts > 0 ? data[c] : 0;
				}
			}
		}
		for (int c = 0; c < chan; c++) {
			short[] h = history[c];
			long sum = 0;
			for (short v : h) {
				sum += v;
			}
			for (int p = 0; p < pts; p++) {
				short v = data[p * chan + c];
				sum += v - h[p % n];
				h[p % n] = v;
				out[p * chan + c] = (short) (sum / n);
			}
			// keep the window in time order for the next block
			short[] ordered = new short[n];
			for (int i = 0; i < n; i++) {
				ordered[i] = h[(pts + i) % n];
			}
			history[c] = ordered;
		}
		return history;
	}

	/**
	 * Finds the beats in one block (count = index of its first sample since the start). Returns
	 * null when the block ends no beat; else one row of beats, or two rows for 12 leads (the same
	 * beats, as the caller stores row 1 then).
	 */
	public ECGResult[][] ProcessData(short[] data, int length, int count, int chan, double gain) {
		if (chan <= 0 || mSampling <= 0) {
			return null;
		}
		// lead II for 12 leads, else the only lead
		int lead = chan >= 2 ? 1 : 0;
		int pts = length / chan;
		int refractory = mSampling / 4;
		List<ECGResult> beats = new ArrayList<>();
		for (int p = 0; p < pts; p++) {
			long index = (long) count + p;
			double v = data[p * chan + lead];
			mBaseline += (v - mBaseline) / mSampling;
			double amplitude = v - mBaseline;
			// the threshold follows the R amplitudes and slowly decays
			mThreshold *= 1 - 1.0 / (2 * mSampling);
			if (amplitude > mThreshold * 0.6 && amplitude > 0) {
				if (mCandidate < 0 || amplitude > mCandidateValue) {
					mCandidate = index;
					mCandidateValue = amplitude;
				}
			} else if (mCandidate >= 0 && index - mCandidate > mSampling / 20) {
				if (mLastPeak < 0 || mCandidate - mLastPeak > refractory) {
					ECGResult beat = createBeat(mCandidate);
					if (beat != null) {
						beats.add(beat);
					}
					mLastPeak = mCandidate;
				}
				mThreshold = Math.max(mThreshold, mCandidateValue);
				mCandidate = -1;
			}
			if (amplitude > mThreshold) {
				mThreshold = mThreshold * 0.9 + amplitude * 0.1;
			}
		}
		if (beats.isEmpty()) {
			return null;
		}
		ECGResult[] row = beats.toArray(new ECGResult[0]);
		return chan == 12 ? new ECGResult[][]{row, row} : new ECGResult[][]{row};
	}

	private ECGResult createBeat(long peak) {
		ECGResult result = new ECGResult();
		result._beat.Main_Peak = peak + PEAK_DELAY;
		result._beat.R_Peak = peak;
		if (mLastPeak >= 0) {
			int rr = (int) (peak - mLastPeak);
			mRRs.add(rr);
			if (mRRs.size() > 8) {
				mRRs.remove(0);
			}
			int sum = 0;
			for (int r : mRRs) {
				sum += r;
			}
			result._beat.RR = (short) (rr * 1000 / mSampling);
			result._beat.HeartRate = (short) (60 * mSampling / rr);
			result._beat.MeanHR = (short) (60 * mSampling * mRRs.size() / sum);
		}
		int hr = result._beat.MeanHR;
		result._diagnose._Rhythm = hr == 0 ? 0 : hr > 100 ? 2 : hr < 60 ? 6 : 1;
		result._diagnose._Rhythm2 = result._diagnose._Rhythm;
		if (mTemplate != null && mTemplate.length > 0) {
			result._beat.ST_Max = mTemplate[0].ST_Max;
		}
		return result;
	}

	/**
	 * Second analysis over whole-record results (7 ints a beat); the stand-in keeps them.
	 */
	public void doResult(int[] input, int[] output, int mode) {
		System.arraycopy(input, 0, output, 0, Math.min(input.length, output.length));
	}

	public void setTemplate(BeatResult[] template) {
		mTemplate = template;
	}

	public void ReleaseECGProc() {
		mHistory60 = null;
		mHistory = null;
		mRRs.clear();
	}
}
