/*
 * Measures colour statistics of a small square patch cut around one located point in an RGB frame,
 * stores them in a float feature array, and formats a 14-entry result list as a JSON string.
 * getResultOf14items picks the sixteenth point, cuts the patch, then calls refreshValue and
 * caculatGrayValue. Those two fill shared array fields with each channel's mean, standard
 * deviation, histogram peak, maximum and minimum for RGB, HSV, Lab and gray. setAtts then copies
 * the fields into atts14items100. All of these steps work through the instance's Mat buffers and
 * arrays, so calls on one instance must not overlap.
 */
package com.alvorio.classifiers;

import android.util.Log;

import com.alvorio.core.Mat;
import com.alvorio.core.MatOfDouble;
import com.alvorio.core.MatOfFloat;
import com.alvorio.core.MatOfInt;
import com.alvorio.core.MinMaxLocResult;
import com.alvorio.core.Point;
import com.alvorio.core.Rect;
import com.alvorio.core.Scalar;
import com.alvorio.core.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each instance keeps its own working Mats and result arrays and reuses them on every call, so one
 * frame's values stay in the fields until the next successful call overwrites them.
 */
public class UdoctorClassifier14items {

    private Rect roi;

    /**
     * The colour arrays hold one value per channel in channel order. They are filled by
     * refreshValue and read back by setAtts.
     */
    private double[] rgb = new double[3];
    private double[] hsv = new double[3];
    private double[] lab = new double[3];
    private double[] rgbStddev = new double[3];
    private double[] hsvStddev = new double[3];
    private double[] labStddev = new double[3];
    private double[] rgbHist = new double[3];
    private double[] hsvHist = new double[3];
    private double[] labHist = new double[3];
    private double[] rgbMax = new double[3];
    private double[] hsvMax = new double[3];
    private double[] labMax = new double[3];
    private double[] rgbMin = new double[3];
    private double[] hsvMin = new double[3];
    private double[] labMin = new double[3];
    /**
     * The gray arrays have three slots, but caculatGrayValue writes only slot 0 and setAtts reads
     * only slot 0.
     */
    private double[] grayValue = new double[3];
    private double[] grayStddevValue = new double[3];
    private double[] grayHistValue = new double[3];
    private double[] grayMaxValue = new double[3];
    private double[] grayMinValue = new double[3];
    /**
     * The histogram has this many bins over the range in histRange.
     */
    private int histSizeNum = 255;

    /**
     * The array holds two 50-value blocks: 45 colour values at i*45 and 5 gray values at 90+i*5.
     * Only i of 0 or 1 stays inside the 100 slots.
     */
    float[] atts14items100 = new float[100];

    private Scalar mRedColor = new Scalar(255, 0, 0);
    private Scalar mGreenColor = new Scalar(0, 255, 0);
    private Scalar mBlueColor = new Scalar(0, 0, 255);

    private MatOfDouble    mRgbMatValue = new MatOfDouble();
    private MatOfDouble    mLabMatValue = new MatOfDouble();
    private MatOfDouble    mHsvMatValue = new MatOfDouble();
    private MatOfDouble    mRgbStddevMatValue = new MatOfDouble();
    private MatOfDouble    mLabStddevMatValue = new MatOfDouble();
    private MatOfDouble    mHsvStddevMatValue = new MatOfDouble();
    private MatOfDouble    mGrayMatValue = new MatOfDouble();
    private MatOfDouble    mGrayMatStddevValue = new MatOfDouble();

    /**
     * The working patch is replaced with a submat of the caller's frame on each successful
     * getResultOf14items call, and both feature methods read it.
     */
    private Mat mInnerRgbMat = new Mat();
    private Mat mInnerLabMat = new Mat();
    private Mat mInnerHsvMat = new Mat();

    private Mat mGrayMat = new Mat();

