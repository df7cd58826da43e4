/*
 * Callback interface that receives the position of an item when it is selected.
 */
package com.ixrarel.user.view;

public interface LoopScrollListener {
    void onItemSelect(int position);
}
