/*
 * Vertical ScrollView that lets its first child be pulled past the top or bottom edge and springs
 * it back on release. onTouchEvent hands each event to commOnTouchEvent, which shifts the child's
 * layout while isNeedMove reports an edge and records the untouched bounds in normal. On
 * ACTION_UP, animation restores those bounds and empties normal. Scroll changes also go to an
 * optional ScrollViewListener.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 到达顶部或底部时可回弹的ScrollView
 */
public class BounceVerticalScrollView extends ScrollView {

    /**
     * ScrollView中的子View
     */
    private View inner;
    /**
     * 上次触摸的y坐标
     */
    private float y;
    /**
     * 子View的正常位置,为空时不需要回缩动画
     */
    private Rect normal = new Rect();
    /**
     * 是否开始计算位移
     */
    private boolean isCount = false;

    public BounceVerticalScrollView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /***
     * 回缩动画
     */
    public void animation() {

        // step1:回到原位
        final TranslateAnimation innerAnim = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        // The animation runs from the current top to normal.top: a child pulled to top 60 from 0
        // is drawn sliding from 60 back to 0 over 350 ms.
        innerAnim.setInterpolator(new DecelerateInterpolator());
        innerAnim.setDuration(350);
        inner.startAnimation(innerAnim);
        // Layout snaps back at once and only the drawing animates. Emptying normal makes
        // isNeedAnimation false until the next pull. inner must be set before this is called,
        // since it is used without a null check.
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        // step2:清空保存的正常位置
        normal.setEmpty();
    }

    /***
     * touch事件
     */
    public void commOnTouchEvent(final MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP: {
                // The spring-back runs only if a pull was recorded; isCount is reset after every
                // gesture so the next gesture again ignores its first move.
                if (isNeedAnimation()) {
                    animation();
                }
                this.isCount = false;
            }
            break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE: {
                // 每次y坐标位移距离
                int deltaY = (int) (this.y - event.getY());
                // On a gesture's first move, y still holds the previous gesture's last position,
                // so that delta is dropped.
                if (!isCount) {
                    deltaY = 0;
                }
                // 重新设置y坐标
                this.y = event.getY();
                if (isNeedMove()) {
                    // Bounds are saved only on the first edge move, so the spring-back target
                    // stays the original position.
                    if (normal.isEmpty()) {
                        // 保存正常的布局位置
                        this.normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                    }

                    // 移动布局
                    this.inner
                            .layout(inner.getLeft(), inner.getTop() - deltaY / 2, inner.getRight(),
                                    inner.getBottom() - deltaY / 2);
                }
                isCount = true;
            }
            break;
            default:
                break;
        }
    }

    /***
     * 是否需要回缩动画
     */
    public boolean isNeedAnimation() {
        // 当布局有偏移值时返回true
        return !normal.isEmpty();
    }

    /***
     * 返回true是需要上下移动
     */
    public boolean isNeedMove() {
        // 当到顶部和底部允许移动控件
        int scrollTop = getScrollY();
        // offset is the bottom scroll position. For a child shorter than this view it is negative,
        // so only scrollY 0 can match.
        int offset = inner.getMeasuredHeight() - getHeight();
        if (scrollTop == 0 || scrollTop == offset) {
            return true;
        }
        return false;
    }

    /***
     * 取布局中的第一个子View
     */
    @Override
    protected void onFinishInflate() {
        // With no child, inner stays null and onTouchEvent skips the bounce handling.
        if (getChildCount() > 0) {
            this.inner = getChildAt(0);
        }
        super.onFinishInflate();
    }

    /**
     * 滑动监听事件
     */
    private ScrollViewListener scrollViewListener = null;
    /**
     * 滑动接口
     */
    public interface ScrollViewListener {
        void onScrollChanged(BounceVerticalScrollView scrollView,
                             int x, int y, int oldX, int oldY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
    /**
     * 设置监听
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    /***
     * 监听触摸事件
     */
    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (inner != null) {
            commOnTouchEvent(ev);
        }
        // The parent still receives every event, so ordinary scrolling runs alongside the child
        // shift.
        return super.onTouchEvent(ev);
    }


    public BounceVerticalScrollView(Context context) {
        super(context);
    }


}
