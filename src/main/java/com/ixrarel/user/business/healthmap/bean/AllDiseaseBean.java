/*
 * Holds one disease entry with its flags and two name lists, plus a selection flag and a type
 * value, and lets Android move it between components as a Parcel. writeToParcel and the Parcel
 * constructor handle the same nine fields in the same order, and CREATOR hands that constructor to
 * the framework. A field added on one side must be added at the same position on the other, or
 * every later read picks up the wrong data.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AllDiseaseBean implements Parcelable {
    private String id;
    private String name;
    private int isArteriosclerosis;
    private int haveAward;
    private String confirmTypes;
    private List<String> drugDiseaseItemNames;
    private List<String> scaleNames;
    /**
     * Boxed so it can travel through writeValue and come back null; new objects start with false.
     */
    private Boolean isChecked = false;
    /**
     * Stays -1 until setType is called; it is written as a plain int, so -1 survives a round trip
     * unchanged.
     */
    private int type = -1;

    /**
     * Turns a null flag, from setChecked(null) or from a parcel that carried null, into false, so
     * callers can unbox the result directly.
     */
    public Boolean getChecked() {
        return isChecked == null ? false : isChecked;
    }

    public String getConfirmTypes() {
        return confirmTypes;
    }

    public List<String> getDrugDiseaseItemNames() {
        return drugDiseaseItemNames;
    }

    public int getHaveAward() {
        return haveAward;
    }

    public String getId() {
        return id;
    }

    public int getIsArteriosclerosis() {
        return isArteriosclerosis;
    }

    public String getName() {
        return name;
    }

    public List<String> getScaleNames() {
        return scaleNames;
    }

    public int getType() {
        return type;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public void setConfirmTypes(String confirmTypes) {
        this.confirmTypes = confirmTypes;
    }

    public void setDrugDiseaseItemNames(List<String> drugDiseaseItemNames) {
        this.drugDiseaseItemNames = drugDiseaseItemNames;
    }

    public void setHaveAward(int haveAward) {
        this.haveAward = haveAward;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsArteriosclerosis(int isArteriosclerosis) {
        this.isArteriosclerosis = isArteriosclerosis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScaleNames(List<String> scaleNames) {
        this.scaleNames = scaleNames;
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
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.isArteriosclerosis);
        dest.writeInt(this.haveAward);
        dest.writeString(this.confirmTypes);
        // A null list is written as a length of -1, and createStringArrayList reads it back as
        // null, not as an empty list.
        dest.writeStringList(this.drugDiseaseItemNames);
        dest.writeStringList(this.scaleNames);
        // writeValue tags the value with its type, so null stays distinct from false and readValue
        // can return it.
        dest.writeValue(this.isChecked);
        dest.writeInt(this.type);
    }

    public AllDiseaseBean() {
    }

    /**
     * Reads exactly in the write order of writeToParcel, so the two methods must change together.
     */
    protected AllDiseaseBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isArteriosclerosis = in.readInt();
        this.haveAward = in.readInt();
        this.confirmTypes = in.readString();
        this.drugDiseaseItemNames = in.createStringArrayList();
        this.scaleNames = in.createStringArrayList();
        this.isChecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<AllDiseaseBean> CREATOR = new Parcelable.Creator<AllDiseaseBean>() {
        @Override
        public AllDiseaseBean createFromParcel(Parcel source) {
            return new AllDiseaseBean(source);
        }

        @Override
        public AllDiseaseBean[] newArray(int size) {
            return new AllDiseaseBean[size];
        }
    };
}
