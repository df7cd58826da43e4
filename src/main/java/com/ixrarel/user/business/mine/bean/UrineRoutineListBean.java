/*
 * Holds one urine record as plain fields with getters and setters, plus a nested doctor object,
 * and carries it through an Android Parcel. writeToParcel and the Parcel constructor form a pair:
 * the constructor reads every field back in exactly the order and with exactly the types that
 * writeToParcel wrote them. CREATOR is the entry point Android uses to reach that constructor.
 * Many values exist twice, once camel-cased and once with underscores. The two copies are separate
 * fields with separate accessors, so setting one leaves the other unchanged, and both travel
 * through the parcel.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UrineRoutineListBean implements Parcelable {
    /**
     * String values are stored as given, with no parsing or range check. Any of them may be null,
     * and writeString and readString carry a null through as null.
     */
    private String protein;
    /**
     * doctorId and doctor_id are independent ints. Both stay 0 until a setter or the Parcel
     * constructor fills them.
     */
    private int doctorId;
    private int doctor_id;
    private String ascorbicAcid;
    private String ascorbic_acid;
    private String bilirubin;
    /**
     * The time values are plain longs copied as is. No conversion or comparison between
     * clientTime, createTime, create_time, time and createTimeStamp happens here.
     */
    private long clientTime;
    private long createTime;
    private long create_time;
    private String creatinine;
    /**
     * May be null. writeParcelable then writes a null marker, and the matching readParcelable
     * returns null.
     */
    private DoctorDtoBean doctorDto;
    private String grapeAcid;
    private String grape_acid;
    private int hospitalId;
    private int id;
    private String intelligentResult;
    private int isDelete;
    private String ketone;
    private long lastUpdateTime;
    private long last_update_time;
    private int memberId;
    private String microalbumin;
    private String nitrite;
    private String occultBlood;
    private String occult_blood;
    private String ph;
    private int solutionStatus;
    private String specificGravity;
    private String specific_gravity;
    private long time;
    private String urinaryCalculus;
    private String urinary_calculus;
    private String urinarycalcium;
    private String wbc;
    private long createTimeStamp;
    /**
     * Has no getter or setter, so callers reach it as a public field. It is still the last value
     * written to the parcel and the last one read back.
     */
    public String referenceRange;

    public String getAscorbicAcid() {
        return this.ascorbicAcid;
    }

    /**
     * Returns the underscore copy, which setAscorbicAcid never updates.
     */
    public String getAscorbic_acid() {
        return this.ascorbic_acid;
    }

    public String getBilirubin() {
        return this.bilirubin;
    }

    public long getClientTime() {
        return this.clientTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getCreateTimeStamp() {
        return this.createTimeStamp;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public String getCreatinine() {
        return this.creatinine;
    }

    public DoctorDtoBean getDoctorDto() {
        return this.doctorDto;
    }

    public int getDoctorId() {
        return this.doctorId;
    }

    public int getDoctor_id() {
        return this.doctor_id;
    }

    public String getGrapeAcid() {
        return this.grapeAcid;
    }

    public String getGrape_acid() {
        return this.grape_acid;
    }

    public int getHospitalId() {
        return this.hospitalId;
    }

    public int getId() {
        return this.id;
    }

    public String getIntelligentResult() {
        return this.intelligentResult;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public String getKetone() {
        return this.ketone;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public long getLast_update_time() {
        return this.last_update_time;
    }

    public int getMemberId() {
        return this.memberId;
    }

    public String getMicroalbumin() {
        return this.microalbumin;
    }

    public String getNitrite() {
        return this.nitrite;
    }

    public String getOccultBlood() {
        return this.occultBlood;
    }

    public String getOccult_blood() {
        return this.occult_blood;
    }

    public String getPh() {
        return this.ph;
    }

    public String getProtein() {
        return this.protein;
    }

    public int getSolutionStatus() {
        return this.solutionStatus;
    }

    public String getSpecificGravity() {
        return this.specificGravity;
    }

    public String getSpecific_gravity() {
        return this.specific_gravity;
    }

    public long getTime() {
        return this.time;
    }

    public String getUrinaryCalculus() {
        return this.urinaryCalculus;
    }

    public String getUrinary_calculus() {
        return this.urinary_calculus;
    }

    public String getUrinarycalcium() {
        return this.urinarycalcium;
    }

    public String getWbc() {
        return this.wbc;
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

    public void setDoctorDto(DoctorDtoBean doctorDtoBean) {
        this.doctorDto = doctorDtoBean;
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
     * Nested doctor details. They are parceled as id, nickName and preferential in that order and
     * read back in the same order.
     */
    public static class DoctorDtoBean implements Parcelable {
        /**
         * readParcelable in the outer Parcel constructor finds this class through the class loader
         * passed there and builds the object through this creator.
         */
        public static final Parcelable.Creator<DoctorDtoBean> CREATOR = new Parcelable.Creator<DoctorDtoBean>() {

            @Override // android.os.Parcelable.Creator
            public DoctorDtoBean createFromParcel(Parcel parcel) {
                return new DoctorDtoBean(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public DoctorDtoBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null. The caller fills
                // the elements.
                return new DoctorDtoBean[size];
            }
        };
        private int id;
        private String nickName;
        private int preferential;

        public int getId() {
            return this.id;
        }

        public String getNickName() {
            return this.nickName;
        }

        public int getPreferential() {
            return this.preferential;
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

        @Override // android.os.Parcelable
        public int describeContents() {
            // Returning 0 declares that no special contents, such as file descriptors, are in the
            // parcel.
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            // The layout is int, string, int. The Parcel constructor below must read those same
            // types in this order, or nickName and preferential come back shifted.
            parcel.writeInt(this.id);
            parcel.writeString(this.nickName);
            parcel.writeInt(this.preferential);
        }

        /**
         * Leaves id and preferential at 0 and nickName null, for callers that fill the object
         * through setters.
         */
        public DoctorDtoBean() {
        }

        /**
         * Expects the parcel positioned at the data written by writeToParcel for this object.
         */
        protected DoctorDtoBean(Parcel parcel) {
            this.id = parcel.readInt();
            this.nickName = parcel.readString();
            this.preferential = parcel.readInt();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of writes here is the wire layout for the whole object, and the Parcel
        // constructor repeats it line for line. Inserting one extra writeInt(X) after doctorId
        // without a matching read would make doctor_id come back as X, id as the old doctor_id,
        // and so on for every later value.
        parcel.writeInt(this.doctorId);
        parcel.writeInt(this.doctor_id);
        parcel.writeInt(this.id);
        parcel.writeInt(this.isDelete);
        // Ints and longs are interleaved, so each read must use the same width. Reading createTime
        // with readInt would consume four of its eight bytes and leave every later read
        // misaligned.
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.lastUpdateTime);
        parcel.writeLong(this.create_time);
        parcel.writeLong(this.last_update_time);
        parcel.writeInt(this.memberId);
        parcel.writeLong(this.clientTime);
        parcel.writeInt(this.solutionStatus);
        parcel.writeInt(this.hospitalId);
        // The nested object is written with the caller's flags. A null doctorDto is recorded as
        // null rather than skipped, so the read side stays aligned.
        parcel.writeParcelable(this.doctorDto, flags);
        parcel.writeLong(this.time);
        parcel.writeLong(this.createTimeStamp);
        // From here to the end only strings are written. Each is matched by a readString in the
        // same position in the constructor.
        parcel.writeString(this.wbc);
        parcel.writeString(this.nitrite);
        parcel.writeString(this.bilirubin);
        parcel.writeString(this.ketone);
        parcel.writeString(this.ascorbicAcid);
        parcel.writeString(this.ascorbic_acid);
        parcel.writeString(this.grapeAcid);
        parcel.writeString(this.grape_acid);
        parcel.writeString(this.specificGravity);
        parcel.writeString(this.specific_gravity);
        parcel.writeString(this.occultBlood);
        parcel.writeString(this.occult_blood);
        parcel.writeString(this.ph);
        parcel.writeString(this.protein);
        parcel.writeString(this.urinaryCalculus);
        parcel.writeString(this.urinary_calculus);
        parcel.writeString(this.microalbumin);
        parcel.writeString(this.creatinine);
        parcel.writeString(this.intelligentResult);
        parcel.writeString(this.urinarycalcium);
        // This is the final write, and its matching read is also the final one.
        parcel.writeString(this.referenceRange);
    }

    /**
     * Leaves every number at 0 and every string and doctorDto null until setters fill them.
     */
    public UrineRoutineListBean() {
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel. Each assignment consumes the
     * next value, so the statements here cannot be reordered independently of the writes.
     */
    protected UrineRoutineListBean(Parcel parcel) {
        this.doctorId = parcel.readInt();
        this.doctor_id = parcel.readInt();
        this.id = parcel.readInt();
        this.isDelete = parcel.readInt();
        this.createTime = parcel.readLong();
        this.lastUpdateTime = parcel.readLong();
        this.create_time = parcel.readLong();
        this.last_update_time = parcel.readLong();
        this.memberId = parcel.readInt();
        this.clientTime = parcel.readLong();
        this.solutionStatus = parcel.readInt();
        this.hospitalId = parcel.readInt();
        // The DoctorDtoBean class loader lets readParcelable locate the nested class. The cast
        // matches because only a DoctorDtoBean or null is written at this position.
        this.doctorDto = (DoctorDtoBean) parcel.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = parcel.readLong();
        this.createTimeStamp = parcel.readLong();
        this.wbc = parcel.readString();
        this.nitrite = parcel.readString();
        this.bilirubin = parcel.readString();
        this.ketone = parcel.readString();
        this.ascorbicAcid = parcel.readString();
        this.ascorbic_acid = parcel.readString();
        this.grapeAcid = parcel.readString();
        this.grape_acid = parcel.readString();
        this.specificGravity = parcel.readString();
        this.specific_gravity = parcel.readString();
        this.occultBlood = parcel.readString();
        this.occult_blood = parcel.readString();
        this.ph = parcel.readString();
        this.protein = parcel.readString();
        this.urinaryCalculus = parcel.readString();
        this.urinary_calculus = parcel.readString();
        this.microalbumin = parcel.readString();
        this.creatinine = parcel.readString();
        this.intelligentResult = parcel.readString();
        this.urinarycalcium = parcel.readString();
        this.referenceRange = parcel.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances. It delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UrineRoutineListBean> CREATOR = new Parcelable.Creator<UrineRoutineListBean>() {

        @Override // android.os.Parcelable.Creator
        public UrineRoutineListBean createFromParcel(Parcel parcel) {
            return new UrineRoutineListBean(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UrineRoutineListBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new UrineRoutineListBean[size];
        }
    };
}
