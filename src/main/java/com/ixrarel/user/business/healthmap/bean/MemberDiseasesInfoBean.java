/*
 * Parcelable record of one member: id, name, sex, age, head image URL, a list of disease entries
 * and a UI selection flag. writeToParcel and the Parcel constructor write and read the same seven
 * values in one order, which matches the field declaration order, and the two must change
 * together.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean;

import java.util.List;

public class MemberDiseasesInfoBean implements Parcelable {

    private String memberId;
    private String memberName;
    private List<MemberDiseaseDtosBean> memberDiseases;
    /**
     * The selection state travels in the parcel too, encoded as one byte.
     */
    private boolean isSelected=false;
    /**
     * sex and age are plain ints and read as 0 when never set.
     */
    private int sex ;
    private int age ;
    private String headImgUrl;

    public int getAge() {
        return age;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public List<MemberDiseaseDtosBean> getMemberDiseases() {
        return memberDiseases;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;

    }

    public int getSex() {
        return sex;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setMemberDiseases(List<MemberDiseaseDtosBean> memberDiseases) {
        this.memberDiseases = memberDiseases;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.memberId);
        dest.writeString(this.memberName);
        // Each element is written through MemberDiseaseDtosBean's own Parcelable code; a null list
        // round-trips as null.
        dest.writeTypedList(this.memberDiseases);
        // The flag is stored as a byte, true as 1 and false as 0; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.headImgUrl);
    }

    public MemberDiseasesInfoBean() {
    }

    protected MemberDiseasesInfoBean(Parcel in) {
        this.memberId = in.readString();
        this.memberName = in.readString();
        // Needs MemberDiseaseDtosBean.CREATOR to rebuild each element as a new object.
        this.memberDiseases = in.createTypedArrayList(MemberDiseaseDtosBean.CREATOR);
        this.isSelected = in.readByte() != 0;
        this.sex = in.readInt();
        this.age = in.readInt();
        this.headImgUrl = in.readString();
    }

    public static final Creator<MemberDiseasesInfoBean> CREATOR = new Creator<MemberDiseasesInfoBean>() {
        @Override
        public MemberDiseasesInfoBean createFromParcel(Parcel source) {
            return new MemberDiseasesInfoBean(source);
        }

        @Override
        public MemberDiseasesInfoBean[] newArray(int size) {
            return new MemberDiseasesInfoBean[size];
        }
    };
}
