/*
 * Draws a pink millimetre grid behind a waveform, with every fifth line heavier. The spacing comes
 * from screen density, so the grid tracks real-world millimetres on the display.
 */
package com.norravex.creative.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 心电图的背景网格：每1mm一条细线，每5mm一条粗线
 */
public class BackGround extends View {
    private final Paint mThinPaint = new Paint();
    private final Paint mThickPaint = new Paint();

    public BackGround(Context context) {
        this(context, null);
    }

    public BackGround(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThinPaint.setColor(Color.parseColor("#FFE0E0"));
        mThickPaint.setColor(Color.parseColor("#FFB0B0"));
        mThickPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One millimetre in pixels is xdpi divided by 25.4; for example, 320 xdpi gives about 12.6
        // px. Both directions use xdpi, so the cells stay square.
        float mm = getResources().getDisplayMetrics().xdpi / 25.4f;
        if (mm <= 0) {
            return;
        }
        int index = 0;
        for (float x = 0; x <= getWidth(); x += mm, index++) {
            canvas.drawLine(x, 0, x, getHeight(), index % 5 == 0 ? mThickPaint : mThinPaint);
        }
        index = 0;
        for (float y = 0; y <= getHeight(); y += mm, index++) {
            canvas.drawLine(0, y, getWidth(), y, index % 5 == 0 ? mThickPaint : mThinPaint);
        }
    }
}
