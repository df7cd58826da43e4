/*
 * Holds a record of scalar ids, a status, an open time, a price and two number strings, plus five
 * nested objects, and passes it through an Android Parcel. The outer class and each nested class
 * write their fields in writeToParcel and read them back in a protected Parcel constructor, which
 * their static CREATOR calls. In each class the two sequences must match field for field, in both
 * order and type. The outer writeToParcel hands each nested object to writeParcelable, and its
 * constructor rebuilds each one with readParcelable using that nested class's loader.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and set directly, with only Java's defaults of zero, false and null, so an
 * instance made with the no-argument constructor and parceled unchanged writes zeros and null
 * strings.
 */
public class TestBean implements Parcelable {

    public int id;
    public int userId;
    /**
     * doctorId is a long and doctor_id is an int, and each is parceled on its own, so setting one
     * leaves the other unchanged.
     */
    public long doctorId;
    public int pharmacistId;
    public int requestId;
    public int memberId;
    public int status;
    public long openTime;
    public double price;
    public String prescriptionNumber;
    public String orderNumber;
    public int orderId;
    public int doctor_id;
    /**
     * Any of the five nested objects may be null: writeParcelable writes a null marker, and
     * readParcelable then returns null.
     */
    public DoctorDtoBean doctorDto;
    public PharmacistDtoBean pharmacistDto;
    public RequestDtoBean requestDto;
    public UserDtoBean userDto;
    public MemberDtoBean memberDto;
    public int readStatus;

    /**
     * Parceled as id, nickName, headImageUrl and preferential, and its constructor reads the
     * fields back in that order.
     */
    public static class DoctorDtoBean implements Parcelable {

        public int id;
        public String nickName;
        public String headImageUrl;
        public int preferential;

        public DoctorDtoBean() {
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that none of the written fields carries a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.preferential);
        }

        /**
         * Reads must follow writeToParcel's order exactly, because swapping two reads of the same
         * type mixes up the values without any error.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.headImageUrl = in.readString();
            this.preferential = in.readInt();
        }

        /**
         * The Parcelable contract requires a public static field named CREATOR, which
         * readParcelable looks up by reflection once it has read this class's name.
         */
        public static final Parcelable.Creator<DoctorDtoBean> CREATOR = new Parcelable.Creator<DoctorDtoBean>() {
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
     * Carries only two ints, written id first and then preferential, and read back in the same
     * order.
     */
    public static class PharmacistDtoBean implements Parcelable {

        public int id;
        public int preferential;

        public PharmacistDtoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.preferential);
        }

        protected PharmacistDtoBean(Parcel in) {
            this.id = in.readInt();
            this.preferential = in.readInt();
        }

        public static final Parcelable.Creator<PharmacistDtoBean> CREATOR = new Parcelable.Creator<PharmacistDtoBean>() {
            @Override
            public PharmacistDtoBean createFromParcel(Parcel source) {
                return new PharmacistDtoBean(source);
            }

            @Override
            public PharmacistDtoBean[] newArray(int size) {
                return new PharmacistDtoBean[size];
            }
        };
    }

    public static class RequestDtoBean implements Parcelable {

        public int id;
        public int preferential;

        public RequestDtoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.preferential);
        }

        protected RequestDtoBean(Parcel in) {
            this.id = in.readInt();
            this.preferential = in.readInt();
        }

        public static final Parcelable.Creator<RequestDtoBean> CREATOR = new Parcelable.Creator<RequestDtoBean>() {
            @Override
            public RequestDtoBean createFromParcel(Parcel source) {
                return new RequestDtoBean(source);
            }

            @Override
            public RequestDtoBean[] newArray(int size) {
                return new RequestDtoBean[size];
            }
        };
    }

    public static class UserDtoBean implements Parcelable {

        public int id;
        public String nickName;
        public String headImageUrl;
        public boolean isCustomer;

        public UserDtoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeString(this.headImageUrl);
            // The boolean goes out as one byte, 1 for true and 0 for false, and the reader treats
            // any nonzero byte as true.
            dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
        }

        protected UserDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.headImageUrl = in.readString();
            this.isCustomer = in.readByte() != 0;
        }

        public static final Parcelable.Creator<UserDtoBean> CREATOR = new Parcelable.Creator<UserDtoBean>() {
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
     * All ten fields are parceled in declaration order. Because sex, height and weight are ints
     * and age is a String, each read call must keep the same type as its write.
     */
    public static class MemberDtoBean implements Parcelable {

        public int id;
        public String name;
        public String headImageUrl;
        public int sex;
        public String age;
        public int height;
        public int weight;
        public String idCard;
        public String address;
        public String source;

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
            dest.writeInt(this.sex);
            dest.writeString(this.age);
            dest.writeInt(this.height);
            dest.writeInt(this.weight);
            dest.writeString(this.idCard);
            dest.writeString(this.address);
            dest.writeString(this.source);
        }

        protected MemberDtoBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.headImageUrl = in.readString();
            this.sex = in.readInt();
            this.age = in.readString();
            this.height = in.readInt();
            this.weight = in.readInt();
            this.idCard = in.readString();
            this.address = in.readString();
            this.source = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here differs from the field declaration order, with userId, doctorId,
        // doctor_id and id first. The Parcel constructor depends on this exact sequence, so a new
        // field must go in the same position in both methods. Placing it after readStatus in both
        // leaves every existing read untouched.
        dest.writeInt(this.userId);
        dest.writeLong(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeInt(this.pharmacistId);
        dest.writeInt(this.requestId);
        dest.writeInt(this.memberId);
        dest.writeInt(this.status);
        dest.writeLong(this.openTime);
        dest.writeDouble(this.price);
        dest.writeString(this.prescriptionNumber);
        dest.writeInt(this.orderId);
        dest.writeString(this.orderNumber);
        // writeParcelable writes each nested object's class name and then that object's own
        // writeToParcel output, passing flags through unchanged.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.pharmacistDto, flags);
        dest.writeParcelable(this.requestDto, flags);
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.memberDto, flags);
        dest.writeInt(this.readStatus);
    }

    public TestBean() {
    }

    /**
     * Mirrors writeToParcel step for step. For example, if doctorId were read with readInt instead
     * of readLong, four bytes would be left over, and every later field from doctor_id onward
     * would be misread.
     */
    protected TestBean(Parcel in) {
        this.userId = in.readInt();
        this.doctorId = in.readLong();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.pharmacistId = in.readInt();
        this.requestId = in.readInt();
        this.memberId = in.readInt();
        this.status = in.readInt();
        this.openTime = in.readLong();
        this.price = in.readDouble();
        this.prescriptionNumber = in.readString();
        this.orderId = in.readInt();
        this.orderNumber = in.readString();
        // Each nested class's loader lets readParcelable resolve the class name that
        // writeParcelable recorded to that class's CREATOR, and a null marker yields a null field.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.pharmacistDto = in.readParcelable(PharmacistDtoBean.class.getClassLoader());
        this.requestDto = in.readParcelable(RequestDtoBean.class.getClassLoader());
        this.userDto = in.readParcelable(UserDtoBean.class.getClassLoader());
        this.memberDto = in.readParcelable(MemberDtoBean.class.getClassLoader());
        this.readStatus = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns a typed array
     * of the requested size.
     */
    public static final Parcelable.Creator<TestBean> CREATOR = new Parcelable.Creator<TestBean>() {
        @Override
        public TestBean createFromParcel(Parcel source) {
            return new TestBean(source);
        }

        @Override
        public TestBean[] newArray(int size) {
            return new TestBean[size];
        }
    };
}
