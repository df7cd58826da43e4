/*
 * Base for waveform surfaces. It keeps display metrics from construction and the current surface
 * size from each layout pass, and leaves subclasses to map a point index to x and a sample value
 * to y. step and mGain are not set here; drawing code uses the width divided by step to know how
 * many points fit.
 */
package com.norravex.creative.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

/**
 * 画波形的SurfaceView：子类给出第n个点的横坐标和第n个采样值的纵坐标
 */
public abstract class BaseSurfaceView extends SurfaceView {
    protected DisplayMetrics mDisplayMetrics;
    protected int mSurfaceViewWidth;
    protected int mSurfaceViewHeight;
    /** 相邻两点的横向间距（像素） */
    protected float step;
    /** 增益 */
    protected float mGain;

    public BaseSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    public BaseSurfaceView(Context context) {
        super(context);
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    public abstract float getX(int n);

    public abstract float getY(int n);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both values stay 0 until the first layout, so anything sized from them must wait for
        // this callback.
        mSurfaceViewWidth = w;
        mSurfaceViewHeight = h;
    }
}
