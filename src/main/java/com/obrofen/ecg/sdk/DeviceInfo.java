/*
 * DeviceInfo is an immutable holder of five information strings, with getters and a readable
 * toString. Builder is a separate mutable collector of the same five strings, each paired with a
 * boolean flag. Its fields are public and set directly, and nothing here turns a Builder into a
 * DeviceInfo.
 */
package com.obrofen.ecg.sdk;

/**
 * The device information service values of a device.
 */
public final class DeviceInfo {
    /**
     * These fields are set only by the constructor, which does no checks, so any of them may be
     * null.
     */
    public final String manufacturer;
    public final String model;
    public final String hardwareRevision;
    public final String softwareRevision;
    public final String firmwareRevision;

    public DeviceInfo(String manufacturer, String model, String hardwareRevision, String softwareRevision, String firmwareRevision) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.hardwareRevision = hardwareRevision;
        this.softwareRevision = softwareRevision;
        this.firmwareRevision = firmwareRevision;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public String getSoftwareRevision() {
        return softwareRevision;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    @Override
    public String toString() {
        // Each string is wrapped in single quotes, so a null value prints as 'null'.
        return "DeviceInfo{manufacturer='" + manufacturer + "', model='" + model + "', hardware='" + hardwareRevision
                + "', software='" + softwareRevision + "', firmware='" + firmwareRevision + "'}";
    }

    /** Collects the values as they are read; each flag tells that its value has come. */
    public static final class Builder {
        /**
         * hardware, software and firmware correspond to DeviceInfo's hardwareRevision,
         * softwareRevision and firmwareRevision.
         */
        public String manufacturer;
        public String model;
        public String hardware;
        public String software;
        public String firmware;
        /**
         * Nothing here ties a flag to its string, so a flag and a value can disagree. The flag,
         * not a null check, is what marks arrival.
         */
        public boolean manufacturerSet;
        public boolean modelSet;
        public boolean hardwareSet;
        public boolean softwareSet;
        public boolean firmwareSet;
    }
}
