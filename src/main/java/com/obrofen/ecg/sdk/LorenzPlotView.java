/*
 * A RelativeLayout that draws a square Lorenz plot: dots read from a DataSource's EcgReader, axes
 * from 0 to 2.0 with ticks and labels, guide lines and rotated paperSpeeds labels. The dots are
 * drawn off screen into a PlotRenderer bitmap the size of plotRect. onSizeChanged and
 * setDataSource replace the renderer, which reads the chosen range on a worker thread and posts
 * its result to the main thread. A reader that is ready with an open range (-1 end) registers
 * LiveDataSubscriber on the internal event bus. Its events set updatePending, and onDraw then
 * appends annotations after lastSampleIndex to the same bitmap.
 */
package com.obrofen.ecg.sdk;

import app.ecg.core.ByteUtils2;
import app.ecg.core.EcgReader;
import app.ecg.core.LorenzBuilder;
import app.ecg.core.PackedAnnotations;
import app.ecg.core.ReaderChannel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A widget to draw lorenz plot from ECG readers. Example usage:
 *
 * <pre>
 *      // in your activity
 *      protected void onCreate(@Nullable Bundle savedInstanceState) {
 *          // ...
 *          LorenzPlotView plotView = findViewById(R.id.plot);
 *          plotView.setDataSource(dataSource);
 *          // ...
 *      }
 *
 *      protected void onDestroy() {
 *          plotView.reset();
 *          // ...
 *      }
 * </pre>
 */
public class LorenzPlotView extends RelativeLayout {
    public static final String TAG = "LorenzPlotView";

    public static final int defaultAxisColor = Color.parseColor("#808080");
    public static final int labelColor = Color.parseColor("#2A2ACA");
    /**
     * Color.parseColor reads eight hex digits as alpha first, so this guide colour is partly
     * transparent.
     */
    public static final int defaultGuideColor = Color.parseColor("#7F7F7F99");
    public static final int valueLabelColor = Color.parseColor("#3F3F3F");

    /**
     * Values labelled on both axes; the plot is square over 0..2, so one list serves x and y.
     */
    public static final float[] xTicks = new float[] {0.0f, 0.5f, 1.0f, 1.5f, 2.0f};
    /**
     * Holds the view only through a weak reference, so a bus registration does not keep a
     * discarded view alive.
     */
    public final LiveDataSubscriber liveDataSubscriber = new LiveDataSubscriber(this);

    public final float minorTickLength;
    public final float majorTickLength;
    public final int xLabelGap;
    /**
     * Pixel gaps between the plot border and the x labels below it or the y labels to its left.
     */
    public final int yLabelGap;

    public final Paint xLabelPaint;
    public final int labelHeight;
    public final Paint yLabelPaint;
    /**
     * Width of "2.0", the widest y label, reserved to the left of plotRect by onSizeChanged.
     */
    public final int yLabelWidth;
    public final Paint rateLabelPaint;
    public final float rateLabelSize;
    // a gap from the closing vertex of line to end at
    public final float rateLabelGap;

    public final Paint gridPaint;
    public final Paint guidePaint;
    public final Paint dotPaint;
    public final Paint highlightPaint;
    public final float dotStrokeWidth;
    public final float highlightStrokeWidth;

    /**
     * Shared scratch space for drawLines. The tick pass needs 20 minor ticks × 2 lines × 4 floats
     * = 160, plus 4 major × 8 = 32, for 192 of 200. The guide pass reuses it for 7 × 4 = 28.
     */
    public final float[] lineVertices = new float[200];

    /**
     * formatFloat returns a count n, and onDraw draws the last n characters of this buffer.
     */
    public final char[] labelBuffer = new char[10];
    public final ProgressBar loadingBar;

    // rendered; plotRect.width() == plotRect.height()
    public Rect plotRect = new Rect();

    // change with setDataSource(DataSource)
    public DataSource dataSource;

