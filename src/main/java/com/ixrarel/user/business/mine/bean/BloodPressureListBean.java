/*
 * Holds one blood-pressure record with a nested doctor record, and carries it across Android
 * component boundaries as a Parcel. Several values exist twice under different spellings, such as
 * doctorId and doctor_id, createTime and create_time, lastUpdateTime and last_update_time, and
 * dbp/sbp next to diastolicPressure/systolicPressure. Each copy is its own field, and no code here
 * copies or reconciles them, so a caller reads whichever one was set. writeToParcel and the
 * protected Parcel constructor share one fixed sequence of 21 values, ending with the public
 * referenceRange field. The nested DoctorDtoBean is a separate type from the one in the
 * blood-oxygen bean and carries an extra preferential value.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodPressureListBean implements Parcelable {

    /**
     * doctorId and doctor_id are independent ints; setting one leaves the other at its previous
     * value, 0 by default.
     */
    private int doctorId;
    private int doctor_id;
    private int id;
    private int isDelete;
    /**
     * The four time longs below are stored and parcelled separately; no getter falls back from one
     * spelling to the other.
     */
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    /**
     * clientTime is another independent long, written between memberId and solutionStatus in the
     * parcel.
     */
    private long clientTime;
    private int solutionStatus;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * Readings are kept as strings, so no numeric parsing or range checking happens in this class;
     * null is allowed and survives parcelling.
     */
    private String heartRate;
    /**
     * dbp/sbp and diastolicPressure/systolicPressure are two separate pairs; nothing here fills
     * one pair from the other.
     */
    private String dbp;
    private String sbp;
    private String diastolicPressure;
    private String systolicPressure;
    /**
     * flag is a plain int with no interpretation in this class; it is parcelled just before
     * referenceRange.
     */
    private int flag;
    /**
     * Public with no getter or setter, unlike the other fields, and it is the last value written
     * and read.
     */
    public String referenceRange;

    public BloodPressureListBean() {
    }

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
     * Layout is id, nickName, preferential; the Parcel constructor reads the same three values in
     * that order.
     */
    public static class DoctorDtoBean implements Parcelable {

        private int id;
        private String nickName;
        private int preferential;

        public DoctorDtoBean() {
        }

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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeInt(this.preferential);
        }

        /**
         * Must stay in step with writeToParcel above; reading nickName before id would decode an
         * int from string data.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }

        /**
         * Looked up by readParcelable through the class loader the outer constructor supplies, so
         * it must stay public static and named CREATOR.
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

    /**
     * This write order is the format the Parcel constructor depends on: 21 values, one per field,
     * with doctorDto as the only nested object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // writeParcelable writes the class name and then delegates to DoctorDtoBean.writeToParcel,
        // or writes only a null marker when doctorDto is null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.heartRate);
        dest.writeString(this.dbp);
        dest.writeString(this.sbp);
        dest.writeString(this.diastolicPressure);
        dest.writeString(this.systolicPressure);
        dest.writeInt(this.flag);
        dest.writeString(this.referenceRange);
    }

    /**
     * Consumes the 21 values in write order; for example, the fifth read is the createTime long
     * and the seventh is create_time, matching their write positions.
     */
    protected BloodPressureListBean(Parcel in) {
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
        // The loader must be able to load this nested DoctorDtoBean, not the blood-oxygen bean's
        // class of the same simple name, because writeParcelable stored the full class name.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.heartRate = in.readString();
        this.dbp = in.readString();
        this.sbp = in.readString();
        this.diastolicPressure = in.readString();
        this.systolicPressure = in.readString();
        this.flag = in.readInt();
        this.referenceRange = in.readString();
    }

    /**
     * Entry point the framework calls to rebuild a bean from a Parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<BloodPressureListBean> CREATOR = new Creator<BloodPressureListBean>() {
        @Override
        public BloodPressureListBean createFromParcel(Parcel source) {
            return new BloodPressureListBean(source);
        }

        @Override
        public BloodPressureListBean[] newArray(int size) {
            return new BloodPressureListBean[size];
        }
    };
}
