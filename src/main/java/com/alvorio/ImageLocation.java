package com.alvorio;

import com.alvorio.core.CvType;
import com.alvorio.core.Mat;
import com.alvorio.core.Point;
import com.alvorio.core.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a test strip lying across the scan band on a light background and the centres of its
 * colour blocks. The strip runs left to right; blocks are runs of columns whose colour stands out
 * from the white strip.
 */
public class ImageLocation {

    /** Strip types: 11 or 14 urine items, ovulation (LH), early pregnancy (HCG), microalbumin. */
    public enum PaperType {
        Type_11i(11),
        Type_14i(14),
        Type_Ovulation_Green(2),
        Type_Early_Pregnancy(2),
        Type_Mau(2);

        public final int blockCount;

        PaperType(int blockCount) {
            this.blockCount = blockCount;
        }
    }

    /** Result codes, the ones the scan screen shows a hint for. */
    public static final int OK = 0;
    public static final int ERROR_LIGHT = 5;
    public static final int ERROR_INCOMPLETE = 6;
    public static final int ERROR_BACKGROUND = 96;
    public static final int ERROR_BLURRED = 99;

    private static final float MIN_BRIGHTNESS = 60f;
    private static final float MIN_BACKGROUND = 120f;
    private static final float BLOCK_CONTRAST = 30f;
    private static final float MIN_SHARPNESS = 2f;

    /** Block centres found by the last locate(), in image coordinates, left to right. */
    public final List<Point> blockCenters = new ArrayList<>();
    /** Centre of the white strip gap right of the last block, the colour reference. */
    public Point whitePoint;
    /** Side of a square that fits inside a block. */
    public int blockSize;

    /**
     * Looks for the strip inside roi of the RGBA frame and fills the block centres.
     * @return OK, or the error code of the first check that fails
     */
    public int locate(Mat rgba, Rect roi, PaperType paperType) {
        blockCenters.clear();
        whitePoint = null;
        Mat band = rgba.submat(roi);
        if (band.empty()) {
            return ERROR_INCOMPLETE;
        }
        int rows = band.rows;
        int cols = band.cols;
        float[] gray = new float[rows * cols];
        for (int i = 0; i < gray.length; i++) {
            int o = i * band.channels;
            gray[i] = 0.299f * band.data[o] + 0.587f * band.data[o + 1] + 0.114f * band.data[o + 2];
        }
        float border = 0;
        for (int c = 0; c < cols; c++) {
            border += gray[c] + gray[(rows - 1) * cols + c];
        }
        border /= 2f * cols;
        if (border < MIN_BRIGHTNESS) {
            return ERROR_LIGHT;
        }
        if (border < MIN_BACKGROUND) {
            return ERROR_BACKGROUND;
        }
        // The middle third of the band holds the strip.
        int top = rows / 3;
        int bottom = Math.max(top + 1, rows * 2 / 3);
        float[] column = new float[cols];
        for (int c = 0; c < cols; c++) {
            float sum = 0;
            for (int r = top; r < bottom; r++) {
                sum += gray[r * cols + c];
            }
            column[c] = sum / (bottom - top);
        }
        float sharpness = 0;
        for (int c = 1; c < cols; c++) {
            sharpness = Math.max(sharpness, Math.abs(column[c] - column[c - 1]));
        }
        if (sharpness < MIN_SHARPNESS) {
            return ERROR_BLURRED;
        }
        List<int[]> runs = new ArrayList<>();
        int start = -1;
        for (int c = 0; c <= cols; c++) {
            boolean block = c < cols && border - column[c] > BLOCK_CONTRAST;
            if (block && start < 0) {
                start = c;
            } else if (!block && start >= 0) {
                if (c - start >= 3) {
                    runs.add(new int[]{start, c});
                }
                start = -1;
            }
        }
        if (runs.size() < paperType.blockCount || runs.get(0)[0] == 0 || runs.get(runs.size() - 1)[1] == cols) {
            return ERROR_INCOMPLETE;
        }
        int centerY = roi.y + (top + bottom) / 2;
        int size = Integer.MAX_VALUE;
        for (int i = 0; i < paperType.blockCount; i++) {
            int[] run = runs.get(i);
            blockCenters.add(new Point(roi.x + (run[0] + run[1]) / 2.0, centerY));
            size = Math.min(size, run[1] - run[0]);
        }
        blockSize = Math.min(size, bottom - top);
        int lastEnd = runs.get(paperType.blockCount - 1)[1];
        int nextStart = runs.size() > paperType.blockCount ? runs.get(paperType.blockCount)[0] : cols;
        whitePoint = new Point(roi.x + (lastEnd + nextStart) / 2.0, centerY);
        return OK;
    }

    /** The block centres and the white point as a points matrix (one point per row: x, y). */
    public Mat pointsMat() {
        Mat points = new Mat(blockCenters.size() + 1, 1, CvType.CV_32FC2);
        for (int i = 0; i < blockCenters.size(); i++) {
            points.data[i * 2] = (float) blockCenters.get(i).x;
            points.data[i * 2 + 1] = (float) blockCenters.get(i).y;
        }
        points.data[blockCenters.size() * 2] = (float) whitePoint.x;
        points.data[blockCenters.size() * 2 + 1] = (float) whitePoint.y;
        return points;
    }
}
