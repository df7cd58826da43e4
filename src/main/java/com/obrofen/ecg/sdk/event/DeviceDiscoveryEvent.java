/*
 * Event for device discovery, which is either a start marker, one found device with its serial
 * number and rssi, or a stop marker. It holds no EcgDevice, so a found device is known only by its
 * serial number and signal reading.
 */
package com.obrofen.ecg.sdk.event;

public class DeviceDiscoveryEvent {
    public final Type type;
    public final String serialNo;
    public final int rssi;

    /**
     * This two-argument form always builds a DEVICE_DISCOVERED event.
     */
    public DeviceDiscoveryEvent(String serialNo, int rssi) {
        this(Type.DEVICE_DISCOVERED, serialNo, rssi);
    }

    public DeviceDiscoveryEvent(Type type, String serialNo, int rssi) {
        this.type = type;
        this.serialNo = serialNo;
        this.rssi = rssi;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "DeviceDiscoveryEvent{" +
                "type=" + type +
                ", serialNo='" + serialNo + '\'' +
                ", rssi=" + rssi +
                '}';
    }

    public static enum Type {
        DISCOVERY_STARTED,
        DEVICE_DISCOVERED,
        DISCOVERY_STOPPED,
    }

    /**
     * Shared start and stop instances carry a null serial number and an rssi of -999, so check
     * type before reading those fields. Every field is final, so these shared instances cannot
     * change.
     */
    public static final DeviceDiscoveryEvent DISCOVERY_STATED_EVENT = new DeviceDiscoveryEvent(DeviceDiscoveryEvent.Type.DISCOVERY_STARTED, null, -999);
    public static final DeviceDiscoveryEvent DISCOVERY_STOPPED_EVENT = new DeviceDiscoveryEvent(DeviceDiscoveryEvent.Type.DISCOVERY_STOPPED, null, -999);
}
