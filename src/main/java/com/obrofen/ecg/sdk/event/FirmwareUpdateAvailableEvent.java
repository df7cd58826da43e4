/*
 * Device event announcing available firmware, with a level, a version string and a description.
 * All three are stored as given. toString wraps version and description in single quotes, so a
 * null value prints as 'null'.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;

public class FirmwareUpdateAvailableEvent extends DeviceEvent {
    public final int level;
    public final String version;
    public final String description;

    public FirmwareUpdateAvailableEvent(EcgDevice device, int level, String version, String description) {
        super(device);
        this.level = level;
        this.version = version;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getLevel() {
        return level;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "FirmwareUpdateAvailableEvent{" +
                "level=" + level +
                ", version='" + version + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
