/*
 * Plain data record for one device state entry: the device entity it belongs to, current and
 * previous state codes, the record and user tied to it, igniting and lead-off flags, and a
 * timestamp. It has no behaviour beyond toString, which prints every field together with the
 * inherited id.
 */
package app.ecg.data.upload;

public class DeviceStateLogEntity extends BaseEntity2 {
    public long deviceEntityId;

    public int currentState;

    public int lastState;

    public String recordId;

    public long recordStartTime;

    public String userId;

    public boolean igniting;

    public boolean leadOff;

    public long timestamp;

    @Override
    public String toString() {
        return "DeviceStateLogEntity{" +
                "id=" + id +
                ", deviceEntityId='" + deviceEntityId + '\'' +
                ", currentState=" + currentState +
                ", lastState=" + lastState +
                ", recordId='" + recordId + '\'' +
                ", recordStartTime=" + recordStartTime +
                ", userId='" + userId + '\'' +
                ", igniting=" + igniting +
                ", leadOff=" + leadOff +
                ", timestamp=" + timestamp +
                '}';
    }
}
