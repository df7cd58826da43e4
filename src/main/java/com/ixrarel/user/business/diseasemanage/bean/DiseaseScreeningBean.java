/*
 * Carries one disease-screening order record, with member, theme, doctor, hospital and company
 * details, payment and usage times, a QR code string and a status, as public fields written to and
 * read from an Android Parcel.
 */
package com.ixrarel.user.business.diseasemanage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only a protected Parcel constructor is declared, so there is no no-arg constructor, and code
 * outside the package and subclasses gets instances through CREATOR.
 */
public class DiseaseScreeningBean implements Parcelable {

    /**
     * Numeric fields are primitives, so they default to 0 and are never null, while each String
     * field may be null because writeString and readString carry null through.
     */
    public int id;
    public int orderId;
    public String companyId;
    public String hospitalId;
    public String price;
    public String bizType;
    public long payExpireTime;
    public long useExpireTime;
    public int useDuration;
    public String orderNum;
    public String memberName;
    public String themeName;
    public String doctorName;
    public String doctorPhone;
    public String hospitalName;
    public String companyName;
    public String hospitalAddr;
    public long payTime;
    public String qrCode;
    public int themeId;
    /**
     * Coordinates are kept as strings and parceled as text, without parsing.
     */
    public String hospitalLongitude;
    public String hospitalLatitude;
    public int status;

    /**
     * Reads all 23 fields with the same int, long or String calls and in the same order as
     * writeToParcel; a field added to one method at a different position shifts every value after
     * it.
     */
    protected DiseaseScreeningBean(Parcel in) {
        id = in.readInt();
        orderId = in.readInt();
        companyId = in.readString();
        hospitalId = in.readString();
        price = in.readString();
        bizType = in.readString();
        payExpireTime = in.readLong();
        useExpireTime = in.readLong();
        useDuration = in.readInt();
        orderNum = in.readString();
        memberName = in.readString();
        themeName = in.readString();
        doctorName = in.readString();
        doctorPhone = in.readString();
        hospitalName = in.readString();
        companyName = in.readString();
        hospitalAddr = in.readString();
        payTime = in.readLong();
        qrCode = in.readString();
        themeId = in.readInt();
        hospitalLongitude = in.readString();
        hospitalLatitude = in.readString();
        status = in.readInt();
    }

    public static final Creator<DiseaseScreeningBean> CREATOR = new Creator<DiseaseScreeningBean>() {
        @Override
        public DiseaseScreeningBean createFromParcel(Parcel in) {
            return new DiseaseScreeningBean(in);
        }

        @Override
        public DiseaseScreeningBean[] newArray(int size) {
            return new DiseaseScreeningBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(orderId);
        dest.writeString(companyId);
        dest.writeString(hospitalId);
        dest.writeString(price);
        dest.writeString(bizType);
        dest.writeLong(payExpireTime);
        dest.writeLong(useExpireTime);
        dest.writeInt(useDuration);
        dest.writeString(orderNum);
        dest.writeString(memberName);
        dest.writeString(themeName);
        dest.writeString(doctorName);
        dest.writeString(doctorPhone);
        dest.writeString(hospitalName);
        dest.writeString(companyName);
        dest.writeString(hospitalAddr);
        dest.writeLong(payTime);
        dest.writeString(qrCode);
        dest.writeInt(themeId);
        dest.writeString(hospitalLongitude);
        dest.writeString(hospitalLatitude);
        dest.writeInt(status);
    }
}
