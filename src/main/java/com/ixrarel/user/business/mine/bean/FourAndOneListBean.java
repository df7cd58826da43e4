/*
 * Holds one blood-lipid record as an Android Parcelable so it can be passed between components in
 * an Intent or Bundle. The record has its id, member, hospital and doctor fields, several
 * timestamps, four lipid readings kept as strings, a reference range string, and two nested
 * Parcelables: the doctor summary and a second set of four lipid strings. writeToParcel and the
 * Parcel constructor list the fields in the same order, and that shared order is the wire format.
 * The nested types are written with writeParcelable and read back through their own CREATOR.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FourAndOneListBean implements Parcelable {

    /**
     * 胆固醇TC, 高密度脂蛋白HDL,低密度脂蛋白LDL,甘油三脂TG
     */

    private int doctorId;
    /**
     * Kept separately from doctorId; nothing in this class copies one into the other, so a caller
     * sees only whichever one the data source filled in, and the other stays 0.
     */
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    /**
     * The snake_case timestamps are separate from createTime and lastUpdateTime in the same way,
     * and each pair is parceled as two distinct longs.
     */
    private long create_time;
    private long last_update_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    /**
     * May be null; writeParcelable records a null marker, so readParcelable gives back null
     * instead of failing.
     */
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    private String type;
    /**
     * The lipid readings are kept as the raw strings they arrive as and are never parsed here, so
     * a null or non-numeric value passes through parceling unchanged.
     */
    private String chol;
    private String highDensityLipoprotein;
    private String lowDensityLipoprotein;
    private String triglyceride;
    /**
     * Public with no accessor, read and written directly by callers, yet still parceled, just
     * after triglyceride.
     */
    public String referenceRange;
    public intelligentResultMap intelligentResultMap;

    /**
     * The no-argument constructor leaves every number at 0 and every reference at null, so a bean
     * that is built and then filled field by field starts from those defaults.
     */
    public FourAndOneListBean() {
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
     * Carries only the doctor's id, nickName and preferential value inside the record, parceled in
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

        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }

        /**
         * Parcelable.Creator lets readParcelable in the outer class rebuild this nested object.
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
     * Returns 0 because none of the parceled values is a file descriptor.
     */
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
        // The same flags are passed down so the nested object is written in the same way as its
        // parent.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.type);
        dest.writeString(this.chol);
        dest.writeString(this.highDensityLipoprotein);
        dest.writeString(this.lowDensityLipoprotein);
        dest.writeString(this.triglyceride);
        dest.writeString(this.referenceRange);
        // This is the last value written; new fields should be added here and in the matching last
        // read, to keep both sides in step.
        dest.writeParcelable(this.intelligentResultMap, flags);
    }

    /**
     * Mirrors writeToParcel step by step; CREATOR below calls it for each record that is
     * unparceled.
     */
    protected FourAndOneListBean(Parcel in) {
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
        // The nested type's class loader is passed so readParcelable can find DoctorDtoBean's
        // CREATOR.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.type = in.readString();
        this.chol = in.readString();
        this.highDensityLipoprotein = in.readString();
        this.lowDensityLipoprotein = in.readString();
        this.triglyceride = in.readString();
        this.referenceRange = in.readString();
        this.intelligentResultMap = in.readParcelable(intelligentResultMap.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by its exact name when it unparcels a
     * FourAndOneListBean, so the field cannot be renamed or made non-static.
     */
    public static final Creator<FourAndOneListBean> CREATOR = new Creator<FourAndOneListBean>() {
        @Override
        public FourAndOneListBean createFromParcel(Parcel source) {
            return new FourAndOneListBean(source);
        }

        @Override
        public FourAndOneListBean[] newArray(int size) {
            return new FourAndOneListBean[size];
        }
    };


    /**
     * Holds a second set of the same four lipid names, separate from the outer chol, HDL, LDL and
     * TG fields; setting one set does not change the other.
     */
    public static class intelligentResultMap implements Parcelable {
        public intelligentResultMap() {
        }

        public String lowDensityLipoprotein;
        public String triglyceride;
        public String highDensityLipoprotein;
        public String chol;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.lowDensityLipoprotein);
            dest.writeString(this.triglyceride);
            dest.writeString(this.highDensityLipoprotein);
            dest.writeString(this.chol);
        }

        protected intelligentResultMap(Parcel in) {
            this.lowDensityLipoprotein = in.readString();
            this.triglyceride = in.readString();
            this.highDensityLipoprotein = in.readString();
            this.chol = in.readString();
        }

        public static final Parcelable.Creator<intelligentResultMap> CREATOR = new Parcelable.Creator<intelligentResultMap>() {
            @Override
            public intelligentResultMap createFromParcel(Parcel source) {
                return new intelligentResultMap(source);
            }

            @Override
            public intelligentResultMap[] newArray(int size) {
                return new intelligentResultMap[size];
            }
        };
    }
}
