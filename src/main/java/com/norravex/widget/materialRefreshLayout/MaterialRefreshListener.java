/*
 * Callbacks for MaterialRefreshLayout. onRefresh must be implemented, while onRefreshLoadMore does
 * nothing unless it is overridden.
 */
package com.norravex.widget.materialRefreshLayout;

/**
 * 下拉刷新和上拉加载的回调
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
