/*
 * Supplies the layout and the three child view ids that the adapter library's load-more footer
 * switches between: loading, load failed, and no more data.
 */
package com.ixrarel.user.recycleView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ixrarel.user.R;

/**
 * 列表底部的加载更多：加载中、加载失败、没有更多
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_my_load_more;
    }

    /**
     * Each id returned here must exist inside view_my_load_more, because the footer looks them up
     * in that layout.
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.my_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.my_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.my_load_more_end;
    }
}
