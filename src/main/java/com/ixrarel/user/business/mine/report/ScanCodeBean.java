/*
 * Carries three values, ticket, expireSeconds and url, and makes them Parcelable so they can be
 * passed between Android components. writeToParcel and the Parcel constructor handle the fields in
 * the same string, int, string order, and CREATOR ties them together.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanCodeBean implements Parcelable {

    private String ticket;
    /**
     * Stays 0 until set.
     */
    private int expireSeconds;
    private String url;

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUrl() {
        return url;
    }

    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is string, int, string; the constructor must read in exactly this sequence.
        dest.writeString(this.ticket);
        dest.writeInt(this.expireSeconds);
        dest.writeString(this.url);
    }

    public ScanCodeBean() {
    }

    /**
     * Called through CREATOR; a null ticket or url written by writeString comes back as null.
     */
    protected ScanCodeBean(Parcel in) {
        this.ticket = in.readString();
        this.expireSeconds = in.readInt();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ScanCodeBean> CREATOR = new Parcelable.Creator<ScanCodeBean>() {
        @Override
        public ScanCodeBean createFromParcel(Parcel source) {
            return new ScanCodeBean(source);
        }

        @Override
        public ScanCodeBean[] newArray(int size) {
            return new ScanCodeBean[size];
        }
    };
}