    /**
     * maskMat is never filled here, so the same empty Mat goes to every calcHist call.
     */
    private Mat maskMat = new Mat();
    private MatOfInt histSize = new MatOfInt(new int[]{histSizeNum});
    private MatOfFloat histRange = new MatOfFloat(0f, 255f);
    /**
     * There is one single-channel selector per channel index 0–2, used to build a histogram of one
     * channel at a time. Index 0 is also used for the gray image.
     */
    private MatOfInt[] channelMat = {new MatOfInt(new int[]{0}), new MatOfInt(new int[]{1}), new MatOfInt(new int[]{2})};
    private MatOfInt[] channelGrayMat = {new MatOfInt(new int[]{0})};
    private Mat histMat  = new Mat();

    private MatOfDouble    mRgbHistMatValue = new MatOfDouble();
    private MatOfDouble    mLabHistMatValue = new MatOfDouble();
    private MatOfDouble    mHsvHistMatValue = new MatOfDouble();
    private MinMaxLocResult listResult;

    private Rect mBlockRoi;
    private Point mBlockPoint;

    /**
     * Nothing shown assigns this field, so it keeps the int default of 0 until it is set
     * elsewhere.
     */
    private int mResultIndex;

    private Rect mRightWhiteBlockRoi;
    private Point mWhiteBlockPoint;
    private Scalar mWhiteBlockRgbValue, mWhiteBlockLabValue, mWhiteBlockHsvValue;

    /**
     * This must run after mInnerRgbMat is set. It converts the patch to one-channel gray, then
     * records the mean, the standard deviation, the row of the histogram's largest bin, and the
     * pixel maximum and minimum.
     */
    private void caculatGrayValue(){
        Utils.cvtColor(mInnerRgbMat, mGrayMat, Utils.COLOR_RGB2GRAY);
        Utils.meanStdDev(mGrayMat, mGrayMatValue, mGrayMatStddevValue);
        mGrayMatValue.get(0, 0, grayValue);
        mGrayMatStddevValue.get(0, 0, grayStddevValue);
        Utils.calcHist(Arrays.asList(mGrayMat), channelMat[0], maskMat, histMat, histSize, histRange);
        listResult = Utils.minMaxLoc(histMat);
        // maxLoc.y is the row of the largest count in the one-column histogram. That row is the
        // bin index, not the count.
        grayHistValue[0] = listResult.maxLoc.y;

        listResult = Utils.minMaxLoc(mGrayMat);
        grayMaxValue[0] = listResult.maxVal;
        grayMinValue[0] = listResult.minVal;
    }

