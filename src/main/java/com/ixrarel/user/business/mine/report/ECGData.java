/*
 * Holds one ECG record with its heart-rate and beat values and moves it between Android components
 * through a Parcel. Setters fill the object, writeToParcel flattens all 19 fields in a fixed
 * sequence, and CREATOR calls the Parcel constructor, which reads the same sequence back. The
 * nested DoctorDtoBean is written inside that stream with its own write and read pair, so both
 * pairs must keep matching orders. Where a field is declared in the class does not decide where it
 * sits in the parcel; only the two methods decide that.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class ECGData implements Parcelable {
    /**
     * Declared apart from the other fields, yet it is still the first value written and read in
     * the parcel.
     */
    private int doctorId;

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Independent of doctorId above; each has its own slot, and nothing copies one into the other.
     */
    private int doctor_id;
    private int id;
    /**
     * Parcelled right after id, so this layout differs from CholesterolData, which has no such
     * slot.
     */
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    /**
     * A null doctor passes through the parcel as null by way of writeParcelable and
     * readParcelable.
     */
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * bpm, spb, vpb and ecgMap are held as strings and never parsed or checked here, so any text
     * or null goes through unchanged.
     */
    private String bpm;
    private String spb;
    private String vpb;
    private String ecgMap;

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

    public String getEcgMap() {
        return ecgMap;
    }

    public void setEcgMap(String ecgMap) {
        this.ecgMap = ecgMap;
    }

    /**
     * This bean carries a nickName string between its two ints, unlike the bean nested in
     * CholesterolData.
     */
    public static class DoctorDtoBean implements Parcelable {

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

        public DoctorDtoBean() {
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is int, string, int; a reader that took the two ints first would misread the
            // string's bytes as preferential.
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeInt(this.preferential);
        }

        /**
         * Mirrors writeToParcel above field for field; a null nickName comes back as null.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }
    }
    /**
     * Lets code build a record with setters; every int and long starts at 0 and every reference at
     * null.
     */
    public ECGData() {
    }

    /**
     * Reads seven ints, seven longs, the nested bean and four strings in the exact order that
     * writeToParcel writes them.
     */
    protected ECGData(Parcel in) {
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
        // The class loader resolves the bean class name that writeParcelable put into the stream.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.bpm = in.readString();
        this.spb = in.readString();
        this.vpb = in.readString();
        this.ecgMap = in.readString();
    }

    /**
     * Android finds this field by name to rebuild records and arrays of records; newArray only
     * allocates slots that are all null.
     */
    public static final Creator<ECGData> CREATOR = new Creator<ECGData>() {
        @Override
        public ECGData createFromParcel(Parcel source) {
            return new ECGData(source);
        }

        @Override
        public ECGData[] newArray(int size) {
            return new ECGData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the record holds no file descriptors.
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
        // The caller's flags go on to the nested bean; a null bean is written as a null marker.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.bpm);
        dest.writeString(this.spb);
        dest.writeString(this.vpb);
        // A new field must go at the same position here and in the Parcel constructor, or every
        // value read after it shifts.
        dest.writeString(this.ecgMap);
    }
}
