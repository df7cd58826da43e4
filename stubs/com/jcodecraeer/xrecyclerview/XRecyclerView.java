// Stand-in for XRecyclerView 1.5.x (com.jcodecraeer.xrecyclerview): XRecyclerView, a RecyclerView that calls
// onRefresh when pulled down from its top (or on refresh()) and onLoadMore when scrolled to its last row, each until
// the matching refreshComplete / loadMoreComplete.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    private static final float DRAG_RATE = 0.5f;

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private float lastY = -1;
    private float pulled;
    private final float refreshDistance;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** The spinner styles of the original are not drawn; any style is taken. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The spinner styles of the original are not drawn; any style is taken. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Starts a refresh as if pulled, when pull-to-refresh is on and a listener is set. */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            isRefreshing = true;
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
        settle();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || getAdapter() == null) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = 0;
            for (int value : into) {
                lastVisible = Math.max(lastVisible, value);
            }
        } else {
            return;
        }
        if (layoutManager.getChildCount() > 0 && lastVisible >= getAdapter().getItemCount() - 1
                && getAdapter().getItemCount() >= layoutManager.getChildCount()) {
            isLoadingData = true;
            // Nothing marks the loading in this stub; the library also shows a loading-more footer
            // row below the last item until loadMoreComplete.
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !isRefreshing && !canScrollVertically(-1) && (deltaY > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + deltaY * DRAG_RATE);
                    // This stub slides the whole list down with setTranslationY. The library does
                    // not: it grows a refresh header row above the first item.
                    setTranslationY(pulled);
                    if (pulled > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pulled > 0) {
                    if (pulled >= refreshDistance && mLoadingListener != null) {
                        isRefreshing = true;
                        mLoadingListener.onRefresh();
                    }
                    pulled = 0;
                    if (!isRefreshing) {
                        settle();
                    } else {
                        animate().translationY(refreshDistance / 2).setDuration(150).start();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void settle() {
        animate().translationY(0).setDuration(200).start();
    }
}
