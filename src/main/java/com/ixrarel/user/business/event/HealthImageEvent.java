/*
 * Wraps a single int image type so it can be posted as an event or parcelled into an Intent or
 * Bundle.
 */
package com.ixrarel.user.business.event;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthImageEvent implements Parcelable {

    private int imageType;

    public HealthImageEvent(int imageType) {
        this.imageType = imageType;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written. The Parcel constructor reads it back with readInt, so
        // the two sides must stay in step.
        dest.writeInt(this.imageType);
    }

    /**
     * The no-argument constructor leaves imageType at 0.
     */
    public HealthImageEvent() {
    }

    protected HealthImageEvent(Parcel in) {
        this.imageType = in.readInt();
    }

    public static final Creator<HealthImageEvent> CREATOR = new Creator<HealthImageEvent>() {
        @Override
        public HealthImageEvent createFromParcel(Parcel source) {
            return new HealthImageEvent(source);
        }

        @Override
        public HealthImageEvent[] newArray(int size) {
            return new HealthImageEvent[size];
        }
    };
}
