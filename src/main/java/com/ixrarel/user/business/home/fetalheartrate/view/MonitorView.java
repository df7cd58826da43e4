/*
 * Draws a scrolling chart of fetal heart rate points above a contraction (toco) trace, with a
 * grid, axis labels, time labels and event marks. A caller passes in a list with setDataList and
 * then feeds points through addBeat. Once the list holds maxSize points, addBeat drops the oldest
 * one and counts the drop, so onDraw can slide the grid and the time labels left. onLayout sets
 * the point capacity, the pixels per point and the vertical scales; until it runs, the scales are
 * zero and every value maps to y 0. addAutoBeat, addSelfBeat and addTocoReset set bit flags on the
 * newest point, and onDraw turns those flags into marks.
 */
package com.ixrarel.user.business.home.fetalheartrate.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fetalheartrate.util.DensityUtil;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;

import java.math.BigDecimal;
import java.util.LinkedList;

public class MonitorView extends View {
    private Context context;
    private final int num = 17;
    /**
     * Whole grid columns that fit across the laid-out width; set in onLayout.
     */
    private int wNum = 9;
    /**
     * Width of one grid column in pixels; each column holds 40 data points, and three columns make
     * one labelled time block.
     */
    private int oneWidth = DensityUtil.dip2px(54);
    private final int breakValue = 30;
    private final int fhrMax = 210;
    private final int fhrMin = 50;
    private final int tocoMax = 100;
    private final int tocoMin = 0;
    /**
     * Points dropped since the grid offset last restarted; onDraw turns this into the vertical
     * grid's leftward shift and zeroes it after one three-column block.
     */
    private int dataListRemoveCount = 0;
    /**
     * Points dropped since the last clear; drives the shift of the time labels and, unlike
     * dataListRemoveCount, is not wrapped.
     */
    private int mSteps = 0;
    /**
     * Horizontal pixels per data point; onLayout sets it to the laid-out width divided by maxSize.
     */
    private float wide = 2.0f;
    /**
     * List capacity before addBeat starts evicting; stays 360 until onLayout computes it from the
     * width.
     */
    private int maxSize = 360;
    private Paint mFhr1Paint;                                       //fhr曲线画笔1
    private Paint mThinPaint;                                       //描网格画笔
    private Paint mBoldPaint;
    private Paint timePaint;
    /**
     * End of the horizontal lines and the band; onLayout first holds the real width here, then
     * replaces it with nine column widths.
     */
    private int screenWidth;
    private int screenHeight;
    private Paint areaPaint;
    private float tocoTop;
    private float tocoBottom;
    /**
     * Pixels per toco unit over the 0 to 100 range.
     */
    private float tocoVer;
    private float fhrTop;
    private float fhrBottom;
    /**
     * Pixels per bpm: the FHR chart height spread over the 160 bpm from 50 to 210.
     */
    private float fhrVer;
    private LinkedList<Listener.TimeData> dataList;
    private int widthPixels;
    private Bitmap beatZdbmp;
    private Bitmap tocoResetBmp;
    /**
     * Most recent argument to addBeat, which is null if that argument was null; the flag setters
     * and getIndex act on it.
     */
    private Listener.TimeData currData;


    public MonitorView(Context context) {
        this(context, null, 0);
        this.context = context;
        init();
    }

