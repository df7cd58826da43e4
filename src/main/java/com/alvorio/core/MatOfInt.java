package com.alvorio.core;

/**
 * A column of ints, e.g. channel numbers or histogram sizes.
 */
public class MatOfInt extends Mat {
    public MatOfInt(int... values) {
        super(values.length, 1, CvType.CV_64FC1);
        for (int i = 0; i < values.length; i++) {
            data[i] = values[i];
        }
    }

    public int[] toArray() {
        int[] a = new int[rows];
        for (int i = 0; i < rows; i++) {
            a[i] = (int) data[i];
        }
        return a;
    }
}
