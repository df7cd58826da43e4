/*
 * Float-based image routines for Mat: colour conversion, per-channel statistics, a one-channel
 * histogram, min/max search, channel splitting, transpose, flip and conversion to and from Bitmap.
 * Pixels are addressed as (row * cols + col) * channels, matching Mat's layout. Routines that
 * change the shape or type of their output build a fresh float array first, and only then call
 * dst.create and assign that array. Because of this order the destination may be the source
 * itself.
 */
package com.alvorio.core;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Image operations on Mat: colour conversion, statistics, histograms, splitting, turning and
 * conversion from and to Bitmap. Colour codes: 1 RGBA to RGB, 7 RGB to gray, 41 RGB to HSV
 * (H 0..180), 45 RGB to Lab (8-bit scale), 67 RGB to HSV with H over 0..255.
 */
public final class Utils {

    /**
     * Codes accepted by cvtColor; any other value makes it throw IllegalArgumentException.
     */
    public static final int COLOR_RGBA2RGB = 1;
    public static final int COLOR_RGB2GRAY = 7;
    public static final int COLOR_RGB2HSV = 41;
    public static final int COLOR_RGB2Lab = 45;
    public static final int COLOR_RGB2HSV_FULL = 67;

    private Utils() {
    }

    /** Converts an RGB or RGBA image; the alpha channel of the source is ignored. */
    public static void cvtColor(Mat src, Mat dst, int code) {
        int n = src.rows * src.cols;
        int sc = src.channels;
        float[] s = src.data;
        // Only gray yields one channel; every other supported code yields three. Only the first
        // three source channels are read, so the source needs at least three.
        int outChannels = code == COLOR_RGB2GRAY ? 1 : 3;
        float[] out = new float[n * outChannels];
        for (int i = 0; i < n; i++) {
            float r = s[i * sc];
            float g = s[i * sc + 1];
            float b = s[i * sc + 2];
            switch (code) {
                case COLOR_RGB2GRAY:
                    // Weighted luma with rounding, e.g. pure red 255 gives round(76.245) = 76.
                    out[i] = Math.round(0.299f * r + 0.587f * g + 0.114f * b);
                    break;
                case COLOR_RGB2HSV:
                case COLOR_RGB2HSV_FULL:
                    hsv(r, g, b, code == COLOR_RGB2HSV_FULL ? 256f : 180f, out, i * 3);
                    break;
                case COLOR_RGB2Lab:
                    lab(r, g, b, out, i * 3);
                    break;
                case COLOR_RGBA2RGB:
                    out[i * 3] = r;
                    out[i * 3 + 1] = g;
                    out[i * 3 + 2] = b;
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported colour conversion " + code);
            }
        }
        // dst is resized only after every source pixel has been read, so dst may be src; its newly
        // sized array is then replaced by out, which already has the matching length.
        dst.create(src.rows, src.cols, outChannels == 1 ? CvType.CV_8UC1 : CvType.CV_8UC3);
        dst.data = out;
    }

    /**
     * Hue in degrees is scaled to hueRange, saturation to 0..255, and value is the largest
     * channel. Pure blue (0, 0, 255) gives 240 degrees, stored as 120 with range 180 or 171 with
     * range 256.
     */
    private static void hsv(float r, float g, float b, float hueRange, float[] out, int o) {
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float h = 0;
        // Gray pixels (delta 0) keep hue 0, which also avoids dividing by zero.
        if (delta > 0) {
            if (max == r) {
                h = 60f * (g - b) / delta;
            } else if (max == g) {
                h = 120f + 60f * (b - r) / delta;
            } else {
                h = 240f + 60f * (r - g) / delta;
            }
            if (h < 0) {
                h += 360f;
            }
        }
        // The modulo folds a hue that rounds up to the full range back to 0: 359.5 degrees at
        // range 180 rounds to 180 and is stored as 0.
        out[o] = Math.round(h * hueRange / 360f) % (int) hueRange;
        out[o + 1] = max == 0 ? 0 : Math.round(delta * 255f / max);
        out[o + 2] = max;
    }

