/*
 * Holds one combined lipid report and moves it between Android components through a Parcel: total
 * cholesterol plus high-density lipoprotein, low-density lipoprotein and triglyceride readings.
 * Setters fill the object, and writeToParcel flattens 20 values in a fixed sequence. CREATOR calls
 * the Parcel constructor, which must read that same sequence back. The nested DoctorDtoBean nests
 * its own matching write and read pair inside that stream. Its common fields line up with
 * CholesterolData, but an extra isDelete slot after id means the two parcel layouts are not
 * interchangeable.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class FourAndOneData implements Parcelable {

    /**
     * doctorId and doctor_id are stored, read and parcelled separately, and setting one does not
     * change the other.
     */
    private int doctorId;
    private int doctor_id;
    private int id;
    /**
     * isDelete is an int that is parcelled right after id; its meaning is not interpreted anywhere
     * here.
     */
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    /**
     * The four creation and update time longs are independent, and each keeps 0 until it is set.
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
    /**
     * type and chol come first, then the three lipid values; all five are strings that are never
     * parsed, so null or any text passes through.
     */
    private String type;
    private String chol;
    private String highDensityLipoprotein;
    private String lowDensityLipoprotein;
    private String triglyceride;
    /**
     * Lets callers fill the record with setters; unset numbers stay 0 and unset references stay
     * null.
     */
    public FourAndOneData() {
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

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public String getHighDensityLipoprotein() {
        return highDensityLipoprotein;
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

    public String getLowDensityLipoprotein() {
        return lowDensityLipoprotein;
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

    public String getTriglyceride() {
        return triglyceride;
    }

    public String getType() {
        return type;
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

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setHighDensityLipoprotein(String highDensityLipoprotein) {
        this.highDensityLipoprotein = highDensityLipoprotein;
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

    public void setLowDensityLipoprotein(String lowDensityLipoprotein) {
        this.lowDensityLipoprotein = lowDensityLipoprotein;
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

    public void setTriglyceride(String triglyceride) {
        this.triglyceride = triglyceride;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same field layout as the bean in ECGData but a separate type, so an instance of one cannot
     * be assigned to the other.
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

        public DoctorDtoBean() {
        }

        /**
         * Android locates this public static field by its name CREATOR to rebuild the bean that
         * writeParcelable stored.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as int, string, int; the constructor below must take them in this order, so
            // id 3, nickName null and preferential 1 come back as 3, null and 1.
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeInt(this.preferential);
        }

        /**
         * Mirrors writeToParcel above; a null nickName stays null.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }
    }

    /**
     * Reads seven ints, seven longs, one nested bean and five strings, in the exact order that
     * writeToParcel uses.
     */
    protected FourAndOneData(Parcel in) {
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
        // The bean's class loader resolves the class name written before the bean's own fields; a
        // stored null marker yields null.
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
     * Used by Android to rebuild single records and arrays of records; newArray returns slots that
     * are all null.
     */
    public static final Parcelable.Creator<FourAndOneData> CREATOR = new Parcelable.Creator<FourAndOneData>() {
        @Override
        public FourAndOneData createFromParcel(Parcel source) {
            return new FourAndOneData(source);
        }

        @Override
        public FourAndOneData[] newArray(int size) {
            return new FourAndOneData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are held.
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
        // The caller's flags are forwarded to the nested bean.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.type);
        dest.writeString(this.chol);
        // The three lipid strings close the stream; their order here must match the constructor's
        // last three reads, or the values land in the wrong fields without any error.
        dest.writeString(this.highDensityLipoprotein);
        dest.writeString(this.lowDensityLipoprotein);
        dest.writeString(this.triglyceride);
    }
}
