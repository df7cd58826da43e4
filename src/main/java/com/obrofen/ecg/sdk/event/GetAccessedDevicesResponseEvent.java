/*
 * Response event carrying an error code, a message and a list of accessed device entries. The list
 * is held as passed and is not copied. toString puts the error code and message from ResponseEvent
 * before the entries.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.AccessedDeviceEntry;

import java.util.List;

public class GetAccessedDevicesResponseEvent extends ResponseEvent {
    public final List<AccessedDeviceEntry> entries;

    public GetAccessedDevicesResponseEvent(int errorCode, String message, List<AccessedDeviceEntry> entries) {
        super(errorCode, message);
        this.entries = entries;
    }

    public List<AccessedDeviceEntry> getEntries() {
        return entries;
    }

    @Override
    public String toString() {
        return "GetAccessedDevicesResponseEvent{" +
                super.toString() +
                ", entries=" + entries +
                '}';
    }
}
