/*
 * Holds one record with twenty text readings plus a set of ids and timestamps, with getters and
 * setters, and flattens it into an Android Parcel so it can be passed between components.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order that the Parcel does
 * not record, so both must be edited together. CREATOR is what the platform calls to run the
 * constructor. A nested DoctorDtoBean, which here also carries a nickName, is written inside the
 * record by its own Parcelable code. Setters are independent and may be called in any order.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class UrineRoutineData implements Parcelable{

    private int doctorId;
    /**
     * doctor_id is a separate field from doctorId with its own accessors; setting one leaves the
     * other as it was, and both go into the parcel.
     */
    private int doctor_id;
    private int id;
    /**
     * isDelete is kept as a plain int with no checks, and any value round-trips.
     */
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    /**
     * create_time and last_update_time are independent of createTime and lastUpdateTime. All four
     * are written, so a reader gets whichever ones were set and 0 for the rest.
     */
    private long last_update_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    /**
     * Can be null; writeParcelable and readParcelable carry a null through unchanged.
     */
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * Every reading from here down is a String, stored as given with no parsing, unit handling or
     * range checks. Null is allowed for each and round-trips as null.
     */
    private String wbc;
    private String nitrite;
    private String bilirubin;
    private String ketone;
    private String ascorbicAcid;
    /**
     * ascorbic_acid, grape_acid, specific_gravity, occult_blood and urinary_calculus sit beside
     * their camelCase twins as distinct fields, so a value set through one spelling is not visible
     * through the other.
     */
    private String ascorbic_acid;
    private String grapeAcid;
    private String grape_acid;
    private String specificGravity;
    private String specific_gravity;
    private String occultBlood;
    private String occult_blood;
    private String ph;
    private String protein;
    private String urinaryCalculus;
    private String urinary_calculus;
    private String microalbumin;
    private String creatinine;
    private String intelligentResult;
    /**
     * urinarycalcium is its own field and is unrelated to urinaryCalculus and urinary_calculus.
     */
    private String urinarycalcium;

    /**
     * Every int and long starts at 0, and every String and the DoctorDtoBean start at null, until
     * they are set.
     */
    public UrineRoutineData() {
    }

    public String getAscorbicAcid() {
        return ascorbicAcid;
    }

    /**
     * Reads only the snake_case field. If only setAscorbicAcid was called, this still returns
     * null.
     */
    public String getAscorbic_acid() {
        return ascorbic_acid;
    }

    public String getBilirubin() {
        return bilirubin;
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

    public String getCreatinine() {
        return creatinine;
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

    public String getGrapeAcid() {
        return grapeAcid;
    }

    public String getGrape_acid() {
        return grape_acid;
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

    public String getKetone() {
        return ketone;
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

    public String getMicroalbumin() {
        return microalbumin;
    }

    public String getNitrite() {
        return nitrite;
    }

    public String getOccultBlood() {
        return occultBlood;
    }

    public String getOccult_blood() {
        return occult_blood;
    }

    public String getPh() {
        return ph;
    }

    public String getProtein() {
        return protein;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public String getSpecificGravity() {
        return specificGravity;
    }

    /**
     * Like the other snake_case getters, this returns only specific_gravity and ignores a value
     * set through setSpecificGravity.
     */
    public String getSpecific_gravity() {
        return specific_gravity;
    }

    public long getTime() {
        return time;
    }

    public String getUrinaryCalculus() {
        return urinaryCalculus;
    }

    public String getUrinary_calculus() {
        return urinary_calculus;
    }

    public String getUrinarycalcium() {
        return urinarycalcium;
    }

    public String getWbc() {
        return wbc;
    }

    public void setAscorbicAcid(String ascorbicAcid) {
        this.ascorbicAcid = ascorbicAcid;
    }

    public void setAscorbic_acid(String ascorbic_acid) {
        this.ascorbic_acid = ascorbic_acid;
    }

    public void setBilirubin(String bilirubin) {
        this.bilirubin = bilirubin;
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

    public void setCreatinine(String creatinine) {
        this.creatinine = creatinine;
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

    public void setGrapeAcid(String grapeAcid) {
        this.grapeAcid = grapeAcid;
    }

    public void setGrape_acid(String grape_acid) {
        this.grape_acid = grape_acid;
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

    public void setKetone(String ketone) {
        this.ketone = ketone;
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

    public void setMicroalbumin(String microalbumin) {
        this.microalbumin = microalbumin;
    }

    public void setNitrite(String nitrite) {
        this.nitrite = nitrite;
    }

    public void setOccultBlood(String occultBlood) {
        this.occultBlood = occultBlood;
    }

    public void setOccult_blood(String occult_blood) {
        this.occult_blood = occult_blood;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setSpecificGravity(String specificGravity) {
        this.specificGravity = specificGravity;
    }

    public void setSpecific_gravity(String specific_gravity) {
        this.specific_gravity = specific_gravity;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrinaryCalculus(String urinaryCalculus) {
        this.urinaryCalculus = urinaryCalculus;
    }

    public void setUrinary_calculus(String urinary_calculus) {
        this.urinary_calculus = urinary_calculus;
    }

    public void setUrinarycalcium(String urinarycalcium) {
        this.urinarycalcium = urinarycalcium;
    }

    public void setWbc(String wbc) {
        this.wbc = wbc;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fixed-size head comes first: seven ints and seven longs, 7×4 + 7×8 = 84 bytes. The
        // nested object follows, then twenty strings. Any change here needs the same change at the
        // same position in the Parcel constructor.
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
        // flags is handed down unchanged to the nested object.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        // Strings follow in declaration order, and each camelCase field is written directly before
        // its snake_case twin; the constructor reads them in that same pairing.
        dest.writeString(this.wbc);
        dest.writeString(this.nitrite);
        dest.writeString(this.bilirubin);
        dest.writeString(this.ketone);
        dest.writeString(this.ascorbicAcid);
        dest.writeString(this.ascorbic_acid);
        dest.writeString(this.grapeAcid);
        dest.writeString(this.grape_acid);
        dest.writeString(this.specificGravity);
        dest.writeString(this.specific_gravity);
        dest.writeString(this.occultBlood);
        dest.writeString(this.occult_blood);
        dest.writeString(this.ph);
        dest.writeString(this.protein);
        dest.writeString(this.urinaryCalculus);
        dest.writeString(this.urinary_calculus);
        dest.writeString(this.microalbumin);
        dest.writeString(this.creatinine);
        dest.writeString(this.intelligentResult);
        // urinarycalcium is last, so a field appended after it must also be read last in the
        // constructor.
        dest.writeString(this.urinarycalcium);
    }

    /**
     * Mirrors writeToParcel read for read. The twenty adjacent values are all Strings, so swapping
     * two reads would not fail but would silently put, for example, the nitrite text into wbc.
     */
    protected UrineRoutineData(Parcel in) {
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
        // Passes the class loader of this class's own nested DoctorDtoBean so the class name
        // stored by writeParcelable can be resolved. That type has three fields, unlike the
        // two-field DoctorDtoBean types nested in UricAcidData and WeightData.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.wbc = in.readString();
        this.nitrite = in.readString();
        this.bilirubin = in.readString();
        this.ketone = in.readString();
        this.ascorbicAcid = in.readString();
        this.ascorbic_acid = in.readString();
        this.grapeAcid = in.readString();
        this.grape_acid = in.readString();
        this.specificGravity = in.readString();
        this.specific_gravity = in.readString();
        this.occultBlood = in.readString();
        this.occult_blood = in.readString();
        this.ph = in.readString();
        this.protein = in.readString();
        this.urinaryCalculus = in.readString();
        this.urinary_calculus = in.readString();
        this.microalbumin = in.readString();
        this.creatinine = in.readString();
        this.intelligentResult = in.readString();
        this.urinarycalcium = in.readString();
    }

    /**
     * The platform entry point: createFromParcel runs the protected constructor above.
     */
    public static final Parcelable.Creator<UrineRoutineData> CREATOR = new Parcelable.Creator<UrineRoutineData>() {
        @Override
        public UrineRoutineData createFromParcel(Parcel source) {
            return new UrineRoutineData(source);
        }

        @Override
        public UrineRoutineData[] newArray(int size) {
            // Returns an array of the given length filled with nulls, used for reading arrays of
            // these records.
            return new UrineRoutineData[size];
        }
    };

    /**
     * This DoctorDtoBean adds nickName between id and preferential, so its parcel layout is int,
     * String, int.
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
            // Writes id, nickName and preferential in that order, and the constructor below reads
            // them in the same order. A null nickName is written and read back as null.
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeInt(this.preferential);
        }

        /**
         * Must track writeToParcel. Reading preferential second would consume the String slot as
         * an int and misalign the value after it.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }

        /**
         * Rebuilds the nested object through the protected constructor when the outer record's
         * readParcelable runs.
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
