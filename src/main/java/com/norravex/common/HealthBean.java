/*
 * Parcelable record of a health information entry: ids, flags, timestamps, a type and a type name.
 * It exists so the entry can be passed between Android components. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order and with the same types.
 */
package com.norravex.common;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthBean  implements Parcelable {

    public long totalNum;
    public long id;
    public long isDelete;
    public long createTime;
    public long lastUpdateTime;
    /**
     * Timestamps are kept in both camelCase and snake_case fields. Both pairs are written to the
     * parcel and read back.
     */
    public long create_time;
    public long last_update_time;
    public long type;
    public String informationTypeName;
    public long isModify;
    public HealthBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine longs and one string. informationTypeName sits ninth, so it must also be read
     * ninth in the constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.totalNum);
        dest.writeLong(this.id);
        dest.writeLong(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeLong(this.type);
        dest.writeString(this.informationTypeName);
        dest.writeLong(this.isModify);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Adding or reordering a
     * field on only one side shifts every later value.
     */
    protected HealthBean(Parcel in) {
        this.totalNum = in.readLong();
        this.id = in.readLong();
        this.isDelete = in.readLong();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.type = in.readLong();
        this.informationTypeName = in.readString();
        this.isModify = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild HealthBean objects and arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<HealthBean> CREATOR = new Parcelable.Creator<HealthBean>() {
        @Override
        public HealthBean createFromParcel(Parcel source) {
            return new HealthBean(source);
        }

        @Override
        public HealthBean[] newArray(int size) {
            return new HealthBean[size];
        }
    };
}
