/*
 * Holds one blood lipid record, made up of four lipid values as strings, record, doctor and
 * hospital ids, several timestamps and an embedded DoctorDtoBean. Both classes implement
 * Parcelable. The outer writeToParcel nests the doctor object with writeParcelable, and the Parcel
 * constructor reads it back with readParcelable at the same position. Every field is written and
 * read in one fixed order, so the two sides must always change together.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FourAndOneBean implements Parcelable {

    /**
     * doctorId and doctor_id, like the camel-case and underscore timestamp pairs below, are
     * separate fields with their own getters. Nothing in this class keeps them in step.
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
    private int hospitalId;
    /**
     * This field may be null. writeParcelable then writes a null marker and readParcelable returns
     * null, so a record without doctor details survives a round trip.
     */
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    private String type;
    /**
     * The four lipid values are kept as strings, and this class does no parsing or range checking
     * on them.
     */
    private String chol;
    private String highDensityLipoprotein;
    private String lowDensityLipoprotein;
    private String triglyceride;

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

    public String getChol() {
        return chol;
    }

    public void setChol(String chol) {
        this.chol = chol;
    }

    public String getHighDensityLipoprotein() {
        return highDensityLipoprotein;
    }

    public void setHighDensityLipoprotein(String highDensityLipoprotein) {
        this.highDensityLipoprotein = highDensityLipoprotein;
    }

    public String getLowDensityLipoprotein() {
        return lowDensityLipoprotein;
    }

    public void setLowDensityLipoprotein(String lowDensityLipoprotein) {
        this.lowDensityLipoprotein = lowDensityLipoprotein;
    }

    public String getTriglyceride() {
        return triglyceride;
    }

    public void setTriglyceride(String triglyceride) {
        this.triglyceride = triglyceride;
    }

    /**
     * Static nested bean with an int id, a nickName string and an int preferential field. It is
     * its own Parcelable so the outer bean can embed it, and because it is static it holds no
     * reference to an outer instance.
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

        /**
         * No-argument constructor: nickName is null and both ints are 0 until the setters run.
         */
        public DoctorDtoBean() {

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
         * Reads the three fields back in write order; a change in either method breaks the other.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }

        /**
         * Android finds this factory by the name CREATOR when readParcelable rebuilds the nested
         * object from the class name stored in the Parcel.
         */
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
     * No-argument constructor: strings and doctorDto are null and numbers are 0 until the setters
     * run.
     */
    public FourAndOneBean() {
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
        // flags is passed through, so the nested object is written with the same write flags as
        // its parent.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.type);
        dest.writeString(this.chol);
        dest.writeString(this.highDensityLipoprotein);
        dest.writeString(this.lowDensityLipoprotein);
        dest.writeString(this.triglyceride);
    }

    /**
     * Mirrors writeToParcel exactly. Misplacing any read would shift everything after it,
     * including the nested object's stored class name.
     */
    protected FourAndOneBean(Parcel in) {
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
        // The class loader from DoctorDtoBean lets the Parcel load the nested class named in the
        // data.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.type = in.readString();
        this.chol = in.readString();
        this.highDensityLipoprotein = in.readString();
        this.lowDensityLipoprotein = in.readString();
        this.triglyceride = in.readString();
    }

    /**
     * Android finds this factory by the name CREATOR and uses it to rebuild the outer bean and
     * arrays of it from a Parcel.
     */
    public static final Creator<FourAndOneBean> CREATOR = new Creator<FourAndOneBean>() {
        @Override
        public FourAndOneBean createFromParcel(Parcel source) {
            return new FourAndOneBean(source);
        }

        @Override
        public FourAndOneBean[] newArray(int size) {
            return new FourAndOneBean[size];
        }
    };
}
