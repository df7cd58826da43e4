package com.obrofen.ecg.sdk;

/**
 * A device this phone has connected to before: serial number, name and when it was last seen.
 */
public final class AccessedDeviceEntry {
    public final String serialNo;
    public final String name;
    public final long lastAccessTime;

    public AccessedDeviceEntry(String serialNo, String name, long lastAccessTime) {
        this.serialNo = serialNo;
        this.name = name;
        this.lastAccessTime = lastAccessTime;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getName() {
        return name;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }
}
