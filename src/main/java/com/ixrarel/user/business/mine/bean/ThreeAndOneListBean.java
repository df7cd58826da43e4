/*
 * Holds one reading record (several ID and timestamp fields, measurement strings, a nested doctor
 * summary and a nested map of result strings) and makes it Parcelable so it can be passed between
 * Android components. writeToParcel flattens every field in a fixed order. The protected Parcel
 * constructor reads them back in that same order, and CREATOR is the hook the Android Parcel code
 * uses to rebuild instances and arrays. The two nested types follow the same write, read and
 * CREATOR pattern and are written inside the outer parcel through writeParcelable, so their own
 * field order matters too.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain mutable holder whose getters and setters only copy values, with no validation or
 * conversion, so each field keeps whatever was last set or read from a Parcel. A fresh instance
 * has 0 in numeric fields and null in reference fields.
 */
public class ThreeAndOneListBean implements Parcelable {

    /**
     * doctorId and doctor_id are separate fields with separate accessors and separate parcel
     * slots. Nothing here copies one into the other, so a caller that sets only doctorId still
     * reads 0 from getDoctor_id.
     */
    private int doctorId;
    private int doctor_id;
    private int id;
    private int isDelete;
    /**
     * The creation and update times follow the same pattern: createTime, create_time,
     * lastUpdateTime and last_update_time are four independent longs, each 0 until set.
     */
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    private String intelligentResult;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    private String remark;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * Measurement values and detectionTime are kept as String, so this class does no number or
     * date parsing. A null stays null through a Parcel round trip because writeString and
     * readString carry null.
     */
    private String type;
    private String bloodSugar;
    private String urine;
    private String chol;
    private String detectionTime;
    /**
     * referenceRange and intelligentResultMap are public and have no accessors, so callers read
     * and write them directly. Both are still parceled, as the last two entries.
     */
    public String referenceRange;
    public intelligentResultMap intelligentResultMap;