    /**
     * The HSV and Lab conversions come first because the statistics and histograms below read
     * mInnerHsvMat and mInnerLabMat. Stale conversions from an earlier patch would otherwise be
     * used.
     */
    private void refreshValue() {
        Utils.cvtColor(mInnerRgbMat, mInnerHsvMat, Utils.COLOR_RGB2HSV_FULL);
        Utils.cvtColor(mInnerRgbMat, mInnerLabMat, Utils.COLOR_RGB2Lab);
        Utils.meanStdDev(mInnerRgbMat, mRgbMatValue, mRgbStddevMatValue);
        Utils.meanStdDev(mInnerHsvMat, mHsvMatValue, mHsvStddevMatValue);
        Utils.meanStdDev(mInnerLabMat, mLabMatValue, mLabStddevMatValue);

        // Each get copies the three per-channel results from row 0 into the matching array. The
        // patch is therefore expected to have exactly three channels.
        mRgbMatValue.get(0, 0, rgb);
        mHsvMatValue.get(0, 0, hsv);
        mLabMatValue.get(0,0,lab);

        mRgbStddevMatValue.get(0,0,rgbStddev);
        mHsvStddevMatValue.get(0,0,hsvStddev);
        mLabStddevMatValue.get(0,0,labStddev);

        // One histogram per channel is built into the shared histMat, and its peak row is stored
        // before the next pass overwrites it.
        for (int i = 0; i < 3; i++) {
            Utils.calcHist(Arrays.asList(mInnerRgbMat), channelMat[i], maskMat, histMat, histSize, histRange);
            listResult = Utils.minMaxLoc(histMat);
            rgbHist[i] = listResult.maxLoc.y;
        }
        for (int i = 0; i < 3; i++) {
            Utils.calcHist(Arrays.asList(mInnerHsvMat), channelMat[i], maskMat, histMat, histSize, histRange);
            listResult=Utils.minMaxLoc(histMat);
            hsvHist[i] = listResult.maxLoc.y;
        }
        for (int i = 0; i < 3; i++) {
            Utils.calcHist(Arrays.asList(mInnerLabMat), channelMat[i], maskMat, histMat, histSize, histRange);
            listResult=Utils.minMaxLoc(histMat);
            labHist[i] = listResult.maxLoc.y;
        }

        // RGBList is reused for the HSV and Lab splits. The reads at positions 0–2 assume each
        // split leaves the new image's channels there.
        ArrayList<Mat> RGBList = new ArrayList<Mat>();
        Utils.split(mInnerRgbMat,RGBList);
        listResult=Utils.minMaxLoc(RGBList.get(0));
        rgbMax[0] = listResult.maxVal;
        rgbMin[0] = listResult.minVal;
        listResult=Utils.minMaxLoc(RGBList.get(1));
        rgbMax[1] = listResult.maxVal;
        rgbMin[1] = listResult.minVal;
        listResult=Utils.minMaxLoc(RGBList.get(2));
        rgbMax[2] = listResult.maxVal;
        rgbMin[2] = listResult.minVal;

        Utils.split(mInnerHsvMat, RGBList);
        listResult=Utils.minMaxLoc(RGBList.get(0));
        hsvMax[0] = listResult.maxVal;
        hsvMin[0] = listResult.minVal;
        listResult=Utils.minMaxLoc(RGBList.get(1));
        hsvMax[1] = listResult.maxVal;
        hsvMin[1] = listResult.minVal;
        listResult=Utils.minMaxLoc(RGBList.get(2));
        hsvMax[2] = listResult.maxVal;
        hsvMin[2] = listResult.minVal;

        Utils.split(mInnerLabMat, RGBList);
        listResult=Utils.minMaxLoc(RGBList.get(0));
        labMax[0] = listResult.maxVal;
        labMin[0] = listResult.minVal;
        listResult=Utils.minMaxLoc(RGBList.get(1));
        labMax[1] = listResult.maxVal;
        labMin[1] = listResult.minVal;
        listResult=Utils.minMaxLoc(RGBList.get(2));
        labMax[2] = listResult.maxVal;
        labMin[2] = listResult.minVal;
    }

