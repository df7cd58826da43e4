/*
 * Replays a PC-700 recording from PC700FileOperation's replay queue in real time. run reads eight
 * channel values per sample, builds twelve leads, and every 25 samples hands cloned arrays and the
 * elapsed whole seconds to the listener, then sleeps to keep pace.
 */
package com.fennolor.pc700;

import android.content.Context;

import com.fennolor.base.BaseThread;
import com.fennolor.filemanage.PC700FileOperation;
import com.fennolor.pc700.ECG12Config.ECG12Data;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 12导联回放线程：从回放队列按采样取 8 个独立导联（I, II, V1~V6），推导出 III, aVR, aVL, aVF，
 * 每 25 个采样（50ms）回调一次，按 500Hz 的速度回放
 */
public class PC700ECG12RePlay extends BaseThread {

	private static final int CHANNELS = 8;
	private static final int SAMPLES_PER_CALL = 25;

	private final Context mContext;
	private final PC700FileOperation.IFileOperateCallBack mCallBack;

	public PC700ECG12RePlay(Context context, PC700FileOperation.IFileOperateCallBack callBack) {
		mContext = context;
		mCallBack = callBack;
	}

	public void Start() {
		stop = false;
		// Calling start() on a Thread that has already run throws IllegalThreadStateException, so
		// each instance replays once.
		start();
	}

	@Override
	public void run() {
		ECG12Config config = new ECG12Config();
		mCallBack.ECG12_ReplayConfig(config);
		LinkedBlockingQueue<Integer> queue = PC700FileOperation.getReplayQueue();
		int samples = 0;
		int[][] leads = new int[12][SAMPLES_PER_CALL];
		int n = 0;
		int[] sample = new int[CHANNELS];
		try {
			while (!stop && queue != null) {
				for (int c = 0; c < CHANNELS; c++) {
					Integer v = null;
					while (v == null && !stop) {
						// Timed polls let a stop request end the wait within 100 ms; a sample cut
						// short is dropped.
						v = queue.poll(100, TimeUnit.MILLISECONDS);
					}
					if (v == null) {
						return;
					}
					sample[c] = v;
				}
				int lead1 = sample[0];
				int lead2 = sample[1];
				leads[0][n] = lead1;
				leads[1][n] = lead2;
				leads[2][n] = lead2 - lead1;
				leads[3][n] = -(lead1 + lead2) / 2;
				leads[4][n] = lead1 - lead2 / 2;
				leads[5][n] = lead2 - lead1 / 2;
				for (int c = 2; c < CHANNELS; c++) {
					leads[4 + c][n] = sample[c];
				}
				n++;
				samples++;
				if (n == SAMPLES_PER_CALL) {
					ECG12Data[] data = new ECG12Data[12];
					for (int l = 0; l < 12; l++) {
						data[l] = new ECG12Data(ECG12Config.LEAD_NAMES[l], leads[l].clone());
					}
					// Whole seconds elapsed: 1000 samples at 500 Hz gives 2.
					mCallBack.ECG12_ReplayData(data, samples / config.sampleRate);
					n = 0;
					// 25 samples at 500 Hz last 50 ms.
					Thread.sleep(1000L * SAMPLES_PER_CALL / config.sampleRate);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
