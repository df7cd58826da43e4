/*
 * Holds one record with several string readings (bloodSugar, urine, chol), a type, a remark, an
 * intelligentResult and a detection time, plus shared identity and time fields, and makes it
 * Parcelable. Accessors only store and return values, with no checks. writeToParcel writes all
 * fields in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence. The nested DoctorDtoBean is parceled inside the parent. Unlike
 * HeartRateData and PulFuncData, this record has no isDelete field, so its parcel layout differs
 * from theirs.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreeAndOneData implements Parcelable {

    private int doctorId;
    /**
     * Separate from doctorId; the two are never synchronised and are parceled one after the other.
     */
    private int doctor_id;
    private int id;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    /**
     * Sits between memberId and clientTime in the parcel, not grouped with the other strings; the
     * reader follows the same interleaving.
     */
    private String intelligentResult;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    private String remark;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * type is a string here, not an int code, and is parceled with writeString.
     */
    private String type;
    private String bloodSugar;
    private String urine;
    private String chol;
    /**
     * Unlike the long time fields, detectionTime is a string and is passed through unparsed.
     */
    private String detectionTime;

    public String getBloodSugar() {
        return bloodSugar;
    }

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

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUrine() {
        return urine;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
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

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrine(String urine) {
        this.urine = urine;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel is read strictly by position, so this sequence is the format: the Parcel
        // constructor must read an int, int, int, four longs, an int, a string, and so on,
        // matching these writes one for one. Moving intelligentResult or remark in one method but
        // not the other would make every later read return the wrong value.
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.memberId);
        dest.writeString(this.intelligentResult);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        dest.writeInt(this.hospitalId);
        // remark goes between hospitalId and doctorDto, matching the read order below.
        dest.writeString(this.remark);
        // A null doctorDto is written as a null marker and restored as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        // The five trailing strings are type, bloodSugar, urine, chol and detectionTime, in this
        // order in both methods.
        dest.writeString(this.type);
        dest.writeString(this.bloodSugar);
        dest.writeString(this.urine);
        dest.writeString(this.chol);
        dest.writeString(this.detectionTime);
    }

    public ThreeAndOneData() {
    }

    /**
     * Reads each value in the order writeToParcel produced it; protected, so code in other
     * packages uses CREATOR.
     */
    protected ThreeAndOneData(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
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
        // The nested class's loader lets Parcel resolve the written class name to
        // ThreeAndOneData.DoctorDtoBean and its CREATOR.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.type = in.readString();
        this.bloodSugar = in.readString();
        this.urine = in.readString();
        this.chol = in.readString();
        this.detectionTime = in.readString();
    }

    /**
     * Looked up by Android under the name CREATOR; createFromParcel uses the Parcel constructor
     * and newArray returns an unfilled array of the given size.
     */
    public static final Parcelable.Creator<ThreeAndOneData> CREATOR = new Parcelable.Creator<ThreeAndOneData>() {
        @Override
        public ThreeAndOneData createFromParcel(Parcel source) {
            return new ThreeAndOneData(source);
        }

        @Override
        public ThreeAndOneData[] newArray(int size) {
            return new ThreeAndOneData[size];
        }
    };

    /**
     * Own nested type, not interchangeable with the DoctorDtoBean classes of the other report
     * records despite having the same two ints.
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
            // id first, then preferential, matching the Parcel constructor.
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
