/*
 * Moves one record of ids, timestamps and String readings between Android components by flattening
 * it into a Parcel and rebuilding it from one. writeToParcel and the protected Parcel constructor
 * walk the same field sequence, so the two must always change together. CREATOR is the hook the
 * platform calls to run that constructor. The two nested Parcelable types, doctorDto and
 * intelligentResultMap, travel inline as sub-parcels and are read back with their own class
 * loaders. The getters and setters expose the same public fields, so callers may reach the same
 * state either way.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is public and mutable, and the no-arg constructor leaves each at its Java default: 0
 * for the numeric fields and null for the Strings and nested objects. Pairs such as doctorId and
 * doctor_id are separate fields. Nothing here copies one into the other, so each one is set, read
 * and parceled on its own.
 */
public class BaseBean  implements Parcelable {

    public long doctorId;
    public long doctor_id;
    public long totalNum;
    /**
     * id is an int here, while doctorDto.id further down is a long. writeToParcel uses writeInt
     * for this field and the constructor uses readInt, so the widths on both sides must stay
     * matched.
     */
    public int id;
    public int isDelete;
    public long createTime;
    public long lastUpdateTime;
    /**
     * createTime/create_time and lastUpdateTime/last_update_time are independent longs, each
     * written to the Parcel as its own value right after the other.
     */
    public long create_time;
    public long last_update_time;
    public long memberId;
    public String intelligentResult;
    public long clientTime;
    public int solutionStatus;
    public String source;
    public long hospitalId;
    public long time;
    public long createTimeStamp;
    public String referenceRange;
    public String detectData;
    public String type;
    public String chol;
    public String highDensityLipoprotein;
    public String lowDensityLipoprotein;
    public String triglyceride;
    /**
     * Either nested object may be null. writeParcelable records a null marker for it, and
     * readParcelable returns null when it meets that marker, so a missing object survives the
     * round trip as null.
     */
    public doctorDto doctorDto;
    public intelligentResultMap intelligentResultMap;
    public long deviceId;
    public String bloodSugar;
    public String urine;
    public String pef;
    public String fvc;
    public String fev1;
    public String bloodKetone;
    public String weight;
    /**
     * bmi has no getter or setter, unlike its neighbours. It is reachable only as a public field,
     * yet it is still parceled, between weight and systolicPressure.
     */
    public String bmi;
    public String systolicPressure;
    public String diastolicPressure;
    public String heartRate;
    public String bpm;
    public String spb;
    public String vpb;
    public String bloodOxygen;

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

