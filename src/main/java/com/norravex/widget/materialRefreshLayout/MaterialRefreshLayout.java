/*
 * A SwipeRefreshLayout that reports the pull gesture and, when enabled, reaching the bottom of its
 * content to a MaterialRefreshListener. A scroll listener is added to the view tree while the view
 * is attached and removed on detach. Each scroll event runs checkLoadMore. mLoadingMore blocks
 * further load-more callbacks until finishRefreshLoadMore clears it, so the caller must call that
 * after each load.
 */
package com.norravex.widget.materialRefreshLayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 下拉刷新，setLoadMore(true)后内容滚到底部时触发加载更多
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {
    private MaterialRefreshListener mListener;
    private boolean mLoadMore;
    /**
     * Set when onRefreshLoadMore fires, and cleared only by finishRefreshLoadMore.
     */
    private boolean mLoadingMore;
    /**
     * Kept in a field so the same instance that was added on attach can be removed on detach.
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::checkLoadMore;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lambda reads mListener on every swipe, so a listener set after construction is still
        // reached.
        setOnRefreshListener(() -> {
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    /**
     * 显示刷新并回调onRefresh
     */
    public void autoRefresh() {
        // setRefreshing(true) from code does not fire the OnRefreshListener, so the callback is
        // made directly here.
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishRefreshLoadMore() {
        // This clears only the load-more guard. Any visible spinner is left alone.
        mLoadingMore = false;
    }

    private void checkLoadMore() {
        // No load-more happens while disabled, while one is pending, during a pull refresh,
        // without a listener, or with no children.
        if (!mLoadMore || mLoadingMore || isRefreshing() || mListener == null || getChildCount() == 0) {
            return;
        }
        // 跳过刷新布局自己加的刷新圈（ImageView）
        View content = null;
        // The last visible child that is not an ImageView is the one checked.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE && !(getChildAt(i) instanceof ImageView)) {
                content = getChildAt(i);
            }
        }
        // The content must be scrolled away from the top and unable to scroll further down.
        // Content too short to scroll fails the first test, so it never triggers load-more.
        if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            mLoadingMore = true;
            mListener.onRefreshLoadMore(this);
        }
    }
}
