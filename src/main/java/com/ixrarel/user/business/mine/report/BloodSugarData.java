/*
 * Holds one blood sugar record, with a nested doctor summary, as a Parcelable bean passed between
 * Android components. Its getters and setters only store and return values, and none of them
 * derives one field from another. Parcelling runs through the matched pair writeToParcel and the
 * Parcel constructor, which must agree exactly on field order and types. CREATOR is what Android
 * calls to rebuild a received record.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodSugarData implements Parcelable {

    private int doctorId;
    /**
     * Like create_time and last_update_time, this field sits beside a camel-case field with its
     * own accessors. The two are parcelled separately, and nothing in this class keeps them equal.
     */
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    /**
     * Parcelled between memberId and clientTime. That position differs from the blood pressure
     * record, so the two classes' parcel layouts cannot be swapped for each other.
     */
    private String intelligentResult;
    private long clientTime;
    private int solutionStatus;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * Stored as strings with no parsing, so null or text that is not a number passes through
     * unchanged.
     */
    private String bloodSugar;
    private String hemoglobin;
    /**
     * Unlike the long time fields, this is a string, and no code here converts between the two
     * forms.
     */
    private String detectionTime;

    public String getBloodSugar() {
        return bloodSugar;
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

    public String getDetectionTime() {
        return detectionTime;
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

    public String getHemoglobin() {
        return hemoglobin;
    }

    public int getId() {
        return id;
    }

    public String getIntelligentResult() {
        return intelligentResult;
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

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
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

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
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

    public void setHemoglobin(String hemoglobin) {
        this.hemoglobin = hemoglobin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntelligentResult(String intelligentResult) {
        this.intelligentResult = intelligentResult;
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
     * Nested doctor summary written as int, string, int and read back in that same sequence. This
     * type is distinct from the DoctorDtoBean nested in the other report classes.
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
            // Returns 0 because none of the parcelled fields is a file descriptor.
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
         * readParcelable in the outer Parcel constructor reaches this field through the class name
         * that writeParcelable stored.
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
     * All numeric fields start at 0 and all references start at null.
     */
    public BloodSugarData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes below defines the Parcel layout. Each change here needs the
        // identical change in the Parcel constructor, or the values that follow are read into the
        // wrong fields.
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.memberId);
        dest.writeString(this.intelligentResult);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        // A null doctorDto is allowed: writeParcelable writes a null marker in place of a class
        // name and contents.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.bloodSugar);
        dest.writeString(this.hemoglobin);
        dest.writeString(this.detectionTime);
    }

    /**
     * Reads back in write order. For example, the fourth long read is last_update_time, and the
     * first string read is intelligentResult.
     */
    protected BloodSugarData(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.memberId = in.readInt();
        this.intelligentResult = in.readString();
        this.clientTime = in.readLong();
        this.solutionStatus = in.readInt();
        // Passing DoctorDtoBean's class loader lets readParcelable resolve the stored class name
        // to this file's nested type.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.bloodSugar = in.readString();
        this.hemoglobin = in.readString();
        this.detectionTime = in.readString();
    }

    /**
     * Public static field that Android's Parcelable machinery requires for building instances from
     * a Parcel.
     */
    public static final Creator<BloodSugarData> CREATOR = new Creator<BloodSugarData>() {
        @Override
        public BloodSugarData createFromParcel(Parcel source) {
            return new BloodSugarData(source);
        }

        @Override
        public BloodSugarData[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new BloodSugarData[size];
        }
    };
}
