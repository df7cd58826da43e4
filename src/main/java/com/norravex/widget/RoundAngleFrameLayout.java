/*
 * Clips a FrameLayout's content to rounded corners, with a separate radius for each corner. The
 * constructor reads a shared radius attribute plus per-corner attributes that default to it, and
 * prepares a paint that erases with DST_OUT. dispatchDraw draws the children into an offscreen
 * layer, fills each corner's outer wedge with the erasing paint to cut it away, and then restores
 * the layer onto the canvas.
 */
package com.norravex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norravex.R;

/**
 * @Feature 画圆形角布局 <br>
 */
public class RoundAngleFrameLayout extends FrameLayout {
    /**
     * imagePaint has no xfermode, so the saved layer is composited normally; roundPaint does the
     * erasing.
     */
    private Paint imagePaint, roundPaint;
    // 半径
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Without attributes, as with the one-argument constructor, every radius stays 0 and no
        // corner is cut.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundAngleFrameLayout);
            // getDimension returns pixels. Any corner attribute left unset takes this value; for
            // example, radius 8dp with no topLeftRadius gives topLeftRadius equal to 8dp in
            // pixels.
            float radius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_radius, 0);

            topLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, radius);
            topRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, radius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, radius);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, radius);

            typedArray.recycle();
        }

        roundPaint = new Paint();
        roundPaint.setColor(0xffffffff);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination pixels wherever this paint draws, and the opaque color only
        // supplies full alpha, so each filled wedge becomes transparent.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    /**
     * Outlines the region between the corner and the rounded edge. With r=10 and height 100, the
     * path runs (0,90), (0,100), (10,100), then arcs from 90° to 180° on the circle centered at
     * (10,90) back to (0,90).
     */
    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - 2 * bottomLeftRadius, 0 + 2 * bottomLeftRadius, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * With r=10, width w and height h, the path runs (w-10,h), (w,h), (w,h-10), then arcs from 0°
     * to 90° on the circle centered at (w-10,h-10) and closes back to (w-10,h).
     */
    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            float start = width - bottomRightRadius;
            path.moveTo(start, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - 2 * bottomRightRadius, height - 2 * bottomRightRadius, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * The arc starts at -90°, the point (r,0), and sweeps counterclockwise to -180°, the point
     * (0,r), which closes the wedge at the top-left corner.
     */
    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, 0 + topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * The arc starts at 0°, the point (w,r), and sweeps -90° to the point (w-r,0), tracing the
     * curved side of the top-right wedge.
     */
    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(width - 2 * topRightRadius, 0, width, 0 + 2 * topRightRadius), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer makes DST_OUT erase only the pixels drawn in this layer, not
        // whatever lies beneath the view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        // The children must be drawn first, because DST_OUT can only erase what is already on the
        // layer.
        super.dispatchDraw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        // restore composites the layer, now with transparent corners, back onto the canvas.
        canvas.restore();
    }
}
