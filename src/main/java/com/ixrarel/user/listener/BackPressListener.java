/*
 * Single-method callback whose onClick takes no arguments and returns nothing.
 */
package com.ixrarel.user.listener;

public interface BackPressListener {
    void onClick();
}