    /**
     * Leaves every field at its default for callers that fill the record with setters; the
     * protected Parcel constructor further down is the other way to build one.
     */
    public ThreeAndOneListBean() {
    }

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
     * Returns 0 because nothing written here is a file descriptor; both nested types return 0 for
     * the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in a fixed order that the Parcel constructor must mirror exactly in order and
     * type: ints with writeInt, longs with writeLong, strings with writeString. Reading is
     * positional, so if a long were added right after doctorId here but not in the constructor,
     * doctor_id would be read from the bytes of that long and every later field would shift.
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
        // writeParcelable records the nested object's class name before its fields, or writes a
        // null marker when doctorDto is null, so a missing doctor comes back as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.type);
        dest.writeString(this.bloodSugar);
        dest.writeString(this.urine);
        dest.writeString(this.chol);
        dest.writeString(this.detectionTime);
        dest.writeString(this.referenceRange);
        // Written last, so it must also be read last; flags are passed unchanged to the nested
        // writeToParcel.
        dest.writeParcelable(this.intelligentResultMap, flags);
    }

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them;
     * CREATOR.createFromParcel calls it.
     */
    protected ThreeAndOneListBean(Parcel in) {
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
        // readParcelable needs a class loader that can find the class named in the parcel, so the
        // loader that loaded DoctorDtoBean is passed; a null marker yields null.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.type = in.readString();
        this.bloodSugar = in.readString();
        this.urine = in.readString();
        this.chol = in.readString();
        this.detectionTime = in.readString();
        this.referenceRange = in.readString();
        // Uses the same lookup for the result map through the nested intelligentResultMap class,
        // which is also this field's type.
        this.intelligentResultMap = in.readParcelable(intelligentResultMap.class.getClassLoader());
    }

    /**
     * Must stay a public static field named CREATOR, because Android finds it by that name when
     * unparceling, for example inside readParcelable. newArray only allocates; for size 3 it
     * returns three null slots.
     */
    public static final Parcelable.Creator<ThreeAndOneListBean> CREATOR = new Parcelable.Creator<ThreeAndOneListBean>() {
        @Override
        public ThreeAndOneListBean createFromParcel(Parcel source) {
            return new ThreeAndOneListBean(source);
        }

        @Override
        public ThreeAndOneListBean[] newArray(int size) {
            return new ThreeAndOneListBean[size];
        }
    };

    /**
     * A small doctor summary written and read as id, nickName, preferential in that order, so any
     * new field must go in the same position in both writeToParcel and the Parcel constructor. It
     * is a different type from UricAcidListBean.DoctorDtoBean despite the same name and shape, so
     * instances of one cannot be assigned to the other.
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
     * Holds result strings for many measurement kinds, all public and all String, so values pass
     * through as text with no parsing. Its only constructor reads from a Parcel and is protected,
     * so code outside this package gets instances through CREATOR rather than new, unless it is a
     * subclass.
     */
    public static class intelligentResultMap implements Parcelable {
        public String lowDensityLipoprotein;
        public String triglyceride;
        public String highDensityLipoprotein;
        /**
         * chol, bloodSugar and urine also exist as fields of the outer record. The two copies are
         * stored and parceled separately, and nothing here keeps them equal.
         */
        public String chol;
        public String pef;
        public String fvc;
        public String fev1;
        public String bloodSugar;
        public String urine;
        public String bloodKetone;
        public String weight;
        public String systolicPressure;
        public String diastolicPressure;
        public String heartRate;
        public String bpm;
        public String spb;
        public String vpb;
        public String bloodOxygen;
        public String bmi;
        public String basalMetabolism;   //基础代谢（大卡）
        public String fatIndex;    //脂肪指数
        /**
         * Reads the 21 strings in the same order writeToParcel writes them. bmi, basalMetabolism
         * and fatIndex come last in both places and have no getter or setter, so they are reached
         * only through the public fields.
         */
        protected intelligentResultMap(Parcel in) {
            lowDensityLipoprotein = in.readString();
            triglyceride = in.readString();
            highDensityLipoprotein = in.readString();
            chol = in.readString();
            pef = in.readString();
            fvc = in.readString();
            fev1 = in.readString();
            bloodSugar = in.readString();
            urine = in.readString();
            bloodKetone = in.readString();
            weight = in.readString();
            systolicPressure = in.readString();
            diastolicPressure = in.readString();
            heartRate = in.readString();
            bpm = in.readString();
            spb = in.readString();
            vpb = in.readString();
            bloodOxygen = in.readString();
            bmi=in.readString();
            basalMetabolism=in.readString();
            fatIndex=in.readString();
        }

        public String getBloodKetone() {
            return bloodKetone;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public String getBpm() {
            return bpm;
        }

        public String getChol() {
            return chol;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public String getFev1() {
            return fev1;
        }

        public String getFvc() {
            return fvc;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getHighDensityLipoprotein() {
            return highDensityLipoprotein;
        }

        public String getLowDensityLipoprotein() {
            return lowDensityLipoprotein;
        }

        public String getPef() {
            return pef;
        }

        public String getSpb() {
            return spb;
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public String getTriglyceride() {
            return triglyceride;
        }

        public String getUrine() {
            return urine;
        }

        public String getVpb() {
            return vpb;
        }

        public String getWeight() {
            return weight;
        }

        public void setBloodKetone(String bloodKetone) {
            this.bloodKetone = bloodKetone;
        }

        public void setBloodOxygen(String bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public void setBpm(String bpm) {
            this.bpm = bpm;
        }

        public void setChol(String chol) {
            this.chol = chol;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public void setFev1(String fev1) {
            this.fev1 = fev1;
        }

        public void setFvc(String fvc) {
            this.fvc = fvc;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public void setHighDensityLipoprotein(String highDensityLipoprotein) {
            this.highDensityLipoprotein = highDensityLipoprotein;
        }

        public void setLowDensityLipoprotein(String lowDensityLipoprotein) {
            this.lowDensityLipoprotein = lowDensityLipoprotein;
        }

        public void setPef(String pef) {
            this.pef = pef;
        }

        public void setSpb(String spb) {
            this.spb = spb;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public void setTriglyceride(String triglyceride) {
            this.triglyceride = triglyceride;
        }

        public void setUrine(String urine) {
            this.urine = urine;
        }

        public void setVpb(String vpb) {
            this.vpb = vpb;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each string with writeString in the constructor's exact order. writeString
         * accepts null, so unset entries come back as null rather than as empty text.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lowDensityLipoprotein);
            dest.writeString(triglyceride);
            dest.writeString(highDensityLipoprotein);
            dest.writeString(chol);
            dest.writeString(pef);
            dest.writeString(fvc);
            dest.writeString(fev1);
            dest.writeString(bloodSugar);
            dest.writeString(urine);
            dest.writeString(bloodKetone);
            dest.writeString(weight);
            dest.writeString(systolicPressure);
            dest.writeString(diastolicPressure);
            dest.writeString(heartRate);
            dest.writeString(bpm);
            dest.writeString(spb);
            dest.writeString(vpb);
            dest.writeString(bloodOxygen);
            dest.writeString(bmi);
            dest.writeString(basalMetabolism);
            dest.writeString(fatIndex);
        }

        /**
         * intelligentResultMap.Creator names the Creator interface inherited from Parcelable, so
         * this is the same kind of CREATOR that readParcelable finds by name.
         */
        public static final intelligentResultMap.Creator<intelligentResultMap> CREATOR = new intelligentResultMap.Creator<intelligentResultMap>() {
            @Override
            public intelligentResultMap createFromParcel(Parcel in) {
                return new intelligentResultMap(in);
            }

            @Override
            public intelligentResultMap[] newArray(int size) {
                return new intelligentResultMap[size];
            }
        };
    }
}
