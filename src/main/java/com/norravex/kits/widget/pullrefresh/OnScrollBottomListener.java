/*
 * Callback that ListViewHandler invokes when the list's last row becomes visible.
 */
package com.norravex.kits.widget.pullrefresh;

public interface OnScrollBottomListener {
    /**
     * 滑动到底部时的回调事件
     */
    void onScorllBootom();
}