    /**
     * This must run after refreshValue and caculatGrayValue. It copies their 45 colour values and
     * 5 gray values into block i. For i = 1 it writes slots 45–89 and 95–99.
     */
    private void setAtts(int i){
        // The order within each 45-slot block is: RGB, HSV, Lab means (0–8), standard deviations
        // (9–17), histogram peaks (18–26), maxima (27–35), then minima (36–44).
        atts14items100[i * 45 + 0] = (float) rgb[0];
        atts14items100[i * 45 + 1] = (float) rgb[1];
        atts14items100[i * 45 + 2] = (float) rgb[2];

        atts14items100[i * 45 + 3] = (float) hsv[0];
        atts14items100[i * 45 + 4] = (float) hsv[1];
        atts14items100[i * 45 + 5] = (float) hsv[2];

        atts14items100[i * 45 + 6] = (float) lab[0];
        atts14items100[i * 45 + 7] = (float) lab[1];
        atts14items100[i * 45 + 8] = (float) lab[2];

        atts14items100[i * 45 + 9]  = (float) rgbStddev[0];
        atts14items100[i * 45 + 10] = (float) rgbStddev[1];
        atts14items100[i * 45 + 11] = (float) rgbStddev[2];

        atts14items100[i * 45 + 12] = (float) hsvStddev[0];
        atts14items100[i * 45 + 13] = (float) hsvStddev[1];
        atts14items100[i * 45 + 14] = (float) hsvStddev[2];

        atts14items100[i * 45 + 15] = (float) labStddev[0];
        atts14items100[i * 45 + 16] = (float) labStddev[1];
        atts14items100[i * 45 + 17] = (float) labStddev[2];

        atts14items100[i * 45 + 18] = (float) rgbHist[0];
        atts14items100[i * 45 + 19] = (float) rgbHist[1];
        atts14items100[i * 45 + 20] = (float) rgbHist[2];

        atts14items100[i * 45 + 21] = (float) hsvHist[0];
        atts14items100[i * 45 + 22] = (float) hsvHist[1];
        atts14items100[i * 45 + 23] = (float) hsvHist[2];

        atts14items100[i * 45 + 24] = (float) labHist[0];
        atts14items100[i * 45 + 25] = (float) labHist[1];
        atts14items100[i * 45 + 26] = (float) labHist[2];

        atts14items100[i * 45 + 27] = (float) rgbMax[0];
        atts14items100[i * 45 + 28] = (float) rgbMax[1];
        atts14items100[i * 45 + 29] = (float) rgbMax[2];

        atts14items100[i * 45 + 30] = (float) hsvMax[0];
        atts14items100[i * 45 + 31] = (float) hsvMax[1];
        atts14items100[i * 45 + 32] = (float) hsvMax[2];

        atts14items100[i * 45 + 33] = (float) labMax[0];
        atts14items100[i * 45 + 34] = (float) labMax[1];
        atts14items100[i * 45 + 35] = (float) labMax[2];

        atts14items100[i * 45 + 36] = (float) rgbMin[0];
        atts14items100[i * 45 + 37] = (float) rgbMin[1];
        atts14items100[i * 45 + 38] = (float) rgbMin[2];

        atts14items100[i * 45 + 39] = (float) hsvMin[0];
        atts14items100[i * 45 + 40] = (float) hsvMin[1];
        atts14items100[i * 45 + 41] = (float) hsvMin[2];

        atts14items100[i * 45 + 42] = (float) labMin[0];
        atts14items100[i * 45 + 43] = (float) labMin[1];
        atts14items100[i * 45 + 44] = (float) labMin[2];

        // The gray values go after both colour blocks, in the order mean, standard deviation,
        // peak, max, min, starting at 90 for block 0 and 95 for block 1.
        atts14items100[i * 5 + 90] = (float) grayValue[0];
        atts14items100[i * 5 + 91] = (float) grayStddevValue[0];
        atts14items100[i * 5 + 92] = (float) grayHistValue[0];
        atts14items100[i * 5 + 93] = (float) grayMaxValue[0];
        atts14items100[i * 5 + 94] = (float) grayMinValue[0];
    }

    /**
     * The string is built by concatenation, so indexItems needs at least 14 entries. Each position
     * k is paired with a fixed id in the order 35, 36, 37, 34, 26, 39, 28, 27, 29, 38, 30, 24, 25,
     * 23. For example, indexItems[0] = 3 yields {"data": [{"id" : 35,"index" :3},...
     */
    public String getResultJson(int[] indexItems){
        String urineTestStrips = "{";
        urineTestStrips += "\"data\": [";
        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 35," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[0];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 36," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[1];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 37," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[2];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 34," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[3];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 26," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[4];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 39," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[5];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 28," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[6];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 27," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[7];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 29," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[8];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 38," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[9];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 30," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[10];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 24," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[11];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 25," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[12];
        urineTestStrips += "}";
        urineTestStrips += ",";

        urineTestStrips += "{";
        urineTestStrips = urineTestStrips + "\"id\" : 23," ;
        urineTestStrips += "\"index\" :";
        urineTestStrips += indexItems[13];
        urineTestStrips += "}";
        // The last entry has no trailing comma and closes the array. The fields that follow are
        // constants that do not depend on the input.
        urineTestStrips += "],";

        urineTestStrips = urineTestStrips + "\"score\" : 80," ;

        urineTestStrips = urineTestStrips + "\"project_id\" : 2," ;

        urineTestStrips += "\"message\" :";
        urineTestStrips += " \"OK\",";

        urineTestStrips += "\"status\" :";
        // Appending the int 0 writes status as a bare number, giving ..."message" : "OK","status"
        // :0}.
        urineTestStrips += 0;

        urineTestStrips += "}";

        return urineTestStrips;
    }

