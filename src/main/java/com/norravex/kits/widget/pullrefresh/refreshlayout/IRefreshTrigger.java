package com.norravex.kits.widget.pullrefresh.refreshlayout;

/*
 * 用于刷新和加载时的状态切换
 */
public interface IRefreshTrigger
{

    /**
     * 初始化
     */
    void init();

    /**
     * 下拉状态，percentage 代表下拉的百分比
     */
    void onPullDownState(float percentage);

    /**
     * 释放刷新
     */
    void onReleaseToRefresh();

    /**
     * 正在刷新
     */
    void onRefreshing();

    /**
     * 刷新完成
     */
    void onComplete();

}
