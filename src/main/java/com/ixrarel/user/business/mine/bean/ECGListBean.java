/*
 * Carries a record of ids, several timestamps, two status ints, five string values and a nested
 * doctor object, and makes it transferable through Android Parcels. Fields are private behind
 * getter and setter pairs, except referenceRange, which is public and has no accessors.
 * writeToParcel flattens all twenty fields in one fixed sequence, and the protected Parcel
 * constructor reads them back in that same sequence. CREATOR invokes that constructor whenever the
 * framework rebuilds the object. The nested DoctorDtoBean follows the same write, read and CREATOR
 * pattern and is embedded through writeParcelable.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ECGListBean implements Parcelable {

    /**
     * doctorId and doctor_id, createTime and create_time, and lastUpdateTime and last_update_time
     * are independent fields. Each has its own accessors and its own slot in the parcel, and
     * nothing here keeps the pairs in step.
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
     * Accessors are interleaved with field declarations. Java lets this method use ecgMap before
     * its declaration line, because a field belongs to the whole class.
     */
    public String getEcgMap() {
        return ecgMap;
    }

    public void setEcgMap(String ecgMap) {
        this.ecgMap = ecgMap;
    }

    private int hospitalId;
    private String ecgMap;
    private DoctorDtoBean doctorDto;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * time and createTimeStamp are plain longs with no derived value. They change only through
     * their setters or the Parcel constructor.
     */
    private long time;

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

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

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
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

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    private long createTimeStamp;

    public String getBpm() {
        return bpm;
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }

    public String getSpb() {
        return spb;
    }

    public void setSpb(String spb) {
        this.spb = spb;
    }

    public String getVpb() {
        return vpb;
    }

    public void setVpb(String vpb) {
        this.vpb = vpb;
    }

    private String bpm;
    private String spb;
    private String vpb;
    /**
     * referenceRange is the only public field, so callers may assign it directly. It is still
     * parcelled, in the last slot.
     */
    public String referenceRange;


    /**
     * This DoctorDtoBean is a separate class from DrugsBean.DoctorDtoBean. It has no headImageUrl
     * and parcels only id, nickName and preferential. The class name that writeParcelable records
     * decides which of the two classes readParcelable rebuilds.
     */
    public static class DoctorDtoBean implements Parcelable{

        private int id;
        private String nickName;
        private int preferential;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getPreferential() {
            return preferential;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        public DoctorDtoBean() {}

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
         * Reads int, string, int in the written order. Reading preferential before nickName would
         * take the string's bytes as an int and corrupt both values.
         */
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
     * Leaves all numeric fields at 0, and all strings and doctorDto null, until the setters run.
     */
    public ECGListBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is four ints, four longs, memberId, clientTime, two ints, doctorDto, two
        // longs and then five strings, and the constructor below must match it. For example,
        // swapping createTime and lastUpdateTime on only one side would exchange their values
        // without any error, because both are longs.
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
        // A null doctorDto is written as a null marker and is read back as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.bpm);
        dest.writeString(this.spb);
        dest.writeString(this.vpb);
        dest.writeString(this.ecgMap);
        dest.writeString(this.referenceRange);
    }

    protected ECGListBean(Parcel in) {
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
        // Passing the nested class's loader lets readParcelable resolve the class name that
        // writeParcelable recorded.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.bpm = in.readString();
        this.spb = in.readString();
        this.vpb = in.readString();
        this.ecgMap = in.readString();
        this.referenceRange = in.readString();
    }

    /**
     * The framework looks CREATOR up by name when it reads a Parcel holding an ECGListBean, so it
     * must stay public, static and named exactly CREATOR.
     */
    public static final Creator<ECGListBean> CREATOR = new Creator<ECGListBean>() {
        @Override
        public ECGListBean createFromParcel(Parcel source) {
            return new ECGListBean(source);
        }

        @Override
        public ECGListBean[] newArray(int size) {
            return new ECGListBean[size];
        }
    };
}
