/*
 * Final, mutable data record describing one device. It holds identifiers (device id, address,
 * model, name, serial number), status values (interval, state, lead-off flag, battery level,
 * private state), the record and user currently tied to the device, and a last-updated time.
 * toString prints all of them with the inherited id.
 */
package app.ecg.data.upload;

public final class KnownDeviceEntity extends BaseEntity2 {
    public String deviceId;

    public String address;

    public String model;

    public String name;

    public String serialNo;

    public int interval;

    public int state;

    public boolean leadOff;

    public int batteryLevel;

    public int privateState;

    public String recordId;

    public String userId;

    public long lastUpdated;

    @Override
    public String toString() {
        return "KnownDeviceEntity{" +
                "id=" + id +
                ", deviceId='" + deviceId + '\'' +
                ", address='" + address + '\'' +
                ", model='" + model + '\'' +
                ", name='" + name + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", interval=" + interval +
                ", state=" + state +
                ", leadOff=" + leadOff +
                ", batteryLevel=" + batteryLevel +
                ", privateState=" + privateState +
                ", recordId='" + recordId + '\'' +
                ", userId='" + userId + '\'' +
                ", lastUpdated=" + lastUpdated +
                '}';
    }
}
