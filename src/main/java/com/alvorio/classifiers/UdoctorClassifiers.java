/*
 * Extracts colour and gray-level statistics from three image regions (named left, right and white)
 * and turns them into a result index. getIndexOfOvulationClassifier drives the sequence. For each
 * region it points mInnerRgbMat at the region, refreshValue fills per-channel mean, standard
 * deviation, histogram peak, maximum and minimum arrays for RGB, HSV and Lab, and setAtts copies
 * them into that region's 45-slot block of atts. caculatGrayValue then computes the same
 * statistics on gray versions of the regions, setAtts50 builds left-minus-right difference
 * vectors, and the result comes from thresholds on the left gray standard deviation. All
 * intermediate values live in instance fields shared by these methods, so calls on one instance
 * must not overlap.
 */
package com.alvorio.classifiers;

import android.util.Log;

import com.alvorio.ImageLocation;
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

public class UdoctorClassifiers {

	/**
	 * Per-channel statistics of the region currently in mInnerRgbMat; refreshValue overwrites them
	 * on each call, so setAtts must copy them out before the next region is processed.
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
	 * Gray-level statistics per region; only index 0 is written, by caculatGrayValue, since a gray
	 * image has one channel.
	 */
	private double[] leftGrayValue = new double[3];
	private double[] rightGrayValue = new double[3];
	private double[] whiteGrayValue = new double[3];

	private double[] leftGrayStddevValue = new double[3];
	private double[] rightGrayStddevValue = new double[3];
	private double[] whiteGrayStddevValue = new double[3];

	private double[] leftGrayHistValue = new double[3];
	private double[] rightGrayHistValue = new double[3];
	private double[] whiteGrayHistValue = new double[3];
	private double[] leftGrayMaxValue = new double[3];
	private double[] rightGrayMaxValue = new double[3];
	private double[] whiteGrayMaxValue = new double[3];
	private double[] leftGrayMinValue = new double[3];
	private double[] rightGrayMinValue = new double[3];
	private double[] whiteGrayMinValue = new double[3];

	// 最终用于计算结果的集合属性
	private float[] atts = new float[45 * 3 + 15];

	/**
	 * Layout: slots 0–44 hold left-minus-right differences of the 45 colour features, 45–49
	 * left-minus-right gray differences, 50 the left gray standard deviation and 51–53 the left
	 * region's RGB standard deviations; getAttsValues returns this array.
	 */
	private float[] atts54 = new float[54];

	/**
	 * Same first 50 slots as atts54, without the final four.
	 */
	private float[] atts50 = new float[45 + 5];

	/**
	 * 255 bins over the range 0 to 255 make each bin one unit wide, so a peak bin index read from
	 * histMat stands for the most frequent pixel value.
	 */
	private int histSizeNum = 255;

	private Scalar mRedColor = new Scalar(255, 0, 0);
	private Scalar mGreenColor = new Scalar(0, 255, 0);
	private Scalar mBlueColor = new Scalar(0, 0, 255);

	private Mat mLeftLabMat = new Mat();
	private Mat mLeftHsvMat = new Mat();
	private Mat mRightHsvMat = new Mat();
	private Mat mRightLabMat = new Mat();
	private Mat mWhiteLabMat = new Mat();
	private Mat mWhiteHsvMat = new Mat();

	private Mat mInnerRgbMat = new Mat();
	private Mat mInnerLabMat = new Mat();
	private Mat mInnerHsvMat = new Mat();
	private Mat mGrayMat = new Mat();

	private Mat maskMat = new Mat();
	private MatOfInt histSize = new MatOfInt(histSizeNum);
	private MatOfFloat histRange = new MatOfFloat(0f, 255f);
	/**
	 * Channel selectors for calcHist; channelMat[0] also serves the single-channel gray images.
	 */
	private MatOfInt[] channelMat = { new MatOfInt(0), new MatOfInt(1),
			new MatOfInt(2) };
	private MatOfInt[] channelGrayMat = { new MatOfInt(0) };
	private Mat histMat = new Mat();

	private MatOfDouble mRgbMatValue = new MatOfDouble();
	private MatOfDouble mLabMatValue = new MatOfDouble();
	private MatOfDouble mHsvMatValue = new MatOfDouble();
	private MatOfDouble mGrayMatValue = new MatOfDouble();

	private MatOfDouble mRgbStddevMatValue = new MatOfDouble();
	private MatOfDouble mLabStddevMatValue = new MatOfDouble();
	private MatOfDouble mHsvStddevMatValue = new MatOfDouble();
	private MatOfDouble mGrayMatStddevValue = new MatOfDouble();

