package com.alvorio.core;

/**
 * A column of floats, e.g. histogram value ranges.
 */
public class MatOfFloat extends Mat {
    public MatOfFloat(float... values) {
        super(values.length, 1, CvType.CV_64FC1);
        System.arraycopy(values, 0, data, 0, values.length);
    }
}
