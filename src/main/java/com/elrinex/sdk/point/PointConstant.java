/*
 * Event identifiers passed to the analytics agent for network events.
 */
package com.elrinex.sdk.point;

public class PointConstant {
    public static final String NETWORK_EVENT_ID = "10101";
    public static final String NETWORK_REQUEST_FAILED_EVENT = "20001";
}