    public String getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(String bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    /**
     * Used when a record is built field by field rather than unparceled.
     */
    public BaseBean() {
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(long doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getBloodKetone() {
        return bloodKetone;
    }

    public void setBloodKetone(String bloodKetone) {
        this.bloodKetone = bloodKetone;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPef() {
        return pef;
    }

    public void setPef(String pef) {
        this.pef = pef;
    }

    public String getFvc() {
        return fvc;
    }

    public void setFvc(String fvc) {
        this.fvc = fvc;
    }

    public String getFev1() {
        return fev1;
    }

    public void setFev1(String fev1) {
        this.fev1 = fev1;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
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

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getIntelligentResult() {
        return intelligentResult;
    }

    public void setIntelligentResult(String intelligentResult) {
        this.intelligentResult = intelligentResult;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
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

    public String getReferenceRange() {
        return referenceRange;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }

    public String getDetectData() {
        return detectData;
    }

    public void setDetectData(String detectData) {
        this.detectData = detectData;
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

    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    /**
     * The accessors for doctorDto and intelligentResultMap are named getDto/setDto and
     * getMap/setMap. No getDoctorDto or getIntelligentResultMap method exists.
     */
    public BaseBean.doctorDto getDto() {
        return doctorDto;
    }

    public void setDto(BaseBean.doctorDto dto) {
        this.doctorDto = dto;
    }

    public BaseBean.intelligentResultMap getMap() {
        return intelligentResultMap;
    }

    public void setMap(BaseBean.intelligentResultMap map) {
        this.intelligentResultMap = map;
    }

    public String getUrine() {
        return urine;
    }

    public void setUrine(String urine) {
        this.urine = urine;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only content
     * flag Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 42 fields in declaration order: longs with writeLong, ints with writeInt, Strings
     * with writeString (which accepts null), and the nested objects with writeParcelable, which
     * passes the caller's flags through. A Parcel carries no field names, only positions. If id
     * were read back with readLong, it would consume the 4-byte id and the 4-byte isDelete as one
     * value, and every later field would come from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.doctorId);
        dest.writeLong(this.doctor_id);
        dest.writeLong(this.totalNum);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeLong(this.memberId);
        dest.writeString(this.intelligentResult);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        dest.writeString(this.source);
        dest.writeLong(this.hospitalId);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.referenceRange);
        dest.writeString(this.detectData);
        dest.writeString(this.type);
        dest.writeString(this.chol);
        dest.writeString(this.highDensityLipoprotein);
        dest.writeString(this.lowDensityLipoprotein);
        dest.writeString(this.triglyceride);
        // writeParcelable puts the class name ahead of the nested contents so that readParcelable
        // can find the matching CREATOR. These two sub-parcels sit mid-stream, after triglyceride
        // and before deviceId, so moving either one means moving its read in the constructor too.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.intelligentResultMap, flags);
        dest.writeLong(this.deviceId);
        dest.writeString(this.bloodSugar);
        dest.writeString(this.urine);
        dest.writeString(this.pef);
        dest.writeString(this.fvc);
        dest.writeString(this.fev1);
        dest.writeString(this.bloodKetone);
        dest.writeString(this.weight);
        dest.writeString(this.bmi);
        dest.writeString(this.systolicPressure);
        dest.writeString(this.diastolicPressure);
        dest.writeString(this.heartRate);
        dest.writeString(this.bpm);
        dest.writeString(this.spb);
        dest.writeString(this.vpb);
        dest.writeString(this.bloodOxygen);

    }

    /**
     * Rebuilds a record by reading back exactly the sequence writeToParcel produced. The Parcel's
     * read position advances with each call, so these statements cannot be reordered apart from
     * the writes. It is protected, and other code reaches it through CREATOR.
     */
    protected BaseBean(Parcel in) {
        this.doctorId = in.readLong();
        this.doctor_id = in.readLong();
        this.totalNum = in.readLong();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.memberId = in.readLong();
        this.intelligentResult = in.readString();
        this.clientTime = in.readLong();
        this.solutionStatus = in.readInt();
        this.source = in.readString();
        this.hospitalId = in.readLong();
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.referenceRange = in.readString();
        this.detectData = in.readString();
        this.type = in.readString();
        this.chol = in.readString();
        this.highDensityLipoprotein = in.readString();
        this.lowDensityLipoprotein = in.readString();
        this.triglyceride = in.readString();
        // readParcelable gets the nested class's own class loader so it can resolve the class name
        // that writeParcelable stored. A null written earlier comes back as null here.
        this.doctorDto = in.readParcelable(BaseBean.doctorDto.class.getClassLoader());
        this.intelligentResultMap = in.readParcelable(BaseBean.intelligentResultMap.class.getClassLoader());
        this.deviceId = in.readLong();
        this.bloodSugar = in.readString();
        this.urine = in.readString();
        this.pef = in.readString();
        this.fvc = in.readString();
        this.fev1 = in.readString();
        this.bloodKetone = in.readString();
        this.weight = in.readString();
        this.bmi = in.readString();
        this.systolicPressure = in.readString();
        this.diastolicPressure = in.readString();
        this.heartRate = in.readString();
        this.bpm = in.readString();
        this.spb = in.readString();
        this.vpb = in.readString();
        this.bloodOxygen = in.readString();
    }

    /**
     * The platform looks up this static field by the exact name CREATOR when unparceling a
     * BaseBean. createFromParcel delegates to the Parcel constructor, and newArray only allocates
     * an array of nulls for typed-array reads.
     */
    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel source) {
            return new BaseBean(source);
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };

    /**
     * Nested record with a long totalNum, a long id, a nickName String and a long preferential,
     * written and read in that order. It has no accessors, so callers use its public fields
     * directly. The public no-arg constructor leaves them at 0 and null.
     */
    public static class  doctorDto implements Parcelable {

        public long totalNum;
        public long id;
        public String nickName;
        public long preferential;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.totalNum);
            dest.writeLong(this.id);
            dest.writeString(this.nickName);
            dest.writeLong(this.preferential);
        }

        public doctorDto() {
        }

        /**
         * Mirrors writeToParcel above value for value (long, long, String, long). Protected access
         * keeps direct calls to this package and subclasses, and CREATOR is the public route.
         */
        protected doctorDto(Parcel in) {
            this.totalNum = in.readLong();
            this.id = in.readLong();
            this.nickName = in.readString();
            this.preferential = in.readLong();
        }

        public static final Creator<doctorDto> CREATOR = new Creator<doctorDto>() {
            @Override
            public doctorDto createFromParcel(Parcel source) {
                return new doctorDto(source);
            }

            @Override
            public doctorDto[] newArray(int size) {
                return new doctorDto[size];
            }
        };
    }

    /**
     * Holds 18 Strings that share names with 18 of the outer class's String fields. bmi,
     * intelligentResult, source, referenceRange, detectData and type have no counterpart here.
     * Field order differs from the outer class (lowDensityLipoprotein comes before chol), and this
     * class's write and read follow its own declaration order. Only the Parcel constructor is
     * declared, so Java supplies no no-argument constructor, and the shown code obtains instances
     * only through CREATOR.
     */
    public static class  intelligentResultMap implements Parcelable {

        public String lowDensityLipoprotein;
        public String triglyceride;
        public String highDensityLipoprotein;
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

        public String getHighDensityLipoprotein() {
            return highDensityLipoprotein;
        }

        public void setHighDensityLipoprotein(String highDensityLipoprotein) {
            this.highDensityLipoprotein = highDensityLipoprotein;
        }

        public String getChol() {
            return chol;
        }

        public void setChol(String chol) {
            this.chol = chol;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public String getUrine() {
            return urine;
        }

        public void setUrine(String urine) {
            this.urine = urine;
        }

        public String getPef() {
            return pef;
        }

        public void setPef(String pef) {
            this.pef = pef;
        }

        public String getFvc() {
            return fvc;
        }

        public void setFvc(String fvc) {
            this.fvc = fvc;
        }

        public String getFev1() {
            return fev1;
        }

        public void setFev1(String fev1) {
            this.fev1 = fev1;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBloodKetone() {
            return bloodKetone;
        }

        public void setBloodKetone(String bloodKetone) {
            this.bloodKetone = bloodKetone;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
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

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(String bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 18 Strings in declaration order. Any of them may be null, since writeString
         * records null and readString returns it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.lowDensityLipoprotein);
            dest.writeString(this.triglyceride);
            dest.writeString(this.highDensityLipoprotein);
            dest.writeString(this.chol);
            dest.writeString(this.pef);
            dest.writeString(this.fvc);
            dest.writeString(this.fev1);
            dest.writeString(this.bloodSugar);
            dest.writeString(this.urine);
            dest.writeString(this.bloodKetone);
            dest.writeString(this.weight);
            dest.writeString(this.systolicPressure);
            dest.writeString(this.diastolicPressure);
            dest.writeString(this.heartRate);
            dest.writeString(this.bpm);
            dest.writeString(this.spb);
            dest.writeString(this.vpb);
            dest.writeString(this.bloodOxygen);
        }

        /**
         * Reads the same 18 Strings in the same order. Adding a field means adding one line here
         * and one in writeToParcel at the same position.
         */
        protected intelligentResultMap(Parcel in) {
            this.lowDensityLipoprotein = in.readString();
            this.triglyceride = in.readString();
            this.highDensityLipoprotein = in.readString();
            this.chol = in.readString();
            this.pef = in.readString();
            this.fvc = in.readString();
            this.fev1 = in.readString();
            this.bloodSugar = in.readString();
            this.urine = in.readString();
            this.bloodKetone = in.readString();
            this.weight = in.readString();
            this.systolicPressure = in.readString();
            this.diastolicPressure = in.readString();
            this.heartRate = in.readString();
            this.bpm = in.readString();
            this.spb = in.readString();
            this.vpb = in.readString();
            this.bloodOxygen = in.readString();
        }

        /**
         * Invoked by the outer constructor's readParcelable call to rebuild this object, and found
         * there by its exact name.
         */
        public static final Creator<intelligentResultMap> CREATOR = new Creator<intelligentResultMap>() {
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