	private MatOfDouble mRgbHistMatValue = new MatOfDouble();
	private MatOfDouble mLabHistMatValue = new MatOfDouble();
	private MatOfDouble mHsvHistMatValue = new MatOfDouble();

	private Rect roi;

	private Rect mBlockRoi, mRightWhiteBlockRoi;
	private Point mBlockPoint, mWhiteBlockPoint;
	private Scalar mRgbValue, mHsvValue, mLabValue;
	private Scalar mLeftRgbValue, mLeftHsvValue, mLeftLabValue;
	private Scalar mWhiteBlockRgbValue, mWhiteBlockHsvValue,
			mWhiteBlockLabValue;

	private int mResultIndex;

	/**
	 * Scratch holder reused by every minMaxLoc call; each result is read immediately, before the
	 * next call replaces it.
	 */
	private MinMaxLocResult listResult;

	/**
	 * 判断辨识阵线颜色，用于分类，得出测试结果
	 * 
	 * @param leftRgbMat
	 * @param rightRgbMat
	 * @param whiteRgbMat
	 * @param paperType
	 * @return
	 */
	public int getIndexOfOvulationClassifier(Mat leftRgbMat, Mat rightRgbMat,
			Mat whiteRgbMat, ImageLocation.PaperType paperType) {
		// mInnerRgbMat must be set before refreshValue, which reads it, and setAtts must follow
		// before the next refreshValue overwrites the statistic arrays; the argument selects block
		// offset 0, 45 or 90 in atts.
		mInnerRgbMat = leftRgbMat;
		refreshValue();
		setAtts(0);

		mInnerRgbMat = rightRgbMat;
		refreshValue();
		setAtts(1);

		mInnerRgbMat = whiteRgbMat;
		refreshValue();
		setAtts(2);

		// Must run before setAtts50, which reads the gray arrays filled here.
		caculatGrayValue(leftRgbMat, rightRgbMat, whiteRgbMat);

		// Also needs all three setAtts calls done first, since it reads atts[0..89].
		setAtts50();

		// For this paper type the left gray standard deviation is banded: below 4 with every RGB
		// standard deviation below 4 gives 0, 4 to 9 gives 1, above 9 up to 12 gives 2. rgbStddev
		// here holds the white region's values, because refreshValue last ran on whiteRgbMat.
		if(paperType == ImageLocation.PaperType.Type_Early_Pregnancy){
			if (leftGrayStddevValue[0] < 4 && rgbStddev[0] < 4
					&& rgbStddev[1] < 4 && rgbStddev[2] < 4) {
				mResultIndex = 0;
			} else if(leftGrayStddevValue[0] >= 4 && leftGrayStddevValue[0] <= 9){
				mResultIndex = 1;
			} else if (leftGrayStddevValue[0] > 9 && leftGrayStddevValue[0] <= 12) {
				mResultIndex = 2;
			} else {
				// No band matched: above 12 is a stronger line than band 2, otherwise no line.
				mResultIndex = leftGrayStddevValue[0] > 12 ? 2 : 0;
				Log.d("opencv", "HCG mResultIndex：" + mResultIndex);
			}

		}else {
			// For other paper types only a left gray standard deviation below 4 sets the index, to
			// 0.
			if (leftGrayStddevValue[0] < 4) {
				mResultIndex = 0;
				Log.d("opencv", "leftGrayStddevValue：" + leftGrayStddevValue[0]);
			}
		}

		Log.d("opencv", "jni result:" + mResultIndex);

		return mResultIndex;
	}

