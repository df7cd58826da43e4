package com.norravex.kits.widget.pullrefresh;

import android.content.Context;
import android.view.View;

/**
 * Makes the footer view used for load-more. Each returned ILoadMoreView owns a single footer view.
 */
public interface ILoadViewMoreFactory {

    /**
     * 返回一个 LoadMoreView
     *
     * @return LoadMoreView
     */
    ILoadMoreView madeLoadMoreView();

    /**
     * 加载更多View,主要处理底部LoadMoreView的各种状态
     */
    public static abstract class ILoadMoreView {
        /**
         * 初始化View放在这里
         */
        public abstract View initView(Context context, View.OnClickListener retryClickListener);

        /**
         * By default this does nothing. Subclasses override it when they need to react to the
         * result of each request.
         */
        public void onResponse(boolean isSuccesss) {

        }

        /**
         * 显示空页面
         * 当列表没有数据时使用
         *
         * @param size 列表当前的数据大小
         */
        public abstract void showListEmptyView(int size);

        /**
         * 显示上拉加载更多...的样式
         * 当列表开始加载数据时使用
         */
        public abstract void showListLoading();

        /**
         * 显示 已经加载全部数据 文字
         * 当列表加载完毕时使用
         *
         * @param reponseDataLength 列表每次回调的数据大小
         */
        public abstract void showLoadingEnd(int reponseDataLength);


        /**
         * 显示 已经加载全部数据 文字
         * 当列表加载完毕时使用
         *
         * @param currPageSize     列表当前页未读数量
         * @param responseDataSize 列表当前的数据总量
         */
        public abstract void showLoadingEnd(int currPageSize, int responseDataSize);

        /**
         * 显示 已经加载全部数据 文字
         * 当列表加载完毕时使用,并且其提示语由传入的文字决定，一般用于处理下拉刷新后的加载进度
         */
        public abstract void showLoadingEnd(String message);


        /**
         * 显示上拉加载更多...的点击重新加载的样式
         */
        public abstract void showLoadingError(Exception e);

        /**
         * 隐藏底部View,就像没有一样
         */
        public abstract void hideEnd();
    }
}
