// Stand-in for FlycoTabLayout (com.flyco.tablayout): listener.CustomTabEntity, one tab of a CommonTabLayout.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Icon resource of the selected tab; 0 for none. */
    int getTabSelectedIcon();

    /** Icon resource of an unselected tab; 0 for none. */
    int getTabUnselectedIcon();
}