	/**
	 * 计算灰度值
	 * 
	 * @param tempLeftRgbMat
	 * @param tempRightRgbMat
	 * @param tempWhiteRgbMat
	 * */
	private void caculatGrayValue(Mat tempLeftRgbMat, Mat tempRightRgbMat,
			Mat tempWhiteRgbMat) {
		// The same steps run for left, right and white: convert to gray into the shared mGrayMat,
		// take mean and standard deviation, the histogram peak bin and the pixel extremes. Each
		// block reads its results out before the next cvtColor overwrites mGrayMat and histMat.
		Utils.cvtColor(tempLeftRgbMat, mGrayMat, Utils.COLOR_RGB2GRAY);
		Utils.meanStdDev(mGrayMat, mGrayMatValue, mGrayMatStddevValue);

		mGrayMatValue.get(0, 0, leftGrayValue);
		mGrayMatStddevValue.get(0, 0, leftGrayStddevValue);

		Utils.calcHist(Arrays.asList(mGrayMat), channelMat[0], maskMat,
				histMat, histSize, histRange);
		// maxLoc.y is the row index of the fullest histogram bin, that is, the most frequent gray
		// level.
		listResult = Utils.minMaxLoc(histMat);
		leftGrayHistValue[0] = listResult.maxLoc.y;

		// Here minMaxLoc runs on the image itself, giving the brightest and darkest pixel values
		// rather than histogram counts.
		listResult = Utils.minMaxLoc(mGrayMat);
		leftGrayMaxValue[0] = listResult.maxVal;
		leftGrayMinValue[0] = listResult.minVal;

		Utils.cvtColor(tempRightRgbMat, mGrayMat, Utils.COLOR_RGB2GRAY);
		Utils.meanStdDev(mGrayMat, mGrayMatValue, mGrayMatStddevValue);

		mGrayMatValue.get(0, 0, rightGrayValue);
		mGrayMatStddevValue.get(0, 0, rightGrayStddevValue);

		Utils.calcHist(Arrays.asList(mGrayMat), channelMat[0], maskMat,
				histMat, histSize, histRange);
		listResult = Utils.minMaxLoc(histMat);
		rightGrayHistValue[0] = listResult.maxLoc.y;

		listResult = Utils.minMaxLoc(mGrayMat);
		rightGrayMaxValue[0] = listResult.maxVal;
		rightGrayMinValue[0] = listResult.minVal;

		// 空白参考区域
		Utils.cvtColor(tempWhiteRgbMat, mGrayMat, Utils.COLOR_RGB2GRAY);
		Utils.meanStdDev(mGrayMat, mGrayMatValue, mGrayMatStddevValue);

		mGrayMatValue.get(0, 0, whiteGrayValue);
		mGrayMatStddevValue.get(0, 0, whiteGrayStddevValue);

		Utils.calcHist(Arrays.asList(mGrayMat), channelMat[0], maskMat,
				histMat, histSize, histRange);
		listResult = Utils.minMaxLoc(histMat);
		whiteGrayHistValue[0] = listResult.maxLoc.y;

		listResult = Utils.minMaxLoc(mGrayMat);
		whiteGrayMaxValue[0] = listResult.maxVal;
		whiteGrayMinValue[0] = listResult.minVal;
	}

	/**
	 * Fills the colour statistic fields from mInnerRgbMat, which the caller must set first; the
	 * HSV and Lab conversions go into mInnerHsvMat and mInnerLabMat, which every call reuses.
	 */
	private void refreshValue() {
		Utils.cvtColor(mInnerRgbMat, mInnerHsvMat, Utils.COLOR_RGB2HSV_FULL);
		Utils.cvtColor(mInnerRgbMat, mInnerLabMat, Utils.COLOR_RGB2Lab);

		Utils.meanStdDev(mInnerRgbMat, mRgbMatValue, mRgbStddevMatValue);
		Utils.meanStdDev(mInnerHsvMat, mHsvMatValue, mHsvStddevMatValue);
		Utils.meanStdDev(mInnerLabMat, mLabMatValue, mLabStddevMatValue);

		// get(0, 0, arr) copies the three per-channel values, so indices 0 to 2 follow the channel
		// order of each colour space.
		mRgbMatValue.get(0, 0, rgb);
		mHsvMatValue.get(0, 0, hsv);
		mLabMatValue.get(0, 0, lab);

		mRgbStddevMatValue.get(0, 0, rgbStddev);
		mHsvStddevMatValue.get(0, 0, hsvStddev);
		mLabStddevMatValue.get(0, 0, labStddev);

		// For each channel the row index of the histogram peak is stored, the most frequent value
		// of that channel in the region.
		for (int i = 0; i < 3; i++) {
			Utils.calcHist(Arrays.asList(mInnerRgbMat), channelMat[i], maskMat,
					histMat, histSize, histRange);
			listResult = Utils.minMaxLoc(histMat);
			rgbHist[i] = listResult.maxLoc.y;
		}

		for (int i = 0; i < 3; i++) {
			Utils.calcHist(Arrays.asList(mInnerHsvMat), channelMat[i], maskMat,
					histMat, histSize, histRange);
			listResult = Utils.minMaxLoc(histMat);
			hsvHist[i] = listResult.maxLoc.y;
		}

		for (int i = 0; i < 3; i++) {
			Utils.calcHist(Arrays.asList(mInnerLabMat), channelMat[i], maskMat,
					histMat, histSize, histRange);
			listResult = Utils.minMaxLoc(histMat);
			labHist[i] = listResult.maxLoc.y;
		}

		// split refills the same list for each colour space, so each channel's extremes are read
		// before the next split.
		ArrayList<Mat> splitMat = new ArrayList<Mat>();

		Utils.split(mInnerRgbMat, splitMat);
		listResult = Utils.minMaxLoc(splitMat.get(0));
		rgbMax[0] = listResult.maxVal;
		rgbMin[0] = listResult.minVal;
		listResult = Utils.minMaxLoc(splitMat.get(1));
		rgbMax[1] = listResult.maxVal;
		rgbMin[1] = listResult.minVal;
		listResult = Utils.minMaxLoc(splitMat.get(2));
		rgbMax[2] = listResult.maxVal;
		rgbMin[2] = listResult.minVal;

		Utils.split(mInnerHsvMat, splitMat);
		listResult = Utils.minMaxLoc(splitMat.get(0));
		hsvMax[0] = listResult.maxVal;
		hsvMin[0] = listResult.minVal;
		listResult = Utils.minMaxLoc(splitMat.get(1));
		hsvMax[1] = listResult.maxVal;
		hsvMin[1] = listResult.minVal;
		listResult = Utils.minMaxLoc(splitMat.get(2));
		hsvMax[2] = listResult.maxVal;
		hsvMin[2] = listResult.minVal;

		Utils.split(mInnerLabMat, splitMat);
		listResult = Utils.minMaxLoc(splitMat.get(0));
		labMax[0] = listResult.maxVal;
		labMin[0] = listResult.minVal;
		listResult = Utils.minMaxLoc(splitMat.get(1));
		labMax[1] = listResult.maxVal;
		labMin[1] = listResult.minVal;
		listResult = Utils.minMaxLoc(splitMat.get(2));
		labMax[2] = listResult.maxVal;
		labMin[2] = listResult.minVal;
	}