    /**
     * sRGB to CIE Lab on an 8-bit scale: L in 0..100 is stretched to 0..255, and a and b are
     * offset by 128. White (255, 255, 255) gives X = Y = Z = 1 after the white-point division, so
     * L = 100 (stored as 255) and a = b = 128.
     */
    private static void lab(float r, float g, float b, float[] out, int o) {
        float rl = linear(r / 255f);
        float gl = linear(g / 255f);
        float bl = linear(b / 255f);
        float x = (0.412453f * rl + 0.357580f * gl + 0.180423f * bl) / 0.950456f;
        float y = 0.212671f * rl + 0.715160f * gl + 0.072169f * bl;
        float z = (0.019334f * rl + 0.119193f * gl + 0.950227f * bl) / 1.088754f;
        float fx = labF(x);
        float fy = labF(y);
        float fz = labF(z);
        float l = y > 0.008856f ? 116f * fy - 16f : 903.3f * y;
        out[o] = Math.round(l * 255f / 100f);
        out[o + 1] = Math.round(500f * (fx - fy) + 128f);
        out[o + 2] = Math.round(200f * (fy - fz) + 128f);
    }

    /**
     * Undoes the sRGB gamma for a channel in 0..1.
     */
    private static float linear(float c) {
        return c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
    }

    private static float labF(float t) {
        // Uses the cube root above the small threshold and a linear segment below it. Black gives
        // 16/116 for all three inputs, hence a = b = 128 and L = 0.
        return t > 0.008856f ? (float) Math.cbrt(t) : 7.787f * t + 16f / 116f;
    }

