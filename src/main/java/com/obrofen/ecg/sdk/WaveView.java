/*
 * Draws an ECG-style strip chart in an Android view and lets the user pan, fling and pinch it. The
 * chart has a paper grid, tick marks, time and value labels, a speed/gain legend, the waveform
 * read from an EcgReader, beat annotations and a caption. currentViewport holds the visible data
 * window, with x in milliseconds and y in the reader's value units; its top field is the lowest
 * value shown and its bottom field the highest. contentRect holds the plot area in pixels, and
 * toPixelX/toPixelY map from the window to that area. onLayout calls updateContentRect, which
 * calls updateScale; that sizes the window from screen density, speedIndex and gainIndex, then
 * allocates lineBuffer, which onDraw needs, so it must run before the first draw. Gestures change
 * the window only through setViewport or scrollViewportTo, which keep it inside
 * viewportMinX..viewportMaxX and viewportMinY..viewportMaxY and report each change to
 * propertyChangeListener.
 */
package com.obrofen.ecg.sdk;

import app.ecg.core.ByteUtils2;
import app.ecg.core.EcgReader;
import app.ecg.core.PackedAnnotations;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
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

import java.util.Date;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

public final class WaveView extends View {

    public static final int COLOR_PINK = Color.parseColor("#f9d1cf");
    public static final int COLOR_BLACK = Color.parseColor("#000000");
    public static final int COLOR_SEMI_BLACK = Color.parseColor("#C0000000");
    public static final int COLOR_DARK_GRAY_ALPHA = Color.parseColor("#A0404040");
    public static final int COLOR_GRAY = Color.parseColor("#808080");
    public static final int COLOR_BLUE = Color.parseColor("#2A2ACA");
    public static final int COLOR_BLACK_TRANSLUCENT = Color.parseColor("#B0000000");
    public static final int COLOR_DEFAULT_BLACK = Color.parseColor("#000000");
    /**
     * Paper speeds in mm/s; speedIndex picks one, and updateScale divides the plot width in
     * millimetres by it, so a higher speed shows fewer milliseconds across the same screen width.
     */
    public static final float[] SPEED_STEPS_MM_PER_S = new float[] {12.5f, 25f, 50f};
    /**
     * Gains in mm per value unit; gainIndex picks one, and a higher gain shows a smaller value
     * range over the same plot height.
     */
    public static final float[] GAIN_STEPS_MM_PER_MV = new float[] {2.5f, 5f, 10f, 20f};

    /**
     * Taken from dataSource.reader in setDataSource and null when there is no source; when null,
     * the wave and annotations are skipped and the x labels show time relative to zero instead of
     * absolute time.
     */
    public EcgReader waveData;
    /**
     * Pan, Zoom's min point on x axis.
     */
    public float viewportMinX = 0;
    /**
     * Pan, Zoom's max point on x axis.
     */
    public float viewportMaxX = 10 * 1000;
    /**
     * Lower and upper limits for the viewport's y range; updateScale replaces them with minus and
     * plus the reader's gain, or with -16 and 16 when there is no reader.
     */
    public float viewportMinY = -16;
    public float viewportMaxY = +16;
    // the part out of current viewport is not drawn.
    public RectF currentViewport = new RectF(0, -2, 3000, 2);
    /**
     * The source whose reader becomes waveData; setDataSource ignores a call that passes the same
     * object again.
     */
    public DataSource dataSource;
    /**
     * Plot area in pixels, inside the padding and without the label strips; updateContentRect
     * recomputes it, and every pixel/data conversion divides by its width or height.
     */
    public Rect contentRect = new Rect();
    /**
     * Used both as the milliseconds in one second, for converting speeds, and as the spacing of
     * the major x ticks and time labels.
     */
    private static final long MILLIS_PER_LOG_STEP = 1000;
    /**
     * Set by initPaints: labelHeight is the label font's top extent and labelWidth the width of
     * the widest y label text; both reserve the label strips in updateContentRect and onMeasure.
     */
    public int labelWidth, labelHeight;
    public Paint labelPaint;
    public Paint majorGridPaint;
    public Paint minorGridPaint;
    public Paint axisPaint;
    public Paint wavePaint;
    public float majorTickLength;
    public float minorTickLength;
    public int labelGap;
    public boolean scaleTextVisible = true;
    public Paint scaleTextPaint;
    public float scaleTextX;
    public float scaleTextY;
    public float scaleTextSize;
    public int scaleTextColor;
    public float annotationTextMargin;
    public float annotationTextSize;
    public int annotationTextColor;
    public Paint annotationTextPaint;
    public float annotationTextOffset;
    public float annotationDotOffset;
    public float annotationDotSize;
    public int annotationDotColor;
    public Paint annotationDotPaint;
    public final float captionMarginX;
    public final float captionMarginY;
    public float captionTextSize;
    public int captionColor;
    public Paint captionPaint;
    public String captionText = null;
    public float axisLineWidth;
    public float axisLabelTextSize;
    public int axisLabelColor;
    public int axisColor;
    public boolean axisVisible = true;
    public boolean xAxisLabelVisible = true;
    public boolean yAxisLabelVisible = true;
    public int majorGridColor;
    public int minorGridColor;
    public float majorGridLineWidth;
    public float minorGridLineWidth;
    public float waveLineWidth;
    public int waveColor;
    public WaveAnnotationType waveAnnotationType = WaveAnnotationType.NONE;
    public ScaleGestureDetector scaleDetector;
    public GestureListener gestureListener;
    public GestureDetector gestureDetector;
    public OverScroller scroller;
    /**
     * Copy of the window taken on touch-down and at the start of a fling.
     */
    public RectF previousViewport = new RectF();
    /**
     * 100 dp rounded to pixels; onMeasure asks for at least this much plot width and height on top
     * of padding and labels.
     */
    public final int minWidthPx;
    public EdgeEffect leftEdgeEffect;
    public EdgeEffect topEdgeEffect;
    public EdgeEffect rightEdgeEffect;
    public EdgeEffect bottomEdgeEffect;
    /**
     * True between onScaleBegin and onScaleEnd; while set, onTouchEvent does not feed the
     * pan/fling detector, so a pinch does not also scroll.
     */
    public boolean scaling = false;
    /**
     * Scratch buffer for y-axis labels; the formatted digits are read from its tail, so it must be
     * at least as long as the longest label.
     */
    public final char[] labelChars = new char[100];
    /**
     * Set once an edge glow has been pulled or has absorbed a fling; they stop computeScroll from
     * re-absorbing the same edge until resetEdgeState clears them on the next touch-down or fling.
     */
    public boolean leftEdgeAbsorbed, topEdgeAbsorbed, rightEdgeAbsorbed, bottomEdgeAbsorbed;
    /**
     * Shared coordinate buffer for every drawLines call in onDraw, four floats per segment; only
     * updateScale allocates it, and it reallocates whenever the required size changes.
     */
    public float lineBuffer[];
    public OnPropertyChangeListener propertyChangeListener;
    /**
     * Scratch output of computeContentSize, reused by scrolling and flinging to avoid allocation.
     */
    public Point contentSize = new Point();

