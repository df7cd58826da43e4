/*
 * Holds a card record in public fields, including a nested member object and a nested hospital
 * object, and flattens it into an Android Parcel and back. writeToParcel fixes the layout, and the
 * Parcel constructor reads the same values in the same order and widths. CREATOR hands the parcel
 * to that constructor. The two nested classes follow the same write-then-read pairing for their
 * own fields.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VCardBean implements Parcelable {
    public int userId;
    public int id;
    public int isDelete;
    /**
     * The camel-case and underscore time fields are separate longs. Neither is derived from the
     * other, and both are parceled.
     */
    public long createTime;
    public long lastUpdateTime;
    public long create_time;
    public long last_update_time;
    public String visitCard;
    public int hospitalId;
    public int memberId;
    public MemberDtoBean memberDto;
    public HospitalDtoBean hospitalDto;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is three ints, four longs, a string, two ints, then the two nested objects.
        // The constructor must mirror it exactly.
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeString(this.visitCard);
        dest.writeInt(this.hospitalId);
        dest.writeInt(this.memberId);
        // Either nested object may be null. writeParcelable records that, and the matching
        // readParcelable then returns null.
        dest.writeParcelable(this.memberDto, flags);
        dest.writeParcelable(this.hospitalDto, flags);
    }

    public VCardBean() {
    }

    /**
     * Reads member before hospital, matching the write order. These two reads must stay in the
     * same sequence as the writes above.
     */
    protected VCardBean(Parcel in) {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.visitCard = in.readString();
        this.hospitalId = in.readInt();
        this.memberId = in.readInt();
        // Each nested read uses its own class's loader so readParcelable can find that class and
        // its CREATOR.
        this.memberDto = in.readParcelable(MemberDtoBean.class.getClassLoader());
        this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<VCardBean> CREATOR = new Parcelable.Creator<VCardBean>() {
        @Override
        public VCardBean createFromParcel(Parcel source) {
            return new VCardBean(source);
        }

        @Override
        public VCardBean[] newArray(int size) {
            return new VCardBean[size];
        }
    };

    /**
     * Writes id before name and age, although age is declared first. The Parcel constructor
     * follows the write order, not the declaration order.
     */
    public static class MemberDtoBean implements Parcelable {
        public String age;
        public int id;
        public String name;

        public MemberDtoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.age);
        }

        protected MemberDtoBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.age = in.readString();
        }

        public static final Parcelable.Creator<MemberDtoBean> CREATOR = new Parcelable.Creator<MemberDtoBean>() {
            @Override
            public MemberDtoBean createFromParcel(Parcel source) {
                return new MemberDtoBean(source);
            }

            @Override
            public MemberDtoBean[] newArray(int size) {
                return new MemberDtoBean[size];
            }
        };
    }

    /**
     * Parcels id then name. An instance made with the no-arg constructor carries id 0 and name
     * null.
     */
    public static class HospitalDtoBean implements Parcelable {
        public int id;
        public String name;

        public HospitalDtoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        protected HospitalDtoBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<HospitalDtoBean> CREATOR = new Parcelable.Creator<HospitalDtoBean>() {
            @Override
            public HospitalDtoBean createFromParcel(Parcel source) {
                return new HospitalDtoBean(source);
            }

            @Override
            public HospitalDtoBean[] newArray(int size) {
                return new HospitalDtoBean[size];
            }
        };
    }
}
