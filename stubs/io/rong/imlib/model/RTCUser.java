/*
 * Stand-in for io.rong.imlib.model.RTCUser of the RongCloud IM SDK (not served by any registry):
 * a member of an RTC room with the key/value data (such as "uris") it has set there.
 */
package io.rong.imlib.model;

import java.util.HashMap;
import java.util.Map;

public class RTCUser {
    private final String uid;
    private final Map<String, String> data;

    public RTCUser(String uid, Map<String, String> data) {
        this.uid = uid;
        this.data = new HashMap<>(data);
    }

    public String getUid() {
        return uid;
    }

    public Map<String, String> getData() {
        return data;
    }
}