	/**
	 * Writes the 45 colour features of the current region into atts.
	 *
	 * @param index region index (0 left, 1 right, 2 white)
	 */
	private void setAtts(int index) {
		float[] attsTemp = atts;
		// Turns region number 0, 1 or 2 into block offset 0, 45 or 90. Within a block the order is
		// mean, standard deviation, histogram peak, maximum, minimum, each for RGB, HSV then Lab,
		// three values apiece. Example: the right region's HSV standard deviation lands at 45 +
		// 12..14 = 57..59.
		index = index * 45;
		// rgb 特征值
		attsTemp[0 + index] = (float) rgb[0];
		attsTemp[1 + index] = (float) rgb[1];
		attsTemp[2 + index] = (float) rgb[2];

		// hsv 特征值
		attsTemp[3 + index] = (float) hsv[0];
		attsTemp[4 + index] = (float) hsv[1];
		attsTemp[5 + index] = (float) hsv[2];

		// lab 特征值
		attsTemp[6 + index] = (float) lab[0];
		attsTemp[7 + index] = (float) lab[1];
		attsTemp[8 + index] = (float) lab[2];

		// rgb 标准偏差特征值
		attsTemp[9 + index] = (float) rgbStddev[0];
		attsTemp[10 + index] = (float) rgbStddev[1];
		attsTemp[11 + index] = (float) rgbStddev[2];

		// hsv 标准偏差特征值
		attsTemp[12 + index] = (float) hsvStddev[0];
		attsTemp[13 + index] = (float) hsvStddev[1];
		attsTemp[14 + index] = (float) hsvStddev[2];

		// lab 标准偏差特征
		attsTemp[15 + index] = (float) labStddev[0];
		attsTemp[16 + index] = (float) labStddev[1];
		attsTemp[17 + index] = (float) labStddev[2];

		// rgb 直方图特征
		attsTemp[18 + index] = (float) rgbHist[0];
		attsTemp[19 + index] = (float) rgbHist[1];
		attsTemp[20 + index] = (float) rgbHist[2];

		// hsv 直方图特征
		attsTemp[21 + index] = (float) hsvHist[0];
		attsTemp[22 + index] = (float) hsvHist[1];
		attsTemp[23 + index] = (float) hsvHist[2];

		// lab 直方图特征
		attsTemp[24 + index] = (float) labHist[0];
		attsTemp[25 + index] = (float) labHist[1];
		attsTemp[26 + index] = (float) labHist[2];

		// rgb 最大值特征
		attsTemp[27 + index] = (float) rgbMax[0];
		attsTemp[28 + index] = (float) rgbMax[1];
		attsTemp[29 + index] = (float) rgbMax[2];

		// hsv 最大值特征
		attsTemp[30 + index] = (float) hsvMax[0];
		attsTemp[31 + index] = (float) hsvMax[1];
		attsTemp[32 + index] = (float) hsvMax[2];

		// lab 最大值特征
		attsTemp[33 + index] = (float) labMax[0];
		attsTemp[34 + index] = (float) labMax[1];
		attsTemp[35 + index] = (float) labMax[2];

		// rgb 最小值特征
		attsTemp[36 + index] = (float) rgbMin[0];
		attsTemp[37 + index] = (float) rgbMin[1];
		attsTemp[38 + index] = (float) rgbMin[2];

		// hsv 最小值特征
		attsTemp[39 + index] = (float) hsvMin[0];
		attsTemp[40 + index] = (float) hsvMin[1];
		attsTemp[41 + index] = (float) hsvMin[2];

		// lab 最小值特征
		attsTemp[42 + index] = (float) labMin[0];
		attsTemp[43 + index] = (float) labMin[1];
		attsTemp[44 + index] = (float) labMin[2];
	}

