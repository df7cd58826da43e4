package com.ixrarel.user.business.healthmap.view

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.ixrarel.user.R

/**
 * The load-more row of the health lists: loading, failed (tap to retry) and end states, each a
 * view of view_custom_load_more.
 */
class CustomLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.view_custom_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
