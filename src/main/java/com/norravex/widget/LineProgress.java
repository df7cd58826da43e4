/*
 * Horizontal bar that draws a rounded track and, over it, a rounded filled part whose width
 * follows a progress from 0 to 100.
 */
package com.norravex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条，进度0-100
 */
public class LineProgress extends View {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public LineProgress(Context context) {
        this(context, null);
    }

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setColor(Color.parseColor("#14AF9C"));
    }

    public void setProgress(int progress) {
        // Values are clamped, so -5 draws empty and 150 draws full; invalidate queues the redraw.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height turns each end into a semicircle.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mBackgroundPaint);
        // The filled width is proportional: at width 300 and progress 40 it is 120 pixels, and at
        // progress 0 nothing is filled.
        canvas.drawRoundRect(0, 0, getWidth() * mProgress / 100f, getHeight(), radius, radius, mProgressPaint);
    }
}
