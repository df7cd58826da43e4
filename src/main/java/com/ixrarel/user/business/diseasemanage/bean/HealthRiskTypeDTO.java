/*
 * Holds one health-risk type record (a count, an id, a name and two image addresses) and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the five fields in the same fixed order, and CREATOR is what the platform calls to
 * rebuild an instance.
 */
package com.ixrarel.user.business.diseasemanage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthRiskTypeDTO implements Parcelable{

    /**
     * Boxed Integer, so an absent value stays null; the writeValue and readValue pair carries that
     * null through the parcel.
     */
    private Integer totalNum;
    private Integer id;
    private String name;
    private String imageUrl;
    private String iconUrl;

    public HealthRiskTypeDTO() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is totalNum, id, name, imageUrl, iconUrl, and the constructor below
        // reads in exactly this order, so adding or moving a field means changing both.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.iconUrl);
    }

    protected HealthRiskTypeDTO(Parcel in) {
        // readValue returns Object, hence the cast; a null written above comes back as null.
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.iconUrl = in.readString();
    }

    public static final Parcelable.Creator<HealthRiskTypeDTO> CREATOR = new Parcelable.Creator<HealthRiskTypeDTO>() {
        @Override
        public HealthRiskTypeDTO createFromParcel(Parcel source) {
            return new HealthRiskTypeDTO(source);
        }

        @Override
        public HealthRiskTypeDTO[] newArray(int size) {
            return new HealthRiskTypeDTO[size];
        }
    };
}
