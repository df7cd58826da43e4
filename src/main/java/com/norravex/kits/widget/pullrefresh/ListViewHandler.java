/*
 * Adapts a ListView to the pull-refresh code: it attaches the load-more footer and reports
 * reaching the bottom either when scrolling stops or when item selection lands while the last row
 * is visible. The passed view must be a ListView, since both methods cast it.
 */
package com.norravex.kits.widget.pullrefresh;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListViewHandler implements ViewHandler {


    @Override
    public boolean handleSetAdapter(View view, ILoadViewMoreFactory.ILoadMoreView loadMoreView,
                                    View.OnClickListener retryClickListener) {
        // Returns true only when a footer was built and added; a null loadMoreView leaves the list
        // unchanged. The footer is built with the application context.
        boolean result = false;
        ListView lv = (ListView) view;
        if (loadMoreView != null) {
            lv.addFooterView(loadMoreView.initView(lv.getContext().getApplicationContext(), retryClickListener));
            result = true;
        }
        return result;
    }

    @Override
    public void setOnScrollBottomListener(View view, OnScrollBottomListener onScrollBottomListener) {
        ListView lv = (ListView) view;
        lv.setOnScrollListener(new ListViewOnScrollListener(onScrollBottomListener));
        lv.setOnItemSelectedListener(new ListViewOnItemSelectedListener(onScrollBottomListener));
    }

    /**
     * ListView的滚动事件
     */
    private static class ListViewOnScrollListener implements AbsListView.OnScrollListener {
        private OnScrollBottomListener onScrollBottomListener;

        public ListViewOnScrollListener(OnScrollBottomListener onScrollBottomListener) {
            this.onScrollBottomListener = onScrollBottomListener;
        }

        @Override
        public void onScrollStateChanged(final AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                    // Fires only once the scroll settles; with getCount 20 it needs last visible
                    // position 19, the final row.
                    if (view.getLastVisiblePosition() + 1 == view.getCount()) {
                        if (onScrollBottomListener != null) {
                            onScrollBottomListener.onScorllBootom();
                        }
                    }
                }
                break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

        }
    }

    /**
     * ListView的Item选择
     */
    private class ListViewOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        private OnScrollBottomListener onScrollBottomListener;

        public ListViewOnItemSelectedListener(OnScrollBottomListener onScrollBottomListener) {
            this.onScrollBottomListener = onScrollBottomListener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Covers selection by keys or trackball, using the same last-row test as the scroll
            // path.
            if (parent.getLastVisiblePosition() + 1 == parent.getCount()) {
                if (onScrollBottomListener != null) {
                    onScrollBottomListener.onScorllBootom();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
