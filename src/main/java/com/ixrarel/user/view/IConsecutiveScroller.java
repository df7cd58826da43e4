package com.ixrarel.user.view;

import android.view.View;

import java.util.List;

/**
 * ConsecutiveScrollView的滑动者接口，可以通过当前滑动的child正确处理滑动时的逻辑
 */
public interface IConsecutiveScroller {
    /**
     * 获取参与滑动的子view
     *
     * @return 参与滑动的{@link View}列表
     */
    List<View> getScrolledViews();

    /**
     * 获取当前的子类
     *
     * @return 当前描述的滚动的child view
     */
    View getCurrentScrollerView();
}
