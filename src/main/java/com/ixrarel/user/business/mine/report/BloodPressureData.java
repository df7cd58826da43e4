/*
 * Holds one blood pressure record, with a nested doctor summary, as a bean that Android can carry
 * across components inside a Parcel. Callers fill it through setters and read it through getters,
 * and no accessor validates, converts or copies a value. writeToParcel and the Parcel constructor
 * must list the same fields, with the same types, in the same order, because a Parcel keeps no
 * field names. CREATOR is the hook Android uses on the receiving side to rebuild the object and
 * its nested DoctorDtoBean.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodPressureData implements Parcelable {

    /**
     * doctorId and doctor_id are separate fields with separate accessors, as are
     * createTime/create_time and lastUpdateTime/last_update_time. No code in this class copies one
     * into the other, so each holds only what its own setter or the Parcel gave it.
     */
    private int doctorId;
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    /**
     * May be null. writeToParcel hands it to writeParcelable, which writes a null marker, and
     * readParcelable turns that marker back into null.
     */
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * Readings are kept as strings exactly as set, so they may be null, empty or non-numeric. No
     * parsing or range check happens in this class.
     */
    private String heartRate;
    private String dbp;
    private String sbp;
    private String diastolicPressure;
    private String systolicPressure;
    /**
     * Parcelled last, as an int. Any field added after it must be appended at the same point in
     * both writeToParcel and the Parcel constructor.
     */
    private int flag;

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

    public String getDbp() {
        return dbp;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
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

    public int getFlag() {
        return flag;
    }

    public String getHeartRate() {
        return heartRate;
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

    public String getSbp() {
        return sbp;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public String getSystolicPressure() {
        return systolicPressure;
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

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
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

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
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

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Nested doctor summary that parcels itself as int, string, int and reads those values back in
     * the same order. Each outer report class declares its own DoctorDtoBean, so this type cannot
     * be assigned to another class's doctorDto field.
     */
    public static class DoctorDtoBean implements Parcelable {

        private int id;
        private String nickName;
        private int preferential;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPreferential() {
            return preferential;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        @Override
        public int describeContents() {
            // Zero tells Android the flattened data contains no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeInt(this.preferential);
        }

        public DoctorDtoBean() {
        }

        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }

        /**
         * Found by readParcelable in the outer Parcel constructor, through the class name that
         * writeParcelable stored, to build this nested object.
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

    /**
     * Leaves every int and long at 0 and every reference null until setters run.
     */
    public BloodPressureData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout of the data in the Parcel. Adding, removing or moving a write
        // without the same change in the Parcel constructor makes each later read take bytes meant
        // for another field, or bytes of another type.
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
        // writeParcelable stores the class name before the contents, which lets the reader pick
        // the right CREATOR. The caller's flags are passed on unchanged.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.heartRate);
        dest.writeString(this.dbp);
        dest.writeString(this.sbp);
        dest.writeString(this.diastolicPressure);
        dest.writeString(this.systolicPressure);
        dest.writeInt(this.flag);
    }

    /**
     * Mirrors writeToParcel step by step. For example, doctorId is read as the first int and flag
     * as the final int, so the two lists must stay aligned.
     */
    protected BloodPressureData(Parcel in) {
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
        // The class loader is passed so that the class name stored by writeParcelable can be
        // resolved to DoctorDtoBean.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.heartRate = in.readString();
        this.dbp = in.readString();
        this.sbp = in.readString();
        this.diastolicPressure = in.readString();
        this.systolicPressure = in.readString();
        this.flag = in.readInt();
    }

    /**
     * Android's Parcel and Intent APIs look up this public static field to rebuild instances from
     * a Parcel.
     */
    public static final Creator<BloodPressureData> CREATOR = new Creator<BloodPressureData>() {
        @Override
        public BloodPressureData createFromParcel(Parcel source) {
            return new BloodPressureData(source);
        }

        @Override
        public BloodPressureData[] newArray(int size) {
            // Returns an array of the requested size filled with nulls. It is used when a typed
            // array of these records is unparcelled.
            return new BloodPressureData[size];
        }
    };
}
