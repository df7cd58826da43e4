/*
 * Holds one heart-rate record as returned to the app, with its nested doctor summary, and moves it
 * between Android components through a Parcel. Callers fill it with setters or from a Parcel and
 * read it back through getters, except referenceRange, which is a public field. writeToParcel and
 * the protected Parcel constructor are a matched pair: the first writes every field in a fixed
 * order and the second reads them back in that same order, so they must change together. CREATOR
 * and DoctorDtoBean.CREATOR are the entry points Android uses to rebuild instances.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable rather than Serializable, so an instance crosses Intent and Bundle boundaries only
 * through writeToParcel and CREATOR.
 */
public class HeartRateListBean implements Parcelable {

    private int doctorId;
    /**
     * A separate field from doctorId, with its own getter and setter; setting one never changes
     * the other, so readers must pick the one the data source actually fills.
     */
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    /**
     * Independent of createTime, just as last_update_time is independent of lastUpdateTime; each
     * pair is stored and parcelled as two values.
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
    private String heartRate;
    /**
     * Stored separately from heartRate; its accessors are spelled getHRValue and setHRValue, which
     * is the name a reflection-based mapper would see for it.
     */
    private String hRValue;
    /**
     * Public and accessed directly, with no getter or setter, yet still written and read as the
     * last value in the Parcel.
     */
    public String referenceRange;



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

    /**
     * Static nested type, so it can be created and unparcelled without a HeartRateListBean
     * instance, which readParcelable requires.
     */
    public static class DoctorDtoBean implements Parcelable {

        /**
         * Rebuilds a DoctorDtoBean through the protected Parcel constructor; newArray returns an
         * array of nulls for Parcel to fill when reading typed arrays.
         */
        public static final Creator<DoctorDtoBean> CREATOR = new Creator<DoctorDtoBean>() {
            @Override
            public DoctorDtoBean createFromParcel(Parcel in) {
                return new DoctorDtoBean(in);
            }

            @Override
            public DoctorDtoBean[] newArray(int size) {
                return new DoctorDtoBean[size];
            }
        };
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
            // Zero means the parcelled contents carry no file descriptors.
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

        /**
         * Mirror of writeToParcel: int, String, int. A null nickName written with writeString
         * comes back as null.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }

    }

    public HeartRateListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeInt(this.hospitalId);
        // writeParcelable records the nested object's class name before its contents, or a null
        // marker when doctorDto is null, so an absent doctor survives the round trip as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.heartRate);
        dest.writeString(this.hRValue);
        dest.writeString(this.referenceRange);
    }

    protected HeartRateListBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes, for example doctorId, doctor_id, id,
        // isDelete as four ints before the first long.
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
        // The class loader lets Parcel locate DoctorDtoBean by the name stored in the Parcel; a
        // null written for doctorDto yields null here.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.heartRate = in.readString();
        this.hRValue = in.readString();
        // Last value in the Parcel, matching the final writeString in writeToParcel.
        this.referenceRange = in.readString();
    }

    /**
     * Used by Android to rebuild a HeartRateListBean from a Parcel through the protected
     * constructor.
     */
    public static final Creator<HeartRateListBean> CREATOR = new Creator<HeartRateListBean>() {
        @Override
        public HeartRateListBean createFromParcel(Parcel source) {
            return new HeartRateListBean(source);
        }

        @Override
        public HeartRateListBean[] newArray(int size) {
            return new HeartRateListBean[size];
        }
    };
}
