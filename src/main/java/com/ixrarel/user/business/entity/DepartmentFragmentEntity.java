/*
 * Represents a department with an id, a name and a list of doctor names, and can serve as an entry
 * in the fragment drop-down menu through IMenuText. Getters replace null with an empty string or a
 * new empty list, while getMenuText and getTargetId return the raw fields, which can be null.
 * Parcelling writes id, name and doctors in that order, and the Parcel constructor reads them back
 * in the same order.
 */
package com.ixrarel.user.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.base.fragment.BaseDropDownMenuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 就医引导-科室对象
 *
 */
public class DepartmentFragmentEntity implements Parcelable, BaseDropDownMenuFragment.IMenuText {
    private String id;
    private String name;
    private List<String> doctors;

    public DepartmentFragmentEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public DepartmentFragmentEntity() {
    }

    public String getId() {
        // The empty string is substituted only on read; the field itself stays null, and null is
        // what gets parcelled and what getTargetId returns.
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
        // The fallback list is not stored, so adding to it while doctors is null has no lasting
        // effect.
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
        // A null doctors list survives the parcel as null, because createStringArrayList returns
        // null for it.
        dest.writeStringList(this.doctors);
    }

    protected DepartmentFragmentEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.doctors = in.createStringArrayList();
    }

    public static final Parcelable.Creator<DepartmentFragmentEntity> CREATOR = new Parcelable.Creator<DepartmentFragmentEntity>() {
        @Override
        public DepartmentFragmentEntity createFromParcel(Parcel source) {
            return new DepartmentFragmentEntity(source);
        }

        @Override
        public DepartmentFragmentEntity[] newArray(int size) {
            return new DepartmentFragmentEntity[size];
        }
    };

    @Override
    public String getMenuText() {
        // Uses the raw field rather than getName, so the menu can receive null.
        return name;
    }

    @Override
    public String getTargetId() {
        return id;
    }
}
