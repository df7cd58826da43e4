/*
 * Plots a live waveform on a transparent surface. addData queues samples from any thread. run,
 * executed on a thread the caller starts, redraws every 40 ms: it moves queued samples into the
 * on-screen list and joins consecutive points with lines. When the list already holds as many
 * points as fit across the width, it is cleared, so the trace restarts at the left edge. Stop ends
 * the loop, and Pause and Continue switch redrawing off and on while samples keep queuing.
 */
package com.norravex.creative.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * PC80B心电波形：addData收到的采样值由run所在线程画出，画满一屏后从左边重新画
 */
public class DrawThreadPC80B extends DrawSurfaceViewPC80B implements Runnable {
    private final ConcurrentLinkedQueue<Integer> mWaveData = new ConcurrentLinkedQueue<>();
    private final List<Integer> mScreenData = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private volatile boolean stop = false;
    private volatile boolean pause = false;

    public DrawThreadPC80B(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawing on top of the window with a transparent pixel format lets a grid view placed
        // underneath show through.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mPaint.setColor(Color.parseColor("#1E90FF"));
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
    }

    public void addData(int data) {
        mWaveData.add(data);
    }

    public void cleanWaveData() {
        mWaveData.clear();
        // The screen list is locked because drawWave reads and changes it on the drawing thread.
        synchronized (mScreenData) {
            mScreenData.clear();
        }
    }

    public void Stop() {
        stop = true;
    }

    public void Pause() {
        pause = true;
    }

    public void Continue() {
        pause = false;
    }

    public boolean isPause() {
        return pause;
    }

    @Override
    public void run() {
        while (!stop) {
            // Drawing waits until step is positive, since the number of points per screen is width
            // divided by step.
            if (!pause && step > 0) {
                drawWave();
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt ends the loop just as Stop does.
                return;
            }
        }
    }

    private void drawWave() {
        // For example, a width of 1080 px with a step of 2 gives 540 points per screen.
        int max = (int) (mSurfaceViewWidth / step);
        synchronized (mScreenData) {
            Integer data;
            while ((data = mWaveData.poll()) != null) {
                if (mScreenData.size() >= max) {
                    mScreenData.clear();
                }
                mScreenData.add(data);
            }
            Canvas canvas = getHolder().lockCanvas();
            if (canvas == null) {
                // When the surface is not ready, the samples already moved stay in mScreenData and
                // are drawn on a later pass.
                return;
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (int i = 1; i < mScreenData.size(); i++) {
                canvas.drawLine(getX(i - 1), getY(mScreenData.get(i - 1)), getX(i), getY(mScreenData.get(i)), mPaint);
            }
            getHolder().unlockCanvasAndPost(canvas);
        }
    }
}
