/*
 * Draws a scrollable chart of recorded TimeData kept in step with a MediaPlayer: index is the
 * point under the centre line, and its time is index times rate. setTime moves the chart from
 * playback, while a drag moves index and, on release, seeks the player. onDraw paints only the
 * points within half a width of the centre.
 */
package com.ixrarel.user.business.home.fetalheartrate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fetalheartrate.util.DensityUtil;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;

/**
 * 监护记录回放图：胎心（50-210）和宫缩（0-100）曲线，每个点 500 ms，当前播放位置在中线。
 * 左右拖动改变位置，松手时播放器跳到该位置并通过 notifyScrolledListener 报告毫秒数。
 */
public class PlaydemoView extends View {
    private final int fhrMax = 210;
    private final int fhrMin = 50;
    private final int tocoMax = 100;
    private final int tocoMin = 0;
    /** 每个点的毫秒数 */
    private final int rate = 500;
    /** 两点之间的横向距离 */
    private final float step = DensityUtil.dip2px(3);

    /**
     * Drawing skips the curves while this is null, and touch is ignored while it is null or empty.
     */
    private Listener.TimeData[] datas;
    private MediaPlayer mediaPlayer;
    private notifyScrolledListener listener;
    /** 中线处的点序号 */
    private int index = 0;
    /**
     * The finger's x and the index at ACTION_DOWN; each move measures from them, so rounding never
     * builds up over a drag.
     */
    private float downX;
    private int downIndex;

    private Paint mFhrPaint;
    private Paint mTocoPaint;
    private Paint mGridPaint;
    private Paint mLinePaint;

    public interface notifyScrolledListener {
        void notifyScrolled(int number);
    }

    public PlaydemoView(Context context) {
        this(context, null);
    }

    public PlaydemoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaydemoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFhrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFhrPaint.setColor(context.getResources().getColor(R.color.blue12));
        mFhrPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.line_hight));
        mTocoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTocoPaint.setColor(context.getResources().getColor(R.color.black));
        mTocoPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.line_hight));
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(context.getResources().getColor(R.color.lightgray));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(context.getResources().getColor(R.color.mistyrose));
        mLinePaint.setStrokeWidth(4f);
    }

    public void setMediaPlay(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setNotifycrolledListener(notifyScrolledListener listener) {
        this.listener = listener;
    }

    public void setDatas(Listener.TimeData[] datas) {
        this.datas = datas;
        this.index = 0;
        invalidate();
    }

    /**
     * 播放到 time 毫秒处
     */
    public void setTime(int time) {
        // Integer division drops the remainder, e.g. 1250 ms gives point 2. The index is not
        // clamped here; onDraw's first and last bounds keep array access within range.
        this.index = time / rate;
        invalidate();
    }

    public int getRate() {
        return rate;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without points the view does not consume touches.
        if (datas == null || datas.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downIndex = index;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves to earlier points: with step 6 px, a 30 px drag to the
                // right gives downIndex - 5, 2.5 s back. The cast truncates toward zero, so
                // partial steps are ignored.
                index = clamp(downIndex - (int) ((event.getX() - downX) / step));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                index = clamp(downIndex - (int) ((event.getX() - downX) / step));
                // The released index is turned into milliseconds, e.g. index 40 gives 20000, and
                // the player and the listener get the same value.
                int time = index * rate;
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(time);
                }
                if (listener != null) {
                    listener.notifyScrolled(time);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int clamp(int i) {
        // Keeps index within 0 to length - 1; callers reach it only when datas is non-empty.
        return Math.max(0, Math.min(i, datas.length - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // 上 2/3 画胎心，下 1/3 画宫缩
        float fhrBottom = height * 2 / 3;
        // Pixels per bpm: with height 300 the heart-rate band is 200 px tall, so fhrVer = 200 /
        // 160 = 1.25 and 210 bpm sits at y 0.
        float fhrVer = fhrBottom / (fhrMax - fhrMin);
        // The contraction band gets the remaining third, e.g. 100 px / 100 = 1 px per unit.
        float tocoVer = (height - fhrBottom) / (tocoMax - tocoMin);
        // Grid lines every 30 bpm from 50: 50, 80, 110, 140, 170, 200; 210 gets none since the
        // next step, 230, exceeds it.
        for (int fhr = fhrMin; fhr <= fhrMax; fhr += 30) {
            float y = fhrVer * (fhrMax - fhr);
            canvas.drawLine(0, y, width, y, mGridPaint);
        }
        canvas.drawLine(0, fhrBottom, width, fhrBottom, mGridPaint);
        float center = width / 2;
        canvas.drawLine(center, 0, center, height, mLinePaint);
        if (datas == null) {
            return;
        }
        // Visible points span half the width on each side of index; e.g. width 600 and step 6 give
        // 50 points each way, one more on the right.
        int first = Math.max(0, index - (int) (center / step));
        int last = Math.min(datas.length - 1, index + (int) (center / step) + 1);
        // The loop stops before last because each pass draws a segment to datas[i + 1].
        for (int i = first; i < last; i++) {
            Listener.TimeData a = datas[i];
            Listener.TimeData b = datas[i + 1];
            float x1 = center + (i - index) * step;
            float x2 = x1 + step;
            // 胎心超出 50-210 的点是无效值，不连线
            if (a.heartRate >= fhrMin && a.heartRate <= fhrMax && b.heartRate >= fhrMin && b.heartRate <= fhrMax) {
                canvas.drawLine(x1, fhrVer * (fhrMax - a.heartRate), x2, fhrVer * (fhrMax - b.heartRate), mFhrPaint);
            }
            // Contraction values outside 0 to 100 are skipped the same way, measured down from the
            // band's top at fhrBottom.
            if (a.tocoWave >= tocoMin && a.tocoWave <= tocoMax && b.tocoWave >= tocoMin && b.tocoWave <= tocoMax) {
                canvas.drawLine(x1, fhrBottom + tocoVer * (tocoMax - a.tocoWave), x2, fhrBottom + tocoVer * (tocoMax - b.tocoWave), mTocoPaint);
            }
        }
    }
}
