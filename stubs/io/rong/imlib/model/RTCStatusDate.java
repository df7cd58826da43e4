/*
 * Stand-in for io.rong.imlib.model.RTCStatusDate of the RongCloud IM SDK (not served by any
 * registry): one key/value entry of a user's data in an RTC room.
 */
package io.rong.imlib.model;

public class RTCStatusDate {
    private String key;
    private String value;

    public RTCStatusDate() {
    }

    public RTCStatusDate(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
