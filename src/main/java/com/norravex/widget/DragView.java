/*
 * Image view that follows the finger inside its parent by changing its translation and reports a
 * tap through its own listener when the finger never moved past the touch slop. ACTION_DOWN
 * records the start point and translation, ACTION_MOVE turns the offset into a clamped
 * translation, and ACTION_UP decides between drag and tap.
 */
package com.norravex.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可在父布局内拖动的悬浮按钮；没有拖动时算作点击
 */
public class DragView extends AppCompatImageView {
    /**
     * System distance in pixels a finger may wander before a touch counts as a drag.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslationX;
    private float mStartTranslationY;
    private boolean mDragging;
    private OnDragViewClickListener mOnDragViewClickListener;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragViewClickListener(OnDragViewClickListener listener) {
        mOnDragViewClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because moving the view would shift view-local
                // coordinates under the finger.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartTranslationX = getTranslationX();
                mStartTranslationY = getTranslationY();
                mDragging = false;
                // Returning true on down claims the gesture so the move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Once the distance from the down point exceeds the slop, the touch stays a drag
                // until the next down.
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    View parent = (View) getParent();
                    // The clamp keeps the view inside the parent: with left 900, right 1000,
                    // parent width 1080, translation 0 and dx 200, min(80, 200) gives 80, so the
                    // right edge stops at the parent's edge.
                    float x = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), mStartTranslationX + dx));
                    float y = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), mStartTranslationY + dy));
                    setTranslationX(x);
                    setTranslationY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mOnDragViewClickListener != null) {
                    mOnDragViewClickListener.onClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnDragViewClickListener {
        void onClick();
    }
}
