/*
 * Carries a result envelope (a success flag and six status strings) holding a list of per-device
 * groups of reading records, and lets the whole tree travel through an Android Parcel. PresBean
 * holds ObjectBean entries, each ObjectBean holds ValueListBean records, and a record may hold one
 * DoctorDtoBean and one IntelligentResultMap. Each class writes itself in writeToParcel and is
 * rebuilt by a protected Parcel constructor reached through its CREATOR. Nested objects are
 * written by their own writeToParcel, so each class's read sequence must match its write sequence
 * field for field.
 */
package com.ixrarel.user.business.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Top-level envelope whose parcel layout is one byte for success, then message, statusCode, code,
 * remark, returnTime and addition as six strings, then the object list.
 */
public class PresBean implements Parcelable {

    /**
     * Goes into the parcel as a single byte, 1 for true and 0 for false, and is read back as true
     * for any non-zero byte.
     */
    public boolean success;
    public String message;
    public String statusCode;
    public String code;
    public String remark;
    public String returnTime;
    public String addition;
    /**
     * May be null on the writing side, but a PresBean rebuilt from a Parcel always holds a
     * non-null list, because the Parcel constructor creates one before reading.
     */
    public List<ObjectBean> object;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special-content flag applies.
        return 0;
    }
    /**
     * Builds an empty instance to be filled field by field: references start null and success
     * starts false.
     */
    public PresBean() {}
    /**
     * Writes fields in a fixed sequence that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a write here needs the same change there, or every later
     * value is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeString(this.statusCode);
        dest.writeString(this.code);
        dest.writeString(this.remark);
        dest.writeString(this.returnTime);
        dest.writeString(this.addition);
        // writeList stores each element together with its class name, so the reading side can
        // rebuild the ObjectBean entries through ObjectBean.CREATOR.
        dest.writeList(this.object);
    }

    /**
     * Reads values in the order writeToParcel wrote them. For example, a stored byte 1 gives
     * success true, and the next six strings fill message through addition in order.
     */
    protected PresBean(Parcel in) {
        this.success = in.readByte() != 0;
        this.message = in.readString();
        this.statusCode = in.readString();
        this.code = in.readString();
        this.remark = in.readString();
        this.returnTime = in.readString();
        this.addition = in.readString();
        // readList appends to the list it is given, so a fresh empty list is created first. A null
        // list written by writeList reads back as this empty list rather than null.
        this.object = new ArrayList<>();
        // The ObjectBean class loader lets Parcel resolve the nested Parcelable class named in the
        // stream.
        in.readList(this.object, ObjectBean.class.getClassLoader());
    }

    /**
     * Parcel and Intent extras find this public static field named CREATOR to rebuild PresBean
     * instances.
     */
    public static final Parcelable.Creator<PresBean> CREATOR = new Parcelable.Creator<PresBean>() {
        @Override
        public PresBean createFromParcel(Parcel source) {
            return new PresBean(source);
        }

        @Override
        public PresBean[] newArray(int size) {
            // Called by Parcel when it reads an array of this type; the returned slots start null
            // and are filled afterwards.
            return new PresBean[size];
        }
    };

    /**
     * Groups an int device id and a name with that device's ValueListBean records; its parcel
     * layout is int, string, then the list.
     */
    public static class ObjectBean implements Parcelable {
        public int deviceId;
        public String deviceName;
        public List<ValueListBean> valueList;
        @Override
        public int describeContents() {
            return 0;
        }
        public ObjectBean() {}
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.deviceId);
            dest.writeString(this.deviceName);
            dest.writeList(this.valueList);
        }

        protected ObjectBean(Parcel in) {
            this.deviceId = in.readInt();
            this.deviceName = in.readString();
            // Gives readList an empty list to append into, so valueList is never null after
            // unparcelling, even when null was written.
            this.valueList = new ArrayList<>();
            // The ValueListBean class loader resolves the record class named for each list
            // element.
            in.readList(this.valueList, ValueListBean.class.getClassLoader());
        }

        /**
         * Lets Parcel rebuild ObjectBean entries inside PresBean.object and anywhere else this
         * type is parcelled.
         */
        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {
                return new ObjectBean(source);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };

        /**
         * One record with ids, long time values, a nested doctor and result map, and many readings
         * kept as strings. Most fields are public and also have getters and setters over the same
         * storage. valid is private, so outside code reaches it only through getValid and
         * setValid.
         */
        public static class ValueListBean implements Parcelable {

            /**
             * doctorId and doctor_id are separate ints; each is parcelled on its own, and nothing
             * here copies one into the other.
             */
            public int doctorId;
            public String source;
            public String unitResult;
            public int id;
            public long createTime;
            public long lastUpdateTime;
            /**
             * create_time and last_update_time are held apart from createTime and lastUpdateTime,
             * and all four longs are parcelled separately.
             */
            public long create_time;
            public long last_update_time;
            public int memberId;
            public int visitCardId;
            public long clientTime;
            public int solutionStatus;
            public int hospitalId;
            /**
             * Written with writeParcelable, so a null doctorDto stays null across a parcel round
             * trip.
             */
            public DoctorDtoBean doctorDto;
            public long time;
            public long createTimeStamp;
            public String detectData;
            public String type;
            //体重
            public String weight;
            //BMI
            public String bmi;
            //腰围
            public String wValue;
            //臀围
            public String bOValue;
            //尿常规
            public String urine;
            //血红蛋白
            public String hemoglobin;
            //胆固醇
            public String chol;
            //血糖
            public String bloodSugar;
            public String fev1;
            public String pef;
            public String fvc;

            //血压字段
            public String systolicPressure;
            public String diastolicPressure;
            public String heartRate;
            public String dbp;
            public String spb;

            public String detectionTime;
            public String referenceRange;
            public String intelligentResult;
            /**
             * Parcelled in the middle of the record's string fields, directly after wValue. A null
             * value survives as null.
             */
            public IntelligentResultMap intelligentResultMap;
            /**
             * codeNameMap and newResultMap are not part of the parcel layout, so a record rebuilt
             * from a Parcel has both maps null.
             */
            public Map<String, String> codeNameMap;
            public Map<String, String> newResultMap;
            public String triglyceride;
            public String lowDensityLipoprotein;
            public String highDensityLipoprotein;

            public String basalMetabolism;
            //脂肪含量
            public String fatContent;
            //脂肪指数
            public String fatIndex;

            public String bloodKetone;
            public String bloodOxygen;
            public String bpm;
            public String vpb;
            public String ecgMap;
            public String ecgData;
            public String shapeJudge;

            /**
             * Private unlike the other fields, yet still parcelled, as the last int of the record.
             */
            private int valid;
            public int doctor_id;

            public Map<String, String> getNewResultMap() {
                return newResultMap;
            }

            /**
             * Stores the caller's map reference directly, so later changes the caller makes to
             * that map show through this record.
             */
            public void setNewResultMap(Map<String, String> newResultMap) {
                this.newResultMap = newResultMap;
            }

            public String getChol() {
                return chol;
            }

            public void setChol(String chol) {
                this.chol = chol;
            }

            public String getUrine() {
                return urine;
            }

            public void setUrine(String urine) {
                this.urine = urine;
            }

            public String getbOValue() {
                return bOValue;
            }

            public void setbOValue(String bOValue) {
                this.bOValue = bOValue;
            }

            public String getBloodSugar() {
                return bloodSugar;
            }

            public void setBloodSugar(String bloodSugar) {
                this.bloodSugar = bloodSugar;
            }

            public String getHemoglobin() {
                return hemoglobin;
            }

            public void setHemoglobin(String hemoglobin) {
                this.hemoglobin = hemoglobin;
            }

            public String getDetectionTime() {
                return detectionTime;
            }

            public void setDetectionTime(String detectionTime) {
                this.detectionTime = detectionTime;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getBmi() {
                return bmi;
            }

            public void setBmi(String bmi) {
                this.bmi = bmi;
            }

            public String getwValue() {
                return wValue;
            }

            public void setwValue(String wValue) {
                this.wValue = wValue;
            }

            public Map<String, String> getCodeNameMap() {
                return codeNameMap;
            }

            /**
             * Keeps the given map reference as is; no copy is taken.
             */
            public void setCodeNameMap(Map<String, String> codeNameMap) {
                this.codeNameMap = codeNameMap;
            }

            public String getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(String heartRate) {
                this.heartRate = heartRate;
            }

            public String getDbp() {
                return dbp;
            }

            public void setDbp(String dbp) {
                this.dbp = dbp;
            }

            public String getSpb() {
                return spb;
            }

            public void setSpb(String spb) {
                this.spb = spb;
            }

            /**
             * Holds text results for a subset of the record's readings, plus bloodPressure, which
             * has no matching field in ValueListBean. Its 23 string fields are parcelled in a
             * sequence that differs from their declaration order.
             */
            public static class IntelligentResultMap implements Parcelable {

                public String bloodOxygen;
                public String chol;
                public String urine;
                public String bpm;
                public String bloodSugar;
                public String bloodPressure;

                public String triglyceride;
                public String lowDensityLipoprotein;
                public String highDensityLipoprotein;

                //脂肪含量
                public String fatContent;
                //脂肪指数
                public String fatIndex;
                public String basalMetabolism;

                public String bloodKetone;
                public String vpb;

                public String pef;
                public String fvc;
                public String fev1;
                public String spb;
                public String weight;

                public String heartRate;

                public String systolicPressure;
                public String diastolicPressure;
                public String bmi;

                /**
                 * Returns 0 since every field is a plain string.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The write sequence, not the declaration order, defines the layout. For example,
                 * heartRate is declared near the end but is the seventh string written, right
                 * after bloodPressure.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.bloodOxygen);
                    dest.writeString(this.chol);
                    dest.writeString(this.urine);
                    dest.writeString(this.bpm);
                    dest.writeString(this.bloodSugar);
                    dest.writeString(this.bloodPressure);
                    dest.writeString(this.heartRate);
                    dest.writeString(this.diastolicPressure);
                    dest.writeString(this.systolicPressure);
                    dest.writeString(this.pef);
                    dest.writeString(this.fvc);
                    dest.writeString(this.fev1);
                    dest.writeString(this.spb);
                    dest.writeString(this.weight);
                    dest.writeString(this.vpb);
                    dest.writeString(this.lowDensityLipoprotein);
                    dest.writeString(this.highDensityLipoprotein);
                    dest.writeString(this.triglyceride);
                    dest.writeString(this.bloodKetone);
                    dest.writeString(this.fatContent);
                    dest.writeString(this.bmi);
                    dest.writeString(this.basalMetabolism);
                    dest.writeString(this.fatIndex);
                }

                /**
                 * Empty map whose strings all start null.
                 */
                public IntelligentResultMap() {
                }

                /**
                 * Mirrors writeToParcel string for string. Since all 23 values are strings, a
                 * mismatch would raise no error and would silently move each value into a
                 * neighbouring field.
                 */
                protected IntelligentResultMap(Parcel in) {
                    this.bloodOxygen = in.readString();
                    this.chol = in.readString();
                    this.urine = in.readString();
                    this.bpm = in.readString();
                    this.bloodSugar = in.readString();
                    this.bloodPressure = in.readString();
                    this.heartRate = in.readString();
                    this.diastolicPressure = in.readString();
                    this.systolicPressure = in.readString();
                    this.pef = in.readString();
                    this.fvc = in.readString();
                    this.fev1 = in.readString();
                    this.spb = in.readString();
                    this.weight = in.readString();
                    this.vpb = in.readString();
                    this.lowDensityLipoprotein = in.readString();
                    this.highDensityLipoprotein = in.readString();
                    this.triglyceride = in.readString();
                    this.bloodKetone = in.readString();
                    this.fatContent = in.readString();
                    this.bmi = in.readString();
                    this.basalMetabolism = in.readString();
                    this.fatIndex = in.readString();
                }

                /**
                 * Used by readParcelable in the ValueListBean Parcel constructor to rebuild this
                 * nested map.
                 */
                public static final Parcelable.Creator<IntelligentResultMap> CREATOR = new Parcelable.Creator<IntelligentResultMap>() {
                    @Override
                    public IntelligentResultMap createFromParcel(Parcel source) {
                        return new IntelligentResultMap(source);
                    }

                    @Override
                    public IntelligentResultMap[] newArray(int size) {
                        return new IntelligentResultMap[size];
                    }
                };
            }

            public String getEcgMap() {
                return ecgMap;
            }

            public void setEcgMap(String ecgMap) {
                this.ecgMap = ecgMap;
            }

            public String getEcgData() {
                return ecgData;
            }

            public void setEcgData(String ecgData) {
                this.ecgData = ecgData;
            }

            public String getShapeJudge() {
                return shapeJudge;
            }

            public void setShapeJudge(String shapeJudge) {
                this.shapeJudge = shapeJudge;
            }

            public String getVpb() {
                return vpb;
            }

            public void setVpb(String vpb) {
                this.vpb = vpb;
            }

            public String getBloodKetone() {
                return bloodKetone;
            }

            public void setBloodKetone(String bloodKetone) {
                this.bloodKetone = bloodKetone;
            }

            public String getBloodOxygen() {
                return bloodOxygen;
            }

            public void setBloodOxygen(String bloodOxygen) {
                this.bloodOxygen = bloodOxygen;
            }

            public String getBpm() {
                return bpm;
            }

            public void setBpm(String bpm) {
                this.bpm = bpm;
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

            public String getBasalMetabolism() {
                return basalMetabolism;
            }

            public void setBasalMetabolism(String basalMetabolism) {
                this.basalMetabolism = basalMetabolism;
            }

            public String getFatContent() {
                return fatContent;
            }

            public void setFatContent(String fatContent) {
                this.fatContent = fatContent;
            }

            public String getFatIndex() {
                return fatIndex;
            }

            public void setFatIndex(String fatIndex) {
                this.fatIndex = fatIndex;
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

            public IntelligentResultMap getIntelligentResultMap() {
                return intelligentResultMap;
            }

            public void setIntelligentResultMap(IntelligentResultMap intelligentResultMap) {
                this.intelligentResultMap = intelligentResultMap;
            }

            public long getLast_update_time() {
                return last_update_time;
            }

            public void setLast_update_time(long last_update_time) {
                this.last_update_time = last_update_time;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public int getValid() {
                return valid;
            }

            public void setValid(int valid) {
                this.valid = valid;
            }

            public int getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(int doctor_id) {
                this.doctor_id = doctor_id;
            }

            public int getSolutionStatus() {
                return solutionStatus;
            }

            public void setSolutionStatus(int solutionStatus) {
                this.solutionStatus = solutionStatus;
            }

            public long getClientTime() {
                return clientTime;
            }

            public void setClientTime(long clientTime) {
                this.clientTime = clientTime;
            }

            public String getReferenceRange() {
                return referenceRange;
            }

            public void setReferenceRange(String referenceRange) {
                this.referenceRange = referenceRange;
            }

            public String getIntelligentResult() {
                return intelligentResult;
            }

            public void setIntelligentResult(String intelligentResult) {
                this.intelligentResult = intelligentResult;
            }

            public int getVisitCardId() {
                return visitCardId;
            }

            public void setVisitCardId(int visitCardId) {
                this.visitCardId = visitCardId;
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

            public int getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(int doctorId) {
                this.doctorId = doctorId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public int getHospitalId() {
                return hospitalId;
            }

            public void setHospitalId(int hospitalId) {
                this.hospitalId = hospitalId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDetectData() {
                return detectData;
            }

            public void setDetectData(String detectData) {
                this.detectData = detectData;
            }

            public String getUnitResult() {
                return unitResult;
            }

            public void setUnitResult(String unitResult) {
                this.unitResult = unitResult;
            }

            /**
             * Layout: ints and longs for ids and times first, then doctorDto, then the readings as
             * strings with intelligentResultMap embedded after wValue, ending with referenceRange,
             * unitResult and the int valid. The Parcel constructor below follows this sequence
             * exactly.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // doctorId goes before doctor_id. Because both are ints, swapping only one side
                // would exchange their values without any error.
                dest.writeInt(this.doctorId);
                dest.writeInt(this.doctor_id);
                dest.writeString(this.source);
                dest.writeInt(this.id);
                // Each time value is written as a long. Reading one back with readInt would leave
                // part of it unread and misalign every field after it.
                dest.writeLong(this.createTime);
                dest.writeLong(this.lastUpdateTime);
                dest.writeLong(this.create_time);
                dest.writeLong(this.last_update_time);
                dest.writeInt(this.memberId);
                dest.writeInt(this.visitCardId);
                dest.writeLong(this.clientTime);
                dest.writeInt(this.solutionStatus);
                dest.writeInt(this.hospitalId);
                // writeParcelable stores the class name ahead of the contents, or a null marker
                // when doctorDto is null.
                dest.writeParcelable(this.doctorDto, flags);
                dest.writeLong(this.time);
                dest.writeLong(this.createTimeStamp);
                dest.writeString(this.detectData);
                dest.writeString(this.type);
                dest.writeString(this.chol);
                dest.writeString(this.urine);
                dest.writeString(this.bOValue);
                dest.writeString(this.bloodSugar);
                dest.writeString(this.hemoglobin);
                dest.writeString(this.detectionTime);
                dest.writeString(this.weight);
                dest.writeString(this.bmi);
                dest.writeString(this.wValue);
                // The nested map sits between wValue and heartRate in the stream, so the
                // constructor must read it at the same point.
                dest.writeParcelable(this.intelligentResultMap, flags);
                dest.writeString(this.heartRate);
                dest.writeString(this.dbp);
                dest.writeString(this.spb);
                dest.writeString(this.diastolicPressure);
                dest.writeString(this.systolicPressure);
                dest.writeString(this.pef);
                dest.writeString(this.fvc);
                dest.writeString(this.fev1);
                dest.writeString(this.fatContent);
                dest.writeString(this.bloodKetone);
                dest.writeString(this.bloodOxygen);
                dest.writeString(this.bpm);
                dest.writeString(this.vpb);
                dest.writeString(this.ecgMap);
                dest.writeString(this.ecgData);
                dest.writeString(this.shapeJudge);
                dest.writeString(this.intelligentResult);
                dest.writeString(this.lowDensityLipoprotein);
                dest.writeString(this.highDensityLipoprotein);
                dest.writeString(this.triglyceride);
                dest.writeString(this.basalMetabolism);
                dest.writeString(this.fatIndex);
                dest.writeString(this.referenceRange);
                dest.writeString(this.unitResult);
                // valid is the final value; any field added to the record must be written and read
                // at matching positions relative to it.
                dest.writeInt(this.valid);
            }

            /**
             * Empty record whose ints and longs start at 0 and references start null.
             */
            public ValueListBean() {
            }

            /**
             * Reads the values in the exact sequence writeToParcel used. Any field added to one
             * method must be added at the same position in the other.
             */
            protected ValueListBean(Parcel in) {
                this.doctorId = in.readInt();
                this.doctor_id = in.readInt();
                this.source = in.readString();
                this.id = in.readInt();
                this.createTime = in.readLong();
                this.lastUpdateTime = in.readLong();
                this.create_time = in.readLong();
                this.last_update_time = in.readLong();
                this.memberId = in.readInt();
                this.visitCardId = in.readInt();
                this.clientTime = in.readLong();
                this.solutionStatus = in.readInt();
                this.hospitalId = in.readInt();
                // The DoctorDtoBean class loader lets readParcelable resolve the class name
                // written by writeParcelable; a written null returns null.
                this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
                this.time = in.readLong();
                this.createTimeStamp = in.readLong();
                this.detectData = in.readString();
                this.type = in.readString();
                this.chol = in.readString();
                this.urine = in.readString();
                this.bOValue = in.readString();
                this.bloodSugar = in.readString();
                this.hemoglobin = in.readString();
                this.detectionTime = in.readString();
                this.weight = in.readString();
                this.bmi = in.readString();
                this.wValue = in.readString();
                // Read at the same point where writeToParcel embedded the map, after wValue and
                // before heartRate.
                this.intelligentResultMap = in.readParcelable(IntelligentResultMap.class.getClassLoader());
                this.heartRate = in.readString();
                this.dbp = in.readString();
                this.spb = in.readString();
                this.diastolicPressure = in.readString();
                this.systolicPressure = in.readString();
                this.pef = in.readString();
                this.fvc = in.readString();
                this.fev1 = in.readString();
                this.fatContent = in.readString();
                this.bloodKetone = in.readString();
                this.bloodOxygen = in.readString();
                this.bpm = in.readString();
                this.vpb = in.readString();
                this.ecgMap = in.readString();
                this.ecgData = in.readString();
                this.shapeJudge = in.readString();
                this.intelligentResult = in.readString();
                this.lowDensityLipoprotein = in.readString();
                this.highDensityLipoprotein = in.readString();
                this.triglyceride = in.readString();
                this.basalMetabolism = in.readString();
                this.fatIndex = in.readString();
                this.referenceRange = in.readString();
                this.unitResult = in.readString();
                // Last value in the stream, matching the final writeInt in writeToParcel.
                this.valid = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds records for readList in ObjectBean and for readParcelable in PresTempBean.
             */
            public static final Parcelable.Creator<ValueListBean> CREATOR = new Parcelable.Creator<ValueListBean>() {
                @Override
                public ValueListBean createFromParcel(Parcel source) {
                    return new ValueListBean(source);
                }

                @Override
                public ValueListBean[] newArray(int size) {
                    return new ValueListBean[size];
                }
            };

            /**
             * Small nested record with an int id, a nick name and an int preferential, parcelled
             * as int, string, int.
             */
            public static class DoctorDtoBean implements Parcelable {

                public int id;
                public String nickName;
                public int preferential;
                @Override
                public int describeContents() {
                    return 0;
                }
                public DoctorDtoBean() {}
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.nickName);
                    dest.writeInt(this.preferential);
                }

                /**
                 * Reads the three values back in write order. A record written with a null
                 * nickName reads back with a null nickName.
                 */
                protected DoctorDtoBean(Parcel in) {
                    this.id = in.readInt();
                    this.nickName = in.readString();
                    this.preferential = in.readInt();
                }

                /**
                 * Lets readParcelable in the ValueListBean Parcel constructor rebuild the doctor
                 * entry.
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
        }
    }
}
