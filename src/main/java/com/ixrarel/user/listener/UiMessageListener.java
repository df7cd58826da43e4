/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.ixrarel.user.listener;

public class UiMessageListener {
}
