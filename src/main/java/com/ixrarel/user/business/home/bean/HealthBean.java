/*
 * Carries one record of ids, flags, timestamps and a type name across Android Parcels.
 * writeToParcel flattens the fields in a fixed order, and the protected constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.ixrarel.user.business.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthBean implements Parcelable {
    public long createTime;
    public long create_time;
    public long id;
    public String informationTypeName;
    public long isDelete;
    public long isModify;
    public long last_update_time;
    public long lastUpdateTime;
    public long totalNum;
    public long type;


    public HealthBean() {
    }

    /**
     * Reads must match writeToParcel exactly: eight longs, then informationTypeName, then
     * isModify. Swapping two reads puts values into the wrong fields without raising any error.
     */
    protected HealthBean(Parcel in) {
        totalNum = in.readLong();
        id = in.readLong();
        isDelete = in.readLong();
        createTime = in.readLong();
        lastUpdateTime = in.readLong();
        create_time = in.readLong();
        last_update_time = in.readLong();
        type = in.readLong();
        informationTypeName = in.readString();
        isModify = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalNum);
        dest.writeLong(id);
        dest.writeLong(isDelete);
        dest.writeLong(createTime);
        dest.writeLong(lastUpdateTime);
        dest.writeLong(create_time);
        dest.writeLong(last_update_time);
        dest.writeLong(type);
        dest.writeString(informationTypeName);
        dest.writeLong(isModify);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final CREATOR field by name to rebuild instances; newArray
     * only allocates an array filled with nulls.
     */
    public static final Creator<HealthBean> CREATOR = new Creator<HealthBean>() {
        @Override
        public HealthBean createFromParcel(Parcel in) {
            return new HealthBean(in);
        }

        @Override
        public HealthBean[] newArray(int size) {
            return new HealthBean[size];
        }
    };
}
