/*
 * Holds a doctor's id together with the two URL strings qualiUrl and certiUrl. It carries them
 * between components through a Parcel. The Parcel is written and read in the order qualiUrl,
 * certiUrl, id, and both sides must keep that order.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorBase implements Parcelable {

    private String qualiUrl;
    private String certiUrl;
    private int id;


    public String getCertiUrl() {
        return certiUrl;
    }

    public int getId() {
        return id;
    }

    public String getQualiUrl() {
        return qualiUrl;
    }

    public void setCertiUrl(String certiUrl) {
        this.certiUrl = certiUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQualiUrl(String qualiUrl) {
        this.qualiUrl = qualiUrl;
    }

    /**
     * Both URLs start null and id starts at 0 until set.
     */
    public DoctorBase() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any added field needs the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qualiUrl);
        dest.writeString(this.certiUrl);
        dest.writeInt(this.id);
    }

    protected DoctorBase(Parcel in) {
        this.qualiUrl = in.readString();
        this.certiUrl = in.readString();
        this.id = in.readInt();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DoctorBase> CREATOR = new Parcelable.Creator<DoctorBase>() {
        @Override
        public DoctorBase createFromParcel(Parcel source) {
            return new DoctorBase(source);
        }

        @Override
        public DoctorBase[] newArray(int size) {
            return new DoctorBase[size];
        }
    };
}