    /** Per-channel mean and standard deviation, each written as a column with one row per channel. */
    public static void meanStdDev(Mat src, MatOfDouble mean, MatOfDouble stddev) {
        int c = src.channels;
        int n = src.rows * src.cols;
        double[] sum = new double[c];
        double[] sq = new double[c];
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < c; k++) {
                double v = src.data[i * c + k];
                sum[k] += v;
                sq[k] += v * v;
            }
        }
        // Outputs are resized to one row per source channel, so the caller's MatOfDouble objects
        // may start at any size.
        mean.create(c, 1, CvType.CV_64FC1);
        stddev.create(c, 1, CvType.CV_64FC1);
        for (int k = 0; k < c; k++) {
            double m = n == 0 ? 0 : sum[k] / n;
            mean.data[k] = (float) m;
            // Population deviation, computed as the mean of squares minus the squared mean and
            // clamped at 0 against float rounding. Values 2 and 4 give mean 3 and deviation
            // sqrt(10 - 9) = 1; an empty image yields zeros.
            stddev.data[k] = (float) (n == 0 ? 0 : Math.sqrt(Math.max(0, sq[k] / n - m * m)));
        }
    }

    /**
     * Histogram of one channel of the first image: histSize bins evenly over [ranges[0],
     * ranges[1]), one bin per row. A non-empty mask counts only pixels where it is not 0.
     */
    public static void calcHist(List<Mat> images, MatOfInt channels, Mat mask, Mat hist, MatOfInt histSize, MatOfFloat ranges) {
        Mat src = images.get(0);
        // Only the first image and the first entry of channels and histSize are used.
        int channel = (int) channels.data[0];
        int bins = (int) histSize.data[0];
        float low = ranges.data[0];
        float high = ranges.data[1];
        hist.create(bins, 1, CvType.CV_64FC1);
        java.util.Arrays.fill(hist.data, 0f);
        int n = src.rows * src.cols;
        boolean masked = mask != null && !mask.empty();
        for (int i = 0; i < n; i++) {
            // The mask is indexed per pixel, so it must be a one-channel image the size of the
            // source.
            if (masked && mask.data[i] == 0) {
                continue;
            }
            float v = src.data[i * src.channels + channel];
            // The upper bound is exclusive: with range [0, 256) a value of 256 is not counted.
            if (v < low || v >= high) {
                continue;
            }
            // With 16 bins over [0, 256), value 100 lands in bin (int) 6.25 = 6. The min stops a
            // value just under high from rounding into a bin past the end.
            int bin = (int) ((v - low) * bins / (high - low));
            hist.data[Math.min(bins - 1, bin)]++;
        }
    }

    /** Minimum and maximum of a one-channel image; locations are (column, row). */
    public static MinMaxLocResult minMaxLoc(Mat src) {
        MinMaxLocResult result = new MinMaxLocResult();
        result.minVal = Double.MAX_VALUE;
        result.maxVal = -Double.MAX_VALUE;
        // Reads channel 0 only; strict comparisons keep the first position in row order when a
        // value repeats.
        for (int r = 0; r < src.rows; r++) {
            for (int c = 0; c < src.cols; c++) {
                double v = src.data[(r * src.cols + c) * src.channels];
                if (v < result.minVal) {
                    result.minVal = v;
                    result.minLoc = new Point(c, r);
                }
                if (v > result.maxVal) {
                    result.maxVal = v;
                    result.maxLoc = new Point(c, r);
                }
            }
        }
        // Without pixels, the sentinel extremes are replaced by 0 and both locations stay at (0,
        // 0).
        if (src.empty()) {
            result.minVal = 0;
            result.maxVal = 0;
        }
        return result;
    }

    /** Puts one one-channel image per channel into the list, replacing its contents. */
    public static void split(Mat src, List<Mat> out) {
        out.clear();
        int n = src.rows * src.cols;
        for (int k = 0; k < src.channels; k++) {
            // Each plane is typed CV_8UC1 whatever the source type, and holds that channel's
            // floats unchanged.
            Mat m = new Mat(src.rows, src.cols, CvType.CV_8UC1);
            for (int i = 0; i < n; i++) {
                m.data[i] = src.data[i * src.channels + k];
            }
            out.add(m);
        }
    }

    /** Swaps rows and columns. */
    public static void transpose(Mat src, Mat dst) {
        int c = src.channels;
        float[] out = new float[src.data.length];
        for (int r = 0; r < src.rows; r++) {
            for (int col = 0; col < src.cols; col++) {
                System.arraycopy(src.data, (r * src.cols + col) * c, out, (col * src.rows + r) * c, c);
            }
        }
        // Size and type are saved before dst.create because dst may be src, whose fields create
        // overwrites; a 2x3 source becomes 3x2.
        int rows = src.rows;
        int cols = src.cols;
        int type = src.type;
        dst.create(cols, rows, type);
        dst.data = out;
    }

    /** Mirrors: code 0 around the x axis, a positive code around the y axis, a negative code both. */
    public static void flip(Mat src, Mat dst, int code) {
        int c = src.channels;
        float[] out = new float[src.data.length];
        for (int r = 0; r < src.rows; r++) {
            // Code 0 and negative codes reverse the rows and any non-zero code reverses the
            // columns, so -1 reverses both.
            int tr = code <= 0 ? src.rows - 1 - r : r;
            for (int col = 0; col < src.cols; col++) {
                int tc = code != 0 ? src.cols - 1 - col : col;
                System.arraycopy(src.data, (r * src.cols + col) * c, out, (tr * src.cols + tc) * c, c);
            }
        }
        int rows = src.rows;
        int cols = src.cols;
        int type = src.type;
        dst.create(rows, cols, type);
        dst.data = out;
    }

    /** The bitmap as an RGBA image. */
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        mat.create(h, w, CvType.CV_8UC4);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Bitmap pixels arrive as packed ARGB ints and are reordered to R, G, B, A per
            // element.
            mat.data[i * 4] = (p >> 16) & 0xff;
            mat.data[i * 4 + 1] = (p >> 8) & 0xff;
            mat.data[i * 4 + 2] = p & 0xff;
            mat.data[i * 4 + 3] = (p >>> 24) & 0xff;
        }
    }

    /** Draws a gray, RGB or RGBA image into a bitmap of the same size. */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int w = mat.cols;
        int h = mat.rows;
        int c = mat.channels;
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int r = clamp(mat.data[i * c]);
            // A one-channel image is drawn as gray by repeating its value; alpha is opaque unless
            // a fourth channel exists.
            int g = c >= 3 ? clamp(mat.data[i * c + 1]) : r;
            int b = c >= 3 ? clamp(mat.data[i * c + 2]) : r;
            int a = c == 4 ? clamp(mat.data[i * c + 3]) : 255;
            pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Rounds and saturates to 0..255 so out-of-range floats cannot spill into the neighbouring
     * colour bits of the packed int.
     */
    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