    public MonitorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        init();
    }

    /**
     * The other constructors chain here, so context is set before init reads resources through it.
     */
    public MonitorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 210 maps to fhrTop and 50 to fhrBottom. Example: fhrTop 18 and fhrVer 2.9375 give 160 bpm at
     * 18 + 2.9375*50 = 164.875.
     */
    private float fhrToValue(int fhr) {
        return fhrTop + fhrVer * (fhrMax - fhr);
    }

    /**
     * 100 maps to tocoTop and 0 to tocoBottom; values outside 0 to 100 land above or below the
     * toco chart.
     */
    private float tocoToValue(int toco) {
        return tocoTop + tocoVer * (tocoMax - toco);
    }

    private void init() {
        float LineHight = context.getResources().getDimension(R.dimen.line_hight);
        mBoldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBoldPaint.setColor(context.getResources().getColor(R.color.lightgray));
        mBoldPaint.setStrokeWidth(2f);
        mThinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThinPaint.setColor(context.getResources().getColor(R.color.black));
        mThinPaint.setStrokeWidth(0.1f);
        mFhr1Paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        mFhr1Paint.setColor(context.getResources().getColor(R.color.blue12));
        mFhr1Paint.setStrokeWidth(LineHight);

        beatZdbmp = BitmapFactory.decodeResource(getResources(), R.drawable.beat_zd);
        tocoResetBmp = BitmapFactory.decodeResource(getResources(), R.drawable.toco_reset_mark);
        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(context.getResources().getColor(R.color.mistyrose));
        widthPixels = getResources().getDisplayMetrics().widthPixels;
        timePaint = new Paint();
        // Displays narrower than 800 pixels get smaller label text.
        if (widthPixels < 800) {
            timePaint.setTextSize(18);
        } else {
            timePaint.setTextSize(28);
        }

        timePaint.setColor(Color.BLACK);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setStrokeWidth(2);
    }

    /**
     * Marks the newest point with bit 0x04, drawn as a thin bar between 190 and 200 bpm. Call this
     * after addBeat, because addBeat zeroes status1 of the point it adds.
     */
    public void addAutoBeat() {
        if (currData != null) {
            currData.beatZd = 1;
            currData.status1 |= 0x04;
        }
    }

    /**
     * 添加一个数据点（fhr、宫缩），超出容量时移除最早的点并滚动
     *
     * @param timeData
     */
    public void addBeat(Listener.TimeData timeData) {
        // clear and the draw loop use the same lock, so the list does not change while onDraw
        // walks it.
        synchronized (MonitorView.this) {
            currData = timeData;
            try {
                // At most one point is evicted per call, and each eviction advances both scroll
                // counters. Example: with maxSize 246 and 246 points held, the head is dropped,
                // the new point is added, and the size stays 246.
                if (dataList.size() != 0 && dataList.size() >= maxSize) {
                    dataList.pollFirst();//获取并移除此列表的头(第一个元素)
                    dataListRemoveCount++;
                    mSteps++;
                }
                // A null argument still sets currData to null and may evict the head, but it adds
                // nothing.
                if (null != timeData) {
                    dataList.add(timeData); //添加到LinkedList
                }
            } catch (Exception e) {
                // A failure in the list step, such as a list never set through setDataList, is
                // printed, and the redraw is still posted.
                e.printStackTrace();
            }

            postInvalidate(); //子线程中调用
            if (null != timeData) {
                // Flags are cleared after the point is stored, so marks for this point come only
                // from setter calls made afterwards.
                timeData.status1 = 0;
                timeData.status2 = 0;
            }
        }

    }

    /**
     * Bit 0x08 makes onDraw place the beat_zd bitmap with its top at the 210 bpm line.
     */
    public void addSelfBeat() {
        if (currData != null) {
            currData.beatZd = 1;
            currData.status1 |= 0x08;
        }
    }

    /**
     * Bit 0x10 makes onDraw place the reset bitmap at the 200 bpm line; beatZd is left unchanged.
     */
    public void addTocoReset() {
        if (currData != null) {
            currData.status1 |= 0x10;
        }
    }

    public void clear() {
        synchronized (MonitorView.this) {
        // This uses invalidate, which Android expects on the UI thread. Zeroing both counters
        // returns the grid and time labels to their unscrolled place.
        dataList.clear();
        //整体重绘
        invalidate();
        dataListRemoveCount = 0;
        mSteps = 0;
        }

    }

    /**
     * This returns 0 whenever currData is unset or the list is empty.
     */
    public int getIndex() {
        if (currData == null) {
            return 0;
            //linkedList.indexOf(x)中存在数据  x 返回对应的位置
        } else if (dataList != null && dataList.size() > 0) {
            // indexOf scans from the head using equals, so it returns -1 when the list does not
            // hold currData.
            return dataList.indexOf(currData);
        } else {
            return 0;
        }
    }

    /**
     * 绘制
     *
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //正常胎心范围区域（110-160）
        canvas.drawRect(0, fhrToValue(160), screenWidth, fhrToValue(110), areaPaint);
        // 滚动到第几小节
        int widthMove = (int) (mSteps * wide);
        // Example: oneWidth 162 and wide about 4.065 give a 486-pixel block. After 200 evictions
        // widthMove is 813 and firstWidth is 1, so labels 2' to 10' are drawn, the first at
        // 487*2-813 = 161.
        int firstWidth = widthMove / (oneWidth * 3);

        //绘制时间
        int widthLine = oneWidth * 3 + 1;
        for (int i = firstWidth + 1; i < firstWidth + 10; i++) {
            // Labels sit midway between 46 bpm, just under the FHR chart, and toco 98, just under
            // the toco top line.
            canvas.drawText(i + "'", widthLine * i - widthMove, (fhrToValue(46) + tocoToValue(98)) / 2, timePaint);
        }

        //向左滑动 重绘 网格
        int width_Remove = (int) (dataListRemoveCount * wide);
        int firstRemove = width_Remove / (oneWidth * 3);

        // Once the grid has slid one full three-column block, its counter restarts from zero.
        // mSteps is not reset, so the time labels keep scrolling.
        if (firstRemove == 1) {
            dataListRemoveCount = 0;
        }
        //竖向网格线
        for (int i = firstRemove; i < firstRemove + 24; i++) {
            canvas.drawLine(oneWidth * i - width_Remove, fhrToValue(fhrMax), oneWidth * i - width_Remove, fhrToValue(50), mBoldPaint);
            canvas.drawLine(oneWidth * i - width_Remove, tocoToValue(tocoMax), oneWidth * i - width_Remove, tocoToValue(tocoMin), mBoldPaint);
        }
        //坐标轴
        canvas.drawLine(0, fhrToValue(50), screenWidth, fhrToValue(50), mThinPaint); //横向
        // Horizontal FHR lines run every 10 bpm from 50 to 210, bold at each multiple of 30. They
        // end at screenWidth, which is nine columns.
        canvas.drawLine(0, fhrToValue(60), screenWidth, fhrToValue(60), mBoldPaint);
        canvas.drawLine(0, fhrToValue(70), screenWidth, fhrToValue(70), mThinPaint);
        canvas.drawLine(0, fhrToValue(80), screenWidth, fhrToValue(80), mThinPaint);
        canvas.drawLine(0, fhrToValue(90), screenWidth, fhrToValue(90), mBoldPaint);
        canvas.drawLine(0, fhrToValue(100), screenWidth, fhrToValue(100), mThinPaint);
        canvas.drawLine(0, fhrToValue(110), screenWidth, fhrToValue(110), mThinPaint);
        canvas.drawLine(0, fhrToValue(120), screenWidth, fhrToValue(120), mBoldPaint);
        canvas.drawLine(0, fhrToValue(130), screenWidth, fhrToValue(130), mThinPaint);
        canvas.drawLine(0, fhrToValue(140), screenWidth, fhrToValue(140), mThinPaint);
        canvas.drawLine(0, fhrToValue(150), screenWidth, fhrToValue(150), mBoldPaint);
        canvas.drawLine(0, fhrToValue(160), screenWidth, fhrToValue(160), mThinPaint);
        canvas.drawLine(0, fhrToValue(170), screenWidth, fhrToValue(170), mThinPaint);
        canvas.drawLine(0, fhrToValue(180), screenWidth, fhrToValue(180), mBoldPaint);
        canvas.drawLine(0, fhrToValue(190), screenWidth, fhrToValue(190), mThinPaint);
        canvas.drawLine(0, fhrToValue(200), screenWidth, fhrToValue(200), mThinPaint);
        canvas.drawLine(0, fhrToValue(210), screenWidth, fhrToValue(210), mBoldPaint);
        //宫缩画线
        canvas.drawLine(0, tocoToValue(tocoMin), screenWidth, tocoToValue(tocoMin), mBoldPaint);
        // Toco lines run every 10 units, bold at each multiple of 20.
        canvas.drawLine(0, tocoToValue(10), screenWidth, tocoToValue(10), mThinPaint);
        canvas.drawLine(0, tocoToValue(20), screenWidth, tocoToValue(20), mBoldPaint);
        canvas.drawLine(0, tocoToValue(30), screenWidth, tocoToValue(30), mThinPaint);
        canvas.drawLine(0, tocoToValue(40), screenWidth, tocoToValue(40), mBoldPaint);
        canvas.drawLine(0, tocoToValue(50), screenWidth, tocoToValue(50), mThinPaint);
        canvas.drawLine(0, tocoToValue(60), screenWidth, tocoToValue(60), mBoldPaint);
        canvas.drawLine(0, tocoToValue(70), screenWidth, tocoToValue(70), mThinPaint);
        canvas.drawLine(0, tocoToValue(80), screenWidth, tocoToValue(80), mBoldPaint);
        canvas.drawLine(0, tocoToValue(90), screenWidth, tocoToValue(90), mThinPaint);
        canvas.drawLine(0, tocoToValue(tocoMax), screenWidth, tocoToValue(tocoMax), mBoldPaint);

        //Y轴刻度
        canvas.drawText("60", oneWidth / 2f, fhrToValue(57), timePaint);
        // Each FHR label is placed 3 bpm below its line, so the centred text sits just under the
        // line.
        canvas.drawText("90", oneWidth / 2f, fhrToValue(87), timePaint);
        canvas.drawText("120", oneWidth / 2f, fhrToValue(117), timePaint);
        canvas.drawText("150", oneWidth / 2f, fhrToValue(147), timePaint);
        canvas.drawText("180", oneWidth / 2f, fhrToValue(177), timePaint);
        canvas.drawText("210", oneWidth / 2f, fhrToValue(207), timePaint);
        // Toco labels are placed 4 units below their lines; the 0 label falls below the chart
        // bottom.
        canvas.drawText("0", oneWidth / 2f, tocoToValue(-4), timePaint);
        canvas.drawText("20", oneWidth / 2f, tocoToValue(16), timePaint);
        canvas.drawText("40", oneWidth / 2f, tocoToValue(36), timePaint);
        canvas.drawText("60", oneWidth / 2f, tocoToValue(56), timePaint);
        canvas.drawText("80", oneWidth / 2f, tocoToValue(76), timePaint);
        canvas.drawText("100", oneWidth / 2f, tocoToValue(96), timePaint);
        // The lock keeps addBeat on another thread from evicting or appending in the middle of the
        // loop.
        synchronized (MonitorView.this) {
        // Each pass draws from point index-1 to point index. x is index*wide with no scroll
        // offset, because each eviction already moves every point one slot left.
        for (int index = 1; index < dataList.size(); index++) {
            int lastFhr = dataList.get(index - 1).heartRate;
            int Fhr = dataList.get(index).heartRate;

            int lastToco = dataList.get(index - 1).tocoWave;
            int toco = dataList.get(index).tocoWave;
            int status = dataList.get(index).status1;

            float lastX = (index - 1) * wide; //前一个点的X坐标
            float X = index * wide;
            float lastFhrY = fhrToValue(lastFhr);
            float fhrY = fhrToValue(Fhr);
            float lastTocoY = tocoToValue(lastToco);
            float tocoY = tocoToValue(toco);
            //相邻两点胎心差值不超过30时连线，否则只画点
            boolean midLine = new BigDecimal(lastFhr - Fhr).abs().intValue() <= 30;
            //fhr画线或画点
            if (lastFhr >= fhrMin && lastFhr <= fhrMax && Fhr >= fhrMin && Fhr <= fhrMax) {
                if (midLine) {
                    canvas.drawLine(lastX, lastFhrY, X, fhrY, mFhr1Paint);
                } else {
                    canvas.drawPoint(X, fhrY, mFhr1Paint);
                }
            }
            //画宫缩
            canvas.drawLine(lastX, lastTocoY, X, tocoY, mFhr1Paint);
            boolean fhrTimeText = (dataList.get(index).status1 & 0x04) != 0;
            boolean selfBeat = (dataList.get(index).status1 & 0x08) != 0;
            boolean tocoReset = (status & 0x10) != 0;

            //自动胎动标记
            if (fhrTimeText) {
                canvas.drawRect(X - wide / 2, fhrToValue(200), X + wide / 2, fhrToValue(190), mFhr1Paint);
            }
            //手动胎动标记
            if (selfBeat) {
                // drawBitmap places the bitmap's top-left corner at this point, so the mark hangs
                // just below the 210 line.
                canvas.drawBitmap(beatZdbmp, X - wide / 2, fhrToValue(210), null);
            }
            //宫缩复位标记
            if (tocoReset) {
                canvas.drawBitmap(tocoResetBmp, X - wide / 2, fhrToValue(200), null);
            }
        }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Values are recomputed only when the bounds change. Capacity is 40 points per whole
        // column plus the truncated share of any partial column.
        if (changed) {
            screenHeight = bottom - top;
            screenWidth = right - left;
            wNum = screenWidth / oneWidth;
            maxSize = wNum * 40;//一屏可容纳的数据点数
            // Example: width 1000 and oneWidth 162 give wNum 6 and 240 points, plus
            // floor(28/162*40) = 6. That makes maxSize 246 and wide about 4.065.
            maxSize += (int) (java.lang.Math.floor((screenWidth % oneWidth) * 1f / oneWidth * 40f));
            wide = screenWidth * 1f / maxSize;
            // From here on, screenWidth means nine columns and only sets where the horizontal
            // lines and the band end.
            screenWidth = oneWidth * 9;
            // The vertical layout scales a 760-unit reference height, and int arithmetic
            // truncates. Example: height 1000 gives fhrTop 23 and fhrBottom 642.
            fhrTop = 18 * screenHeight / 760;
            fhrBottom = 488 * screenHeight / 760;
            fhrVer = (fhrBottom - fhrTop) / (fhrMax - fhrMin);
            // The toco chart takes 530 to 743 of the 760 units, leaving a gap under the FHR chart
            // for the time labels.
            tocoTop = 530 * screenHeight / 760;
            tocoBottom = 743 * screenHeight / 760;
            tocoVer = (tocoBottom - tocoTop) / (tocoMax - tocoMin);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so under wrap_content the view takes all the
        // room the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * The caller's list is stored as given. It must be set before addBeat or the first draw, and
     * the view then adds to and evicts from that same list.
     */
    public void setDataList(LinkedList<Listener.TimeData> dataList) {
        this.dataList = dataList;
    }
}
