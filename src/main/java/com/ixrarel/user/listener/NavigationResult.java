/*
 * Callback that receives any number of untyped results, including none.
 */
package com.ixrarel.user.listener;

public interface NavigationResult {
    void onResult(Object... results);
}
