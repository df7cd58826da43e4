// Stand-in for FlycoTabLayout (com.flyco.tablayout): listener.OnTabSelectListener, told when a tab is tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