	/**
	 * Needs atts blocks 0 and 1 and the gray arrays filled; the white block at 90..134 is not
	 * differenced, only logged.
	 */
	private void setAtts50() {
		for (int i = 0; i < 45; i++) {
			// 左右区域差值：RGB/HSV/Lab特征/标准差特征/直方图特征/最大值特征/最小值特征
			atts50[i] = atts[i] - atts[i + 45];
			atts54[i] = atts[i] - atts[i + 45];
		}
		atts50[45] = (float) (leftGrayValue[0] - rightGrayValue[0]);
		atts50[46] = (float) (leftGrayStddevValue[0] - rightGrayStddevValue[0]);
		atts50[47] = (float) (leftGrayHistValue[0] - rightGrayHistValue[0]);
		atts50[48] = (float) (leftGrayMaxValue[0] - rightGrayMaxValue[0]);
		atts50[49] = (float) (leftGrayMinValue[0] - rightGrayMinValue[0]);

		atts54[45] = (float) (leftGrayValue[0] - rightGrayValue[0]);
		atts54[46] = (float) (leftGrayStddevValue[0] - rightGrayStddevValue[0]);
		atts54[47] = (float) (leftGrayHistValue[0] - rightGrayHistValue[0]);
		atts54[48] = (float) (leftGrayMaxValue[0] - rightGrayMaxValue[0]);
		atts54[49] = (float) (leftGrayMinValue[0] - rightGrayMinValue[0]);
		// atts[9..11] are the left region's RGB standard deviations, from block 0.
		atts54[50] = (float) leftGrayStddevValue[0];
		atts54[51] = atts[9];
		atts54[52] = atts[10];
		atts54[53] = atts[11];
		String str = "atts 150 : ";
		// Joins all 150 atts values with spaces into one debug log line.
		for (int i = 0; i < 150; i++) {
			str += atts[i] + " ";
		}
		Log.d("opencv", "inner :" + str);
	}

	/**
	 * Copies the five gray statistics of each region into atts slots 135–149 in the order mean,
	 * standard deviation, histogram peak, maximum, minimum: left from 135, right from 140, white
	 * from 145.
	 */
	private void setGrayAtts() {
		atts[135] = (float) leftGrayValue[0];
		atts[136] = (float) leftGrayStddevValue[0];
		atts[137] = (float) leftGrayHistValue[0];
		atts[138] = (float) leftGrayMaxValue[0];
		atts[139] = (float) leftGrayMinValue[0];

		atts[140] = (float) rightGrayValue[0];
		atts[141] = (float) rightGrayStddevValue[0];
		atts[142] = (float) rightGrayHistValue[0];
		atts[143] = (float) rightGrayMaxValue[0];
		atts[144] = (float) rightGrayMinValue[0];

		atts[145] = (float) whiteGrayValue[0];
		atts[146] = (float) whiteGrayStddevValue[0];
		atts[147] = (float) whiteGrayHistValue[0];
		atts[148] = (float) whiteGrayMaxValue[0];
		atts[149] = (float) whiteGrayMinValue[0];
	}

	/**
	 * Returns the atts54 field itself, not a copy, so the next classification call overwrites the
	 * values a caller holds.
	 */
	public float[] getAttsValues() {
		return atts54;
	}

}
