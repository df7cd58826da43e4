package com.elrinex.sdk.Others.Utils;

/**
 * Fixed-size circular store of shorts; once full, new samples overwrite the oldest ones.
 */
public class RingBuffer {
	private short[] mBuffer = null;
	private int mIndex = 0;
	private int mCapability = 0;
	private boolean mIsFull = false;

	public RingBuffer(int capability) {
		mCapability = capability;
		initialize();
	}

	private void initialize() {
		mBuffer = new short[mCapability];
	}

	public short[] getData() {
		synchronized (this) {
			int len = 0;
			int index = 0;
			// Once wrapped, reading starts at mIndex (the oldest sample) and returns mCapability samples; before
			// that it starts at 0.
			if (mIsFull) {
				len = mCapability;
				index = mIndex;
				if (index >= mCapability)
					index = 0;
			} else {
				// Before the first wrap this returns mIndex samples, so an empty buffer
				// yields no elements.
				len = mIndex;
				index = 0;
			}
			short[] data = new short[len];
			for (int i = 0; i < len; i++) {
				data[i] = mBuffer[index++];
				if (index >= mCapability)
					index = 0;
			}
			return data;
		}
	}

	public void putData(short[] data) {
		int len = data.length;
		int start = 0;
		// only the newest mCapability samples can be kept
		if (len > mCapability) {
			start = len - mCapability;
		}
		synchronized (this) {
			for (int i = start; i < len; i++) {
				mBuffer[mIndex++] = data[i];
				// Wrapping to 0 is the only place mIsFull becomes true; it is never reset.
				if (mIndex >= mCapability) {
					mIndex = 0;
					mIsFull = true;
				}
			}
		}
	}
}
