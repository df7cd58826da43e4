/*
 * Supplies a load-more footer backed by a ListFooterView. The view is created lazily in initView,
 * so every other helper method needs initView to have run first.
 */
package com.norravex.kits.widget.pullrefresh;

import android.content.Context;
import android.view.View;

/**
 * 底部的“加载更多”
 */
public class MLRecyclerLoadmoreFooter implements ILoadViewMoreFactory {

    /**
     * Threshold for showLoadingEnd(int): 10 or more items show the end text, while 8, for example,
     * hides the footer.
     */
    private static final int SHOW_LIST_END_MIN_COUNT = 10;

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreHelper();
    }

    private class LoadMoreHelper extends ILoadMoreView {

        private ListFooterView mContent;

        @Override
        public void hideEnd() {
            mContent.setVisibility(View.GONE);
        }

        @Override
        public View initView(Context context, View.OnClickListener retryClickListener) {
            // Only the first call builds the view and keeps its retry listener; later calls return
            // the same view and ignore their arguments.
            if (mContent == null) {
                mContent = new ListFooterView(context);
                mContent.setFooterRetryOnClickListener(retryClickListener);
            }
            return mContent;
        }

        @Override
        public void showListEmptyView(int size) {
            mContent.showListEmptyView(size);
        }

        @Override
        public void showListLoading() {
            mContent.showListLoading();
        }

        @Override
        public void showLoadingEnd(int reponseDataLength) {
            if (reponseDataLength >= SHOW_LIST_END_MIN_COUNT) {
                mContent.showListEnd();
            } else {
                mContent.setVisibility(View.GONE);
            }
        }

        @Override
        public void showLoadingError(Exception e) {
            mContent.showLoadingError(e);
        }


        @Override
        public void showLoadingEnd(int currPageSize, int responseDataSize) {
            // End text shows when the page count reaches the total, e.g. 20 against 15; 5 against
            // 15 hides the footer.
            if (currPageSize >= responseDataSize) {
                mContent.showListEnd();
            } else {
                mContent.setVisibility(View.GONE);
            }
        }

        @Override
        public void showLoadingEnd(String message) {
            mContent.showListEnd(message);
        }

    }
}
