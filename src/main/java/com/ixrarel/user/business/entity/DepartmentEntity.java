/*
 * Represents a department with an id, a name and a list of doctor names, and can serve as an entry
 * in the activity drop-down menu through IMenuText. Getters replace null with an empty string or a
 * new empty list, while getMenuText and getTargetId return the raw fields, which can be null.
 * Parcelling writes id, name and doctors in that order, and the Parcel constructor reads them back
 * the same way.
 */
package com.ixrarel.user.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.base.activity.BaseDropDownMenuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 就医引导-科室对象
 *
 */
public class DepartmentEntity implements Parcelable, BaseDropDownMenuActivity.IMenuText {
    private String id;
    private String name;
    private List<String> doctors;

    public DepartmentEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public DepartmentEntity() {
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getDoctors() {
        // The empty list is new on each call and is not stored, so items added to it while doctors
        // is null are lost; use setDoctors to attach a list.
        return doctors == null ? new ArrayList<>() : doctors;
    }

    public void setDoctors(List<String> doctors) {
        this.doctors = doctors;
    }

    @Override
    public String toString() {
        return "DepartmentEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", doctors=" + doctors +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // A null doctors list is written as null and createStringArrayList returns null for it, so
        // the getter's empty-list fallback still matters after unparcelling.
        dest.writeStringList(this.doctors);
    }

    protected DepartmentEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.doctors = in.createStringArrayList();
    }

    public static final Parcelable.Creator<DepartmentEntity> CREATOR = new Parcelable.Creator<DepartmentEntity>() {
        @Override
        public DepartmentEntity createFromParcel(Parcel source) {
            return new DepartmentEntity(source);
        }

        @Override
        public DepartmentEntity[] newArray(int size) {
            return new DepartmentEntity[size];
        }
    };

    @Override
    public String getMenuText() {
        // Returns the raw name, unlike getName, so a department with no name gives the menu null
        // rather than an empty string.
        return name;
    }

    @Override
    public String getTargetId() {
        return id;
    }
}
