/*
 * Carries one disease in a family member's current-history list, both as server data and as list
 * selection state, and can pass between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order: id, name, confirm types, type, selected flag, rank. Each
 * read takes the next value written, so adding a field to one side only shifts every later read.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家庭成员的现病史条目：疾病 id、名称、确诊方式，type 为该病的状态（0 未选，3 新增，-1 取消），
 * selected 为列表里是否选中
 */
public class MemberDiseaseDtosBean implements Parcelable {
    private Integer healthMapDiseaseId;
    private String healthMapDiseaseName;
    private String confirmTypes;
    private int type;
    private boolean isSelected;

    public MemberDiseaseDtosBean() {
    }

    public Integer getHealthMapDiseaseId() {
        return healthMapDiseaseId;
    }

    public void setHealthMapDiseaseId(Integer healthMapDiseaseId) {
        this.healthMapDiseaseId = healthMapDiseaseId;
    }

    public String getHealthMapDiseaseName() {
        return healthMapDiseaseName;
    }

    public void setHealthMapDiseaseName(String healthMapDiseaseName) {
        this.healthMapDiseaseName = healthMapDiseaseName;
    }

    public String getConfirmTypes() {
        return confirmTypes;
    }

    public void setConfirmTypes(String confirmTypes) {
        this.confirmTypes = confirmTypes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because the id is a boxed Integer that may be null, and readValue
        // restores that null.
        dest.writeValue(this.healthMapDiseaseId);
        dest.writeString(this.healthMapDiseaseName);
        dest.writeString(this.confirmTypes);
        dest.writeInt(this.type);
        // The boolean is stored as one byte, 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
    }

    protected MemberDiseaseDtosBean(Parcel in) {
        this.healthMapDiseaseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.healthMapDiseaseName = in.readString();
        this.confirmTypes = in.readString();
        this.type = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.rank = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<MemberDiseaseDtosBean> CREATOR = new Creator<MemberDiseaseDtosBean>() {
        @Override
        public MemberDiseaseDtosBean createFromParcel(Parcel source) {
            return new MemberDiseaseDtosBean(source);
        }

        @Override
        public MemberDiseaseDtosBean[] newArray(int size) {
            return new MemberDiseaseDtosBean[size];
        }
    };

    // 风险等级：3 高，2 中，1 低
    private int rank;

    /**
     * No setter exists, yet rank is written and read last in the parcel, so it survives being
     * passed between screens.
     */
    public int getRank() {
        return rank;
    }
}
