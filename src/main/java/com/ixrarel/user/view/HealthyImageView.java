/*
 * Draws a figure bitmap chosen by body type and tints it with three stacked solid-color bands
 * whose heights follow danger, warning and normal shares. setViewData decodes the figure and
 * builds the bands and their offsets. It then posts a step, run after layout, that bottom-aligns
 * the figure, centers or right-aligns it, shifts the bands with it and invalidates. onDraw only
 * reads these shared fields and draws the bands after the figure, so SRC_ATOP keeps them inside
 * its opaque pixels.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.ixrarel.user.R;

public class HealthyImageView extends View {
    /**
     * Figure bitmap; while it is null or recycled, onDraw skips it and draws the bands without the
     * SRC_ATOP mode.
     */
    private Bitmap bitmapUser;
    /**
     * Left x of every band; holds the in-bitmap offset until the posted layout step adds
     * drawXPoint.
     */
    private int maskDrawStart = 0;
    private Bitmap maskDanger;
    private Bitmap maskWarning;
    private Bitmap maskNormal;

    /**
     * Band tops relative to the figure top: warning starts below danger, and normal below both.
     */
    private int mWarningTop = 0;
    private int mNormalTop = 0;
    private int mLayoutHeight = 0;

    /**
     * SRC_ATOP paints each band only where the figure already has alpha, so the bands take the
     * figure's outline.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    private int drawXPoint = 0;
    private int drawYPoint = 0;

    public HealthyImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public HealthyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HealthyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
    }


    /**
     * Returns a width by height bitmap filled entirely with color, or null when either side is
     * zero, which callers treat as an empty band.
     */
    private Bitmap getMaskBitmap(int color, int width, int height) {
        if (width != 0 && height != 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRect(0, 0, width, height, paint);
            return bitmap;
        } else {
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A hardware layer gives the view its own buffer, so SRC_ATOP composites the bands against
        // the figure rather than against what lies behind the view.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Paint paint = new Paint();
        if (bitmapUser != null && !bitmapUser.isRecycled()) {
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawBitmap(bitmapUser, drawXPoint, drawYPoint, paint);
            paint.setXfermode(xfermode);
        }
        if (maskDanger != null) {
            canvas.drawBitmap(maskDanger, maskDrawStart, drawYPoint, paint);
        }
        if (maskWarning != null) {
            canvas.drawBitmap(maskWarning, maskDrawStart, mWarningTop + drawYPoint, paint);
        }
        if (maskNormal != null) {
            canvas.drawBitmap(maskNormal, maskDrawStart, mNormalTop + drawYPoint, paint);
        }
    }


    public void setViewData(int bodyType, int dangerCount, int warningCount, int normalCount) {
        float danger, warning;
        if ((dangerCount + warningCount + normalCount) == 0) {
            danger = 0;
        } else {
            // Share of danger among all counts; counts 2, 3 and 5 give danger 0.2 and warning 0.3,
            // leaving normal 0.5, while all zeros give normal 1.
            danger = Float.parseFloat(String.valueOf(dangerCount)) / (dangerCount + warningCount + normalCount);
        }

        if ((dangerCount + warningCount + normalCount) == 0) {
            warning = 0;
        } else {
            warning = Float.parseFloat(String.valueOf(warningCount)) / (dangerCount + warningCount + normalCount);
        }
        setViewData(bodyType, danger, warning, 1 - (danger + warning), true);
    }


    public void setViewData(int bodyType, float danger, float warning, float normal, Boolean centerDraw) {
        int drawWith = 0;
        switch (bodyType) {
            case 1:
                bitmapUser = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_healthy_user_6);
                drawWith = -5;
                break;
            case 2:
                bitmapUser = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_healthy_user_8);
                drawWith = -3;
                break;
            case 3:
                bitmapUser = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_healthy_user_1);
                drawWith = 0;
                break;
            case 4:
                bitmapUser = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_healthy_user_5);
                drawWith = 0;
                break;
            case 5:
                bitmapUser = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_healthy_user_2);
                drawWith = -2;
                break;
            case 6:
                bitmapUser = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_healthy_user_4);
                drawWith = 15;
                break;
            case 7:
                bitmapUser = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_healthy_user_3);
                drawWith = 10;
                break;
            case 8:
                bitmapUser = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_healthy_user_7);
                drawWith = 0;
                break;
        }
        int userWith = bitmapUser.getWidth();
        int userHeight = bitmapUser.getHeight();

        // 体型左右偏移 部分体型比较特殊
        final int maskBase = userWith / 2 - drawWith;
        maskDrawStart = maskBase;
        int hw = userWith / 2 + drawWith;

        // Heights truncate toward zero; with height 300 and shares 0.2, 0.3 and 0.5 the bands are
        // 60, 90 and 150 pixels.
        int dangerH = (int) (userHeight * danger);

        int warningH = (int) (userHeight * warning);

        int normalH = (int) (userHeight * normal);

        maskDanger = getMaskBitmap(getResources().getColor(R.color.color_FF5C5C), hw, dangerH);
        maskWarning = getMaskBitmap(getResources().getColor(R.color.color_FFE241), hw, warningH);
        maskNormal = getMaskBitmap(getResources().getColor(R.color.color_2FCD78), hw, normalH);

        // Tops come from the actual band heights, so a null band adds nothing; in the example
        // warning starts at 60 and normal at 150.
        mWarningTop = maskDanger != null ? maskDanger.getHeight() : 0;
        mNormalTop = mWarningTop + (maskWarning != null ? maskWarning.getHeight() : 0);

        // The view size is read in a posted runnable because it is zero before layout; if it is
        // still zero, drawXPoint and drawYPoint keep their previous values, but the view is still
        // redrawn.
        post(() -> {
            int viewWith = getWidth();
            int viewHeight = getHeight();
            if (viewWith > 0 && viewHeight > 0) {
                if (centerDraw) {
                    drawXPoint = (viewWith / 2 - userWith / 2);
                } else {
                    drawXPoint = (viewWith - userWith);
                }
                drawYPoint = (viewHeight - userHeight);

                maskDrawStart = maskBase + drawXPoint;
            }
            invalidate();
        });
    }

}
