package com.alvorio.core;

/**
 * Up to four channel values, e.g. a colour.
 */
public class Scalar {
    public final double[] val = new double[4];

    public Scalar(double... values) {
        System.arraycopy(values, 0, val, 0, Math.min(4, values.length));
    }
}
