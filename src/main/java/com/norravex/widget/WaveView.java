/*
 * Keeps ECG samples in a fixed ring of 1500 values and draws those written since the last wrap as
 * connected line segments. startDraw, endDraw, drawWave and onDraw are synchronized on the view so
 * a data thread and the UI thread never see mPoints and mCount half updated, and postInvalidate
 * lets callers off the UI thread ask for a redraw.
 */
package com.norravex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elrinex.sdk.model.ecg.ECGMeasureData;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;

/**
 * 实时心电波形：startDraw后drawWave收到的第一通道数据从左向右画，画满一屏后从左边重新开始，endDraw后不再接收
 */
public class WaveView extends View {
    private final Paint mPaint = new Paint();
    /** 一屏的点数，对应250Hz采样的6秒 */
    private final float[] mPoints = new float[1500];
    /**
     * Number of points written since the last wrap or startDraw; only these are drawn.
     */
    private int mCount;
    private boolean mDrawing;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#1E90FF"));
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
    }

    public synchronized void startDraw() {
        // Resetting the count wipes the visible wave on the next draw.
        mCount = 0;
        mDrawing = true;
        postInvalidate();
    }

    public synchronized void endDraw() {
        mDrawing = false;
    }

    /**
     * 数据按adunit换算成毫伏
     */
    public synchronized void drawWave(EcgDataTransmitted data) {
        if (!mDrawing) {
            return;
        }
        ECGMeasureData measureData = data.getEcgData();
        for (int i = 0; i < measureData.pts(); i++) {
            // Wrap before writing: the 1501st point lands at index 0 and the screen restarts with
            // it.
            if (mCount >= mPoints.length) {
                mCount = 0;
            }
            mPoints[mCount++] = measureData.getData(0, i) / measureData.adunit();
        }
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Pixels per point; a 1500-pixel-wide view gives one pixel per sample.
        float step = (float) getWidth() / mPoints.length;
        // 1mV为10mm
        float mv = getResources().getDisplayMetrics().ydpi / 25.4f * 10;
        float middle = getHeight() / 2f;
        for (int i = 1; i < mCount; i++) {
            // Screen y grows downward, so values are subtracted from the midline to draw positive
            // voltage upward; with fewer than two points nothing is drawn.
            canvas.drawLine((i - 1) * step, middle - mPoints[i - 1] * mv, i * step, middle - mPoints[i] * mv, mPaint);
        }
    }
}
