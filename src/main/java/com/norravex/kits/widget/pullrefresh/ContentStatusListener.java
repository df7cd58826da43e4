package com.norravex.kits.widget.pullrefresh;

import android.view.View;

/**
 * A page-level status view switches between the content, a loading state, an empty state and an
 * error state.
 */
public interface ContentStatusListener {

    /**
     * 显示空页面
     * @param resId emptyTip
     */
    void showEmptyView(int resId);

    /**
     * 显示空页面
     * @param resId 提示图片
     * @param bText 按钮文字
     * @param desc 提示说明文字
     * @param listener 按钮事件
     */
    void showEmptyView(int resId, String bText, String desc, View.OnClickListener listener);

    void showContent();

    void showLoading();

    void showLoadError(Throwable throwable);
}