    /**
     * 0: 2.5mm/mV 1: 5.0mm/mV 2: 10mm/mV 3: 20mm/mV
     */
    public int gainIndex = 2;
    /**
     * 0: 12.5mm/s 1: 25mm/s 2: 50mm/s
     */
    public int speedIndex = 1;
    /**
     * px count per 25.4mm on x direction
     */
    public float xDpi;
    /**
     * px count per 25.4mm on y direction
     */
    public float yDpi;
    /**
     * px count per 5mm, used for zoom gesture.
     */
    public float zoomStepX;
    /**
     * px count per 5mm, used for zoom gesture.
     */
    public float zoomStepY;

    public WaveView(Context context) {
        this(context, null, 0);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In landscape the two display densities are swapped, so xDpi always stays the density along
     * the view's horizontal axis. Only sizes and styles are set here; zoomStepX/zoomStepY and
     * lineBuffer stay unset until onLayout runs updateScale.
     */
    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            xDpi = metrics.xdpi;
            yDpi = metrics.ydpi;
        } else {
            xDpi = metrics.ydpi;
            yDpi = metrics.xdpi;
        }
        // For example, 100 dp at a density of 2.0 gives 200 pixels.
        minWidthPx = roundToPixel(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, metrics));
        // styling fields
        axisLabelColor = COLOR_BLUE;
        axisLabelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics);
        labelGap = roundToPixel(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics));
        majorGridLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        majorGridColor = COLOR_PINK;
        minorGridLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics);
        minorGridColor = COLOR_PINK;
        axisLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics);
        axisColor = COLOR_GRAY;
        waveLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, metrics);
        waveColor = COLOR_BLACK;
        majorTickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics);
        minorTickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);

        scaleTextX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        scaleTextY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        scaleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics);
        scaleTextColor = COLOR_BLACK_TRANSLUCENT;
        annotationTextMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        annotationTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics);
        annotationTextColor = COLOR_SEMI_BLACK;
        annotationDotOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, metrics);
        annotationDotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics);
        annotationDotColor = COLOR_DARK_GRAY_ALPHA;
        captionMarginX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        captionMarginY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        captionTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, metrics);
        captionColor = COLOR_DEFAULT_BLACK;
        // create paints before create the detectors
        initPaints();
        // styling fields end

        scaleDetector = new ScaleGestureDetector(context, scaleAdapter);
        gestureDetector = new GestureDetector(context, gestureAdapter);

        scroller = new OverScroller(context);
        leftEdgeEffect = new EdgeEffect(context);
        topEdgeEffect = new EdgeEffect(context);
        rightEdgeEffect = new EdgeEffect(context);
        bottomEdgeEffect = new EdgeEffect(context);
    }

    public int getAxisColor() {
        return axisColor;
    }

    public int getAxisLabelColor() {
        return axisLabelColor;
    }

    public float getAxisLabelTextSize() {
        return axisLabelTextSize;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public int getCaptionColor() {
        return captionColor;
    }

    public String getCaptionText() {
        return captionText;
    }

    public RectF getCurrentViewport() {
        return currentViewport;
    }

    public int getDataLength() {
        // Returns -1 without a reader; otherwise the reader's getChannelCount value, which
        // updateScale also uses as the x upper limit.
        return waveData == null ? -1 : waveData.getChannelCount();
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public GestureListener getGestureListener() {
        return gestureListener;
    }

    public int getMajorGridColor() {
        return majorGridColor;
    }

    public float getMajorGridLineWidth() {
        return majorGridLineWidth;
    }

    public int getMinorGridColor() {
        return minorGridColor;
    }

    public float getMinorGridLineWidth() {
        return minorGridLineWidth;
    }

    public OnPropertyChangeListener getOnPropertyChangeListener() {
        return propertyChangeListener;
    }

    public WaveAnnotationType getWaveAnnotationType() {
        return waveAnnotationType;
    }

    public int getWaveColor() {
        return waveColor;
    }

    public float getWaveLineWidth() {
        return waveLineWidth;
    }

    public boolean isAxisVisible() {
        return axisVisible;
    }

    public boolean isScaleTextVisible() {
        return scaleTextVisible;
    }

    public boolean isXAxisLabelVisible() {
        return xAxisLabelVisible;
    }

    public boolean isYAxisLabelVisible() {
        return yAxisLabelVisible;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw grid lines
        int count;
        // Major vertical grid lines every 5 mm of paper, in milliseconds: at 25 mm/s the step is
        // 200 ms, and a window from 0 to 3000 ms gives i from 0 to 14, so 15 lines.
        float step = 5000f / SPEED_STEPS_MM_PER_S[speedIndex];
        int i1 = (int) Math.ceil(currentViewport.left / step);
        int i2 = (int) Math.ceil(currentViewport.right / step);
        count = 0;
        // Each line takes four floats (x0, y0, x1, y1), which is the layout drawLines expects.
        for (int i = i1; i < i2; i++) {
            float x = toPixelX(i * step);
            lineBuffer[count++] = x;
            lineBuffer[count++] = contentRect.top;
            lineBuffer[count++] = x;
            lineBuffer[count++] = contentRect.bottom;
        }
        canvas.drawLines(lineBuffer, 0, count, majorGridPaint);
        // Major horizontal lines every 5 mm in value units: at 10 mm/unit the step is 0.5.
        // Iterating from top to bottom follows the window from its lowest to its highest value.
        step = 5f / GAIN_STEPS_MM_PER_MV[gainIndex];
        i1 = (int) Math.ceil(currentViewport.top / step);
        i2 = (int) Math.ceil(currentViewport.bottom / step);
        count = 0;
        for (int i = i1; i < i2; i++) {
            float y = toPixelY(i * step);
            lineBuffer[count++] = contentRect.left;
            lineBuffer[count++] = y;
            lineBuffer[count++] = contentRect.right;
            lineBuffer[count++] = y;
        }
        canvas.drawLines(lineBuffer, 0, count, majorGridPaint);
        // Minor vertical lines every 1 mm, 40 ms at 25 mm/s.
        step = 1000f / SPEED_STEPS_MM_PER_S[speedIndex];
        i1 = (int) Math.ceil(currentViewport.left / step);
        i2 = (int) Math.ceil(currentViewport.right / step);
        count = 0;
        for (int i = i1; i < i2; i++) {
            // Every fifth minor line falls on a major line, so it is skipped to avoid drawing it
            // twice in a lighter paint.
            if (i % 5 == 0) {
                continue;
            }
            float x = toPixelX(i * step);
            lineBuffer[count++] = x;
            lineBuffer[count++] = contentRect.top;
            lineBuffer[count++] = x;
            lineBuffer[count++] = contentRect.bottom;
        }
        canvas.drawLines(lineBuffer, 0, count, minorGridPaint);
        // Minor horizontal lines every 1 mm, which is 0.1 units at 10 mm/unit, again skipping the
        // positions that hold major lines.
        step = 1f / GAIN_STEPS_MM_PER_MV[gainIndex];
        i1 = (int) Math.ceil(currentViewport.top / step);
        i2 = (int) Math.ceil(currentViewport.bottom / step);
        count = 0;
        for (int i = i1; i < i2; i++) {
            if (i % 5 == 0) {
                continue;
            }
            float y = toPixelY(i * step);
            lineBuffer[count++] = contentRect.left;
            lineBuffer[count++] = y;
            lineBuffer[count++] = contentRect.right;
            lineBuffer[count++] = y;
        }
        canvas.drawLines(lineBuffer, 0, count, minorGridPaint);
        // draw axis
        count = 0;
        float y;
        float x;
        // Y axis major ticks
        step = 5f / GAIN_STEPS_MM_PER_MV[gainIndex];
        // Ticks, the frame's inner marks, collect into one buffer (count is not reset between the
        // three passes) and are drawn with a single call.
        i1 = (int) Math.ceil(currentViewport.top / step);
        i2 = (int) Math.ceil(currentViewport.bottom / step);
        for (int i = i1; i < i2; i++) {
            y = toPixelY(i * step);
            lineBuffer[count++] = contentRect.left;
            lineBuffer[count++] = y;
            lineBuffer[count++] = contentRect.left + majorTickLength;
            lineBuffer[count++] = y;
        }
        // X axis minor ticks
        step = 5000f / SPEED_STEPS_MM_PER_S[speedIndex];
        i1 = (int) Math.ceil(currentViewport.left / step);
        i2 = (int) Math.ceil(currentViewport.right / step);
        for (int i = i1; i < i2; i++) {
            // Ticks at each 5 mm grid line rise from the bottom edge with the short length; the
            // per-second ticks below use the longer length.
            x = toPixelX(i * step);
            lineBuffer[count++] = x;
            lineBuffer[count++] = contentRect.bottom;
            lineBuffer[count++] = x;
            lineBuffer[count++] = contentRect.bottom - minorTickLength;
        }
        // X axis major ticks
        i1 = (int) Math.ceil(currentViewport.left / MILLIS_PER_LOG_STEP);
        // i1 and i2 now index whole seconds, and the x labels below reuse these exact values, so
        // this loop must stay the last one to set them before the labels.
        i2 = (int) Math.ceil(currentViewport.right / MILLIS_PER_LOG_STEP);
        for (int i = i1; i < i2; i++) {
            x = toPixelX(i * MILLIS_PER_LOG_STEP);
            lineBuffer[count++] = x;
            lineBuffer[count++] = contentRect.bottom;
            lineBuffer[count++] = x;
            lineBuffer[count++] = contentRect.bottom - majorTickLength;
        }
        canvas.drawLines(lineBuffer, 0, count, axisPaint);
        // The rectangle is inset by one pixel at the top and right, so a stroke on the edge is not
        // clipped off.
        if (axisVisible) {
            canvas.drawRect(new Rect(contentRect.left, contentRect.top + 1, contentRect.right - 1,
                contentRect.bottom), axisPaint);
        }
        // draw axis label
        if (xAxisLabelVisible) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            // with wave data show absolute time, otherwise relative time
            if (waveData != null) {
                long timestamp = waveData.getTimestamp();
                for (int i = i1; i < i2; i++) {
                    long ts = i * MILLIS_PER_LOG_STEP;
                    x = toPixelX(ts);
                    canvas.drawText(ByteUtils2.dateFormat.format(new Date(timestamp + ts)), x,
                        contentRect.bottom + labelGap + labelHeight, labelPaint);
                }
            } else {
                for (int i = i1; i < i2; i++) {
                    long ts = i * MILLIS_PER_LOG_STEP;
                    x = toPixelX(ts);
                    canvas.drawText(ByteUtils2.formatTime(ts), x, contentRect.bottom + labelGap + labelHeight,
                        labelPaint);
                }
            }
        }
        if (yAxisLabelVisible) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            step = 5f / GAIN_STEPS_MM_PER_MV[gainIndex];
            i1 = (int) Math.ceil(currentViewport.top / step);
            i2 = (int) Math.ceil(currentViewport.bottom / step);
            for (int i = i1; i < i2; i++) {
                float value = i * step;
                y = toPixelY(value);
                // formatFloat returns the number of characters it wrote, and the text is read from
                // the end of labelChars with that length; adding half the label height to the
                // baseline centres the text on the tick.
                int digitCount = ByteUtils2.formatFloat(labelChars, value, 1);
                canvas.drawText(labelChars, labelChars.length - digitCount, digitCount,
                    contentRect.left - labelGap, y + labelHeight * .5f, labelPaint);
            }
        }

        // clip canvas
        int clipRestoreCount = canvas.save();
        // From here on everything is clipped to the plot area, so wave segments and annotations
        // outside the window do not spill over the labels or padding; the matching restore is the
        // last statement of onDraw.
        canvas.clipRect(contentRect);
        // draw scale text
        if (scaleTextVisible) {
            char chars[] = new char[16];
            // Builds the legend from the current speed and gain steps with their units and draws
            // it near the bottom-left corner of the plot.
            int digitCount = ByteUtils2.formatFloat(chars, SPEED_STEPS_MM_PER_S[speedIndex], 1);
            String speedAndUnit = new String(chars, chars.length - digitCount, digitCount);
            digitCount = ByteUtils2.formatFloat(chars, GAIN_STEPS_MM_PER_MV[gainIndex], 1);
            speedAndUnit += " mm/s " + new String(chars, chars.length - digitCount, digitCount)
                + " mm/mV";
            canvas.drawText(speedAndUnit, contentRect.left + scaleTextX, contentRect.bottom
                - scaleTextY, scaleTextPaint);
        }
        if (waveData != null) {
            // Window edges in milliseconds, rounded outward on the right, give the span that
            // readSamples is asked for.
            int left = (int) currentViewport.left;
            int right = (int) Math.ceil(currentViewport.right);
            short[] samples = waveData.readSamples(left, right);
            // At least two samples are needed to form the first segment; fewer draws no wave.
            if (samples.length >= 2) {
                // Sample spacing in milliseconds, for example 4 ms at 250 samples per second;
                // sample i is placed at left + i * timePerSample.
                float timePerSample = 1000f / waveData.getSampleRate();
                lineBuffer[0] = toPixelX(left);
                // Raw samples are multiplied by a fixed factor to bring them into the same value
                // units as the grid before toPixelY maps them.
                lineBuffer[1] = toPixelY(samples[0] * (10f / (short) 0x5000));
                lineBuffer[2] = toPixelX(left + timePerSample);
                lineBuffer[3] = toPixelY((0.0f + samples[1]) * (10f / (short) 0x5000));
                // draw wave data
                count = 4;
                // drawLines draws separate segments, so each new segment starts by copying the
                // previous segment's end point; this joins the samples into one polyline of 4 * (n
                // - 1) floats for n samples.
                for (int i = 2; i < samples.length; i++) {
                    lineBuffer[count] = lineBuffer[count - 2]; // x
                    count++;
                    lineBuffer[count] = lineBuffer[count - 2]; // y
                    count++;
                    lineBuffer[count++] = toPixelX(i * timePerSample + left);
                    lineBuffer[count++] = toPixelY((0.0f + samples[i]) * (10f / (short) 0x5000));
                }
                canvas.drawLines(lineBuffer, 0, count, wavePaint);
            }
        }
        // draw annotations
        if (waveData != null && waveData.getSampleCount() != 0
            && waveAnnotationType != WaveAnnotationType.NONE) {
            // Annotations are requested for the whole-millisecond span covering the window, with
            // one extra millisecond on the right so a mark at the fractional right edge is kept.
            int from = (int) currentViewport.left;
            int to = (int) currentViewport.right + 1;
            PackedAnnotations annotations = waveData.readAnnotations(from, to);
            if (annotations != null) {
                // Chosen by enum ordinal: ordinal 1 draws each annotation's type code as one
                // character, ordinal 2 as a filled dot, and any other ordinal draws nothing. Only
                // entries from annotations.from up to annotations.to are read.
                switch (waveAnnotationType.ordinal()) {
                    case 1:
                        // annotation type drawn as a character
                        char[] chars = new char[1];
                        for (int index = annotations.from; index < annotations.to; index++) {
                            // The text paint is centred, so the character sits over the
                            // annotation's time; the added font top extent places the glyph's top
                            // one annotationTextMargin below the plot's top edge.
                            chars[0] = (char) annotations.types[index];
                            canvas.drawText(chars, 0, 1, toPixelX(annotations.times[index]),
                                contentRect.top + annotationTextMargin + annotationTextOffset,
                                annotationTextPaint);
                        }
                        break;

                    case 2:
                        // annotation drawn as a dot
                        for (int index = annotations.from; index < annotations.to; index++) {
                            // The dot's bounding box is annotationDotSize wide and centred on the
                            // annotation's time, with its top annotationDotOffset below the plot's
                            // top edge.
                            float y1 = contentRect.top + annotationDotOffset;
                            float x1 = toPixelX(annotations.times[index]) - .5f * annotationDotSize;
                            float x2 = x1 + annotationDotSize;
                            float y2 = y1 + annotationDotSize;
                            canvas.drawOval(x1, y1, x2, y2, annotationDotPaint);
                        }
                        break;

                    default:
                        // ignore
                }
            }
        }
        // draw caption text
        if (captionText != null && captionText.length() > 0) {
            // The caption paint is right-aligned, so the text ends captionMarginX left of the
            // plot's right edge, with its baseline captionMarginY above the bottom edge.
            float tx = contentRect.right - captionMarginX;
            float ty = contentRect.bottom - captionMarginY;
            canvas.drawText(captionText, tx, ty, captionPaint);
        }
        boolean needsInvalidate = false;
        // draw edges
        if (!topEdgeEffect.isFinished()) {
            int restore = canvas.save();
            canvas.translate(contentRect.left, contentRect.top);
            topEdgeEffect.setSize(contentRect.width(), contentRect.height());
            if (topEdgeEffect.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(restore);
        }
        if (!bottomEdgeEffect.isFinished()) {
            int restore = canvas.save();
            // Moves to the bottom edge and turns the frame by 180 degrees so the glow faces
            // upward.
            canvas.translate(-contentRect.right + 2 * contentRect.left, contentRect.bottom);
            canvas.rotate(180, contentRect.width(), 0);
            bottomEdgeEffect.setSize(contentRect.width(), contentRect.height());
            if (bottomEdgeEffect.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(restore);
        }
        if (!leftEdgeEffect.isFinished()) {
            int restore = canvas.save();
            // For the left edge the frame is turned by -90 degrees from the bottom-left corner, so
            // the effect's width runs along the plot height; setSize therefore swaps width and
            // height.
            canvas.translate(contentRect.left, contentRect.bottom);
            canvas.rotate(-90, 0, 0);
            leftEdgeEffect.setSize(contentRect.height(), contentRect.width());
            if (leftEdgeEffect.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(restore);
        }
        if (!rightEdgeEffect.isFinished()) {
            int restore = canvas.save();
            // For the right edge the frame is turned by 90 degrees from the top-right corner, with
            // the same swapped size as the left edge.
            canvas.translate(contentRect.right, contentRect.top);
            canvas.rotate(90, 0, 0);
            rightEdgeEffect.setSize(contentRect.height(), contentRect.width());
            if (rightEdgeEffect.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(restore);
        }
        // Keeps requesting frames until every active glow has finished.
        if (needsInvalidate) {
            postInvalidateOnAnimation();
        }
        canvas.restoreToCount(clipRestoreCount);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real size or position change recomputes density and the plot area, so repeated
        // layouts leave the window alone.
        if (!changed) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            xDpi = metrics.xdpi;
            yDpi = metrics.ydpi;
        } else {
            xDpi = metrics.ydpi;
            yDpi = metrics.xdpi;
        }
        // Pixels per 5 mm, the span change a pinch must make to step speed or gain once: at 320
        // dpi this is about 63 pixels.
        zoomStepX = xDpi * (5f / 25.4f);
        zoomStepY = yDpi * (5f / 25.4f);
        // setup content rect
        updateContentRect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the minimum plot size plus padding and the space reserved for labels, then lets
        // resolveSize apply the parent's constraint and never goes below the suggested minimum.
        int desiredWidth = minWidthPx + getPaddingLeft() + labelWidth + labelGap + getPaddingRight();
        int desiredHeight = minWidthPx + getPaddingTop() + labelHeight + labelGap + getPaddingBottom();
        int measuredWidth = Math.max(getSuggestedMinimumWidth(), resolveSize(desiredWidth, widthMeasureSpec));
        int measuredHeight = Math.max(getSuggestedMinimumHeight(),
            resolveSize(desiredHeight, heightMeasureSpec));
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state that is not a SavedState goes to View unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState restoreData = (SavedState) state;
        super.onRestoreInstanceState(restoreData.getSuperState());
        RectF viewport = restoreData.viewport;
        // The window is clamped by whatever limits are in place at restore time. The speed and
        // gain indices are assigned directly, without updateScale, so they take effect on the next
        // updateScale, such as the one run by layout.
        setViewport(viewport.left, viewport.top, viewport.right, viewport.bottom);
        speedIndex = restoreData.speedIndex;
        gainIndex = restoreData.gainIndex;
        waveAnnotationType = restoreData.annotationType;
        captionText = restoreData.captionText;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState saveData = new SavedState(parcelable);
        // A copy is saved so later pans do not change the saved state.
        saveData.viewport = new RectF(currentViewport);
        saveData.gainIndex = gainIndex;
        saveData.speedIndex = speedIndex;
        saveData.annotationType = waveAnnotationType;
        saveData.captionText = captionText;
        return saveData;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the pinch detector first; the pan/fling detector sees events only
        // while no pinch is active. The result is true if either detector used the event, and
        // otherwise it falls back to View's handling.
        boolean retVal = scaleDetector.onTouchEvent(event);
        if (!scaling) {
            retVal = gestureDetector.onTouchEvent(event) || retVal;
        }
        return retVal || super.onTouchEvent(event);
    }

    public void setAxisColor(int color) {
        this.axisColor = color;
        // initPaints rebuilds every paint from the current style fields, so each styling setter
        // calls it before invalidating.
        initPaints();
        invalidate();
    }

    public void setAxisLabelColor(int color) {
        this.axisLabelColor = color;
        initPaints();
        invalidate();
    }

    public void setAxisLabelTextSize(float size) {
        this.axisLabelTextSize = size;
        initPaints();
        invalidate();
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
        initPaints();
        invalidate();
    }

    public void setAxisVisible(boolean visible) {
        this.axisVisible = visible;
        invalidate();
    }

    public void setCaptionColor(int color) {
        this.captionColor = color;
        initPaints();
        invalidate();
    }

    public void setCaptionText(String text) {
        this.captionText = text;
        invalidate();
    }

    public void setDataSource(DataSource dataSource) {
        // Passing null when there is already no source, or passing the current source again,
        // returns at once without touching the window or notifying the listener.
        if (dataSource == null) {
            if (this.dataSource == null) {
                return;
            } else {
                this.dataSource = null;
                waveData = null;
            }
        } else if (this.dataSource == dataSource) {
            return;
        } else {
            this.dataSource = dataSource;
            waveData = this.dataSource.reader;
        }
        // Moves the window to time zero, keeping its width and value range; this clamp uses the
        // limits in place before updateScale replaces them from the new reader.
        setViewport(0, currentViewport.top, currentViewport.width(), currentViewport.bottom);
        updateScale();
        // A listener that throws is ignored, so the data change still completes.
        if (propertyChangeListener != null) {
            try {
                propertyChangeListener.onDataLengthChanged(this, getDataLength());
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public void setGestureListener(GestureListener listener) {
        gestureListener = listener;
    }

    public void setMajorGridColor(int color) {
        this.majorGridColor = color;
        initPaints();
        invalidate();
    }

    public void setMajorGridLineWidth(float width) {
        this.majorGridLineWidth = width;
        initPaints();
        invalidate();
    }

    public void setMinorGridColor(int color) {
        this.minorGridColor = color;
        initPaints();
        invalidate();
    }

    public void setMinorGridLineWidth(float width) {
        this.minorGridLineWidth = width;
        initPaints();
        invalidate();
    }

    public void setOnPropertyChangeListener(OnPropertyChangeListener listener) {
        this.propertyChangeListener = listener;
        if (listener != null && dataSource != null) {
            // Posted so the new listener gets the current data length on the view's thread after
            // this setter returns.
            post(() -> dispatchDataLengthChanged(listener));
        }
    }

    public void setScaleTextVisible(boolean visible) {
        this.scaleTextVisible = visible;
        invalidate();
    }

    public void setTimeOffset(float timeOffset) {
        // Shifts the window so it starts at timeOffset with the same width; setViewport clamps it,
        // so an offset past the end shows the last full window.
        setViewport(timeOffset, currentViewport.top, timeOffset + currentViewport.width(),
            currentViewport.bottom);
        invalidate();
    }

    public void setWaveAnnotationType(WaveAnnotationType type) {
        this.waveAnnotationType = type;
        invalidate();
    }

    public void setWaveColor(int color) {
        this.waveColor = color;
        initPaints();
        invalidate();
    }

    public void setWaveLineWidth(float width) {
        this.waveLineWidth = width;
        initPaints();
        invalidate();
    }

    public void setXAxisLabelVisible(boolean visible) {
        this.xAxisLabelVisible = visible;
        // Showing or hiding labels changes the space the plot leaves for them, so the plot area
        // and scale are recomputed, and that path also requests a redraw.
        updateContentRect();
    }

    public void setYAxisLabelVisible(boolean visible) {
        this.yAxisLabelVisible = visible;
        updateContentRect();
    }

    /**
     * Changing the gain or speed index rescales the window around the current position through
     * updateScale.
     */
    private void setGainIndex(int gainIndex) {
        this.gainIndex = gainIndex;
        updateScale();
    }

    private void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
        updateScale();
    }

    public final void updateScale() {
        // Height in value units: pixels / dpi * 25.4 gives millimetres, divided by mm per unit.
        // For example 600 px at 400 dpi is 38.1 mm, which at 10 mm/unit is 3.81 units.
        float newViewHeight = (contentRect.height() / yDpi * 25.4f) / GAIN_STEPS_MM_PER_MV[gainIndex];
        // Width in milliseconds: 1000 px at 400 dpi is 63.5 mm, which at 25 mm/s is 2.54 s, so
        // 2540 ms.
        float newViewWidth = (contentRect.width() / xDpi * 25.4f) / SPEED_STEPS_MM_PER_S[speedIndex]
            * MILLIS_PER_LOG_STEP;
        if (this.waveData != null) {
            viewportMaxX = waveData.getChannelCount();
            viewportMinY = -waveData.getGain();
            viewportMaxY = waveData.getGain();
        } else {
            // Without data, the x range is exactly one window wide, so horizontal scrolling cannot
            // move it.
            viewportMaxX = newViewWidth;
            viewportMinY = -16;
            viewportMaxY = 16;
        }
        // The left edge stays where it was unless the new width would run past the end. Vertically
        // the window keeps its centre: its upper value is centre + half height, clamped between
        // minY + height and maxY.
        float newViewX = max(viewportMinX, min(currentViewport.left, viewportMaxX - newViewWidth));
        float newViewY = max(viewportMinY + newViewHeight,
                min(currentViewport.centerY() + .5f * newViewHeight, viewportMaxY));
        setViewport(newViewX, newViewY - newViewHeight, newViewX + newViewWidth, newViewY);
        // line buffer must hold the wave and every grid line of the viewport
        int minArraySize = 0;
        if (waveData != null) {
            // Room for the wave: one segment per sample in the window plus three spare, four
            // floats each; 2540 ms at 250 samples per second gives (3 + 635) * 4 = 2552 floats.
            minArraySize = max(minArraySize, (3 + (int) (currentViewport.width()
                * waveData.getSampleRate() / MILLIS_PER_LOG_STEP)) * 4);
        }
        // Room for the vertical grid lines, one per millimetre of width (63.5 mm gives (3 + 63) *
        // 4 floats), and below it for the horizontal lines, one per millimetre of height.
        minArraySize = max(minArraySize, (3 + (int) (newViewWidth * SPEED_STEPS_MM_PER_S[speedIndex]
                / MILLIS_PER_LOG_STEP)) * 4);
        minArraySize = max(minArraySize, (3 + (int) (newViewHeight * GAIN_STEPS_MM_PER_MV[gainIndex]
                / 1f)) * 4);
        // Any change in the required size reallocates, so the buffer also shrinks when the window
        // narrows.
        if (lineBuffer == null || lineBuffer.length != minArraySize) {
            lineBuffer = new float[minArraySize];
        }
        postInvalidateOnAnimation();
    }

    public void centerVertically() {
        centerVertically(0);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        boolean needsInvalidate = false;
        // While a fling runs, the scroller position is in content pixels, with 0 at the data start
        // for x and at the upper value limit for y; contentSize gives the full data range in
        // pixels at the current zoom.
        if (scroller.computeScrollOffset()) {
            computeContentSize(contentSize);

            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();

            // An axis counts as scrollable only when the window does not already span its whole
            // range.
            boolean canScrollX = (currentViewport.left > viewportMinX
                    || currentViewport.right < viewportMaxX);
            boolean canScrollY = (currentViewport.top > viewportMinY
                    || currentViewport.bottom < viewportMaxY);

            // When the fling overshoots an edge, that glow absorbs the current speed once; the
            // absorbed flag blocks repeats during the same fling.
            if (canScrollX && currX < 0 && leftEdgeEffect.isFinished() && !leftEdgeAbsorbed) {
                leftEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                leftEdgeAbsorbed = true;
                needsInvalidate = true;
            } else if (canScrollX && currX > (contentSize.x - contentRect.width())
                    && rightEdgeEffect.isFinished() && !rightEdgeAbsorbed) {
                rightEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                rightEdgeAbsorbed = true;
                needsInvalidate = true;
            }

            if (canScrollY && currY < 0 && topEdgeEffect.isFinished() && !topEdgeAbsorbed) {
                topEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                topEdgeAbsorbed = true;
                needsInvalidate = true;
            } else if (canScrollY && currY > (contentSize.y - contentRect.height())
                    && bottomEdgeEffect.isFinished() && !bottomEdgeAbsorbed) {
                bottomEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                bottomEdgeAbsorbed = true;
                needsInvalidate = true;
            }
            // Converts scroller pixels back to data: x counts up from viewportMinX, and y counts
            // down from viewportMaxY, because scroller y grows downward on screen; the result is
            // the window's left edge and upper value edge.
            float currXRange = viewportMinX + (viewportMaxX - viewportMinX) * currX / contentSize.x;
            float currYRange = viewportMaxY - (viewportMaxY - viewportMinY) * currY / contentSize.y;
            scrollViewportTo(currXRange, currYRange);
        }
        if (needsInvalidate) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Centers the viewport vertically around the given value.
     *
     * @param y
     *            The value to center the viewport around.
     */
    public void centerVertically(float y) {
        // The window keeps its height and width and is clamped by setViewport, so centring near a
        // limit stops at that limit.
        float distance = currentViewport.height() * .5f;
        setViewport(currentViewport.left, y - distance, currentViewport.right, y + distance);
        invalidate();
    }

    /**
     * Saves and restores the window, the speed and gain indices, the annotation type and the
     * caption across configuration changes.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                // The class loader is not needed, because every field is read as a primitive or a
                // string.
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public RectF viewport;
        public int gainIndex;
        public int speedIndex;
        public WaveAnnotationType annotationType;
        public String captionText;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: four window edges, speed,
         * gain, the annotation type by name, then the caption. Changing one side requires the same
         * change on the other.
         */
        public SavedState(Parcel in) {
            super(in);
            viewport = new RectF(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
            speedIndex = in.readInt();
            gainIndex = in.readInt();
            annotationType = WaveAnnotationType.valueOf(in.readString());
            captionText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeFloat(viewport.left);
            dest.writeFloat(viewport.top);
            dest.writeFloat(viewport.right);
            dest.writeFloat(viewport.bottom);
            dest.writeInt(speedIndex);
            dest.writeInt(gainIndex);
            // Stored by enum name and read back with valueOf, so the value survives reordering of
            // the enum constants.
            dest.writeString(annotationType.name());
            dest.writeString(captionText);
        }
    }

    /**
     * Receives taps and long presses forwarded by gestureAdapter. Its return values are ignored,
     * because the adapter always reports the tap as handled.
     */
    public interface GestureListener {
        boolean onDoubleTap(MotionEvent e);

        void onLongPress(MotionEvent e);

        boolean onSingleTapConfirmed(MotionEvent e);
    }

    /**
     * onViewportChange receives the view's own currentViewport object, not a copy, so its values
     * change with later pans; a listener that keeps it must copy it.
     */
    public interface OnPropertyChangeListener {
        void onDataLengthChanged(WaveView view, int length);

        void onViewportChange(WaveView view, RectF newViewport);
    }

    public final void updateContentRect() {
        // The left strip holds y labels and the bottom strip x labels, each only when visible;
        // before the first layout getWidth and getHeight are zero.
        contentRect.set(getPaddingLeft() + (yAxisLabelVisible ? (labelWidth + labelGap) : 0),
            getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()
                - (xAxisLabelVisible ? (labelHeight + labelGap) : 0));
        updateScale();
    }

    private void dispatchDataLengthChanged(OnPropertyChangeListener listener) {
        listener.onDataLengthChanged(this, getDataLength());
    }

    /**
     * Handles pinching: the dominant finger spread direction decides whether gain (vertical) or
     * speed (horizontal) steps. Each step needs the span to move zoomStepX or zoomStepY from the
     * span recorded at the last step.
     */
    public final ScaleGestureDetector.OnScaleGestureListener scaleAdapter = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        public float lastSpanX;
        public float lastSpanY;
        public PointF pivot = new PointF();

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float spanX = detector.getCurrentSpanX();
            float spanY = detector.getCurrentSpanY();
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            // Records the data point under the gesture focus before any change, so keepFocusPoint
            // can put it back under the fingers afterwards.
            screenToData(WaveView.this, focusX, focusY, pivot);
            if (spanY > spanX) {
                float spanDiff = spanY - lastSpanY;
                // For example, with zoomStepY at 63 px, a vertical spread growing from 300 px to
                // 370 px raises the gain one step. The recorded span resets even at the last step,
                // so the next step needs another full 63 px.
                if (spanDiff >= zoomStepY) {
                    int newGainIndex = min(gainIndex + 1, GAIN_STEPS_MM_PER_MV.length - 1);
                    if (newGainIndex != gainIndex) {
                        setGainIndex(newGainIndex);
                        keepFocusPoint(WaveView.this, focusX, focusY, pivot);
                    }
                    lastSpanY = spanY;
                } else if (spanDiff <= -zoomStepY) {
                    int newGainIndex = max(0, gainIndex - 1);
                    if (newGainIndex != gainIndex) {
                        setGainIndex(newGainIndex);
                        keepFocusPoint(WaveView.this, focusX, focusY, pivot);
                    }
                    lastSpanY = spanY;
                }
            } else {
                float spanDiff = spanX - lastSpanX;
                // Spreading horizontally raises the speed, which narrows the time window; for
                // example, going from 25 to 50 mm/s halves the milliseconds shown.
                if (spanDiff >= zoomStepX) {
                    int newSpeedIndex = min(speedIndex + 1, SPEED_STEPS_MM_PER_S.length - 1);
                    if (newSpeedIndex != speedIndex) {
                        setSpeedIndex(newSpeedIndex);
                        keepFocusPoint(WaveView.this, focusX, focusY, pivot);
                    }
                    lastSpanX = spanX;
                } else if (spanDiff <= -zoomStepX) {
                    int newSpeedIndex = max(0, speedIndex - 1);
                    if (newSpeedIndex != speedIndex) {
                        setSpeedIndex(newSpeedIndex);
                        keepFocusPoint(WaveView.this, focusX, focusY, pivot);
                    }
                    lastSpanX = spanX;
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The starting spans are the reference for the first step.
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
    /**
     * Handles single-finger gestures: forwards taps and long presses to gestureListener, and turns
     * drags and flings into viewport movement along one axis at a time.
     */
    public final GestureDetector.SimpleOnGestureListener gestureAdapter = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onDoubleTap(e);
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Any fling in progress stops and the glows are released, so a new touch starts from a
            // still window.
            releaseEdges(WaveView.this);
            previousViewport.set(currentViewport);
            scroller.forceFinished(true);
            postInvalidateOnAnimation();
            // Returning true claims the gesture so that the following scroll and fling events are
            // delivered.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only the stronger velocity component is kept, locking the fling to one axis.
            // Velocities are negated because moving the finger right must move the window back in
            // time, that is, lower the scroller position.
            if (abs(velocityX) > abs(velocityY)) {
                velocityY = 0;
            } else {
                velocityX = 0;
            }
            fling(WaveView.this, (int) -velocityX, (int) -velocityY);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onLongPress(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags are locked to their dominant axis. GestureDetector reports distance as
            // previous position minus current, so a finger moving left gives a positive distanceX
            // and moves the window forward in time.
            if (abs(distanceX) > abs(distanceY)) {
                distanceY = 0;
            } else {
                distanceX = 0;
            }
            // Converts the pixel drag into data units; y is negated because values grow upward
            // while screen y grows downward. Dragging 100 px across a 1000 px plot showing 3000 ms
            // moves the window 300 ms.
            float viewportOffsetX = distanceX * currentViewport.width() / contentRect.width();
            float viewportOffsetY = -distanceY * currentViewport.height() / contentRect.height();

            int overflowX, overflowY, canvasOverflowX, canvasOverflowY;
            computeContentSize(contentSize);
            // The proposed window position in content pixels, x from the data start and y from the
            // upper value limit; a negative value or one past the content size minus the plot size
            // means the drag overshoots that edge.
            overflowX = (int) ((contentSize.x) * (currentViewport.left + viewportOffsetX - viewportMinX)
                    / (viewportMaxX - viewportMinX));
            overflowY = (int) ((contentSize.y)
                    * (viewportMaxY - currentViewport.bottom - viewportOffsetY)
                    / (viewportMaxY - viewportMinY));

            boolean canScrollX = currentViewport.left > viewportMinX
                    || currentViewport.right < viewportMaxX;
            boolean canScrollY = currentViewport.top > viewportMinY
                    || currentViewport.bottom < viewportMaxY;
            canvasOverflowX = canScrollX ? overflowX : 0;
            canvasOverflowY = canScrollY ? overflowY : 0;
            scrollViewportTo(currentViewport.left + viewportOffsetX,
                currentViewport.bottom + viewportOffsetY);
            // Pulls the glow on each overshot edge in proportion to the overshoot as a fraction of
            // the plot size, and marks the edge so computeScroll will not also absorb it.
            if (canScrollX && canvasOverflowX < 0) {
                leftEdgeEffect.onPull((float) canvasOverflowX / contentRect.width());
                leftEdgeAbsorbed = true;
            }
            if (canScrollY && canvasOverflowY < 0) {
                topEdgeEffect.onPull((float) canvasOverflowY / contentRect.height());
                topEdgeAbsorbed = true;
            }
            if (canScrollX && canvasOverflowX > contentSize.x - contentRect.width()) {
                rightEdgeEffect
                    .onPull((float) (canvasOverflowX - contentSize.x + contentRect.width())
                        / contentRect.width());
                rightEdgeAbsorbed = true;
            }
            if (canScrollY && canvasOverflowY > contentSize.y - contentRect.height()) {
                bottomEdgeEffect
                    .onPull((float) (canvasOverflowY - contentSize.y + contentRect.height())
                        / contentRect.height());
                bottomEdgeAbsorbed = true;
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onSingleTapConfirmed(e);
            }
            return true;
        }
    };

    public static int roundToPixel(float size) {
        // Rounds half away from zero: 2.5 becomes 3 and -2.5 becomes -3.
        return (int) (size >= 0 ? size + 0.5f : size - 0.5f);
    }

    public final void initPaints() {
        // create paints
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(axisLabelTextSize);
        labelPaint.setColor(axisLabelColor);
        // The label metrics come from the label paint, so any change to the label text size also
        // changes the space updateContentRect reserves.
        labelHeight = (int) abs(labelPaint.getFontMetrics().top);
        labelWidth = (int) labelPaint.measureText("-18.8");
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
        scaleTextPaint = new Paint();
        scaleTextPaint.setAntiAlias(true);
        scaleTextPaint.setTextSize(scaleTextSize);
        scaleTextPaint.setColor(scaleTextColor);
        scaleTextPaint.setTextAlign(Paint.Align.LEFT);
        annotationTextPaint = new Paint();
        annotationTextPaint.setAntiAlias(true);
        annotationTextPaint.setTextSize(annotationTextSize);
        annotationTextPaint.setColor(annotationTextColor);
        annotationTextPaint.setTextAlign(Paint.Align.CENTER);
        // The absolute value of the font's top extent, so a baseline this far down puts the top of
        // the glyph at the intended position.
        annotationTextOffset = abs(annotationTextPaint.getFontMetrics().top);
        annotationDotPaint = new Paint();
        annotationDotPaint.setAntiAlias(true);
        annotationDotPaint.setColor(annotationDotColor);
        annotationDotPaint.setStyle(Paint.Style.FILL);
        captionPaint = new Paint();
        captionPaint.setAntiAlias(true);
        captionPaint.setTextSize(captionTextSize);
        captionPaint.setColor(captionColor);
        captionPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public final void resetEdgeState() {
        // Clears the absorbed flags and releases every glow; it runs on touch-down and at the
        // start of each fling.
        leftEdgeAbsorbed = topEdgeAbsorbed = rightEdgeAbsorbed = bottomEdgeAbsorbed = false;
        leftEdgeEffect.onRelease();
        topEdgeEffect.onRelease();
        rightEdgeEffect.onRelease();
        bottomEdgeEffect.onRelease();
    }

    public final void setViewport(float minX, float minY, float maxX, float maxY) {
        // An identical window returns at once, so the listener is not told about a change that did
        // not happen.
        if (minX == currentViewport.left && minY == currentViewport.top
                && maxX == currentViewport.right && maxY == currentViewport.bottom) {
            return;
        }
        // Width and height are kept and only the position is clamped into the limits. For example,
        // with limits 0..10000 and a width of 3000, asking for a left edge of 8000 gives a window
        // of 7000..10000; when the width exceeds the range, the outer max puts it at the lower
        // limit.
        float width = maxX - minX;
        float height = maxY - minY;
        minX = max(viewportMinX, min(minX, viewportMaxX - width));
        minY = max(viewportMinY, min(minY, viewportMaxY - height));
        currentViewport.set(minX, minY, minX + width, minY + height);
        // A listener failure of any kind is swallowed, so drawing and gestures continue.
        if (propertyChangeListener != null) {
            try {
                propertyChangeListener.onViewportChange(this, currentViewport);
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    public final float toPixelX(float pointX) {
        // Maps a time to a pixel column: with a window of 0..2000 ms and a plot starting at 50 px
        // that is 1000 px wide, 500 ms lands at 50 + 1000 * 0.25 = 300 px.
        return contentRect.left + contentRect.width() * (pointX - currentViewport.left)
            / currentViewport.width();
    }

    public final float toPixelY(float value) {
        // The window's top field, the lowest value, maps to the plot's bottom pixel, so higher
        // values are drawn higher up the screen.
        return contentRect.bottom - contentRect.height() * (value - currentViewport.top)
            / currentViewport.height();
    }

    public static void releaseEdges(WaveView waveView) {
        waveView.resetEdgeState();
    }

    /**
     * converts pixel point to data point. the data point is a point before zooming and panning based on
     * plot area's left and bottom border.
     *
     * @param view the view whose contentRect and currentViewport are used for the conversion.
     * @param screenX a point's X position in pixel on screen.
     * @param screenY a point's Y position in pixel on screen.
     * @param paramPf receives the converted point.
     * @return true if converted, false if the given screen point is not contained in plot area.
     */
    public static boolean screenToData(WaveView view, float screenX, float screenY, PointF paramPf) {
        // The screen point is truncated to whole pixels for the containment test, and the output
        // point is untouched when it falls outside.
        if (!view.contentRect.contains((int) screenX, (int) screenY)) {
            return false;
        }
        float pointX = view.currentViewport.left + view.currentViewport.width() * (screenX - view.contentRect.left)
            / view.contentRect.width();
        // The y difference from the plot's bottom is divided by the negative height, which turns a
        // downward screen offset into an increasing value.
        float pointY = view.currentViewport.top + view.currentViewport.height()
            * (screenY - view.contentRect.bottom) / -view.contentRect.height();
        paramPf.set(pointX, pointY);
        return true;
    }

    public static void keepFocusPoint(WaveView view, float screenX, float screenY, PointF paramPf) {
        // Solves for the window position that puts the stored data point back at the same screen
        // position at the new window size, keeping the size and letting setViewport clamp it.
        float newX = paramPf.x - view.currentViewport.width() * (screenX - view.contentRect.left) / view.contentRect.width();
        float newY = paramPf.y - view.currentViewport.height() * (view.contentRect.bottom - screenY) / view.contentRect.height();
        view.setViewport(newX, newY, newX + view.currentViewport.width(),
            newY + view.currentViewport.height());
    }

    /**
     * 将视口滚动到给定位置（左边界 newX，上边界 newY）
     */
    public final void scrollViewportTo(float newX, float newY) {
        float viewportWidth = currentViewport.width();
        float viewportHeight = currentViewport.height();
        newX = max(viewportMinX, min(newX, viewportMaxX - viewportWidth));
        // newY is the window's upper value edge, so it is clamped between viewportMinY + height
        // and viewportMaxY.
        newY = max(viewportMinY + viewportHeight, min(newY, viewportMaxY));
        setViewport(newX, newY - viewportHeight, newX + viewportWidth, newY);
        postInvalidateOnAnimation();
    }

    public static void fling(WaveView view, int velocityX, int velocityY) {
        view.resetEdgeState();
        view.computeContentSize(view.contentSize);
        view.previousViewport.set(view.currentViewport);
        // Starts the scroller at the window's position in content pixels: with a range of 0..60000
        // ms, a 3000 ms window and a 1000 px plot, content is 20000 px wide, so a window starting
        // at 6000 ms starts at x = 2000.
        int startX = (int) (view.contentSize.x
                * (view.previousViewport.left - view.viewportMinX) / (view.viewportMaxX - view.viewportMinX));
        int startY = (int) (view.contentSize.y
                * (view.viewportMaxY - view.previousViewport.bottom)
                / (view.viewportMaxY - view.viewportMinY));
        view.scroller.forceFinished(true);
        // Limits are 0 up to content size minus the visible plot, with overscroll of half the plot
        // size each way so edge glows can show; computeScroll then follows the motion frame by
        // frame.
        view.scroller.fling(startX, startY, velocityX, velocityY, 0, view.contentSize.x
                - view.contentRect.width(), 0, view.contentSize.y - view.contentRect.height(),
                view.contentRect.width() / 2, view.contentRect.height() / 2);
        view.postInvalidateOnAnimation();
    }

    public final void computeContentSize(Point outPx) {
        // Full data range in pixels at the current zoom, that is range / window size * plot
        // pixels; this is the coordinate space of the scroller and the overflow tests.
        outPx.set((int) (contentRect.width() * (viewportMaxX - viewportMinX) / currentViewport.width()),
            (int) (contentRect.height() * (viewportMaxY - viewportMinY) / currentViewport.height()));
    }
}
