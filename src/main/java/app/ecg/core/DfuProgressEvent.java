/*
 * Immutable progress report for one device address: percent, current and average speed, and the
 * current part out of the total parts, with a toString that prints every field.
 */
package app.ecg.core;

public class DfuProgressEvent {
    public final String deviceAddress;
    public final int percent;
    public final float speed;
    public final float avgSpeed;
    public final int currentPart;
    public final int partsTotal;

    public DfuProgressEvent(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        this.deviceAddress = deviceAddress;
        this.percent = percent;
        this.speed = speed;
        this.avgSpeed = avgSpeed;
        this.currentPart = currentPart;
        this.partsTotal = partsTotal;
    }

    @Override
    public String toString() {
        return "DfuProgressEvent{" +
                "deviceAddress='" + deviceAddress + '\'' +
                ", percent=" + percent +
                ", speed=" + speed +
                ", avgSpeed=" + avgSpeed +
                ", currentPart=" + currentPart +
                ", partsTotal=" + partsTotal +
                '}';
    }
}
