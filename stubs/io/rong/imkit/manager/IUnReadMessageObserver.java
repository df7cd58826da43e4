/*
 * Stand-in for io.rong.imkit.manager.IUnReadMessageObserver of the RongCloud IM kit (not served by
 * any registry): told the signed-in user's unread count of the watched conversation types.
 */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
