/*
 * Holds public long and String fields plus a nested hospitalDto, and makes both Parcelable so
 * Android can pass them between components. writeToParcel writes eight longs, three strings and
 * then the nested object, and the Parcel constructor reads them back in the same order.
 * hospitalDto writes and reads its total, id and name in the same matched way. Fields are public
 * with no accessors, so callers read and assign them directly.
 */
package com.ixrarel.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class selectDetailBean implements Parcelable {
    /**
     * Primitive longs, so unset values read 0 and are parcelled as 0, never as null.
     */
    public long totalNum;
    public long id;
    public long isDelete;
    public long createTime;
    public long lastUpdateTime;
    public long create_time;
    public long last_update_time;
    public long hospitalId;
    public String advertising;
    public String title;
    public String logoUrl;

    /**
     * Field shares its name with its nested type; it stays null unless assigned, and a null is
     * parcelled and read back as null.
     */
    public hospitalDto hospitalDto;

    /**
     * Static nested class, so its CREATOR can be the static field that Android requires.
     */
    public static class hospitalDto implements Parcelable {
        public long totalNum;
        public long id;
        public String name;
        public hospitalDto(){}
        /**
         * Reads total, id and name in exactly the order writeToParcel writes them.
         */
        protected hospitalDto(Parcel in) {
            totalNum = in.readLong();
            id = in.readLong();
            name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(totalNum);
            dest.writeLong(id);
            dest.writeString(name);
        }

        public static final Parcelable.Creator<hospitalDto> CREATOR = new Parcelable.Creator<hospitalDto>() {
            @Override
            public hospitalDto createFromParcel(Parcel in) {
                return new hospitalDto(in);
            }

            @Override
            public hospitalDto[] newArray(int size) {
                return new hospitalDto[size];
            }
        };
    }

    public selectDetailBean(){}

    @Override
    public int describeContents() {
        return 0;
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
        dest.writeLong(hospitalId);
        dest.writeString(advertising);
        dest.writeString(title);
        dest.writeString(logoUrl);
        dest.writeParcelable(hospitalDto, flags);
    }

    /**
     * Mirrors writeToParcel step for step; a mismatch in order or type would shift every later
     * value.
     */
    protected selectDetailBean(Parcel source) {
        totalNum = source.readLong();
        id = source.readLong();
        isDelete = source.readLong();
        createTime = source.readLong();
        lastUpdateTime = source.readLong();
        create_time = source.readLong();
        last_update_time = source.readLong();
        hospitalId = source.readLong();
        advertising = source.readString();
        title = source.readString();
        logoUrl = source.readString();
        // Here hospitalDto.class names the nested type, not the field of the same name; its class
        // loader lets readParcelable find the class.
        hospitalDto = source.readParcelable(hospitalDto.class.getClassLoader());
    }

    public static final Creator<selectDetailBean> CREATOR = new Creator<selectDetailBean>() {
        @Override
        public selectDetailBean createFromParcel(Parcel source) {
            return new selectDetailBean(source);
        }

        @Override
        public selectDetailBean[] newArray(int size) {
            return new selectDetailBean[size];
        }
    };
}
