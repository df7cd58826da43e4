/*
 * Adds load-more behaviour to the first RecyclerView child of a SwipeRefreshLayout. When enabled,
 * it adds a footer through a RecyclerAdapterWithHF and listens for scrolling that stops at the
 * last item. A bottom stop or a tap on the footer calls the listener, while flags block repeated
 * or overlapping loads. The caller must report each result with onResponse and mark the end of the
 * data with showLoadingEnd or hideEnd.
 */
package com.norravex.kits.widget.pullrefresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 下拉刷新布局的加载更多：列表滚动到底部时回调OnLoadMoreListener，底部视图显示加载中/没有更多/出错
 */
public class SwipeRefreshHelper {
    private final SwipeRefreshLayout mRefreshLayout;
    /**
     * One footer view is made per helper. Its display state is driven by the methods below.
     */
    private final ILoadViewMoreFactory.ILoadMoreView mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mFooterAdded;
    private boolean mLoading;
    /**
     * Starts as true, so loading is allowed until an end is reported.
     */
    private boolean mHasMore = true;

    public SwipeRefreshHelper(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        mLoadMoreView = new MLRecyclerLoadmoreFooter().madeLoadMoreView();
    }

    /**
     * 打开时给其中的RecyclerView（须已设置RecyclerAdapterWithHF）加底部视图
     */
    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        // The footer is added at most once. Turning the feature off only clears the flag that
        // onScrollBottom checks.
        if (!enable || mFooterAdded) {
            return;
        }
        // Without a RecyclerView child nothing is attached, and a later call can try again.
        View content = findContent();
        if (content != null) {
            ViewHandler handler = new RecyclerViewHandler();
            // The footer's click handler calls loadMore directly, so a retry skips the checks in
            // onScrollBottom.
            mFooterAdded = handler.handleSetAdapter(content, mLoadMoreView, v -> loadMore());
            handler.setOnScrollBottomListener(content, this::onScrollBottom);
        }
    }

    private View findContent() {
        for (int i = 0; i < mRefreshLayout.getChildCount(); i++) {
            if (mRefreshLayout.getChildAt(i) instanceof RecyclerView) {
                return mRefreshLayout.getChildAt(i);
            }
        }
        return null;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    private void onScrollBottom() {
        // No load starts while one is in flight, after the end of the data, or during a
        // pull-to-refresh.
        if (mLoadMoreEnable && mHasMore && !mLoading && !mRefreshLayout.isRefreshing()) {
            loadMore();
        }
    }

    private void loadMore() {
        // Without a listener, mLoading stays false and the footer does not change.
        if (mOnLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreView.showListLoading();
            mOnLoadMoreListener.loadMore();
        }
    }

    /**
     * 一次加载结束
     */
    public void onResponse(boolean success) {
        // Clearing the flag lets the next stop at the bottom start another load.
        mLoading = false;
        mLoadMoreView.onResponse(success);
    }

    public void showListLoading() {
        // Marks that more data is available again, for example after a refresh.
        mHasMore = true;
        mLoadMoreView.showListLoading();
    }

    /**
     * 没有更多数据
     */
    public void showLoadingEnd(int responseDataLength) {
        mHasMore = false;
        mLoadMoreView.showLoadingEnd(responseDataLength);
    }

    public void hideEnd() {
        mHasMore = false;
        mLoadMoreView.hideEnd();
    }

    private static class RecyclerViewHandler implements ViewHandler {

        @Override
        public boolean handleSetAdapter(View view, ILoadViewMoreFactory.ILoadMoreView loadMoreView,
                                        View.OnClickListener retryClickListener) {
            RecyclerView recyclerView = (RecyclerView) view;
            // Returns false when the adapter is not a RecyclerAdapterWithHF, so mFooterAdded stays
            // false.
            if (loadMoreView == null || !(recyclerView.getAdapter() instanceof RecyclerAdapterWithHF)) {
                return false;
            }
            ((RecyclerAdapterWithHF) recyclerView.getAdapter())
                    .addFooter(loadMoreView.initView(recyclerView.getContext(), retryClickListener));
            return true;
        }

        @Override
        public void setOnScrollBottomListener(View view, OnScrollBottomListener onScrollBottomListener) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    // The footer is counted in the item count. For example, with 20 items and a
                    // footer, the count is 21, so it fires when the last visible position is 20.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && manager instanceof LinearLayoutManager
                            && ((LinearLayoutManager) manager).findLastVisibleItemPosition() + 1 == manager.getItemCount()) {
                        onScrollBottomListener.onScorllBootom();
                    }
                }
            });
        }
    }

    /**
     * Ends loading like the one-argument form, but passes both sizes on to the footer.
     */
    public void showLoadingEnd(int currPageSize, int responseDataSize) {
        mHasMore = false;
        mLoadMoreView.showLoadingEnd(currPageSize, responseDataSize);
    }
}
