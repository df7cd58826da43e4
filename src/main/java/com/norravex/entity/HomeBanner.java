/*
 * Holds one banner entry (image and link URLs, text fields, sort number, position type, visibility
 * flag and timestamps) and passes it as a Parcelable. writeToParcel and the Parcel constructor
 * handle all eleven fields in the same order, and toString lists every field.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeBanner implements Parcelable {

    /**
     * The "" default holds only when nothing assigns linkUrl; the two-argument constructor and the
     * Parcel constructor both overwrite it, and either may store null.
     */
    public String linkUrl = "";

    /**
     * Sets only the image and link; every other field keeps its default of 0 or null.
     */
    public HomeBanner(String imageUrl, String linkUrl) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public int positionType;
    public long createTime;
    public String imageUrl;
    public int sortNum;
    public int id;
    public String despContent;
    public String title;
    public String content;
    public long lastUpdateTime;
    public int isShow;

    @Override
    public String toString() {
        return "HomeBanner{" +
                "positionType=" + positionType +
                ", createTime=" + createTime +
                ", imageUrl='" + imageUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", sortNum=" + sortNum +
                ", id=" + id +
                ", despContent='" + despContent + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", isShow=" + isShow +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the parcel layout and must match the Parcel constructor read for read; a
        // field added to one needs the same position in the other.
        dest.writeInt(this.positionType);
        dest.writeLong(this.createTime);
        dest.writeString(this.imageUrl);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.sortNum);
        dest.writeInt(this.id);
        dest.writeString(this.despContent);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.isShow);
    }

    public HomeBanner() {
    }

    protected HomeBanner(Parcel in) {
        this.positionType = in.readInt();
        this.createTime = in.readLong();
        this.imageUrl = in.readString();
        this.linkUrl = in.readString();
        this.sortNum = in.readInt();
        this.id = in.readInt();
        this.despContent = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.lastUpdateTime = in.readLong();
        this.isShow = in.readInt();
    }

    /**
     * Android requires this public static field named CREATOR.
     */
    public static final Parcelable.Creator<HomeBanner> CREATOR = new Parcelable.Creator<HomeBanner>() {
        @Override
        public HomeBanner createFromParcel(Parcel source) {
            return new HomeBanner(source);
        }

        @Override
        public HomeBanner[] newArray(int size) {
            return new HomeBanner[size];
        }
    };
}
