/*
 * Holds one record with three string readings, pef, fev1 and fvc, plus shared identity and time
 * fields, and lets Android pass it as a Parcelable. Accessors only copy values in and out, with no
 * checks. writeToParcel writes every field in a fixed order, and the Parcel constructor, called
 * from CREATOR, reads them back in that order. The nested DoctorDtoBean travels inside the parent
 * through writeParcelable and readParcelable. The write and read sequences must be changed
 * together.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class PulFuncData implements Parcelable {

    private int doctorId;
    /**
     * Independent of doctorId; setting one leaves the other unchanged, and both are parceled.
     */
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    /**
     * The snake_case time fields are separate longs from createTime and lastUpdateTime, each
     * defaulting to 0 and parceled at its own position.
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
     * The three readings are kept as strings, not numbers, so no parsing happens here and any of
     * them may be null.
     */
    private String pef;
    private String fev1;
    private String fvc;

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

    public String getFev1() {
        return fev1;
    }

    public String getFvc() {
        return fvc;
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

    public String getPef() {
        return pef;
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

    public void setFev1(String fev1) {
        this.fev1 = fev1;
    }

    public void setFvc(String fvc) {
        this.fvc = fvc;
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

    public void setPef(String pef) {
        this.pef = pef;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // No file descriptors are placed in the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and longs are read back by position, not by name, so this order must match the
        // Parcel constructor exactly. Inserting a new write anywhere but at the end shifts every
        // later read unless the constructor is changed in the same place.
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
        // A null doctorDto is allowed; writeParcelable writes a null marker and the reader gets
        // null back.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        // pef, fev1, fvc follow declaration order here and in the constructor.
        dest.writeString(this.pef);
        dest.writeString(this.fev1);
        dest.writeString(this.fvc);
    }

    public PulFuncData() {
    }

    /**
     * Mirror of writeToParcel; each read consumes the next value of the expected type.
     */
    protected PulFuncData(Parcel in) {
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
        // Passing DoctorDtoBean's class loader lets Parcel load the nested class named in the
        // stream and call its CREATOR.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.pef = in.readString();
        this.fev1 = in.readString();
        this.fvc = in.readString();
    }

    /**
     * The platform finds this field by the name CREATOR; createFromParcel builds through the
     * Parcel constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PulFuncData> CREATOR = new Parcelable.Creator<PulFuncData>() {
        @Override
        public PulFuncData createFromParcel(Parcel source) {
            return new PulFuncData(source);
        }

        @Override
        public PulFuncData[] newArray(int size) {
            return new PulFuncData[size];
        }
    };

    /**
     * Separate nested type, not the same class as HeartRateData.DoctorDtoBean even though the two
     * have the same fields.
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
            // Two ints in fixed order, read back by the Parcel constructor in the same order.
            dest.writeInt(this.id);
            dest.writeInt(this.preferential);
        }

        public DoctorDtoBean() {
        }

        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.preferential = in.readInt();
        }

        /**
         * Creator resolves without the Parcelable prefix because this class implements Parcelable
         * and so inherits the nested interface name.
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
}
