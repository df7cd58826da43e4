// Stand-in for citypickerview (com.lljjcoder): style.citypickerview.widget.wheel.WheelView, a vertical wheel picker.
// It draws the adapter's items with the current one centred between two lines and fading edges, scrolls and flings
// under the finger, settles on the nearest item, optionally wraps around, and tells its listeners when the current
// item changes.
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each item's text straight onto the canvas with one Paint, taking it from an
 * ArrayWheelAdapter, whereas the library's WheelView takes any WheelViewAdapter and lays out the
 * item views that adapter builds.
 */
public class WheelView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final int itemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private ArrayWheelAdapter viewAdapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private int[] shadowColors = {0xFFFFFFFF, 0x00FFFFFF, 0xFFFFFFFF};
    private boolean drawShadows = true;
    private int currentItem;
    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private int scrollY;
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFC7C7C7);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollTo(scrollY + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollerY = scrollY;
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, (count() - 1) * itemHeight);
                scroller.fling(0, scrollY, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        setCurrentItem(0);
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
    }

    public void setLineColorStr(String lineColor) {
        linePaint.setColor(Color.parseColor(lineColor));
        invalidate();
    }

    /** Thickness of the lines around the current item, in pixels. */
    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            index = 0;
        } else if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        scroller.forceFinished(true);
        scrollY = index * itemHeight;
        changeCurrent(index);
        invalidate();
    }

    private int count() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private void scrollTo(int y) {
        int count = count();
        if (count == 0) {
            return;
        }
        if (!cyclic) {
            y = Math.max(0, Math.min(y, (count - 1) * itemHeight));
        }
        scrollY = y;
        invalidate();
    }

    private void settle() {
        int count = count();
        if (count == 0) {
            return;
        }
        int nearest = Math.round((float) scrollY / itemHeight);
        if (nearest * itemHeight == scrollY) {
            // Already on an item: only take it as the current one.
            changeCurrent(((nearest % count) + count) % count);
            invalidate();
            return;
        }
        lastScrollerY = scrollY;
        scroller.startScroll(0, scrollY, 0, nearest * itemHeight - scrollY, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scrollY + scroller.getCurrY() - lastScrollerY);
            lastScrollerY = scroller.getCurrY();
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        } else if (count() > 0 && scrollY % itemHeight == 0) {
            int count = count();
            int index = scrollY / itemHeight;
            changeCurrent(((index % count) + count) % count);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? itemHeight * 3
                : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (count > 0) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float textOffset = -(metrics.ascent + metrics.descent) / 2;
            int first = (int) Math.floor((scrollY - centerY) / itemHeight) - 1;
            int last = (int) Math.ceil((scrollY + centerY) / itemHeight) + 1;
            for (int i = first; i <= last; i++) {
                int index = i;
                if (cyclic) {
                    index = ((i % count) + count) % count;
                } else if (i < 0 || i >= count) {
                    continue;
                }
                CharSequence text = viewAdapter.getItemText(index);
                if (text == null) {
                    continue;
                }
                float y = centerY + i * itemHeight - scrollY;
                canvas.drawText(text, 0, text.length(), centerX, y + textOffset, textPaint);
            }
        }
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        if (drawShadows) {
            shadowPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), shadowColors, null, Shader.TileMode.CLAMP));
            shadowPaint.setAlpha(160);
            canvas.drawRect(0, 0, getWidth(), centerY - half, shadowPaint);
            canvas.drawRect(0, centerY + half, getWidth(), getHeight(), shadowPaint);
        }
    }
}
