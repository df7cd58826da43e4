/*
 * Plays 16-bit mono PCM at 4000 Hz through a streaming AudioTrack. prepareAudioTrack creates and
 * starts the track, and writeAudioTrack streams samples to it. releaseAudioTrack stops and frees
 * it, and any write made before prepare or after release is dropped.
 */
package com.taltavel.lmtpdecorder.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * 胎心音播放：16bit 单声道，4000Hz（一包 200 个采样为 50ms）
 */
public class MyAudioTrack16Bit {

	public static final int SAMPLE_RATE = 4000;

	private AudioTrack mAudioTrack = null;

	public void prepareAudioTrack() {
		releaseAudioTrack();
		int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// The buffer is at least 4 × 4000 = 16000 bytes, which holds 2 seconds of audio at 2 bytes
		// per sample.
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 4 * SAMPLE_RATE), AudioTrack.MODE_STREAM);
		mAudioTrack.play();
	}

	public void writeAudioTrack(short[] data, int off, int len) {
		AudioTrack track = mAudioTrack;
		if (track != null) {
			track.write(data, off, len);
		}
	}

	public void releaseAudioTrack() {
		AudioTrack track = mAudioTrack;
		// Clearing the field first makes later writes see null and skip.
		mAudioTrack = null;
		if (track != null) {
			// stop can throw on a track that is not in a playable state. That exception is ignored
			// so release still runs.
			try {
				track.stop();
			} catch (IllegalStateException ignored) {
			}
			track.release();
		}
	}
}
