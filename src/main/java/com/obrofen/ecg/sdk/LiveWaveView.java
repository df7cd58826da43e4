/*
 * Draws a sweeping ECG trace over an ECG-paper grid and lets the user pan it and pinch it.
 * setMonitoredDevice registers WaveDataSubscriber on a device's privateEventBus. Each sample batch
 * is then appended on the main thread to a rolling short buffer, may re-center the view, and
 * triggers a redraw. onDraw turns milliseconds and millivolts into pixels through viewport and
 * contentRect, with grid spacing taken from the current speed and gain. updateGeometry must run
 * after any change to contentRect, speed or gain: it rebuilds the viewport size, the samples per
 * screen and the shared lineBuffer that onDraw fills.
 */
package com.obrofen.ecg.sdk;

import app.ecg.core.ByteUtils2;
import app.ecg.core.ColorRamp;
import app.ecg.core.SampleBuffer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Draw a waveform from data provided by an {@link EcgDevice}.
 * This view handles scroll and scale events automatically, you must override
 * {@link #onTouchEvent(MotionEvent)} in order to override this behavior.
 * </p>
 * This view will scale in the following situations:
 * <ul>
 *     <li>pinched vertically to zoom in or out the signal gain (scales in y direction).</li>
 *     <li>pinched horizontally to change the signal speed (scales in x direction).</li>
 * </ul>
 * Single taps, double taps and long presses are forwarded to the {@link GestureListener}.
 * </p>
 * <b>
 * To chart an ECG signal, you only need to call {@link #setMonitoredDevice(EcgDevice)}.
 * The view then receives the device's wave data and shows the waveform on the screen.
 * </b>
 *
 */
public class LiveWaveView extends View {
    public static final String TAG = "LiveWaveView";

    /* ################# Default values for wave view ################## */
    /** Default grid line color */
    public static final int DEFAULT_GRID_COLOR                  = Color.parseColor("#f9d1cf");
    /** Default wave line color */
    public static final int DEFAULT_WAVE_COLOR                  = Color.parseColor("#000000");
    /** Default axis color */
    public static final int DEFAULT_AXIS_COLOR                  = Color.parseColor("#808080");
    /** Default axis label color */
    public static final int DEFAULT_AXIS_LABEL_COLOR            = Color.parseColor("#2A2ACA");
    /** Default scale text color */
    public static final int DEFAULT_SCALE_TEXT_COLOR            = Color.parseColor("#B0000000");
    /** Default caption color */
    public static final int DEFAULT_CAPTION_COLOR               = Color.parseColor("#000000");
    /** Default trace effect start gradient color */
    public static final int DEFAULT_TRACE_EFFECT_START_COLOR    = Color.parseColor("#373663");
    /** Default trace effect end gradient color */
    public static final int DEFAULT_TRACE_EFFECT_END_COLOR      = Color.parseColor("#EE6D97");
    /** Default trace head color */
    public static final int DEFAULT_TRACE_HEAD_COLOR           = Color.parseColor("#EE6D97");

    /** all available scale speed values, in mm/s. */
    public static final float SPEED_VALUES[] = {12.5f, 25f, 50f};
    /** all available scale gain values, in mm/mV. */
    public static final float GAIN_VALUES[]  = {2.5f, 5f, 10f, 20f};

    /* ##################### View display properties ##################### */
    // The x axis represents time, it is scaled by speed. The y axis represents voltage,
    // it is scaled by gain.

    /** view size limit for draw the axis and scales */
    public final int minWidth;

    /** axis label padding in pixels */
    public int axisMargin;
    public int axisLabelColor;
    /** axis label text size */
    public float axisLabelTextSize;

    /** major grid line width */
    public float majorGridLineWidth;
    /**
     * Both grid colors start as DEFAULT_GRID_COLOR, so until a setter changes one of them only the
     * stroke width tells major and minor lines apart.
     */
    public int majorGridColor;
    /** minor grid line width */
    public float minorGridLineWidth;
    public int minorGridColor;
    /**
     * Axis width and color go into axisPaint, which strokes both the content border and every tick
     * mark.
     */
    public float axisLineWidth;
    public int axisColor;
    public float waveLineWidth;
    /**
     * Stroke width of the gradient-colored stretch that covers the newest 200 samples and is drawn
     * over the plain wave.
     */
    public float traceLineWidth;
    /**
     * Used as the stroke width of a round-capped point, so it becomes the diameter of the dot that
     * marks the newest sample.
     */
    public float traceHeadSize;

    public int waveColor;
    public int traceEffectStartColor;
    public int traceEffectEndColor;
    public int traceHeadColor;

    /**
     * The major length is used for the voltage grid ticks on the left edge and for the
     * whole-second ticks at the bottom; the minor length is used for the ticks at each major time
     * grid line.
     */
    public float majorTickLength;
    public float minorTickLength;

    /**
     * Offsets of the speed/gain text from the bottom-left corner of the content area, in pixels.
     */
    public float scaleTextOffsetX;
    public float scaleTextOffsetY;
    public float scaleTextSize;
    public int scaleTextColor;

    /**
     * The caption is right-aligned, so its end sits captionOffsetX left of contentRect.right and
     * its baseline captionOffsetY above contentRect.bottom; both offsets are final and so fixed at
     * construction.
     */
    public final float captionOffsetX;
    public final float captionOffsetY;
    public float captionTextSize;
    public int captionColor;

    /**
     * Limits that scrolling and clamping keep the viewport inside. In viewport the RectF top holds
     * the lower voltage bound and bottom the upper one, which is why voltageToY maps viewport.top
     * to contentRect.bottom.
     */
    public float minTime = 0;
    public float minVoltage = -16;
    /**
     * updateGeometry overwrites this with the time span that fits the content width, so 10000 only
     * lasts until the first geometry update.
     */
    public float maxTime = 10000; // in millisecond
    public float maxVoltage = 16; // in millivolt
    /**
     * Starts as a 3000 ms by 4 mV window; updateGeometry replaces its size with one derived from
     * the physical screen size, gain and speed, and keeps only its vertical center.
     */
    public RectF viewport = new RectF(minTime, -2, minTime + 3000, 2); // in (ms, mV)

    /** The content area to draw the wave. */
    public Rect contentRect = new Rect();

    /** indexes into {@link #GAIN_VALUES} and {@link #SPEED_VALUES}. */
    public int gainIndex = 2, speedIndex = 1;
    /** The caption */
    public String captionText = null;

    /**
     * onDraw reads these flags on every frame; the two label flags also change the content area
     * through updateContentRect.
     */
    public boolean scaleTextVisible = true;
    public boolean axisVisible = true;
    public boolean tickMarkVisible = false;
    public boolean xAxisLabelVisible = false;
    public boolean yAxisLabelVisible = false;
    public boolean traceEffectEnabled = true;
    /**
     * When on, each incoming batch moves the viewport vertically to follow the signal's smoothed
     * level (see onLiveWaveData).
     */
    public boolean autoCentering = true;

    /**
     * Physical densities along the screen's current horizontal and vertical axes; they turn
     * millimetres on screen into pixels.
     */
    public float xDpi, yDpi;
    /**
     * Change in pinch span, in pixels, needed to move speed or gain by one step; onLayout sets it.
     */
    public float scaleThresholdX;
    public float scaleThresholdY;
    /**
     * Scratch array shared by every drawLines call in onDraw, four floats per segment.
     * updateGeometry sizes it, so onDraw depends on at least one geometry update having run.
     */
    public float[] lineBuffer;
    /**
     * Room reserved for axis labels, measured in initPaints and used by onMeasure and
     * updateContentRect.
     */
    public int axisLabelWidth;
    public int axisLabelHeight;
    /**
     * initPaints rebuilds all of these together whenever a style setter calls it.
     */
    public Paint textPaint;
    public Paint majorGridPaint;
    public Paint minorGridPaint;
    public Paint wavePaint;
    public Paint traceEffectPaint;
    public Paint traceHeadPaint;
    public Paint axisPaint;
    public Paint scaleTextPaint;
    public Paint captionPaint;

    /* ######################### User Interactions ################################ */

    /** Other intermediate variables */
    public boolean                      suspended = false;
    /**
     * Snapshot taken by setSuspended(true); onDraw draws it instead of the live buffer, so the
     * picture stops while data keeps arriving.
     */
    public long                         suspendedCount;
    public short[]                      frozenSamples;
    /**
     * Copy of the viewport at touch-down and at fling start; startFling takes the fling's starting
     * scroll position from it.
     */
    public RectF dragStartViewport = new RectF();

    /**
     * This flag indicated that the view is on a scale operation or not.
     * If it was true, the scroll gesture should be ignored.
     */
    public boolean                      scaling = false;

    /** Finger touching screen */
    public boolean                      touching = false;

    /** viewport touched edges */
    public boolean                      leftEdgePulled, topEdgePulled, bottomEdgePulled, rightEdgePulled;

    /** Sample buffer to hold data from the attached device. */
    public short[]                      sampleBuffer = new short[4096];
    /**
     * Samples per second; updateGeometry sets it to 256 only when a device is monitored, otherwise
     * it stays 0.
     */
    public int                          sampleRate;
    /**
     * Number of valid samples at the front of sampleBuffer, oldest first, so the newest is at
     * sampleCount - 1; trimming keeps it within the buffer length.
     */
    public int                          sampleCount = 0;
    /**
     * Samples one screen width holds at the current speed; the sweep position wraps with period
     * windowSampleCount + 1.
     */
    public int                          windowSampleCount;

    /** total number of samples processed. */
    public long                         totalSampleCount = 0;

    /** temporary buffer for conversion of a number to a char array. */
    public final char[] numberBuffer = new char[100];

    public ScaleGestureDetector         scaleDetector;
    public GestureDetector              gestureDetector;
    public GestureListener              gestureListener;
    public WaveDataSubscriber           dataSubscriber = new WaveDataSubscriber();
    public EcgDevice monitoredDevice;
    /**
     * Reused output of computeScrollRange, so scrolling and flinging allocate nothing.
     */
    public Point                        scrollRange = new Point();
    /**
     * Runs fling animations in scroll-pixel coordinates; computeScroll reads the positions back
     * into the viewport.
     */
    public OverScroller                 scroller;

    /**
     * Both values are in raw sample units, that is mV times 2048; smoothedCenter / 2048 is the
     * millivolt level that auto-centering aims for.
     */
    public float filterValue = 0;
    public float smoothedCenter = 0;

    /**
     * Overscroll glows for the four content edges, drawn in onDraw while they are pulled or
     * absorbing a fling.
     */
    public EdgeEffect topEdgeEffect;
    public EdgeEffect rightEdgeEffect;
    public EdgeEffect bottomEdgeEffect;
    public EdgeEffect leftEdgeEffect;


    /**
     * Constructs a {@code LiveWaveView}.
     *
     * @param context
     *          The {@link Context} the view is running in, through which it can
     *          access the current theme, resources, etc.
     */
    public LiveWaveView(Context context) {
        this (context, null, 0);
    }

    /**
     * Constructs a {@code LiveWaveView} from inflated XML.
     *
     * @param context
     *          The {@link Context} the view is running in, through which it can
     *          access the current theme, resources, etc.
     * @param attrs
     *          The attributes of the XML tag that is inflating the view.
     */
    public LiveWaveView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    /**
     * Constructs a {@code LiveWaveView} from inflated XML.
     *
     * @param context
     *          The {@link Context} the view is running in, through which it can
     *          access the current theme, resources, etc.
     * @param attrs
     *          The attributes of the XML tag that is inflating the view.
     * @param defStyle
     *          The resource identifier of the style for this view.
     */
    public LiveWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Density is resolved per axis for the current orientation, the same way onLayout does it,
        // because updateGeometry converts millimetres to pixels with these values.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            xDpi = metrics.xdpi;
            yDpi = metrics.ydpi;
        } else {
            // swap the orientation
            xDpi = metrics.ydpi;
            yDpi = metrics.xdpi;
        }

        // For example, 100 dp at a density of 2.625 gives 262.5, which roundPixels turns into 263
        // px.
        minWidth = roundPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, metrics));
        axisLabelColor = DEFAULT_AXIS_LABEL_COLOR;
        axisLabelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics);
        axisMargin = roundPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics));
        majorGridLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        majorGridColor = DEFAULT_GRID_COLOR;
        minorGridLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics);
        minorGridColor = DEFAULT_GRID_COLOR;
        axisLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics);
        axisColor = DEFAULT_AXIS_COLOR;
        waveLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, metrics);
        traceLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.2f, metrics);
        traceHeadSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        waveColor = DEFAULT_WAVE_COLOR;
        traceEffectStartColor = DEFAULT_TRACE_EFFECT_START_COLOR;
        traceEffectEndColor = DEFAULT_TRACE_EFFECT_END_COLOR;
        traceHeadColor      = DEFAULT_TRACE_HEAD_COLOR;
        majorTickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics);
        minorTickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
        scaleTextOffsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        scaleTextOffsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        scaleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics);
        scaleTextColor = DEFAULT_SCALE_TEXT_COLOR;

        captionOffsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        captionOffsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        captionTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, metrics);
        captionColor = DEFAULT_CAPTION_COLOR;

        traceHeadSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);

        // Must run before the first measure: onMeasure reads axisLabelWidth and axisLabelHeight,
        // which initPaints fills.
        initPaints();

        // init user interaction helpers.
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        // Instance field initializers run right after super(), so scaleListener and tapListener
        // already exist here although they are declared further down.
        gestureDetector = new GestureDetector(context, tapListener);
        scroller = new OverScroller(context);
        leftEdgeEffect = new EdgeEffect(context);
        topEdgeEffect = new EdgeEffect(context);
        rightEdgeEffect = new EdgeEffect(context);
        bottomEdgeEffect = new EdgeEffect(context);
    }

    public int getMajorGridColor() {
        return majorGridColor;
    }

    public float getMajorGridLineWidth() {
        return majorGridLineWidth;
    }

    public void setMajorGridLineWidth(float majorGridLineWidth) {
        this.majorGridLineWidth = majorGridLineWidth;
        // initPaints rebuilds every paint from the current fields, so each style setter that calls
        // it also picks up all other style fields.
        initPaints();
        invalidate();
    }

    public int getMinorGridColor() {
        return minorGridColor;
    }

    public float getMinorGridLineWidth() {
        return minorGridLineWidth;
    }

    public void setMinorGridLineWidth(float minorGridLineWidth) {
        this.minorGridLineWidth = minorGridLineWidth;
        initPaints();
        invalidate();
    }

    public float getWaveLineWidth() {
        return waveLineWidth;
    }

    public void setWaveLineWidth(float waveLineWidth) {
        this.waveLineWidth = waveLineWidth;
        initPaints();
        invalidate();
    }

    public float getTraceLineWidth() {
        return traceLineWidth;
    }

    public void setTraceLineWidth(float traceLineWidth) {
        this.traceLineWidth = traceLineWidth;
        // Unlike most style setters this one does not invalidate; the new width shows on the next
        // redraw, such as the one live data requests.
        initPaints();
    }

    public int getWaveColor() {
        return waveColor;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        initPaints();
        invalidate();
    }

    public boolean isAutoCentering() {
        return autoCentering;
    }

    public void setAutoCentering(boolean autoCentering) {
        this.autoCentering = autoCentering;
        invalidate();
    }

    public boolean isTraceEffectEnabled() {
        return traceEffectEnabled;
    }

    public void setTraceEffectEnabled(boolean traceEffectEnabled) {
        this.traceEffectEnabled = traceEffectEnabled;
        invalidate();
    }

    /** Set the start and end colors of the trace effect gradient. */
    public void setTraceEffectGradient(int startColor, int endColor) {
        // No paint rebuild is needed: onDraw builds a new ColorRamp from these two colors on every
        // frame.
        this.traceEffectStartColor = startColor;
        this.traceEffectEndColor = endColor;
        invalidate();
    }

    public int getTraceHeadColor() {
        return traceHeadColor;
    }

    public void setTraceHeadColor(int traceHeadColor) {
        this.traceHeadColor = traceHeadColor;
        // No redraw is requested; the new color appears on the next frame.
        initPaints();
    }

    public float getTraceHeadSize() {
        return traceHeadSize;
    }

    public void setTraceHeadSize(float traceHeadSize) {
        this.traceHeadSize = traceHeadSize;
        // The size becomes the stroke width of the round-capped head point on the next frame.
        initPaints();
    }

    public int getAxisColor() {
        return axisColor;
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
        initPaints();
        invalidate();
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
        initPaints();
        invalidate();
    }

    /** Set the color of the minor grid */
    public void setMinorGridColor(int minorGridColor) {
        this.minorGridColor = minorGridColor;
        initPaints();
        invalidate();
    }

    /** Set the color of the major grid */
    public void setMajorGridColor(int majorGridColor) {
        this.majorGridColor = majorGridColor;
        initPaints();
        invalidate();
    }

    /** Get the axis label text size */
    public float getAxisLabelTextSize() {
        return axisLabelTextSize;
    }

    /** Set the axis label text size */
    public void setAxisLabelTextSize(float axisLabelTextSize) {
        this.axisLabelTextSize = axisLabelTextSize;
        // initPaints re-measures axisLabelHeight and axisLabelWidth, but contentRect is only
        // recomputed on layout or when a label flag changes.
        initPaints();
        invalidate();
    }

    public int getAxisLabelColor() {
        return axisLabelColor;
    }

    public void setAxisLabelColor(int axisLabelColor) {
        this.axisLabelColor = axisLabelColor;
        initPaints();
        invalidate();
    }

    public int getCaptionColor() {
        return captionColor;
    }

    public void setCaptionColor(int captionColor) {
        this.captionColor = captionColor;
        initPaints();
        invalidate();
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        // A null or empty caption is simply not drawn.
        this.captionText = captionText;
        invalidate();
    }

    public boolean isScaleTextVisible() {
        return scaleTextVisible;
    }

    public void setScaleTextVisible(boolean scaleTextVisible) {
        this.scaleTextVisible = scaleTextVisible;
        invalidate();
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        // Acts only on a real change, so repeated calls do not retake the snapshot.
        if (this.suspended != suspended) {
            if (suspended) {
                // Only the valid prefix is copied; while suspended, its length stands in for
                // sampleCount in onDraw.
                frozenSamples = Arrays.copyOf(sampleBuffer, sampleCount);
                // Freezing the total count also freezes the sweep position, so the trace head
                // stays where it was.
                suspendedCount = totalSampleCount;
            } else {
                // With the snapshot dropped, onDraw goes back to sampleBuffer, which kept filling
                // in the meantime.
                frozenSamples = null;
            }
            this.suspended = suspended;
            invalidate();
        }
    }

    public boolean isAxisVisible() {
        return axisVisible;
    }

    public void setAxisVisible(boolean axisVisible) {
        this.axisVisible = axisVisible;
        invalidate();
    }

    public boolean isTickMarkVisible() {
        return tickMarkVisible;
    }

    public void setTickMarkVisible(boolean tickMarkVisible) {
        this.tickMarkVisible = tickMarkVisible;
        invalidate();
    }

    public boolean isXAxisLabelVisible() {
        return xAxisLabelVisible;
    }

    /** Show or hide the x axis labels. */
    public void setXAxisLabelVisible(boolean visible) {
        this.xAxisLabelVisible = visible;
        // Labels sit outside contentRect, so showing them shrinks the content area and, through
        // updateGeometry, the viewport.
        updateContentRect();
    }

    public boolean isYAxisLabelVisible() {
        return yAxisLabelVisible;
    }

    /** Show or hide the y axis labels. */
    public void setYAxisLabelVisible(boolean visible) {
        this.yAxisLabelVisible = visible;
        updateContentRect();
    }

    /** Center the current view vertically on 0 mV. */
    public void centerVertically() {
        centerVertically(0);
    }

    /** To position the current view into certain y-coordinates. */
    public void centerVertically(float value) {
        // Half the current height, so the window keeps its size. For example, a 5.08 mV window
        // centered on 15 gives 12.46..17.54, which clampViewport then moves to 10.92..16.
        float lengthY = viewport.height() * 0.5f;
        viewport.set(viewport.left, value - lengthY, viewport.right, value + lengthY);
        clampViewport();
        invalidate();
    }

    public void clear() {
        // Resetting the counts is enough for onDraw to draw no wave; old values stay in the array
        // but are ignored, and frozenSamples is left as it is.
        sampleCount = 0;
        totalSampleCount = 0;
        suspendedCount = 0;
        smoothedCenter = 0;
        filterValue = 0;
        invalidate();
    }

    public void setGestureListener(GestureListener listener) {
        gestureListener = listener;
    }

    public GestureListener getGestureListener() {
        return gestureListener;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state belongs to the superclass and is passed on unchanged.
        if (!(state instanceof WaveViewState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        WaveViewState savedState = (WaveViewState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The restored indexes drive the grid on the next draw; the viewport size only follows
        // them on the next updateGeometry.
        viewport = savedState.viewport;
        speedIndex = savedState.speedIndex;
        gainIndex = savedState.gainIndex;
        captionText = savedState.captionText;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        WaveViewState state = new WaveViewState(superState);
        state.viewport = viewport;
        state.gainIndex = gainIndex;
        state.speedIndex = speedIndex;
        state.captionText = captionText;
        return state;
    }

    /** Set the monitored ECG wave data. */
    public void setMonitoredDevice(EcgDevice device) {
        // Same device: nothing to do, which also avoids registering the subscriber twice.
        if (monitoredDevice == device) return;

        if (monitoredDevice != null) {
            // Unregister from the old device first so its batches stop landing in this view's
            // buffer.
            monitoredDevice.privateEventBus.unregister(dataSubscriber);
        }
        monitoredDevice = device;
        if (device != null) {
            device.privateEventBus.register(dataSubscriber);
        }
        // Clear before updateGeometry, so the new device starts with an empty sweep and sampleRate
        // and windowSampleCount are set for it.
        clear();
        updateGeometry();
    }

    /** Get the ECG device being monitored. */
    public EcgDevice getMonitoredDevice() {
        return monitoredDevice;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // The scroller isn't finished, meaning a fling or programmatic pan operation is
        // currently active.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        // Scroll coordinates span the whole data range at the current zoom, in pixels: position 0
        // is minTime horizontally and maxVoltage vertically.
        computeScrollRange(scrollRange);
        int currX = scroller.getCurrX();
        int currY = scroller.getCurrY();

        // An axis can scroll only if the viewport covers less than the full range on that axis.
        boolean canScrollX = viewport.left > minTime || viewport.right < maxTime;
        boolean canScrollY = viewport.top > minVoltage || viewport.bottom < maxVoltage;
        boolean needsInvalidate = false;

        // The fling may overshoot by half the content size, so currX can drop below 0. The
        // velocity is absorbed once, and the pulled flag blocks a repeat on later frames until
        // releaseEdges runs.
        if (canScrollX
                && currX < 0
                && leftEdgeEffect.isFinished()
                && !leftEdgePulled) {
            leftEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
            leftEdgePulled = true;
            needsInvalidate = true;
        } else if (canScrollX
                && currX > (scrollRange.x - contentRect.width())
                && rightEdgeEffect.isFinished()
                && !rightEdgePulled) {
            rightEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
            rightEdgePulled = true;
            needsInvalidate = true;
        }

        if (canScrollY
                && currY < 0
                && topEdgeEffect.isFinished()
                && !topEdgePulled) {
            topEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
            topEdgePulled = true;
            needsInvalidate = true;
        } else if (canScrollY
                && currY > (scrollRange.y - contentRect.height())
                && bottomEdgeEffect.isFinished()
                && !bottomEdgePulled) {
            bottomEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
            bottomEdgePulled = true;
            needsInvalidate = true;
        }

        // Inverse of the mapping in startFling. For example, a 5039 px vertical range, a 32 mV
        // span and currY 2119 give 16 - 32 * 2119 / 5039 ≈ 2.54 mV.
        float viewportX = minTime + (maxTime - minTime) * currX / scrollRange.x;
        // Y grows downward from maxVoltage, so this value is the upper voltage bound, which
        // moveViewportTo expects.
        float viewportY = maxVoltage - (maxVoltage - minVoltage) * currY / scrollRange.y;

        float oldViewportBottom = viewport.bottom;
        moveViewportTo(viewportX, viewportY);
        // If the viewport is successfully moved, then adjust the smoothedCenter.
        if (viewport.bottom != oldViewportBottom) {
            smoothedCenter = viewport.centerY() * 2048;
        }

        // Keep on drawing until the animation has finished.
        if (needsInvalidate) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw main grid, minor grid and tick marks for view display.
        float majorGridX = 5000f;
        float majorGridY = 5f;
        float minorGridX = 1000f;
        float minorGridY = 1f;

        majorGridX /= SPEED_VALUES[speedIndex];
        majorGridY /= GAIN_VALUES[gainIndex];
        minorGridX /= SPEED_VALUES[speedIndex];
        minorGridY /= GAIN_VALUES[gainIndex];

        // Both ends use ceil and the loop end is exclusive, so lines fall on multiples in [left,
        // right). For example, 0..4064 ms with 200 ms steps gives i = 0..20, lines at 0..4000 ms.
        int gridStartX = (int) Math.ceil(viewport.left / majorGridX);
        int gridEndX   = (int) Math.ceil(viewport.right / majorGridX);

        // vertical major lines,
        // form: lines = [x1, y1, x2, y2, x3, y3, x4, y4, ...]
        int index = 0;
        float top = contentRect.top;
        float bottom = contentRect.bottom;
        for (int i = gridStartX; i < gridEndX; i++) {
            float x = timeToX(i * majorGridX);
            lineBuffer[index++] = x;
            lineBuffer[index++] = top;
            lineBuffer[index++] = x;
            lineBuffer[index++] = bottom;
        }
        // The count passed to drawLines is the number of floats, four per line.
        canvas.drawLines(lineBuffer, 0, index, majorGridPaint);

        // horizontal major lines
        int gridStartY = (int) Math.ceil(viewport.top / majorGridY);
        int gridEndY   = (int) Math.ceil(viewport.bottom / majorGridY);
        index = 0;
        float left = contentRect.left;
        float right = contentRect.right;
        for (int i = gridStartY; i < gridEndY; i++) {
            float y = voltageToY(i * majorGridY);
            lineBuffer[index++] = left;
            lineBuffer[index++] = y;
            lineBuffer[index++] = right;
            lineBuffer[index++] = y;
        }
        canvas.drawLines(lineBuffer, 0, index, majorGridPaint);


        // minor grid lines, X
        int minorGridStartX = (int) Math.ceil(viewport.left / minorGridX);
        int minorGridEndX   = (int) Math.ceil(viewport.right / minorGridX);
        index = 0;
        for (int i = minorGridStartX; i < minorGridEndX; i++) {
            // Every fifth minor line lies on a major line (five minor squares per major), so it is
            // skipped and not drawn twice.
            if (i % 5 != 0) {
                float x = timeToX(i * minorGridX);
                lineBuffer[index++] = x;
                lineBuffer[index++] = top;
                lineBuffer[index++] = x;
                lineBuffer[index++] = bottom;
            }
        }
        canvas.drawLines(lineBuffer, 0, index, minorGridPaint);

        // minor grid lines, Y
        int minorGridStartY = (int) Math.ceil(viewport.top / minorGridY);
        int minorGridEndY   = (int) Math.ceil(viewport.bottom / minorGridY);
        index = 0;
        for (int i = minorGridStartY; i < minorGridEndY; i++) {
            if (i % 5 != 0) {
                float y = voltageToY(i * minorGridY);
                lineBuffer[index++] = left;
                lineBuffer[index++] = y;
                lineBuffer[index++] = right;
                lineBuffer[index++] = y;
            }
        }
        canvas.drawLines(lineBuffer, 0, index, minorGridPaint);

        // Whole seconds, used for the long bottom ticks and for the x axis labels.
        int labelStartX = (int) Math.ceil(viewport.left / 1000);
        int labelEndX = (int) Math.ceil(viewport.right / 1000);
        // tick marks if visible
        if (tickMarkVisible) {
            index = 0;
            // All three tick sets go into one buffer and a single draw call with axisPaint.
            for (int i = gridStartY; i < gridEndY; i++) {
                float y = voltageToY(i * majorGridY);
                lineBuffer[index++] = left;
                lineBuffer[index++] = y;
                lineBuffer[index++] = left + majorTickLength;
                lineBuffer[index++] = y;
            }
            for (int i = gridStartX; i < gridEndX; i++) {
                float x = timeToX(i * majorGridX);
                lineBuffer[index++] = x;
                lineBuffer[index++] = bottom;
                lineBuffer[index++] = x;
                lineBuffer[index++] = bottom - minorTickLength;
            }
            for (int i = labelStartX; i < labelEndX; i++) {
                float x = timeToX(i * 1000L);
                lineBuffer[index++] = x;
                lineBuffer[index++] = bottom;
                lineBuffer[index++] = x;
                lineBuffer[index++] = bottom - majorTickLength;
            }
            canvas.drawLines(lineBuffer, 0, index, axisPaint);
        }

        if (axisVisible) {
            // The border is drawn one pixel inside at the top and right.
            canvas.drawRect(new Rect(contentRect.left, contentRect.top + 1, contentRect.right - 1, contentRect.bottom), axisPaint);
        }

        if (xAxisLabelVisible) {
            // draw the x axis labels
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = labelStartX; i < labelEndX; i++) {
                // Multiplying by a long literal keeps the product in long for the time formatter.
                long value = i * 1000L;
                String label = ByteUtils2.formatTime(value);
                float x = timeToX(value);
                canvas.drawText(label, x, bottom + axisMargin + axisLabelHeight, textPaint);
            }
        }

        if (yAxisLabelVisible) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = gridStartY; i < gridEndY; i++) {
                float value = i * majorGridY;
                float y = voltageToY(value);

                // The label text is taken as the last numberLength chars of numberBuffer, which is
                // how drawText below reads it.
                int numberLength = ByteUtils2.formatNumber(numberBuffer, value, 1);

                // Half the label height moves the baseline down so the text sits roughly centered
                // on its grid line; right alignment ends the text axisMargin left of the content
                // area.
                float offsetY = y + axisLabelHeight * 0.5f;
                float offsetX = left - axisMargin;
                canvas.drawText(numberBuffer, numberBuffer.length - numberLength, numberLength, offsetX, offsetY, textPaint);
            }
        }

        // Everything drawn after this point, that is scale text, wave, caption and edge glows, is
        // clipped to the content area. Grid labels were drawn before, so they can sit outside it.
        int restored = canvas.save();
        canvas.clipRect(contentRect);
        if (scaleTextVisible) {
            // draw scale text in the content area
            char[] scaleNumberBuffer = new char[16];
            // sample speed scale text
            int speedLength = ByteUtils2.formatNumber(scaleNumberBuffer, SPEED_VALUES[speedIndex], 1);
            String mmps = new String(scaleNumberBuffer, scaleNumberBuffer.length - speedLength, speedLength);
            int gainLength = ByteUtils2.formatNumber(scaleNumberBuffer, GAIN_VALUES[gainIndex], 1);
            String mmPermV = new String(scaleNumberBuffer, scaleNumberBuffer.length - gainLength, gainLength);
            mmps += " mm/s ";
            mmps += mmPermV + " mm/mV";
            canvas.drawText(mmps, left + scaleTextOffsetX, bottom - scaleTextOffsetY, scaleTextPaint);
        }

        // draw ECG wave lines, samples are converted to mV by a factor of 1/2048
        short[] buffer = suspended ? frozenSamples : sampleBuffer;
        // While suspended, the snapshot's length and frozen total replace the live values, so the
        // whole drawing comes from the snapshot.
        int bufferedSamples = suspended ? frozenSamples.length : sampleCount;
        long recordedCount = suspended ? suspendedCount : totalSampleCount;
        // Position of the trace head in samples from the left edge. For example, a 1040-sample
        // window and 2500 samples in total give 2500 % 1041 = 418.
        int screenEndPos = (int) (recordedCount % (windowSampleCount + 1));
        // Milliseconds per sample; at 256 Hz that is 3.90625 ms.
        float timeInterval = 1000 / (float) sampleRate;


        // i. draw samples before trace head
        int tailLength = Math.max(0, bufferedSamples - screenEndPos);
        int headLength = bufferedSamples - tailLength;
        index = 0;
        // A segment needs two samples. drawLines draws separate segments, so each one repeats the
        // previous end point to make a continuous polyline.
        if (headLength > 1) {
            lineBuffer[index++] = timeToX(0);
            lineBuffer[index++] = voltageToY(buffer[tailLength] * 0.00048828125f);
            lineBuffer[index++] = timeToX(timeInterval);
            lineBuffer[index++] = voltageToY(buffer[tailLength + 1] * 0.00048828125f);
            for (int i = 2, j = tailLength + 2; i < headLength; i++, j++) {
                lineBuffer[index    ] = lineBuffer[index - 2];
                lineBuffer[index + 1] = lineBuffer[index - 1];
                lineBuffer[index + 2] = timeToX(i * timeInterval);
                lineBuffer[index + 3] = voltageToY(buffer[j] * 0.00048828125f);
                index += 4;
            }
        }

        // ii. draw samples after trace head (prev screen)
        if (tailLength > 0) {
            // Screen positions right of the head that older samples fill; in the example 1040 -
            // 418 = 622.
            int screenStartPos = windowSampleCount - screenEndPos;
            if (screenStartPos > 0) {
                // Continuing the example: start = 2082 - 622 = 1460, so samples 1460..2081 fill x
                // positions 418..1039 and the previous sweep continues right of the head.
                int start = Math.max(0, tailLength - screenStartPos);
                int end = tailLength;
                int prevHeadLength = end - start;
                if (prevHeadLength > 1) {
                    lineBuffer[index++] = timeToX(screenEndPos * timeInterval);
                    lineBuffer[index++] = voltageToY(buffer[start] * 0.00048828125f);
                    lineBuffer[index++] = timeToX((screenEndPos + 1) * timeInterval);
                    lineBuffer[index++] = voltageToY(buffer[start + 1] * 0.00048828125f);
                    for (int i = 2, j = start + 2; i < prevHeadLength; i++, j++) {
                        lineBuffer[index    ] = lineBuffer[index - 2];
                        lineBuffer[index + 1] = lineBuffer[index - 1];
                        lineBuffer[index + 2] = timeToX((screenEndPos + i) * timeInterval);
                        lineBuffer[index + 3] = voltageToY(buffer[j] * 0.00048828125f);
                        index += 4;
                    }
                }
            }
        }
        canvas.drawLines(lineBuffer, 0, index, wavePaint);

        // i. trace effect if enabled.
        if (traceEffectEnabled) {
            // The ramp is rebuilt each frame from the current colors, which is why
            // setTraceEffectGradient only needs to invalidate.
            ColorRamp colorRamp = new ColorRamp(traceEffectStartColor, traceEffectEndColor);
            // The colored trace covers the newest 200 samples; screenTailLength is the buffer
            // index of the first of them.
            int screenTraceLength = 200;
            int screenTailLength = Math.max(0, bufferedSamples - screenTraceLength);

            // tailLength1 counts trace samples that still belong to the previous sweep and sit at
            // the right edge; it is negative when the whole trace fits left of the head.
            // headLength1 is the trace length, at most 200.
            int tailLength1 = tailLength - screenTailLength;
            int headLength1 = bufferedSamples - screenTailLength;

            if (headLength1 > 1) {
                int i, j, x;
                // draw samples before trace head first
                if (tailLength1 > 1) {
                    // Chosen so the last of these samples lands at window position
                    // windowSampleCount - 1, at the right edge.
                    x = windowSampleCount - tailLength1;
                    float startX, endX;
                    i = 0;
                    j = screenTailLength;
                    index = 0;
                    startX = lineBuffer[index++] = timeToX(x * timeInterval);
                    lineBuffer[index++] = voltageToY(buffer[j++] * 0.00048828125f);
                    lineBuffer[index++] = timeToX(++x * timeInterval);
                    lineBuffer[index++] = voltageToY(buffer[j++] * 0.00048828125f);
                    for (i = 2; i < tailLength1; i++) {
                        lineBuffer[index    ] = lineBuffer[index - 2];
                        lineBuffer[index + 1] = lineBuffer[index - 1];
                        lineBuffer[index + 2] = timeToX(++x * timeInterval);
                        lineBuffer[index + 3] = voltageToY(buffer[j++] * 0.00048828125f);
                        index += 4;
                    }
                    endX = lineBuffer[index - 2];
                    // i has moved past the last drawn sample, so i - 1 is that sample's place in
                    // the trace and gives the ramp fraction for the end color.
                    int step = i - 1; // i points to next index, clip range [0, 1]
                    int[] colors = new int[2];
                    colors[0] = colorRamp.interpolate(0 / (float) screenTraceLength);
                    colors[1] = colorRamp.interpolate(step / (float) screenTraceLength);
                    // A horizontal two-color gradient from the first to the last x of this run
                    // approximates the ramp along it; CLAMP holds the end colors beyond it.
                    traceEffectPaint.setShader(new LinearGradient(startX, 0, endX, 0, colors, null, Shader.TileMode.CLAMP));
                    canvas.drawLines(lineBuffer, 0, index, traceEffectPaint);
                } else {
                    // Nothing is drawn at the right edge. i counts trace samples already used and
                    // j is the next buffer index, both starting at the beginning of the trace.
                    i = 0;
                    j = screenTailLength;
                }

                // draw samples after trace head second
                if (i < headLength1 - 1) {
                    int[] colors = new int[2];
                    float startX, endX;
                    // After a wrap piece this gives x = 0, the left edge; otherwise x =
                    // -tailLength1. In the 2500-sample example that is 218, which puts the
                    // 200-sample trace at x 218..417, ending on the head.
                    x = i - tailLength1;
                    index = 0;
                    // The start color continues from where the right-edge piece ended, so the two
                    // gradients join.
                    colors[0] = colorRamp.interpolate(i / (float) screenTraceLength);
                    startX = lineBuffer[index++] = timeToX(x * timeInterval);
                    lineBuffer[index++] = voltageToY(buffer[j++] * 0.00048828125f);
                    lineBuffer[index++] = timeToX(++x * timeInterval);
                    lineBuffer[index++] = voltageToY(buffer[j++] * 0.00048828125f);
                    // The first two trace samples were written above, so i moves past both before
                    // the loop.
                    i += 2;
                    for (; i < headLength1; i++) {
                        lineBuffer[index    ] = lineBuffer[index - 2];
                        lineBuffer[index + 1] = lineBuffer[index - 1];
                        lineBuffer[index + 2] = timeToX(++x * timeInterval);
                        lineBuffer[index + 3] = voltageToY(buffer[j++] * 0.00048828125f);
                        index += 4;
                    }
                    endX = lineBuffer[index - 2];
                    int step = i - 1;
                    colors[1] = colorRamp.interpolate(step / (float) screenTraceLength);
                    traceEffectPaint.setShader(new LinearGradient(startX, 0, endX, 0, colors, null, Shader.TileMode.CLAMP));
                    canvas.drawLines(lineBuffer, 0, index, traceEffectPaint);
                }
            }
            // always draw the trace head if it visible.
            if (headLength1 > 0) {
                // X of the newest sample: in the 2500-sample example (200 - 1 + 218) = 417, the
                // same position as the head of the plain wave.
                float traceHeadX = timeToX((headLength1 - 1 - tailLength1) * timeInterval);
                // screenTailLength + headLength1 - 1 is the last buffered index, the newest
                // sample.
                float traceHeadY = voltageToY(buffer[screenTailLength + headLength1 - 1] * 0.00048828125f);
                canvas.drawPoint(traceHeadX, traceHeadY, traceHeadPaint);
            }
        }

        if (captionText != null && captionText.length() > 0) {
            float captionX = contentRect.right - captionOffsetX;
            float captionY = contentRect.bottom - captionOffsetY;
            canvas.drawText(captionText, captionX, captionY, captionPaint);
        }

        boolean needsInvalidate = false;

        // An EdgeEffect draws along the top of its own canvas, so each edge gets a translate and
        // rotate that points that top at the edge in question.
        if (!topEdgeEffect.isFinished()) {
            int edgeSave = canvas.save();
            canvas.translate(contentRect.left, contentRect.top);
            topEdgeEffect.setSize(contentRect.width(), contentRect.height());
            if (topEdgeEffect.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(edgeSave);
        }
        if (!bottomEdgeEffect.isFinished()) {
            int edgeSave = canvas.save();
            // Rotating 180 degrees about (width, 0) and translating by (2·left - right, bottom)
            // maps an effect point (px, py) to (right - px, bottom - py), so the glow rises from
            // the bottom edge.
            canvas.translate(contentRect.left * 2 - contentRect.right, contentRect.bottom);
            canvas.rotate(180, contentRect.width(), 0);
            bottomEdgeEffect.setSize(contentRect.width(), contentRect.height());
            if (bottomEdgeEffect.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(edgeSave);
        }
        if (!leftEdgeEffect.isFinished()) {
            int edgeSave = canvas.save();
            // This maps (px, py) to (left + py, bottom - px); the effect runs along the left edge,
            // so its width argument is the content height.
            canvas.translate(contentRect.left, contentRect.bottom);
            canvas.rotate(-90, 0, 0);
            leftEdgeEffect.setSize(contentRect.height(), contentRect.width());
            if (leftEdgeEffect.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(edgeSave);
        }
        if (!rightEdgeEffect.isFinished()) {
            int edgeSave = canvas.save();
            // This maps (px, py) to (right - py, top + px), running down the right edge.
            canvas.translate(contentRect.right, contentRect.top);
            canvas.rotate(90, 0, 0);
            rightEdgeEffect.setSize(contentRect.height(), contentRect.width());
            if (rightEdgeEffect.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(edgeSave);
        }
        // draw returns true while a glow is still animating, so frames keep coming until every
        // glow has faded.
        if (needsInvalidate) {
            postInvalidateOnAnimation();
        }

        // Removes the content clip set before the scale text.
        canvas.restoreToCount(restored);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Unchanged bounds need no new densities or content area.
        if (!changed) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            xDpi = metrics.xdpi;
            yDpi = metrics.ydpi;
        } else {
            // in landscape orientation, swap the xDpi and yDpi
            xDpi = metrics.ydpi;
            yDpi = metrics.xdpi;
        }
        // about 0.5cm movement at orientation is equivalent to 1 speed/gain index changes.
        scaleThresholdX = xDpi * 0.19685039f;
        scaleThresholdY = yDpi * 0.19685039f;

        // Bounds changed, so the content area and with it the viewport, window size and lineBuffer
        // are rebuilt.
        updateContentRect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired size is padding plus minWidth plus label room; the same minWidth serves as the
        // minimum content size on both axes, and resolveSize then fits it to the parent's spec.
        int left = getPaddingLeft() + minWidth + axisLabelWidth + axisMargin + getPaddingRight();
        int bottom = getPaddingTop() + minWidth + axisLabelHeight + axisMargin + getPaddingBottom();
        int width = Math.max(getSuggestedMinimumWidth(), resolveSize(left, widthMeasureSpec));
        int	height = Math.max(getSuggestedMinimumHeight(), resolveSize(bottom, heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // scale in priority
        boolean consume = scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the gesture detector is skipped, so the fingers do not also
        // pan or fling the view.
        if (!scaling) {
            consume = gestureDetector.onTouchEvent(event) || consume;
        }
        int action = event.getAction();
        // touching keeps auto-centering from moving the view under the user's finger.
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP) {
            touching = false;
        }

        return consume || super.onTouchEvent(event);
    }

    /** Trace scale gesture */
    public final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        // Spans at the last step, not the last event, so small movements add up until they pass
        // the threshold.
        public float lastSpanX;
        public float lastSpanY;
        public PointF focusPoint = new PointF();

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float spanX = detector.getCurrentSpanX();
            float spanY = detector.getCurrentSpanY();
            int index;

            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();

            // Keep the focus point maintains on the current data point
            screenToData(focusX, focusY, focusPoint);

            // The larger span picks the axis: mostly vertical pinches change gain, all others
            // change speed.
            if (spanY > spanX) {
                float diff = spanY - lastSpanY;
                // For example, with a 78.7 px threshold, lastSpanY 300 and spanY 385, diff is 85
                // and gain goes up one step.
                if (diff >= scaleThresholdY) {
                    // Increase the gain
                    index = gainIndex + 1;
                    if (index >= GAIN_VALUES.length) {
                        index = GAIN_VALUES.length - 1;
                    }
                    // At either end of GAIN_VALUES the index does not change and the viewport
                    // stays put.
                    if (index != gainIndex) {
                        setGainIndex(index);

                        // Update viewport
                        keepFocusPoint(focusX, focusY, focusPoint);
                        clampViewport();
                        // Syncs auto-centering with the new center so the next batch does not pull
                        // the view back.
                        smoothedCenter = viewport.centerY() * 2048;
                    }
                    // Updated even when the gain is already at its limit, so a further step needs
                    // another full threshold of movement.
                    lastSpanY = spanY;
                } else if (diff <= -scaleThresholdY) {
                    // Decrease the gain
                    index = gainIndex - 1;
                    if (index < 0) {
                        index = 0;
                    }
                    if (index != gainIndex) {
                        setGainIndex(index);
                        // Update viewport
                        keepFocusPoint(focusX, focusY, focusPoint);
                        clampViewport();
                        smoothedCenter = viewport.centerY() * 2048;
                    }
                    lastSpanY = spanY;
                }
            } else {
                float diff = spanX - lastSpanX;
                if (diff >= scaleThresholdX) {
                    // Increase the speed
                    index = speedIndex + 1;
                    if (index >= SPEED_VALUES.length) {
                        index = SPEED_VALUES.length - 1;
                    }
                    if (index != speedIndex) {
                        // No focus point is kept for speed changes; updateGeometry resets the
                        // viewport's left edge to 0.
                        setSpeedIndex(index);
                    }
                    lastSpanX = spanX;
                } else if (diff <= -scaleThresholdX) {
                    // Decrease the speed
                    index = speedIndex - 1;
                    if (index < 0) {
                        index = 0;
                    }
                    if (index != speedIndex) {
                        setSpeedIndex(index);
                    }
                    lastSpanX = spanX;
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Baseline spans for the threshold test; setting scaling here stops the gesture
            // detector from panning during the pinch.
            lastSpanX = detector.getCurrentSpanX();
            lastSpanY = detector.getCurrentSpanY();
            scaling = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            scaling = false;
            super.onScaleEnd(detector);
        }
    };

    /** trace tap, double tap, long pressed gesture */
    public final GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops any fling, releases the edge glows and records the viewport the
            // drag starts from.
            releaseEdges();
            dragStartViewport.set(viewport);
            scroller.forceFinished(true);

            postInvalidateOnAnimation();
            // Reporting the down as handled lets the detector go on to deliver scroll and fling.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The listener's return value is ignored; the tap always counts as consumed.
            if (gestureListener != null) {
                gestureListener.onSingleTapConfirmed(e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onLongPress(e);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onDoubleTap(e);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // we will ignore the smaller factor about this gesture
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                distanceY = 0;
            } else {
                distanceX = 0;
            }

            // distance in data point
            distanceX = distanceX * viewport.width() / contentRect.width();
            distanceY = -distanceY * viewport.height() / contentRect.height();

            computeScrollRange(scrollRange);

            // Unclamped scroll position after this drag; it is only used to find how far the drag
            // overshoots each edge.
            int scrollX = (int) (scrollRange.x * (viewport.left + distanceX - minTime) / (maxTime - minTime));
            int scrollY = (int) (scrollRange.y * (maxVoltage - viewport.bottom - distanceY) / (maxVoltage - minVoltage));

            boolean canScrollX = viewport.left > minTime || viewport.right < maxTime;
            boolean canScrollY = viewport.top > minVoltage || viewport.bottom < maxVoltage;

            // moveViewportTo clamps the move, so the viewport never leaves the data range.
            moveViewportTo(viewport.left + distanceX, viewport.bottom + distanceY);
            // Syncs smoothedCenter with the new center so auto-centering does not undo the drag.
            if (scrollY != 0) {
                smoothedCenter = viewport.centerY() * 2048;
            }

            if (canScrollX && scrollX < 0) {
                // The pull amount is the overshoot as a fraction of the content width or height.
                leftEdgeEffect.onPull(scrollX / (float) contentRect.width());
                leftEdgePulled = true;
            }
            if (canScrollY && scrollY < 0) {
                topEdgeEffect.onPull(scrollY / (float) contentRect.height());
                topEdgePulled = true;
            }
            if (canScrollX && scrollX > scrollRange.x - contentRect.width()) {
                rightEdgeEffect.onPull((scrollX - scrollRange.x + contentRect.width())
                        / (float) contentRect.width());
                rightEdgePulled = true;
            }
            if (canScrollY && scrollY > scrollRange.y - contentRect.height()) {
                bottomEdgeEffect.onPull((scrollY - scrollRange.y + contentRect.height())
                        / (float) contentRect.height());
                bottomEdgePulled = true;
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // we will ignore the smaller factor about this gesture
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                velocityY = 0;
            } else {
                velocityX = 0;
            }

            // Velocities are negated because a finger moving right or down should bring scroll
            // positions toward earlier time or higher voltage.
            startFling((int) -velocityX, (int) -velocityY);
            return true;
        }
    };

    /** GestureListener to provide customizable gesture event handling. */
    public interface GestureListener {

        /** Notified when a tap occurs with the up {@link MotionEvent} that triggered it.*/
        public boolean onSingleTapConfirmed(MotionEvent e);

        /** Notified when a long press occurs with the initial on down {@link MotionEvent}
         * that triggered it. */
        public default void onLongPress(MotionEvent e) {
        }

        /** Notified when an event within a double-tap gesture occurs, including the down,
         * move, and up events. */
        public default boolean onDoubleTap(MotionEvent e) {
            // tapListener ignores this result, so the default false has no effect on event
            // handling.
            return false;
        }
    }

    /** Parcel class to store the state of WaveView. */
    public static class WaveViewState extends BaseSavedState {

        public RectF viewport;
        public int speedIndex;
        public int gainIndex;
        public String captionText;

        public WaveViewState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The field order here must match the read order in WaveViewState(Parcel).
            out.writeFloat(viewport.left);
            out.writeFloat(viewport.top);
            out.writeFloat(viewport.right);
            out.writeFloat(viewport.bottom);
            out.writeInt(speedIndex);
            out.writeInt(gainIndex);
            out.writeString(captionText);
        }

        /**
         * Parcelable looks this creator up by the name CREATOR; both variants ignore the class
         * loader and read the same fields.
         */
        public static final Parcelable.Creator<WaveViewState> CREATOR = new ClassLoaderCreator<WaveViewState>() {

            @Override
            public WaveViewState createFromParcel(Parcel source, ClassLoader loader) {
                return new WaveViewState(source);
            }

            @Override
            public WaveViewState createFromParcel(Parcel source) {
                return new WaveViewState(source);
            }

            @Override
            public WaveViewState[] newArray(int size) {
                return new WaveViewState[size];
            }
        };

        public WaveViewState(Parcel in) {
            super(in);
            // Java evaluates arguments left to right, so the four floats come back as left, top,
            // right, bottom, in the order they were written.
            viewport  = new RectF(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
            speedIndex = in.readInt();
            gainIndex  = in.readInt();
            captionText = in.readString();
        }
    }

    /** Subscriber to receive ECG sample data. */
    public class WaveDataSubscriber {

        /**
         * MAIN_ORDERED delivers each batch on the main thread in post order, so the buffer is only
         * changed on the thread that also runs onDraw.
         */
        @Subscribe (threadMode = ThreadMode.MAIN_ORDERED)
        public void onLiveWaveData(SampleBuffer buffer) {
            // New sample total before any trimming.
            int samples = sampleCount + buffer.samples.length;

            if (autoCentering) {
                // Two-stage low-pass per sample: filterValue moves 1/512 of the way to each
                // sample, then smoothedCenter moves 1% of the way to filterValue, leaving a slowly
                // moving level of the signal.
                for (short value : buffer.samples) {
                    filterValue += (value - filterValue) * 0.001953125f;
                    smoothedCenter = smoothedCenter * 0.99f + 0.01f * filterValue;
                }

                // The view is not re-centered while suspended or while a finger is down.
                if (!suspended && !touching) {
                    float offsetY = smoothedCenter / 2048;
                    // A 0.01 mV dead band avoids re-centering for tiny drifts on every batch.
                    if (Math.abs(offsetY - viewport.centerY()) > 0.01f) {
                        centerVertically(offsetY);
                    }
                }
            }

            // advance the buffer if necessary
            if (samples > sampleBuffer.length) {
                int deltaSamples = samples - sampleBuffer.length;
                System.arraycopy(sampleBuffer, deltaSamples, sampleBuffer, 0, sampleCount = sampleCount - deltaSamples);
                samples = sampleBuffer.length;
            }
            short[] data = buffer.samples;
            System.arraycopy(data, 0, sampleBuffer, sampleCount, samples - sampleCount);
            sampleCount = samples;
            // Counts every sample ever received, trimmed or not; onDraw takes the sweep position
            // from it.
            totalSampleCount += buffer.samples.length;
            // A suspended view shows its snapshot, so new data needs no redraw.
            if (!suspended) {
                invalidate();
            }
        }
    }

    public final void updateContentRect() {
        // Y labels take room on the left and x labels at the bottom, both outside the content
        // area.
        final int left = getPaddingLeft() + (yAxisLabelVisible ? (axisLabelWidth + axisMargin) : 0);
        final int top = getPaddingTop();
        final int right = getWidth() - getPaddingRight();
        final int bottom = getHeight() - getPaddingBottom()
                - (xAxisLabelVisible ? (axisLabelHeight + axisMargin) : 0);
        contentRect.set(left, top, right, bottom);
        updateGeometry();
    }

    /** Update properties after {@link #contentRect} changed. */
    public final void updateGeometry() {

        // content Y to voltage
        float viewportHeight = contentRect.height() / yDpi * 25.4f / GAIN_VALUES[gainIndex];
        // content X to real time
        maxTime = contentRect.width() / xDpi * 25.4f / SPEED_VALUES[speedIndex] * 1000;
        float viewportWidth = maxTime;

        // top here is the upper voltage bound: it keeps the current center if it can and clamps
        // the window into minVoltage..maxVoltage.
        float top = Math.max(minVoltage + viewportHeight,
                Math.min(viewport.centerY() + viewportHeight * 0.5f, maxVoltage));
        viewport.set(0, top - viewportHeight, viewportWidth, top);

        int count = 0;
        if (monitoredDevice != null) {
            // fixed sample rate in Hz
            sampleRate = 256;
            // Samples per screen, rounded to nearest: 4064 ms at 256 Hz gives 1040.38 + 0.5, so
            // 1040.
            windowSampleCount = (int) (viewport.width() * sampleRate / 1000f + 0.5f);
            // Four floats per wave segment with two segments to spare; in the example 4 * 1042 =
            // 4168.
            count = Math.max(count, 4 * (windowSampleCount + 2));
        }

        // Room for the grid: about one line per millimetre across the width and up the height,
        // plus three spare.
        count = Math.max(count, 4 * ((int) (viewportWidth * SPEED_VALUES[speedIndex] / 1000) + 3));
        count = Math.max(count, 4 * ((int) (viewportHeight * GAIN_VALUES[gainIndex] / 1f) + 3));

        // Reallocated only when the size changes, so layouts that keep the geometry reuse the
        // array.
        if (lineBuffer == null || lineBuffer.length != count) {
            lineBuffer = new float[count];
        }
        postInvalidateOnAnimation();
    }

    private void setSpeedIndex(int index) {
        // Goes through updateGeometry so the viewport width, windowSampleCount and lineBuffer
        // follow the new speed.
        speedIndex = index;
        updateGeometry();
    }

    private void setGainIndex(int index) {
        // Goes through updateGeometry so the viewport height and lineBuffer follow the new gain.
        gainIndex = index;
        updateGeometry();
    }

    /** Round a pixel value half away from zero. */
    public static int roundPixels(float value) {
        // For example, 2.5 becomes 3 and -2.5 becomes -3.
        if (value >= 0) {
            return (int) (value + 0.5f);
        }
        return (int) (value - 0.5f);
    }

    public final void initPaints() {

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(axisLabelTextSize);
        textPaint.setColor(axisLabelColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent above the baseline serves as label height for spacing and centering.
        axisLabelHeight = (int) Math.abs(fm.top);
        // Width of this sample text sets the room reserved for y axis labels.
        axisLabelWidth = (int) textPaint.measureText("-18.8");

        majorGridPaint = new Paint();
        majorGridPaint.setStrokeWidth(majorGridLineWidth);
        majorGridPaint.setColor(majorGridColor);
        majorGridPaint.setStyle(Paint.Style.STROKE);
        majorGridPaint.setAntiAlias(true);

        minorGridPaint = new Paint();
        minorGridPaint.setStrokeWidth(minorGridLineWidth);
        minorGridPaint.setColor(minorGridColor);
        minorGridPaint.setStyle(Paint.Style.STROKE);
        minorGridPaint.setAntiAlias(true);

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(axisLineWidth);
        axisPaint.setColor(axisColor);
        axisPaint.setStyle(Paint.Style.STROKE);

        wavePaint = new Paint();
        wavePaint.setStrokeWidth(waveLineWidth);
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setAntiAlias(true);

        traceEffectPaint = new Paint();
        traceEffectPaint.setStrokeWidth(traceLineWidth);
        traceEffectPaint.setStyle(Paint.Style.STROKE);
        traceEffectPaint.setAntiAlias(true);

        traceHeadPaint = new Paint();
        traceHeadPaint.setStyle(Paint.Style.STROKE);
        traceHeadPaint.setStrokeWidth(traceHeadSize);
        // A round cap turns drawPoint into a filled dot whose diameter is the stroke width.
        traceHeadPaint.setStrokeCap(Paint.Cap.ROUND);
        traceHeadPaint.setColor(traceHeadColor);
        traceHeadPaint.setAntiAlias(true);

        scaleTextPaint = new Paint();
        scaleTextPaint.setAntiAlias(true);
        scaleTextPaint.setTextSize(scaleTextSize);
        scaleTextPaint.setColor(scaleTextColor);
        scaleTextPaint.setTextAlign(Paint.Align.LEFT);

        captionPaint = new Paint();
        captionPaint.setAntiAlias(true);
        captionPaint.setTextSize(captionTextSize);
        captionPaint.setColor(captionColor);
        captionPaint.setTextAlign(Paint.Align.RIGHT);

    }

    public final void releaseEdges() {
        // Clearing the flags lets computeScroll absorb a fling at an edge again.
        topEdgePulled = bottomEdgePulled = leftEdgePulled = rightEdgePulled = false;
        topEdgeEffect.onRelease();
        leftEdgeEffect.onRelease();
        bottomEdgeEffect.onRelease();
        rightEdgeEffect.onRelease();
    }

    public final float timeToX(float time) {
        // Linear time-to-pixel map. For example, viewport 0..4064 ms over a 1600 px content area
        // starting at 0 puts 2032 ms at x = 800.
        return contentRect.left + contentRect.width() * (time - viewport.left) / viewport.width();
    }

    public final float voltageToY(float voltage) {
        // viewport.top, the lower voltage, maps to contentRect.bottom. For example, viewport
        // -2.54..2.54 mV over 800 px with bottom 800 puts 0 mV at y = 400.
        return contentRect.bottom - contentRect.height() * (voltage - viewport.top) / viewport.height();
    }

    /** Map the screen coordinate into a data coordinate (may outside the viewport) */
    public boolean screenToData(float x, float y, PointF outPoint) {
        boolean contained = false;
        // Points outside the content area return false and leave outPoint untouched.
        if (contentRect.contains((int) x, (int) y)) {
            contained = true;
            float dataX = viewport.left + (x - contentRect.left)
                    * viewport.width() / contentRect.width();
            // Inverse of voltageToY; dividing by the negated height flips screen y back to rising
            // voltage.
            float dataY = viewport.top + (y - contentRect.bottom)
                    * viewport.height() / -contentRect.height();
            outPoint.set(dataX, dataY);
        }
        return contained;
    }

    public void keepFocusPoint(float left, float bottom, PointF focus) {
        // Distances in data units from the viewport's left edge and lower voltage edge to the
        // screen point; subtracting them from the focus gives the new left and lower bound, so the
        // focus maps back to the same pixel.
        float lengthX = viewport.width() * (left - contentRect.left) / contentRect.width();
        float lengthY = viewport.height() * (contentRect.bottom - bottom) / contentRect.height();

        float newLeft = focus.x - lengthX;
        float newBottom = focus.y - lengthY;
        viewport.set(newLeft, newBottom, newLeft + viewport.width(), newBottom + viewport.height());
    }

    /** Move the viewport to contain the coordinate (x, y). */
    public final void moveViewportTo(float x, float y) {
        float width = viewport.width();
        float height = viewport.height();
        // x is the new left edge, kept between minTime and maxTime - width.
        float left = Math.max(minTime, Math.min(x, maxTime - width));
        // y is the new upper voltage bound (viewport.bottom), kept between minVoltage + height and
        // maxVoltage.
        float bottom = Math.max(minVoltage + height, Math.min(y, maxVoltage));
        viewport.set(left, bottom - height, left + width, bottom);
        postInvalidateOnAnimation();
    }

    /** Fit the viewport into the real time range. */
    public final void clampViewport() {
        float width = viewport.width();
        float height = viewport.height();
        float left = Math.max(minTime, Math.min(viewport.left, maxTime - width));
        // Here bottom holds viewport.top, the lower voltage bound, kept between minVoltage and
        // maxVoltage - height.
        float bottom = Math.max(minVoltage, Math.min(viewport.top, maxVoltage - height));
        viewport.set(left, bottom, left + width, bottom + height);
    }

    public void startFling(int velocityX, int velocityY) {
        // Trace release the border
        releaseEdges();
        // Initialize the scroller.
        computeScrollRange(scrollRange);
        dragStartViewport.set(viewport);
        // Converts the viewport into scroll pixels. For example, a 5039 px vertical range with the
        // upper bound at 2.54 mV starts at 5039 * (16 - 2.54) / 32 ≈ 2119.
        int startX = (int) ((scrollRange.x * (dragStartViewport.left - minTime)) / (maxTime - minTime));
        int startY = (int) ((scrollRange.y * (maxVoltage - dragStartViewport.bottom)) / (maxVoltage - minVoltage));

        scroller.forceFinished(true);
        // Bounds are 0 to the range minus one screen, with half the content size allowed as
        // overscroll, which computeScroll turns into edge glows.
        scroller.fling(
                startX,
                startY,
                velocityX,
                velocityY,
                0,
                scrollRange.x - contentRect.width(),
                0,
                scrollRange.y - contentRect.height(),
                contentRect.width() / 2,
                contentRect.height() / 2);

        // Invalidate to request another draw.
        postInvalidateOnAnimation();
    }

    /** Computes the scroll range for the current viewport. */
    public final void computeScrollRange(Point outSize) {
        // Full data range measured at the current zoom. For example, 32 mV over an 800 px content
        // area that shows 5.08 mV gives 32 * 800 / 5.08 ≈ 5039 px.
        outSize.set((int) ((maxTime - minTime) * contentRect.width() / viewport.width()),
                    (int) ((maxVoltage - minVoltage) * contentRect.height() / viewport.height()));
    }

}
