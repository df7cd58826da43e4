package com.alvorio;

import android.graphics.Bitmap;

import com.alvorio.core.Mat;
import com.alvorio.core.Rect;
import com.alvorio.core.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Drives the scan: each camera frame is checked for a well lit, sharp, complete strip in the scan
 * band. Problems are reported as hints (and too little light turns the exposure up); once the
 * strip has been found in STABLE_FRAMES frames in a row it is read and the result is delivered
 * once, after which the strategy stops until started again.
 */
public class ControlStrategy {

    /** Receives hints and results of the scan. */
    public interface ImageAnalyzer {
        void handlerMessage(int what, int error);

        void setExposureCompensationCompensation(int compensation);

        void handlerOVAndhHCG(Bitmap result, Mat points, float[][] hsv, int ovcolor, int thiccolor, int plc);

        void handler14items(Bitmap result, Mat points, List<List<float[]>> datas, int thiccolor);

        void resultOfBitmapAndJson(Bitmap result, Mat points, JSONObject datas, int thiccolor);
    }

    public static final int STABLE_FRAMES = 3;

    private final ImageLocation location = new ImageLocation();
    private ImageAnalyzer analyzer;
    private int maxExposureCompensation;
    private int exposureCompensation = 0;
    private boolean running = false;
    private int stableFrames = 0;
    private int lastError = -1;

    public void setImageAnalyzer(ImageAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void setMaxExposureCompensation(int max) {
        this.maxExposureCompensation = max;
    }

    public void start(Rect roi) {
        running = true;
        stableFrames = 0;
        lastError = -1;
    }

    public void stop() {
        running = false;
    }

    /**
     * Checks one frame; returns the frame to show.
     */
    public Mat analysis(Mat rgba, Rect roi, ImageLocation.PaperType paperType, UrineCheck urineCheck) {
        if (!running || analyzer == null || paperType == null) {
            return rgba;
        }
        int error = location.locate(rgba, roi, paperType);
        if (error != ImageLocation.OK) {
            stableFrames = 0;
            if (error == ImageLocation.ERROR_LIGHT && exposureCompensation < maxExposureCompensation) {
                exposureCompensation++;
                analyzer.setExposureCompensationCompensation(exposureCompensation);
            }
            report(error);
            return rgba;
        }
        report(ImageLocation.OK);
        if (++stableFrames < STABLE_FRAMES) {
            return rgba;
        }
        running = false;
        Mat band = rgba.submat(roi);
        Bitmap bitmap = Bitmap.createBitmap(band.cols, band.rows, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(band, bitmap);
        Mat points = location.pointsMat();
        Mat white = UrineCheck.block(rgba, location.whitePoint, location.blockSize);
        Mat whiteGray = new Mat();
        Utils.cvtColor(white, whiteGray, Utils.COLOR_RGB2GRAY);
        int thiccolor = (int) Utils.minMaxLoc(whiteGray).maxVal;
        switch (paperType) {
            case Type_14i:
                urineCheck.checkItems(rgba, location);
                analyzer.handler14items(bitmap, points, urineCheck.blockColours(rgba, location), thiccolor);
                break;
            case Type_11i:
                int[] values = urineCheck.checkItems(rgba, location);
                try {
                    analyzer.resultOfBitmapAndJson(bitmap, points,
                            new JSONObject(urineCheck.itemsClassifier.getResultJson(values)), thiccolor);
                } catch (JSONException e) {
                    report(ImageLocation.ERROR_BLURRED);
                    running = true;
                }
                break;
            default:
                int index = urineCheck.checkLines(rgba, location, paperType);
                List<float[]> colours = urineCheck.blockColours(rgba, location).get(0);
                analyzer.handlerOVAndhHCG(bitmap, points, colours.toArray(new float[0][]), index, thiccolor, paperType.ordinal());
                break;
        }
        return rgba;
    }

    /** Reports a hint only when it differs from the last one. */
    private void report(int error) {
        if (error != lastError) {
            lastError = error;
            analyzer.handlerMessage(0, error);
        }
    }
}
