package com.norravex.kits.widget.pullrefresh;

/**
 * Footer states for paged lists: loading more, end of data, error or hidden.
 */
public interface FooterStatus2Listener {
    /**
     * 隐藏底部View,就像没有一样
     */
    void hideEnd();

    /**
     * 得到数据后的统一回调接口，无论成功或者失败
     */
    void onResponse(boolean success);

    /**
     * 显示空页面
     * 当列表没有数据时使用
     *
     * @param size 列表当前的数据大小
     */
    void showListEmptyView(int size);

    /**
     * 显示上拉加载更多...的样式
     * 当列表开始加载数据时使用
     */
    void showListLoading();

    /**
     * 显示 已经加载全部数据 文字
     * 当列表加载完毕时使用
     *
     * @param reponseDataLength 列表每次回调的数据大小
     */
    void showLoadingEnd(int reponseDataLength);

    /**
     * 显示 已经加载全部数据 文字
     * 当列表加载完毕时使用
     *
     * @param currPageSize     列表当前页未读数量
     * @param responseDataSize 列表当前的数据总量
     */
    void showLoadingEnd(int currPageSize, int responseDataSize);

    /**
     * 显示 已经加载全部数据 文字
     * 当列表加载完毕时使用,并且其提示语由传入的文字决定，一般用于处理下拉刷新后的加载进度
     */
    void showLoadingEnd(String message);


    /**
     * 显示上拉加载更多...的点击重新加载的样式
     */
    void showLoadingError(Exception e);
}
