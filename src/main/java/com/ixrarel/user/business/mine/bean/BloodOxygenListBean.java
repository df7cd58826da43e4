/*
 * Holds one blood-oxygen record plus a small nested record for the doctor, and lets both be passed
 * between Android components as a Parcel. The fields are filled through setters or by the Parcel
 * constructor. writeToParcel flattens them in a fixed order, and the protected constructor reads
 * them back in that same order, so the two must always change together. The nested doctor record
 * is written with writeParcelable and read back through its own CREATOR. referenceRange is a
 * public field with no accessor, but it still travels in the parcel as the last value.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodOxygenListBean implements Parcelable {

    private String bloodOxygen;
    private int memberId;
    private int solutionStatus;
    private DoctorDtoBean doctorDto;
    /**
     * time, createTimeStamp and createTime are three separate longs; nothing in this class derives
     * one from another or keeps them in step.
     */
    private long time;
    private long createTimeStamp;
    private int doctorId;
    private int id;
    private int isDelete;
    private long createTime;
    /**
     * Read and written directly, not through an accessor; it is the final string in the parcel
     * layout.
     */
    public String referenceRange;

    /**
     * Leaves every int and long at 0 and the strings and doctorDto at null; writeString and
     * writeParcelable both accept null, so such an empty bean can still be parcelled.
     */
    public BloodOxygenListBean() {
    }

    public String getBloodOxygen() {
        return bloodOxygen;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public long getTime() {
        return time;
    }

    public void setBloodOxygen(String bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Parcel layout is nickName then id; the Parcel constructor below must read in exactly that
     * order or the id would be read from string bytes.
     */
    public static class DoctorDtoBean implements Parcelable {

        private String nickName;
        private int id;

        public DoctorDtoBean() {
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickName);
            dest.writeInt(this.id);
        }

        /**
         * Mirrors writeToParcel field for field; any field added to one of the two must be added
         * at the same position in the other.
         */
        protected DoctorDtoBean(Parcel in) {
            this.nickName = in.readString();
            this.id = in.readInt();
        }

        /**
         * readParcelable in the outer constructor finds this public static CREATOR by reflection
         * on the class named in the parcel, so it must keep this name and modifiers.
         */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these eleven writes is the wire format; the Parcel constructor reads the
        // same eleven values in the same sequence.
        dest.writeString(this.bloodOxygen);
        dest.writeInt(this.memberId);
        dest.writeInt(this.solutionStatus);
        // writeParcelable records the class name before the contents, so a null doctorDto is
        // written as a null marker and comes back as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeInt(this.doctorId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeString(this.referenceRange);
    }

    /**
     * Reads values back positionally, with no field names in the parcel; a type mismatch, such as
     * readInt where a long was written, shifts every later field.
     */
    protected BloodOxygenListBean(Parcel in) {
        this.bloodOxygen = in.readString();
        this.memberId = in.readInt();
        this.solutionStatus = in.readInt();
        // The nested class's loader is passed so the class name stored by writeParcelable can be
        // resolved to DoctorDtoBean.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.doctorId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.referenceRange = in.readString();
    }

    /**
     * Used by the framework to rebuild beans and arrays of beans from a Parcel; newArray only
     * allocates, and every slot starts as null.
     */
    public static final Creator<BloodOxygenListBean> CREATOR = new Creator<BloodOxygenListBean>() {
        @Override
        public BloodOxygenListBean createFromParcel(Parcel source) {
            return new BloodOxygenListBean(source);
        }

        @Override
        public BloodOxygenListBean[] newArray(int size) {
            return new BloodOxygenListBean[size];
        }
    };
}
