/*
 * Rebuilds RecordEntry objects from a Parcel through the RecordEntry(Parcel) constructor and makes
 * typed arrays for Android's parceling.
 */
package app.ecg.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordEntryCreator implements Parcelable.Creator<RecordEntry> {
    @Override
    public RecordEntry createFromParcel(Parcel source) {
        return new RecordEntry(source);
    }

    @Override
    public RecordEntry[] newArray(int size) {
        return new RecordEntry[size];
    }
}
