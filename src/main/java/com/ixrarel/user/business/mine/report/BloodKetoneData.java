/*
 * Holds one blood ketone record: its identifiers, several timestamps, a type string, the reading
 * as a string and an optional nested doctor object. It passes the record between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the sixteen fields in
 * one fixed order, and the nested DoctorDtoBean parcels its two ints the same way.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodKetoneData implements Parcelable{

    /**
     * doctorId and doctor_id, createTime and create_time, and lastUpdateTime and last_update_time
     * are separate fields. Setting one of a pair leaves the other unchanged, and each is parceled
     * on its own.
     */
    private int doctorId;
    private int doctor_id;
    private int id;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    private String type;
    /**
     * Kept as a string, so this class does no numeric parsing or formatting of the reading.
     */
    private String bloodKetone;

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBloodKetone() {
        return bloodKetone;
    }

    public void setBloodKetone(String bloodKetone) {
        this.bloodKetone = bloodKetone;
    }

    /**
     * Carries an id and an int named preferential. It is a different class from
     * BloodOxygenData.DoctorDtoBean despite the same shape, so one cannot be assigned to the other
     * record's doctorDto. It parcels id before preferential, the reverse of the declaration order,
     * and its Parcel constructor reads them in that same order.
     */
    public static class DoctorDtoBean implements Parcelable {

        private int preferential;
        private int id;

        public int getPreferential() {
            return preferential;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public DoctorDtoBean() {
        }

        /**
         * Called by CREATOR.createFromParcel; its reads must stay in the order that writeToParcel
         * above writes.
         */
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

    /**
     * Returns 0 because only ints, longs, strings and a nested parcelable are written, and none of
     * them is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are written in the order the Parcel constructor reads them. Moving or adding a write
     * without the matching read shifts every later field. doctorDto goes through writeParcelable
     * with the same flags, so a null doctor is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.memberId);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        dest.writeInt(this.hospitalId);
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.type);
        dest.writeString(this.bloodKetone);
    }

    public BloodKetoneData() {
    }

    /**
     * Reads the doctor with DoctorDtoBean's class loader so the nested type can be found when the
     * parcel is unmarshalled.
     */
    protected BloodKetoneData(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.memberId = in.readInt();
        this.clientTime = in.readLong();
        this.solutionStatus = in.readInt();
        this.hospitalId = in.readInt();
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.type = in.readString();
        this.bloodKetone = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of the
     * requested size whose slots are null.
     */
    public static final Parcelable.Creator<BloodKetoneData> CREATOR = new Parcelable.Creator<BloodKetoneData>() {
        @Override
        public BloodKetoneData createFromParcel(Parcel source) {
            return new BloodKetoneData(source);
        }

        @Override
        public BloodKetoneData[] newArray(int size) {
            return new BloodKetoneData[size];
        }
    };
}
