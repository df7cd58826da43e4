/*
 * Holds one heart-rate record and lets Android pass it between components as a Parcelable. Getters
 * and setters only read and write fields, with no checks or conversions. writeToParcel flattens
 * every field in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence. The nested DoctorDtoBean is itself Parcelable and is written inside
 * the parent as one nested value. Any field added must be written and read at the same position in
 * both methods.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartRateData implements Parcelable {
    private int doctorId;
    /**
     * Kept apart from doctorId: no method copies one into the other, so each holds only what was
     * set on it, and both travel through the parcel.
     */
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    /**
     * create_time and last_update_time are separate from createTime and lastUpdateTime; each of
     * the four longs is set, read and parceled on its own and defaults to 0 when never set.
     */
    private long create_time;
    private long last_update_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * The two heart-rate strings are independent of each other and may be null; a null string
     * round-trips as null through writeString and readString.
     */
    private String hRValue;
    private String heartRate;

    public long getClientTime() {
        return clientTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public long getCreate_time() {
        return create_time;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public String getHRValue() {
        return hRValue;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLast_update_time() {
        return last_update_time;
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

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setHRValue(String hRValue) {
        this.hRValue = hRValue;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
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

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel's format: the Parcel constructor must read the
        // same types in the same order, or every later field comes from the wrong offset. For
        // example, swapping the writes of doctorId and doctor_id alone would silently swap their
        // values on the receiving side.
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.memberId);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        dest.writeInt(this.hospitalId);
        // writeParcelable records the class name before the contents, so a null doctorDto is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        // heartRate is written before hRValue, the reverse of their declaration order; the Parcel
        // constructor keeps this same order.
        dest.writeString(this.heartRate);
        dest.writeString(this.hRValue);
    }

    public HeartRateData() {
    }

    /**
     * Reads in the exact sequence writeToParcel wrote. It is protected, so code in other packages
     * rebuilds instances through CREATOR or a subclass.
     */
    protected HeartRateData(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.memberId = in.readInt();
        this.clientTime = in.readLong();
        this.solutionStatus = in.readInt();
        this.hospitalId = in.readInt();
        // The nested type's class loader lets Parcel resolve the class name written by
        // writeParcelable and find DoctorDtoBean.CREATOR.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.heartRate = in.readString();
        this.hRValue = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<HeartRateData> CREATOR = new Parcelable.Creator<HeartRateData>() {
        @Override
        public HeartRateData createFromParcel(Parcel source) {
            return new HeartRateData(source);
        }

        @Override
        public HeartRateData[] newArray(int size) {
            return new HeartRateData[size];
        }
    };

    /**
     * Doctor summary of two ints. It is a distinct type from the DoctorDtoBean nested in the other
     * report classes, so instances cannot be assigned across them.
     */
    public static class DoctorDtoBean implements Parcelable {
        private int id;
        private int preferential;


        public int getId() {
            return id;
        }

        public int getPreferential() {
            return preferential;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id then preferential; the Parcel constructor below reads them in the same order.
            dest.writeInt(this.id);
            dest.writeInt(this.preferential);
        }

        public DoctorDtoBean() {
        }

        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.preferential = in.readInt();
        }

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
}
