/*
 * Groups a name, a creator id and a list of MemberBean entries, and can cross component boundaries
 * as a Parcelable. The three fields are written and read back in the same order, with the members
 * delegated to MemberBean.CREATOR.
 */
package com.norravex.business.health.userconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.entity.MemberBean;

import java.util.ArrayList;
import java.util.List;

public class CreateListBean implements Parcelable {
    private String name;
    private int createrId;
    private List<MemberBean> memberList;

    public CreateListBean() {
    }

    public int getCreaterId() {
        return createrId;
    }

    public List<MemberBean> getMemberList() {
        // A null field yields a fresh empty ArrayList that is not stored, so adding to the
        // returned list changes nothing while the field is null.
        return memberList == null ? new ArrayList<>() : memberList;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setCreaterId(int createrId) {
        this.createrId = createrId;
    }

    public void setMemberList(List<MemberBean> memberList) {
        this.memberList = memberList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.createrId);
        // writeTypedList records a null list as a null marker, so createTypedArrayList gives null
        // back and the getter's empty default applies again.
        dest.writeTypedList(this.memberList);
    }

    protected CreateListBean(Parcel in) {
        this.name = in.readString();
        this.createrId = in.readInt();
        this.memberList = in.createTypedArrayList(MemberBean.CREATOR);
    }

    public static final Parcelable.Creator<CreateListBean> CREATOR = new Parcelable.Creator<CreateListBean>() {
        @Override
        public CreateListBean createFromParcel(Parcel source) {
            return new CreateListBean(source);
        }

        @Override
        public CreateListBean[] newArray(int size) {
            return new CreateListBean[size];
        }
    };
}
