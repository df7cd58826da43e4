/*
 * Holder for one activity-data packet: a data type code, a packet index, the decoded ActivityData
 * entries and the raw bytes they came from. toString prints the entries and the raw bytes in hex.
 */
package app.ecg.core;

import com.obrofen.ecg.sdk.ActivityData;

import java.util.Arrays;

public class ActivityPacket {
    public final int dataType;
    public final int index;
    public final ActivityData[] actData;
    public final byte[] rawData;

    public ActivityPacket(final int dataType, final int index, final ActivityData[] actData, final byte[] rawData) {
        this.dataType = dataType;
        this.index = index;
        this.actData = actData;
        this.rawData = rawData;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null actData instead of throwing.
        return "ActivityDataPacket{" + "dataType=" + dataType + ", index=" + index + ", actData=" + Arrays.toString(actData) + ", rawData=[" + ByteUtils.toHexString(rawData) + "]}";
    }
}
