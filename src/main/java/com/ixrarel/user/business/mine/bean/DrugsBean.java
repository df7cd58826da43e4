/*
 * Holds one record made of ids, two timestamps, a status, two strings and four nested sub-objects
 * (department, doctor, hospital and member), and lets Android move it between components as a
 * Parcel. Each class here pairs writeToParcel with a protected Parcel constructor that reads the
 * same values in the same sequence. Each also exposes a static CREATOR, which the framework calls
 * to rebuild instances. The outer writeToParcel embeds the four sub-objects with writeParcelable,
 * so each nested class's own write and read pair runs inside the outer stream. The no-argument
 * constructors leave every field at its Java default, for code that fills the public fields
 * directly.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are public and mutable. doctorId and doctor_id are stored and parcelled as separate
 * values, and so are createTime and create_time, so setting one of a pair leaves the other
 * unchanged.
 */
public class DrugsBean implements Parcelable {

    public int orderId;
    public long createTime;
    public int departmentId;
    public DepartmentDtoBean departmentDto;
    public DoctorDtoBean doctorDto;
    public int doctorId;
    public int doctor_id;
    public HospitalDtoBean hospitalDto;
    public int hospitalId;
    public int id;
    public int isDelete;
    public MemberDtoBean memberDto;
    public int memberId;
    public String prescriptionNumber;
    public int status;
    public long create_time;
    public String remark;

    public DrugsBean() {
    }

    /**
     * Parcels as an int id followed by a string name, and the Parcel constructor reads them back
     * in that order.
     */
    public static class DepartmentDtoBean implements Parcelable {

        public int id;
        public String name;

        public DepartmentDtoBean() {}

        @Override
        public int describeContents() {
            // Returning 0 declares that the flattened object carries no file descriptors, and the
            // nested classes do the same.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        protected DepartmentDtoBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        public static final Creator<DepartmentDtoBean> CREATOR = new Creator<DepartmentDtoBean>() {
            @Override
            public DepartmentDtoBean createFromParcel(Parcel source) {
                return new DepartmentDtoBean(source);
            }

            @Override
            public DepartmentDtoBean[] newArray(int size) {
                return new DepartmentDtoBean[size];
            }
        };
    }

    /**
     * The parcel layout is id, nickName, headImageUrl, preferential, which is not the field
     * declaration order. Any new field must be added at the same position in both writeToParcel
     * and the Parcel constructor.
     */
    public static class DoctorDtoBean implements Parcelable {

        public String headImageUrl;
        public int id;
        public String nickName;
        public int preferential;

        public DoctorDtoBean() {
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
            dest.writeInt(this.preferential);
        }

        /**
         * Reads two ints and two strings in writing order. Swapping nickName and headImageUrl here
         * would silently exchange the two strings, since both use readString. Moving an int
         * between the strings would misalign every value after it.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.headImageUrl = in.readString();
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

        public static final Creator<HospitalDtoBean> CREATOR = new Creator<HospitalDtoBean>() {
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

    /**
     * age is kept as a String rather than a number and is parcelled last, after the int sex.
     */
    public static class MemberDtoBean implements Parcelable {

        public String age;
        public String headImageUrl;
        public int id;
        public String name;
        public int sex;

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
        }

        protected MemberDtoBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.headImageUrl = in.readString();
            this.sex = in.readInt();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (doctorId first, orderId last) differs from the declaration order.
        // The Parcel constructor below mirrors this sequence value for value, so the two must
        // always be edited together.
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeString(this.prescriptionNumber);
        dest.writeLong(this.createTime);
        dest.writeLong(this.create_time);
        dest.writeInt(this.memberId);
        // writeParcelable records the nested object's class name before its contents, or a null
        // marker when the field is null, so an unset sub-object comes back as null after the round
        // trip.
        dest.writeParcelable(this.memberDto, flags);
        dest.writeInt(this.hospitalId);
        dest.writeParcelable(this.hospitalDto, flags);
        dest.writeInt(this.departmentId);
        dest.writeParcelable(this.departmentDto, flags);
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeInt(this.status);
        dest.writeString(this.remark);
        dest.writeInt(this.orderId);
    }

    protected DrugsBean(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.prescriptionNumber = in.readString();
        this.createTime = in.readLong();
        this.create_time = in.readLong();
        this.memberId = in.readInt();
        // readParcelable needs a class loader that can see the nested class in order to
        // instantiate it from the recorded name, so the nested class's own loader is passed.
        this.memberDto = in.readParcelable(MemberDtoBean.class.getClassLoader());
        this.hospitalId = in.readInt();
        this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
        this.departmentId = in.readInt();
        this.departmentDto = in.readParcelable(DepartmentDtoBean.class.getClassLoader());
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.status = in.readInt();
        this.remark = in.readString();
        this.orderId = in.readInt();
    }

    /**
     * The framework finds CREATOR by reflection when unparcelling a DrugsBean, so it must stay
     * public, static and named exactly CREATOR. newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<DrugsBean> CREATOR = new Creator<DrugsBean>() {
        @Override
        public DrugsBean createFromParcel(Parcel source) {
            return new DrugsBean(source);
        }

        @Override
        public DrugsBean[] newArray(int size) {
            return new DrugsBean[size];
        }
    };
}
