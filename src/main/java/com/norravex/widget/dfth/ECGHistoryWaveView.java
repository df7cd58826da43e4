/*
 * Draws one stored ECGMeasureData, giving each enabled lead its own row of equal height, plus an
 * optional time label at the top left and optional lead names. Each setter stores its value and
 * calls invalidate, so onDraw repaints from the latest data, lead mask and labels. Within a row,
 * the baseline sits at the vertical centre. Each sample divided by adunit is scaled by the pixels
 * that make up 10 mm on this screen.
 */
package com.norravex.widget.dfth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elrinex.sdk.model.ecg.ECGMeasureData;

/**
 * 心电历史波形：选中的导联各占一行，画出一段ECGMeasureData，左上角为开始时间
 */
public class ECGHistoryWaveView extends View {
    /**
     * Indexed by channel number, in the same order as the mLeaders flags.
     */
    private static final String[] LEADER_NAMES = {"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6"};

    private final Paint mWavePaint = new Paint();
    private final Paint mTextPaint = new Paint();
    /**
     * One flag per channel, and only channel 0 starts enabled. leaderChange replaces this with the
     * caller's array, held by reference.
     */
    private boolean[] mLeaders = new boolean[12];
    private boolean mIsDisplayLeaders;
    private String mPosTime;
    private ECGMeasureData mData;

    public ECGHistoryWaveView(Context context) {
        this(context, null);
    }

    public ECGHistoryWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.parseColor("#1E90FF"));
        mWavePaint.setStrokeWidth(2);
        mWavePaint.setAntiAlias(true);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mLeaders[0] = true;
        setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
    }

    public void setPosTime(String posTime) {
        mPosTime = posTime;
        invalidate();
    }

    /**
     * 是否在每行左侧标出导联名
     */
    public void setIsDisplayLeaders(boolean isDisplayLeaders) {
        mIsDisplayLeaders = isDisplayLeaders;
        invalidate();
    }

    /**
     * @param leaders 12个导联各自是否显示
     */
    public void leaderChange(boolean[] leaders) {
        mLeaders = leaders;
        invalidate();
    }

    public void drawWave(ECGMeasureData data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPosTime != null) {
            canvas.drawText(mPosTime, 0, mTextPaint.getTextSize(), mTextPaint);
        }
        // The time label above is drawn even with no data. This return also keeps pts() from being
        // used as a divisor when it is 0.
        if (mData == null || mData.pts() == 0) {
            return;
        }
        int rows = 0;
        // A first pass counts the enabled rows so the height can be split evenly. Any channel past
        // the end of either the mask or the data's channel count is skipped.
        for (int chan = 0; chan < mLeaders.length && chan < mData.chan(); chan++) {
            if (mLeaders[chan]) {
                rows++;
            }
        }
        // Returning here also avoids dividing the height by zero rows.
        if (rows == 0) {
            return;
        }
        float rowHeight = (float) getHeight() / rows;
        // For example, a width of 1000 px and 500 points gives 2 px per sample.
        float step = (float) getWidth() / mData.pts();
        // 1mV为10mm
        float mv = getResources().getDisplayMetrics().ydpi / 25.4f * 10;
        int row = 0;
        for (int chan = 0; chan < mLeaders.length && chan < mData.chan(); chan++) {
            if (!mLeaders[chan]) {
                continue;
            }
            float middle = rowHeight * row + rowHeight / 2;
            if (mIsDisplayLeaders) {
                canvas.drawText(LEADER_NAMES[chan], 0, middle, mTextPaint);
            }
            // Each segment joins two consecutive samples. Canvas y grows downward, so subtracting
            // from middle puts positive values above the baseline.
            for (int i = 1; i < mData.pts(); i++) {
                canvas.drawLine((i - 1) * step, middle - mData.getData(chan, i - 1) / mData.adunit() * mv,
                        i * step, middle - mData.getData(chan, i) / mData.adunit() * mv, mWavePaint);
            }
            row++;
        }
    }
}
