/*
 * Single-method callback interface, loadMore, with no arguments or result.
 */
package com.norravex.kits.widget.pullrefresh;

public interface OnLoadMoreListener {
    void loadMore();
}