    /**
     * The current renderer; it is replaced whenever the plot size or the source range changes, and
     * the old one is flagged cancelled.
     */
    public PlotRenderer renderer;
    /**
     * Set on the main thread by LiveDataSubscriber and cleared by the next onDraw that reads new
     * annotations.
     */
    public boolean updatePending = false;
    /**
     * System.nanoTime of the last incremental draw or published render; LiveDataSubscriber uses it
     * to throttle redraws to 300 ms.
     */
    public long lastUpdateTime;

    /**
     * Value from the last drawn entry of PackedAnnotations.times; the next live read starts at
     * this value + 1.
     */
    public int lastSampleIndex;
    /**
     * Last drawn point in plot units (0..2), drawn each frame with highlightPaint when
     * hasLastPoint is set.
     */
    public float lastPointX;
    public float lastPointY;
    public boolean hasLastPoint = false;

    public int rangeStart;
    /**
     * rangeEnd -1 is the open end used by setDataSource(DataSource); only an open range on a ready
     * reader gets live updates.
     */
    public int rangeEnd;

    public boolean highlightEnabled = true;
    public int axisColor = defaultAxisColor;
    public int dotColor = Color.BLACK;
    public int guideColor = defaultGuideColor;
    public int highlightColor = Color.MAGENTA;

    /**
     * Each row is x1, y1, x2, y2 in plot units. The first five run from (0, a) to (a, 0) with a =
     * 120/speed for the matching paperSpeeds entry, e.g. 150 → 0.8. The 40 row would need a = 3,
     * so it is clipped to (1, 2)–(2, 1) on x + y = 3. The last row is the diagonal.
     */
    public static final float guideSegments[][] = {
        {0.0f, 0.8f, 0.8f, 0.0f},       // 150
        {0.0f, 1.0f, 1.0f, 0.0f},       // 120
        {0.0f, 1.2f, 1.2f, 0.0f},       // 100
        {0.0f, 1.5f, 1.5f, 0.0f},       // 80
        {0.0f, 2.0f, 2.0f, 0.0f},       // 60
        {1.0f, 2.0f, 2.0f, 1.0f},       // 40
        {0.0f, 0.0f, 2.0f, 2.0f}        // diagonal
    };

    /**
     * Order matches the first six guideSegments rows; onDraw uses 120/speed to place each label at
     * its segment's end on the border.
     */
    public static final int paperSpeeds[] = new int[] {
        150, 120, 100, 80, 60, 40
    };

    /**
     * The constructors chain down to the four-argument one, which does all setup.
     */
    public LorenzPlotView(Context context) {
        this(context, null);
    }

    public LorenzPlotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LorenzPlotView(final Context context, final AttributeSet attrs, final int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public LorenzPlotView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);

        Resources res = getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();

