package com.alvorio.core;

/**
 * An image or matrix: rows x cols elements of one to four channels, held as floats in row order
 * (the channels of an element side by side). 8-bit images hold values 0 to 255.
 */
public class Mat {
    public int rows;
    public int cols;
    public int channels;
    public int type;
    public float[] data;

    public Mat() {
        this(0, 0, CvType.CV_8UC1);
    }

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    /** Makes this an image of the given size and type; existing data is kept when it fits. */
    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.channels = CvType.channels(type);
        int size = rows * cols * channels;
        if (data == null || data.length != size) {
            data = new float[size];
        }
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int height() {
        return rows;
    }

    public int width() {
        return cols;
    }

    public int channels() {
        return channels;
    }

    public int type() {
        return type;
    }

    public boolean empty() {
        return rows == 0 || cols == 0;
    }

    public float at(int row, int col, int channel) {
        return data[(row * cols + col) * channels + channel];
    }

    public void set(int row, int col, int channel, float value) {
        data[(row * cols + col) * channels + channel] = value;
    }

    /** A copy of the region (clipped to the image). */
    public Mat submat(Rect roi) {
        int x0 = Math.max(0, roi.x);
        int y0 = Math.max(0, roi.y);
        int x1 = Math.min(cols, roi.x + roi.width);
        int y1 = Math.min(rows, roi.y + roi.height);
        Mat sub = new Mat(Math.max(0, y1 - y0), Math.max(0, x1 - x0), type);
        for (int r = 0; r < sub.rows; r++) {
            System.arraycopy(data, ((y0 + r) * cols + x0) * channels, sub.data, r * sub.cols * channels, sub.cols * channels);
        }
        return sub;
    }

    public void copyTo(Mat dst) {
        dst.create(rows, cols, type);
        System.arraycopy(data, 0, dst.data, 0, data.length);
    }

    /**
     * Reads values from (row, col) on, in storage order, into out; returns how many were read.
     */
    public int get(int row, int col, double[] out) {
        int start = (row * cols + col) * channels;
        int n = Math.min(out.length, data.length - start);
        for (int i = 0; i < n; i++) {
            out[i] = data[start + i];
        }
        return Math.max(0, n);
    }

    @Override
    public String toString() {
        return "Mat[" + rows + "*" + cols + "*" + channels + "]";
    }
}
