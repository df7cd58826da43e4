/*
 * Maps indices to x and raw values to y, centring values on 2048 and scaling them to the view
 * height.
 */
package com.norravex.creative.draw;

import android.content.Context;
import android.util.AttributeSet;

public class DrawSurfaceViewPC80B extends BaseSurfaceView {
    private float zoom;

    public DrawSurfaceViewPC80B(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawSurfaceViewPC80B(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawSurfaceViewPC80B(Context context) {
        super(context);
    }

    @Override
    public float getX(int n) {
        return n * step;
    }

    @Override
    public float getY(int n) {
        // With mSurfaceViewHeight 416 (so zoom 1) and gain 1, value 2048 gives y 208 and 2248
        // gives y 8; larger values draw higher.
        return mSurfaceViewHeight / 2 - zoom * ((n - 2048) * mGain);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float x = mDisplayMetrics.density;
        step = 2 * x;
        mGain = 1;
        zoom = mSurfaceViewHeight / 416.0f;
    }

    /**
     * The next size change resets step to 2 × density, discarding this value.
     */
    public void setStep(int stepIn) {
        step = stepIn;
    }
}