        int paddingHorizontal = ByteUtils2.roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, displayMetrics));
        int paddingTop = ByteUtils2.roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, displayMetrics));
        int paddingRight = ByteUtils2.roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, displayMetrics));
        int paddingBottom = ByteUtils2.roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, displayMetrics));
        setPadding(paddingHorizontal, paddingTop, paddingRight, paddingBottom);

        this.minorTickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, displayMetrics);
        this.majorTickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, displayMetrics);
        this.xLabelGap = ByteUtils2.roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, displayMetrics));
        this.yLabelGap = ByteUtils2.roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, displayMetrics));

        this.xLabelPaint = new Paint();
        this.xLabelPaint.setAntiAlias(true);
        this.xLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9.0f, displayMetrics));
        this.xLabelPaint.setColor(labelColor);
        this.xLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Font metrics top is negative above the baseline, so abs gives a label height. It is used
        // for the x label row and to centre y labels on their ticks.
        this.labelHeight = (int) Math.abs(xLabelPaint.getFontMetrics().top);

        this.yLabelPaint = new Paint();
        this.yLabelPaint.setAntiAlias(true);
        this.yLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9.0f, displayMetrics));
        this.yLabelPaint.setColor(labelColor);
        this.yLabelPaint.setTextAlign(Paint.Align.RIGHT);
        this.yLabelWidth = (int) this.yLabelPaint.measureText("2.0");

        this.rateLabelPaint = new Paint();
        this.rateLabelPaint.setAntiAlias(true);
        this.rateLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9.0f, displayMetrics));
        this.rateLabelPaint.setColor(valueLabelColor);
        this.rateLabelPaint.setTextAlign(Paint.Align.LEFT);
        // Same value as the rate text size; onDraw uses it as a pixel offset when placing labels
        // that end on the top edge.
        this.rateLabelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9.0f, displayMetrics);
        this.rateLabelGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, displayMetrics);

        this.gridPaint = new Paint();
        this.gridPaint.setColor(defaultAxisColor);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, displayMetrics));

        this.guidePaint = new Paint();
        this.guidePaint.setColor(defaultGuideColor);
        this.guidePaint.setStyle(Paint.Style.STROKE);
        this.guidePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, displayMetrics));

        this.dotStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, displayMetrics);
        this.dotPaint = new Paint();
        this.dotPaint.setColor(Color.BLACK);
        this.dotPaint.setStyle(Paint.Style.STROKE);
        this.dotPaint.setStrokeWidth(dotStrokeWidth);
        // With a round cap, drawPoints renders each point as a round dot whose diameter is the
        // stroke width.
        this.dotPaint.setStrokeCap(Paint.Cap.ROUND);
        this.highlightStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, displayMetrics);
        this.highlightPaint = new Paint();
        this.highlightPaint.setColor(Color.MAGENTA);
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setStrokeWidth(this.highlightStrokeWidth);
        this.highlightPaint.setStrokeCap(Paint.Cap.ROUND);

        int loadingSize = ByteUtils2.roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, displayMetrics));
        // Indeterminate spinner centred in the view, hidden until a renderer starts a background
        // render.
        loadingBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        loadingBar.setIndeterminate(true);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(loadingSize, loadingSize);
        lp.addRule(CENTER_IN_PARENT);
        loadingBar.setLayoutParams(lp);
        loadingBar.setVisibility(GONE);
        addView(loadingBar);

        // ViewGroups skip onDraw by default; without this call the plot would never be drawn.
        setWillNotDraw(false);
    }

    /**
     * Maps plot units 0..2 across plotRect, e.g. x = 1 → left + width/2.
     */
    public final float toPixelX(float x) {
        return plotRect.left + plotRect.width() * x / 2.0f;
    }

    /**
     * The y axis is flipped: y = 0 lands on the bottom edge and y = 2 on the top.
     */
    public final float toPixelY(float y) {
        return plotRect.bottom - plotRect.height() * y / 2.0f;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // An unchanged size keeps the current bitmap and avoids a full re-render.
        if (w == oldw && h == oldh)
            return;

        // Space left after padding and label room. The square side is the smaller of the two. With
        // avWidth 280 and avHeight 180, size is 180, leaving 100 horizontal and 0 vertical to
        // split around it.
        int avWidth = w - getPaddingLeft() - yLabelWidth - yLabelGap - getPaddingRight();
        int avHeight = h - getPaddingTop() - labelHeight - xLabelGap - getPaddingBottom();
        // Kept at least 1 because Bitmap.createBitmap rejects zero or negative sizes.
        int size = Math.max(1, Math.min(avWidth, avHeight));
        avWidth -= size;
        avHeight -= size;

        // The leftover is split with the odd pixel on the right or bottom (101 → 50 left, 51
        // right). The rect is therefore exactly size × size, matching the renderer bitmap drawn at
        // its top-left.
        plotRect.set(
                getPaddingLeft() + avWidth / 2 + yLabelWidth + yLabelGap,
                getPaddingTop() + avHeight / 2,
                w - getPaddingRight() - (avWidth - avWidth / 2),
                h - getPaddingBottom() - labelHeight - xLabelGap - (avHeight - avHeight / 2)
        );

        // The old worker must not publish into this view; the new renderer re-reads the whole
        // range at the new size.
        if (renderer != null) renderer.cancelled = true;
        renderer = new PlotRenderer(size);
        renderer.startRendering();

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int n, j = 0;

        // Until a render has published, only the axes and the loading bar show.
        if (renderer != null && renderer.ready) {
            // Live update: reads everything after lastSampleIndex with an open end and draws it
            // into the existing bitmap on the main thread. updatePending is cleared even when
            // nothing new arrived.
            if (updatePending && dataSource != null) {
                PackedAnnotations sa = dataSource.reader.readAnnotations(lastSampleIndex + 1, -1);
                if (sa != null && sa.to - sa.from > 0) {
                    lastSampleIndex = sa.times[sa.to - 1];
                    int[] result = renderer.drawSamples(sa);
                    if (result != null) {
                        hasLastPoint = true;
                        // drawSamples returns thousandths of a plot unit, e.g. 1500 → 1.5.
                        lastPointX = result[0] / 1000.0f;
                        lastPointY = result[1] / 1000.0f;
                    }
                }
                updatePending = false;
                lastUpdateTime = System.nanoTime();
            }
            canvas.drawBitmap(renderer.bitmap, plotRect.left, plotRect.top, null);
        }

        canvas.drawRect(plotRect, gridPaint);

        // 2.0 / 0.1 gives 20 minor ticks at 0.0..1.9; the 2.0 positions are on the border itself.
        int ticks = (int) Math.ceil(2.0 / 0.1);
        for (int i = 0; i < ticks; i++) {
            float v = (float) i * 0.1f;
            float tickX = toPixelX(v);
            float tickY = toPixelY(v);
            // Each tick adds two segments: one inward from the left edge at height v and one
            // upward from the bottom edge at x = v.
            lineVertices[j++] = plotRect.left; lineVertices[j++] = tickY; lineVertices[j++] = plotRect.left + minorTickLength;  lineVertices[j++] = tickY;
            lineVertices[j++] = tickX; lineVertices[j++] = plotRect.bottom; lineVertices[j++] = tickX; lineVertices[j++] = plotRect.bottom - minorTickLength;
        }

        // Four major ticks at 0, 0.5, 1.0 and 1.5 overdraw the minor ticks there with longer
        // lines.
        ticks = (int) Math.ceil(2.0 / 0.5);
        for (int i = 0; i < ticks; i++) {
            float v = (float) i * 0.5f;
            float tickX = toPixelX(v);
            float tickY = toPixelY(v);
            lineVertices[j++] = plotRect.left; lineVertices[j++] = tickY; lineVertices[j++] = plotRect.left + majorTickLength;  lineVertices[j++] = tickY;
            lineVertices[j++] = tickX; lineVertices[j++] = plotRect.bottom; lineVertices[j++] = tickX; lineVertices[j++] = plotRect.bottom - majorTickLength;
        }
        // drawLines takes the float count; every 4 floats form one segment.
        canvas.drawLines(lineVertices, 0, j, gridPaint);

        for (int i = 0; i < xTicks.length; i++) {
            float v = xTicks[i];
            float tickX = toPixelX(v);
            float tickY = toPixelY(v);

            // The same text is drawn twice: right-aligned left of the plot on the y axis and
            // centred under it on the x axis.
            n = ByteUtils2.formatFloat(labelBuffer, v, 1);
            canvas.drawText(labelBuffer, labelBuffer.length - n, n,
                    plotRect.left - yLabelGap,
                    tickY + labelHeight * 0.5f,
                    yLabelPaint
            );
            canvas.drawText(labelBuffer, labelBuffer.length - n, n,
                    tickX,
                    plotRect.bottom + xLabelGap + labelHeight,
                    xLabelPaint
            );
        }

        j = 0;
        for (float[] segment: guideSegments) {
            lineVertices[j++] = toPixelX(segment[0]);
            lineVertices[j++] = toPixelY(segment[1]);
            lineVertices[j++] = toPixelX(segment[2]);
            lineVertices[j++] = toPixelY(segment[3]);
        }
        canvas.drawLines(lineVertices, 0, j, guidePaint);

        // Speeds above 60 end on the left edge at y = 120/speed, e.g. 100 → 1.2. The label starts
        // at the left edge just above that point. For 60 and 40 the segment meets the top edge at
        // x = 120/speed − 2 (0 and 1), and the label is offset from there.
        for (int speed: paperSpeeds) {
            float rateLabelX, rateLabelY;
            if (speed > 60) {
                rateLabelX = toPixelX(0f);
                rateLabelY = toPixelY(120f / speed) - rateLabelGap;
            } else {
                rateLabelX = toPixelX(120f / speed - 2f) + rateLabelSize;
                rateLabelY = toPixelY(2f) + rateLabelSize - rateLabelGap;
            }

            // save/restore keeps the translate and 45° rotation from affecting the labels and
            // highlight drawn after it.
            canvas.save();
            canvas.translate(rateLabelX, rateLabelY);
            canvas.rotate(45.0f);
            canvas.drawText(String.valueOf(speed),
                    0, 0,
                    rateLabelPaint
            );
            canvas.restore();
        }

        // draw the last point
        if (highlightEnabled && hasLastPoint) {
            canvas.drawPoint(toPixelX(lastPointX), toPixelY(lastPointY), highlightPaint);
        }
    }

    public static class LiveDataSubscriber {
        public final WeakReference<LorenzPlotView> viewRef;

        public LiveDataSubscriber(LorenzPlotView view) {
            this.viewRef = new WeakReference<>(view);
        }

        /**
         * MAIN delivery lets the handler read view fields and call invalidate without a thread
         * hop.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLiveDataUpdate(ReaderChannel readerChannel) {
            LorenzPlotView view = viewRef.get();
            // Self-unregisters once the view has been collected or its source cleared.
            if (view == null || view.dataSource == null) {
                // the view is gone or detached from its data source
                ObrofenEcg.getInstance().internalEventBus.unregister(this);
                return;
            }

            EcgReader reader = view.dataSource.reader;
            // Events for other readers, or for channels other than 1, are ignored.
            if (readerChannel.reader != reader)
                return;

            if (readerChannel.channel != 1)
                return;
            // Throttles redraws to one every 300 ms. With 100 ms elapsed, the delay is (300 − 100)
            // + 1 = 201 ms. Events in between only set updatePending, so the next onDraw reads all
            // new annotations at once.
            long elapsed = System.nanoTime() - view.lastUpdateTime;
            view.updatePending = true;
            if (elapsed < 300000000L) {
                view.postInvalidateDelayed((300000000L - elapsed) / 1000000L + 1);
                return;
            }
            view.invalidate();
        }
    }

    /**
     * Inner class: it reads the view's data source and range, and writes its last-point and timing
     * fields through publishResult.
     */
    public class PlotRenderer {
        public final int bufferSize;
        /**
         * Square bitmap of bufferSize pixels, the same size as plotRect when created by
         * onSizeChanged. Each renderer owns its bitmap, so a cancelled worker draws only into an
         * abandoned one.
         */
        public final Bitmap bitmap;
        public final Canvas canvas;

        /**
         * Room for 1024 x,y pairs; drawSamples feeds the decimator chunks of at most 1024
         * annotations.
         */
        public final float[] pointBuffer = new float[2048];
        public final LorenzBuilder decimator = new LorenzBuilder();
        /**
         * Read by onDraw on the main thread; set by publishResult, or immediately when there is no
         * reader.
         */
        public boolean ready = false;

        /**
         * Written on the main thread and read by the worker between chunks, hence volatile.
         */
        public volatile boolean cancelled = false;

        public PlotRenderer(int bufferSize) {
            this.bufferSize = bufferSize;
            bitmap = Bitmap.createBitmap(bufferSize, bufferSize, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }

        private void showLoading() {
            loadingBar.setVisibility(VISIBLE);
        }

        /**
         * Runs on the main thread via post. The highlight is set only when a point was returned;
         * the rest of the state is published even if the render drew nothing or failed.
         */
        private void publishResult(
                long updateTime, int lastSampleIndex, int[] lastPointXY
        ) {
            LorenzPlotView.this.lastUpdateTime = updateTime;
            LorenzPlotView.this.lastSampleIndex = lastSampleIndex;
            if (lastPointXY != null) {
                hasLastPoint = true;
                lastPointX = lastPointXY[0] / 1000.0f;
                lastPointY = lastPointXY[1] / 1000.0f;
            }
            ready = true;
            loadingBar.setVisibility(GONE);
            invalidate();
        }

        public final void startRendering() {
            // The bitmap is wiped to transparent before each render, so a re-render never mixes
            // old and new dots.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            ready = false;
            // The old highlight belongs to the wiped dots; the render or a live update sets it again.
            hasLastPoint = false;

            EcgReader reader = dataSource == null ? null : dataSource.reader;
            // With no reader, the renderer is ready at once and shows an empty bitmap, with no
            // thread or spinner.
            if (reader == null) {
                ready = true;
                return;
            }

            // The range is copied now, so the worker uses the values current at start even if the
            // fields change later.
            int rangeStart = LorenzPlotView.this.rangeStart;
            final int rangeEnd = LorenzPlotView.this.rangeEnd;

            post(this::showLoading);

            // Each render gets its own thread. An older one is not stopped, only flagged
            // cancelled.
            new Thread(() -> renderRange(reader, rangeStart, rangeEnd)).start();
        }

        // runs on a worker thread; publishes the result on the main thread
        private void renderRange(EcgReader reader, int rangeStart, int rangeEnd) {
            int[] lastPointXY = null;
            int lastSampleIndex = 0;

            // finally still publishes if readAnnotations or drawSamples throws, so ready is set
            // and the spinner hidden; the exception then ends the worker thread.
            try {
                PackedAnnotations sa = reader.readAnnotations(rangeStart, rangeEnd);
                if (sa != null && sa.to - sa.from > 0) {
                    lastSampleIndex = sa.times[sa.to - 1];
                    lastPointXY = drawSamples(sa);
                }
            } finally {
                // Taken after drawing, so it seeds the live-update throttle from the moment the
                // render finished.
                final long updateTime = System.nanoTime();

                if (!cancelled) {
                    final int lastSampleIndex2 = lastSampleIndex;
                    // The highlight is published only for a reader that reports ready; other
                    // readers show dots without it.
                    final int[] lastPointXY2 = reader.isReady() ? lastPointXY : null;
                    post(() -> publishResult(
                            updateTime,
                            lastSampleIndex2,
                            lastPointXY2
                    ));
                }
            }
        }

        /**
         * Draws annotations in chunks of at most 1024, e.g. 0..2500 as [0,1024), [1024,2048),
         * [2048,2500), stopping early when cancelled. It returns the last decimated pair in
         * thousandths, or null when no chunk produced points. It is called from the worker and
         * from onDraw, which only calls it once ready is true.
         */
        public final int[] drawSamples(PackedAnnotations sa) {
            int newFrom, newTo, n;
            int maxAnnotations = 1024;
            int totalCount = 0;

            int[] lastPointXY = new int[2];

            newFrom = sa.from;
            n = sa.to - newFrom;
            while (!cancelled && n > 0) {
                int length = Math.min(n, maxAnnotations);
                newTo = newFrom + length;
                // A chunk outside sa.times aborts the draw with IllegalArgumentException rather
                // than building an out-of-range view.
                if (newFrom < 0 || newFrom >= sa.times.length ||
                        newTo < 0 || newTo > sa.times.length) {
                    throw new IllegalArgumentException("newFrom=" + newFrom + ", newTo=" + newTo);
                }
                PackedAnnotations subsa = new PackedAnnotations(sa.times, sa.types, newFrom, newTo);
                newFrom = newTo;
                n -= length;

                int[] decimated = decimator.computeLorenz(subsa);
                if (decimated != null) {
                    for (int i = 0; i < decimated.length; i += 2) {
                        // Decimated values span 0..2000 across the bitmap with y flipped, e.g.
                        // 1000 with bufferSize 400 → 200.
                        this.pointBuffer[i] = (float) decimated[i] / 2000.0f * bufferSize;
                        this.pointBuffer[i + 1] = (1.0f - (float) decimated[i + 1] / 2000.0f) * bufferSize;
                    }
                    // The count is in floats, so decimated.length values draw decimated.length / 2
                    // points.
                    canvas.drawPoints(this.pointBuffer, 0, decimated.length, dotPaint);
                    totalCount += decimated.length;
                    lastPointXY[0] = decimated[decimated.length - 2];
                    lastPointXY[1] = decimated[decimated.length - 1];
                }
            }

            if (totalCount <= 0)
                return null;

            return lastPointXY;
        }
    }

    public int getAxisColor() {
        return axisColor;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public int getDotColor() {
        return dotColor;
    }

    public int getGuideColor() {
        return guideColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /**
     * Reset this lorenz plot to uninitialized state.
     */
    public void reset() {
        // Clearing unregisters the live subscriber even when no source was set. A renderer, if
        // present, then redraws an empty bitmap.
        setDataSource(null);
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
        // gridPaint draws the border and ticks; the axis labels keep labelColor.
        gridPaint.setColor(axisColor);
        invalidate();
    }

    /**
     * Set data source to plot the lorenz.
     *
     * @param dataSource data source to plot
     */
    public void setDataSource(DataSource dataSource) {
        // Start 0 and end -1 select the open range, the case that enables live updates on a ready
        // reader.
        setDataSource(dataSource, 0, -1);
    }

    /**
     * Set data source to plot the lorenz.
     *
     * @param dataSource data source to plot
     * @param rangeStart range start
     * @param rangeEnd range end
     */
    public void setDataSource(DataSource dataSource, int rangeStart, int rangeEnd) {
        if (dataSource == null) {
            EventBus bus = ObrofenEcg.getInstance().internalEventBus;
            if (bus.isRegistered(liveDataSubscriber)) {
                bus.unregister(liveDataSubscriber);
            }

            // Already empty: there is nothing to re-render.
            if (this.dataSource == null)
                return;

            this.dataSource = null;
            this.rangeStart = 0;
            this.rangeEnd = -1;
        } else {
            if (this.dataSource == dataSource && this.rangeStart == rangeStart && this.rangeEnd == rangeEnd) {
                return;
            }

            // A new DataSource object wrapping the same reader and range is adopted without
            // re-rendering or changing the bus registration.
            if (this.dataSource != null && this.dataSource.reader == dataSource.reader && this.rangeStart == rangeStart && this.rangeEnd == rangeEnd) {
                this.dataSource = dataSource;
                return;
            }

            this.dataSource = dataSource;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;

            EcgReader reader = dataSource.reader;
            // Live updates need a ready reader and an open range. Any other source leaves the bus
            // so stale events cannot mark updates.
            if (reader != null && reader.isReady() && rangeEnd == -1) {
                // the reader is live data; register to receive live data update events
                EventBus bus = ObrofenEcg.getInstance().internalEventBus;
                if (!bus.isRegistered(liveDataSubscriber)) {
                    bus.register(liveDataSubscriber);
                }
            } else {
                EventBus bus = ObrofenEcg.getInstance().internalEventBus;
                if (bus.isRegistered(liveDataSubscriber)) {
                    bus.unregister(liveDataSubscriber);
                }
            }
        }

        // Before the first layout there is no renderer; onSizeChanged will create one and render
        // the source set here.
        if (renderer != null) {
            // A worker still running for the old source must not publish; a fresh renderer of the
            // same size draws the new range.
            renderer.cancelled = true;
            renderer = new PlotRenderer(renderer.bufferSize);
            renderer.startRendering();
        }

        invalidate();
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        // Dots already in the bitmap keep their old colour until the next full render; only later
        // dots use the new one.
        dotPaint.setColor(dotColor);
        invalidate();
    }

    public void setGuideColor(int guideColor) {
        this.guideColor = guideColor;
        guidePaint.setColor(guideColor);
        invalidate();
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        // The highlight is redrawn every frame, so the new colour shows at once.
        highlightPaint.setColor(highlightColor);
        invalidate();
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
        invalidate();
    }
}
