/*
 * Contract for reporting a network event as a string map.
 */
package com.elrinex.sdk.point;

import java.util.Map;

public interface DfthPoint {
    void addNetworkEvent(Map<String, String> map);
}
