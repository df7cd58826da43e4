/*
 * Plain data record pairing a device entity id with a battery level and a timestamp; toString
 * prints every field along with the inherited id.
 */
package app.ecg.data.upload;

public class DeviceBatteryLogEntity extends BaseEntity2 {
    public long deviceEntityId;

    public int batteryLevel;
    public long timestamp;

    @Override
    public String toString() {
        return "DeviceBatteryLogEntity{" +
                "id=" + id +
                ", deviceEntityId=" + deviceEntityId +
                ", batteryLevel=" + batteryLevel +
                ", timestamp=" + timestamp +
                '}';
    }
}
