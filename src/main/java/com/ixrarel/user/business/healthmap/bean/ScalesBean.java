/*
 * ScalesBean describes a scale by id, type and name and adds an isSelected flag, all carried
 * through a Parcel. writeToParcel and the Parcel constructor use the same order: two ints, the
 * name, then the flag as a single byte.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScalesBean implements Parcelable {
    private int scaleId;
    private int type;
    private String scaleName;
    /**
     * Starts false, so a new bean is unselected until setSelected(true) is called.
     */
    private boolean isSelected=false;


    public int getScaleId() {
        return scaleId;
    }

    public String getScaleName() {
        return scaleName;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setScaleId(int scaleId) {
        this.scaleId = scaleId;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scaleId);
        dest.writeInt(this.type);
        dest.writeString(this.scaleName);
        // Parcel is written without a boolean here, so the flag is encoded as byte 1 for true and
        // 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public ScalesBean() {
    }

    /**
     * Reads in the write order; the flag is the last value and its byte must be read after the
     * name.
     */
    protected ScalesBean(Parcel in) {
        this.scaleId = in.readInt();
        this.type = in.readInt();
        this.scaleName = in.readString();
        // Any nonzero byte reads back as true, so only 0 means unselected.
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ScalesBean> CREATOR = new Parcelable.Creator<ScalesBean>() {
        @Override
        public ScalesBean createFromParcel(Parcel source) {
            return new ScalesBean(source);
        }

        @Override
        public ScalesBean[] newArray(int size) {
            return new ScalesBean[size];
        }
    };
}
