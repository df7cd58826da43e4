/*
 * Stand-in for io.rong.common.ParcelUtils of the RongCloud IM SDK (not served by any registry):
 * writes and reads nullable String, Integer and Long values in a Parcel, each behind a presence
 * flag, so a message's Parcel constructor reads back exactly what writeToParcel wrote.
 */
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    private static final int ABSENT = 0;
    private static final int PRESENT = 1;

    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(ABSENT);
        } else {
            out.writeInt(PRESENT);
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, Integer value) {
        if (value == null) {
            out.writeInt(ABSENT);
        } else {
            out.writeInt(PRESENT);
            out.writeInt(value);
        }
    }

    public static void writeToParcel(Parcel out, Long value) {
        if (value == null) {
            out.writeInt(ABSENT);
        } else {
            out.writeInt(PRESENT);
            out.writeLong(value);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readString() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readInt() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readLong() : null;
    }
}
