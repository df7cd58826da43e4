/*
 * Models one record that combines a type string with sugar, urine and chol strings, ids, several
 * timestamps, a result string, a remark and an optional nested doctor object, and implements
 * Parcelable for passing it between Android components. writeToParcel serialises twenty-three
 * fields, and the nested DoctorDtoBean is written through its own Parcelable implementation. The
 * protected Parcel constructor reads them back in the same order. The outer layout embeds the
 * nested class's three-field layout at the doctorDto position.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 三合一
 */
public class ThreeAndOneBean implements Parcelable {


    /**
     * doctorId and doctor_id are separate fields, with separate accessors and separate parcel
     * slots. Setting one never changes the other.
     */
    private int doctorId;
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    /**
     * create_time and last_update_time are stored apart from createTime and lastUpdateTime, and
     * each is its own long in the parcel.
     */
    private long create_time;
    private long last_update_time;
    private int memberId;
    private String intelligentResult;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    private String remark;
    /**
     * May be null. writeParcelable and readParcelable carry a null through the parcel as null.
     */
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    private String detectData;

    /**
     * Returns a field declared further down; Java lets methods reference fields declared later in
     * the class.
     */
    public String getChol() {
        return chol;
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

    public String getDetectData() {
        return detectData;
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

    public int getHospitalId() {
        return hospitalId;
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

    public String getRemark() {
        return remark;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public String getSugar() {
        return sugar;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUrine() {
        return urine;
    }

    public void setChol(String chol) {
        this.chol = chol;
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

    public void setDetectData(String detectData) {
        this.detectData = detectData;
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

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrine(String urine) {
        this.urine = urine;
    }

    /**
     * These five strings occupy the last five parcel slots, from type through detectionTime.
     */
    private String type;
    private String sugar;
    private String urine;
    private String chol;
    private String detectionTime;

    /**
     * Leaves the ints and longs at zero and the strings and doctorDto at null. writeToParcel
     * accepts those defaults.
     */
    public ThreeAndOneBean() {}

    /**
     * Each writeInt pairs with a readInt and each writeLong with a readLong at the same position.
     * Changing a field's type or moving a line here requires the same change in the Parcel
     * constructor, or later values are read from the wrong bytes.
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
        dest.writeString(this.intelligentResult);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        dest.writeInt(this.hospitalId);
        dest.writeString(this.remark);
        // writeParcelable records the object's class name before DoctorDtoBean writes its id,
        // nickName and preferential. The nested values therefore sit between remark and time.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.detectData);
        dest.writeString(this.type);
        dest.writeString(this.sugar);
        dest.writeString(this.urine);
        dest.writeString(this.chol);
        dest.writeString(this.detectionTime);
    }

    /**
     * Mirrors writeToParcel line for line. Reading a long where an int was written, or reading out
     * of order, shifts every later field.
     */
    protected ThreeAndOneBean(Parcel in) {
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
        this.hospitalId = in.readInt();
        this.remark = in.readString();
        // Uses DoctorDtoBean's class loader so the class named in the parcel can be resolved and
        // its CREATOR found.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.detectData = in.readString();
        this.type = in.readString();
        this.sugar = in.readString();
        this.urine = in.readString();
        this.chol = in.readString();
        this.detectionTime = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling. newArray only
     * allocates a null-filled array.
     */
    public static final Creator<ThreeAndOneBean> CREATOR = new Creator<ThreeAndOneBean>() {
        @Override
        public ThreeAndOneBean createFromParcel(Parcel source) {
            return new ThreeAndOneBean(source);
        }

        @Override
        public ThreeAndOneBean[] newArray(int size) {
            return new ThreeAndOneBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested doctor record. The outer bean stores one instance in doctorDto and delegates its
     * serialisation here.
     */
    public static class DoctorDtoBean implements Parcelable {

        private int id;
        private String nickName;
        private int preferential;

        public DoctorDtoBean() {}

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

        /**
         * Layout is int, string, int. All three must be read back before the outer constructor
         * reads its time field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeInt(this.preferential);
        }

        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
