// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library): listener.OnItemChildClickListener, a touch
// listener added to a RecyclerView that reports taps on the child views a row registered with
// BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Creates a gesture detector for the RecyclerView it is given, rebuilding it for a different one,
 * and feeds it every event without intercepting. On a single tap it reports the first registered
 * child that is shown and covers the tap's screen point, with the header count subtracted from the
 * position.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new TapListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                return false;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
            if (!(holder instanceof BaseViewHolder) || holder.getLayoutPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            int rawX = (int) e.getRawX();
            int rawY = (int) e.getRawY();
            for (Integer childId : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View child = row.findViewById(childId);
                if (child != null && child.isShown() && contains(child, rawX, rawY)) {
                    onSimpleItemChildClick(adapter, child, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                    return true;
                }
            }
            return false;
        }
    }

    private static boolean contains(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(rawX, rawY);
    }
}
