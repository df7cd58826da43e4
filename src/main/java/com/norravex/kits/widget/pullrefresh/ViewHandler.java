/*
 * Lets a list view get a load-more footer added through handleSetAdapter and a bottom-reached
 * callback registered through setOnScrollBottomListener.
 */
package com.norravex.kits.widget.pullrefresh;

import android.view.View;

/**
 * 为列表控件加加载更多的底部视图，并在滚动到底部时回调
 */
public interface ViewHandler {

    /**
     * @return 是否加上了底部视图
     */
    boolean handleSetAdapter(View view, ILoadViewMoreFactory.ILoadMoreView loadMoreView,
                             View.OnClickListener retryClickListener);

    void setOnScrollBottomListener(View view, OnScrollBottomListener onScrollBottomListener);
}
