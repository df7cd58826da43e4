package com.alvorio.core;

/**
 * Smallest and largest value of a one-channel image and where they first occur.
 */
public class MinMaxLocResult {
    public double minVal;
    public double maxVal;
    public Point minLoc = new Point();
    public Point maxLoc = new Point();
}
