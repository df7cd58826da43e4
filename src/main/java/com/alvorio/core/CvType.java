package com.alvorio.core;

/**
 * Image element types: 8-bit unsigned elements with 1, 3 or 4 channels, 64-bit floats and float
 * pairs (points).
 */
public final class CvType {
    public static final int CV_8UC1 = 0;
    public static final int CV_8UC3 = 16;
    public static final int CV_8UC4 = 24;
    public static final int CV_64FC1 = 6;
    public static final int CV_32FC2 = 13;

    private CvType() {
    }

    /** Channels of a type: 1, 3 or 4. */
    public static int channels(int type) {
        return (type >> 3) + 1;
    }
}
