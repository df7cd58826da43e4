/*
 * Carries one selectable list item with a name, ids and a confirmTypes string, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order (totalNum, id, name, isSelected, confirmTypes), so a new field has to be
 * added at the same position in both.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthMapDiseaseBean implements Parcelable {
    private Integer totalNum;
    private Integer id;
    private String name;
    private boolean isSelected;
    private String confirmTypes;

    public String getConfirmTypes() {
        return confirmTypes;
    }

    public HealthMapDiseaseBean() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setConfirmTypes(String confirmTypes) {
        this.confirmTypes = confirmTypes;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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
        // writeValue is used for the Integer fields so that a null totalNum or id survives the
        // round trip instead of failing on unboxing.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeString(this.name);
        // Parcel gets a byte here rather than a boolean: true becomes 1 and false becomes 0, and
        // the constructor maps any non-zero byte back to true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.confirmTypes);
    }

    protected HealthMapDiseaseBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.isSelected = in.readByte() != 0;
        this.confirmTypes = in.readString();
    }

    public static final Parcelable.Creator<HealthMapDiseaseBean> CREATOR = new Parcelable.Creator<HealthMapDiseaseBean>() {
        @Override
        public HealthMapDiseaseBean createFromParcel(Parcel source) {
            return new HealthMapDiseaseBean(source);
        }

        @Override
        public HealthMapDiseaseBean[] newArray(int size) {
            return new HealthMapDiseaseBean[size];
        }
    };
}
