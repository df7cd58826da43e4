package com.obrofen.ecg.sdk;

/**
 * A firmware update available for a device: image size, name and version.
 */
public final class FirmwareUpdateInfo {
    public final int size;
    public final String name;
    public final String version;

    public FirmwareUpdateInfo(int size, String name, String version) {
        this.size = size;
        this.name = name;
        this.version = version;
    }

    public int getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
