package com.alvorio.core;

/**
 * A column of doubles, e.g. per-channel means.
 */
public class MatOfDouble extends Mat {
    public MatOfDouble(double... values) {
        super(values.length, 1, CvType.CV_64FC1);
        for (int i = 0; i < values.length; i++) {
            data[i] = (float) values[i];
        }
    }
}