    /**
     * Fills resultValues[0..13] from one patch around the sixteenth point. resultValues needs at
     * least 14 slots. On either early return, the array and the features are left untouched.
     */
    public void getResultOf14items(Mat rgba, ArrayList<Point> punchPointList, int punchDiameter, int resultValues[]){
        // 取正确的block point
        if(punchPointList.size() < 16){

            return ;
        }

        // Index 15 is read, so the list must hold at least 16 points, as the check above ensures.
        mWhiteBlockPoint = punchPointList.get(15);
        // Integer division runs left to right, so the half-offset is punchDiameter/8 and the side
        // is punchDiameter/4. For example, with a diameter of 40 and a point at (100, 200), this
        // gives Rect(95, 195, 10, 10).
        mRightWhiteBlockRoi = new Rect((int)(mWhiteBlockPoint.x-punchDiameter/2/4),(int)(mWhiteBlockPoint.y-punchDiameter/2/4),punchDiameter/4,punchDiameter/4);

        // The patch is rejected if it touches any image edge: x or y at or below 0, or a right or
        // bottom edge at or past the width or height. This keeps submat within the frame.
        if (rgba.empty()
                || mRightWhiteBlockRoi.x+mRightWhiteBlockRoi.width>=rgba.width()
                || mRightWhiteBlockRoi.y+mRightWhiteBlockRoi.height>=rgba.height()
                || mRightWhiteBlockRoi.x<=0 || mRightWhiteBlockRoi.y<=0) {
            return;
        }
        Log.d("opencv","______________2____________________");
        // The patch is a submat of the caller's rgba, so the frame must have the channel layout
        // expected by the RGB conversions.
        mInnerRgbMat = rgba.submat(mRightWhiteBlockRoi);
        Log.d("opencv","___________________3_______________");
        // The order matters: both feature methods read the new mInnerRgbMat, and setAtts reads the
        // values they produce.
        refreshValue();
        caculatGrayValue();

        // The features go into block 1 (slots 45–89 and 95–99). Block 0 keeps whatever it held
        // before.
        setAtts(1);
        // Each of the 14 slots receives the same current mResultIndex, so all 14 entries come out
        // equal.
        resultValues[0] = mResultIndex;
        Log.d("opencv", "blcok 0 Result:" + mResultIndex);
        resultValues[1] = mResultIndex;
        Log.d("opencv", "blcok 1 Result:" + mResultIndex);
        resultValues[2] = mResultIndex;
        Log.d("opencv", "blcok 2 Result:" + mResultIndex);
        resultValues[3] = mResultIndex;
        Log.d("opencv", "blcok 3 Result:" + mResultIndex);
        resultValues[4] = mResultIndex;
        Log.d("opencv", "blcok 4 Result:" + mResultIndex);
        resultValues[5] = mResultIndex;
        Log.d("opencv", "blcok 5 Result:" + mResultIndex);
        resultValues[6] = mResultIndex;
        Log.d("opencv", "blcok 6 Result:" + mResultIndex);
        resultValues[7] = mResultIndex;
        Log.d("opencv", "blcok 7 Result:" + mResultIndex);
        resultValues[8] = mResultIndex;
        Log.d("opencv", "blcok 8 Result:" + mResultIndex);
        resultValues[9] = mResultIndex;
        Log.d("opencv", "blcok 9 Result:" + mResultIndex);
        resultValues[10] = mResultIndex;
        Log.d("opencv", "blcok 10 Result:" + mResultIndex);
        resultValues[11] = mResultIndex;
        Log.d("opencv", "blcok 11 Result:" + mResultIndex);
        resultValues[12] = mResultIndex;
        Log.d("opencv", "blcok 12 Result:" + mResultIndex);
        resultValues[13] = mResultIndex;
        Log.d("opencv", "blcok 13 Result:" + mResultIndex);

    }

}
