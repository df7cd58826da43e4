/*
 * Stand-in for io.rong.callkit.RongCallAction of the RongCloud call kit (not served by any
 * registry): whether a call screen is opened to place a call or to answer one; its name travels in
 * the "callAction" intent extra.
 */
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL, ACTION_INCOMING_CALL;

    public String getName() {
        return name();
    }
}
