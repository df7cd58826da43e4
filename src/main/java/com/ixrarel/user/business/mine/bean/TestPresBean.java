/*
 * Holds another record of ids, creation and update times, a status, an amount and several strings,
 * with nested doctor and member objects, and parcels it the same way. writeToParcel emits the
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that order. The nested types follow the same write, read and CREATOR pattern and
 * travel through writeParcelable and readParcelable. They are separate types from the same-named
 * nested classes in TestBean and carry fewer fields.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Several values appear under both a camelCase and a snake_case name, such as createTime and
 * create_time, readId and read_id, headImageUrl and head_image_url, and doctorId and doctor_id.
 * Each is parceled on its own, so this class never keeps a pair in step.
 */
public class TestPresBean implements Parcelable {

    public int id;
    public long createTime;
    public int memberId;
    public int readId;
    public String headImageUrl;
    public String name;
    public int status;
    public double money;
    public int doctorId;
    /**
     * orderId is a long, written last with writeLong and read last with readLong.
     */
    public long orderId;
    public String age;
    public String dname;
    public int doctor_id;
    public String head_image_url;
    public int read_id;
    public long create_time;
    public long last_update_time;
    public String checkName;
    public String content;
    public DoctorDtoBean doctorDto;
    public MemberDtoBean memberDto;

    public UserDtoBean userDto;

    /**
     * Parceled as id, nickName and preferential, and unlike the doctor type in TestBean it has no
     * headImageUrl.
     */
    public static class DoctorDtoBean implements Parcelable {

        public int id;
        public String nickName;
        public int preferential;

        @Override
        public int describeContents() {
            return 0;
        }

        public DoctorDtoBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeInt(this.preferential);
        }

        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }

        public static final Creator<DoctorDtoBean> CREATOR = new Creator<DoctorDtoBean>() {
            @Override
            public DoctorDtoBean createFromParcel(Parcel source) {
                return new DoctorDtoBean(source);
            }

            @Override
            public DoctorDtoBean[] newArray(int size) {
                return new DoctorDtoBean[size];
            }
        };
    }

    /**
     * Writes totalNum before id, the reverse of declaration order, and its constructor reads them
     * in that same order. isCustomer travels as a single byte of 1 or 0.
     */
    public class UserDtoBean implements Parcelable {

        public long id;
        public long totalNum;
        public String ryId;
        public String ryUserId;
        public int isUse;
        public boolean isCustomer;

        public UserDtoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.totalNum);
            dest.writeLong(this.id);
            dest.writeString(this.ryId);
            dest.writeString(this.ryUserId);
            dest.writeInt(this.isUse);
            dest.writeByte(isCustomer ? (byte) 1 : (byte) 0);
        }

        protected UserDtoBean(Parcel in) {
            this.totalNum = in.readLong();
            this.id = in.readLong();
            this.ryId = in.readString();
            this.ryUserId = in.readString();
            this.isUse = in.readInt();
            this.isCustomer = in.readByte() != 0;
        }

        public final Creator<UserDtoBean> CREATOR = new Creator<UserDtoBean>() {
            @Override
            public UserDtoBean createFromParcel(Parcel source) {
                return new UserDtoBean(source);
            }

            @Override
            public UserDtoBean[] newArray(int size) {
                return new UserDtoBean[size];
            }
        };
    }

    /**
     * Holds four member fields, parceled in declaration order: id, name, headImageUrl and age.
     */
    public static class MemberDtoBean implements Parcelable {

        public int id;
        public String name;
        public String headImageUrl;
        public String age;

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
            dest.writeString(this.headImageUrl);
            dest.writeString(this.age);
        }

        protected MemberDtoBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.headImageUrl = in.readString();
            this.age = in.readString();
        }

        public static final Creator<MemberDtoBean> CREATOR = new Creator<MemberDtoBean>() {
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

    public TestPresBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fixed write order is the three int ids, then the three long times, then readId,
        // read_id, memberId, status and money, then five strings, the two nested objects, and
        // finally age, content and orderId. The constructor reads in exactly this order, so any
        // reordering or type change must be made in both places.
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.readId);
        dest.writeInt(this.read_id);
        dest.writeInt(this.memberId);
        dest.writeInt(this.status);
        // writeDouble and readDouble move all eight bytes of the double, so money is not rounded
        // in transit.
        dest.writeDouble(this.money);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.head_image_url);
        dest.writeString(this.checkName);
        dest.writeString(this.name);
        dest.writeString(this.dname);
        // A null doctorDto or memberDto is written as a null marker and read back as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.memberDto, flags);
        dest.writeString(this.age);
        dest.writeString(this.content);
        dest.writeLong(this.orderId);
    }

    /**
     * As an example of the alignment rule, the first 12 bytes hold the three ints and the next 24
     * hold the three longs. Reading createTime with readInt would shift every later field.
     */
    protected TestPresBean(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.readId = in.readInt();
        this.read_id = in.readInt();
        this.memberId = in.readInt();
        this.status = in.readInt();
        this.money = in.readDouble();
        this.headImageUrl = in.readString();
        this.head_image_url = in.readString();
        this.checkName = in.readString();
        this.name = in.readString();
        this.dname = in.readString();
        // Each nested class's loader lets readParcelable resolve the written class name to that
        // class's static CREATOR.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.memberDto = in.readParcelable(MemberDtoBean.class.getClassLoader());
        this.age = in.readString();
        this.content = in.readString();
        this.orderId = in.readLong();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray allocates a typed
     * array of the given size.
     */
    public static final Creator<TestPresBean> CREATOR = new Creator<TestPresBean>() {
        @Override
        public TestPresBean createFromParcel(Parcel source) {
            return new TestPresBean(source);
        }

        @Override
        public TestPresBean[] newArray(int size) {
            return new TestPresBean[size];
        }
    };
}
