/*
 * Holds one measurement record (height, weight, fat and metabolism figures, time stamps, a nested
 * doctor entry and a nested set of further readings) and flattens it into an Android Parcel.
 * writeToParcel and the Parcel constructor walk the same fields in the same order, and
 * writeParcelable and readParcelable hand each nested object to its own writeToParcel and Parcel
 * constructor. Each of the three types has a static CREATOR, which the platform uses to rebuild
 * single instances and arrays from a Parcel.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BodyFatListBean implements Parcelable {

    /**
     * Height, weight and the other body figures below are kept as strings, and no parsing happens
     * in this class, so a null or non-numeric value is passed through unchanged.
     */
    private String height;
    private String weight;
    /**
     * The int and long fields start at 0 when never set, and that 0 is what gets written to the
     * parcel.
     */
    private int age;
    private int sex;
    private String fatContent;
    private String bmi;
    private String basalMetabolism;
    private String fatIndex;
    private String shapeJudge;
    private int memberId;
    private String intelligentResult;
    private int solutionStatus;
    /**
     * May be null; writeParcelable then writes a null marker and readParcelable returns null, so a
     * record without a doctor entry survives a round trip.
     */
    private DoctorDtoBean doctorDto;
    /**
     * Time values are written with writeLong and read with readLong, so the full 64-bit value is
     * kept.
     */
    private long time;
    private long createTimeStamp;
    private int doctorId;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    /**
     * These two public fields are written after every private field and so sit last in the parcel;
     * the constructor reads them last too.
     */
    public intelligentResultMap intelligentResultMap;
    public String referenceRange;

    public int getAge() {
        return age;
    }

    public String getBasalMetabolism() {
        return basalMetabolism;
    }

    public String getBmi() {
        return bmi;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getFatContent() {
        return fatContent;
    }

    public String getFatIndex() {
        return fatIndex;
    }

    public String getHeight() {
        return height;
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

    public int getMemberId() {
        return memberId;
    }

    public int getSex() {
        return sex;
    }

    public String getShapeJudge() {
        return shapeJudge;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public long getTime() {
        return time;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBasalMetabolism(String basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setFatContent(String fatContent) {
        this.fatContent = fatContent;
    }

    public void setFatIndex(String fatIndex) {
        this.fatIndex = fatIndex;
    }

    public void setHeight(String height) {
        this.height = height;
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

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShapeJudge(String shapeJudge) {
        this.shapeJudge = shapeJudge;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }


    /**
     * Nested doctor entry with a nick name and an id; it is static so it can be built and
     * parcelled without an outer BodyFatListBean.
     */
    public static class DoctorDtoBean implements Parcelable {

        /**
         * createFromParcel hands the Parcel to the protected constructor; newArray only allocates
         * an array whose slots are all null.
         */
        public static final Creator<DoctorDtoBean> CREATOR = new Creator<DoctorDtoBean>() {
            @Override
            public DoctorDtoBean createFromParcel(Parcel in) {
                return new DoctorDtoBean(in);
            }

            @Override
            public DoctorDtoBean[] newArray(int size) {
                return new DoctorDtoBean[size];
            }
        };

        private String nickName;
        private int id;

        /**
         * Leaves nickName null and id 0, for filling through the setters.
         */
        public DoctorDtoBean() {
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public int describeContents() {
            // 0 says the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes nickName, then id; the constructor below must read in this same order.
            parcel.writeString(this.nickName);
            parcel.writeInt(this.id);
        }

        /**
         * Reads the string first and the int second, matching writeToParcel; reading them in
         * another order would put values in the wrong fields or fail to read.
         */
        protected DoctorDtoBean(Parcel in) {
            this.nickName = in.readString();
            this.id = in.readInt();
        }

    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes 22 values: two strings, two ints, five strings, an int, a string, an int, the
        // doctor entry, two longs, three ints, two longs, a string and the result map. The Parcel
        // constructor reads them back in exactly this order.
        parcel.writeString(this.height);
        parcel.writeString(this.weight);
        parcel.writeInt(this.age);
        parcel.writeInt(this.sex);
        parcel.writeString(this.fatContent);
        parcel.writeString(this.bmi);
        parcel.writeString(this.basalMetabolism);
        parcel.writeString(this.fatIndex);
        parcel.writeString(this.shapeJudge);
        parcel.writeInt(this.memberId);
        parcel.writeString(this.intelligentResult);
        parcel.writeInt(this.solutionStatus);
        // writeParcelable passes the flags on and, unless the value is null, writes the class name
        // followed by the nested object's own writeToParcel output.
        parcel.writeParcelable(this.doctorDto, i);
        parcel.writeLong(this.time);
        parcel.writeLong(this.createTimeStamp);
        parcel.writeInt(this.doctorId);
        parcel.writeInt(this.id);
        parcel.writeInt(this.isDelete);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.lastUpdateTime);
        // A new field must be added here and at the matching position in the Parcel constructor,
        // or every later value is read into the wrong field.
        parcel.writeString(this.referenceRange);
        parcel.writeParcelable(this.intelligentResultMap, i);
    }

    /**
     * Leaves strings and nested objects null and numbers 0, for filling through the setters.
     */
    public BodyFatListBean() {
    }

    /**
     * Used by CREATOR; each read below corresponds to the write at the same position in
     * writeToParcel.
     */
    protected BodyFatListBean(Parcel in) {
        this.height = in.readString();
        this.weight = in.readString();
        this.age = in.readInt();
        this.sex = in.readInt();
        this.fatContent = in.readString();
        this.bmi = in.readString();
        this.basalMetabolism = in.readString();
        this.fatIndex = in.readString();
        this.shapeJudge = in.readString();
        this.memberId = in.readInt();
        this.intelligentResult = in.readString();
        this.solutionStatus = in.readInt();
        // The class loader is used to resolve the class name that writeParcelable stored before
        // the doctor entry.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.doctorId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        // Read before the map because writeToParcel writes it before the map.
        this.referenceRange=in.readString();
        // readParcelable resolves the class by the name written in writeParcelable and expects a
        // static CREATOR field on it, which the static nested intelligentResultMap declares.
        this.intelligentResultMap=in.readParcelable(intelligentResultMap.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray returns an array of
     * nulls.
     */
    public static final Creator<BodyFatListBean> CREATOR = new Creator<BodyFatListBean>() {
        @Override
        public BodyFatListBean createFromParcel(Parcel source) {
            return new BodyFatListBean(source);
        }

        @Override
        public BodyFatListBean[] newArray(int size) {
            return new BodyFatListBean[size];
        }
    };

    /**
     * Holds 21 string readings as public fields; its only constructor takes a Parcel, so instances
     * are built through CREATOR.
     */
    public static class intelligentResultMap implements Parcelable{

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
        public String bmi;
        public String basalMetabolism;
        public String fatIndex;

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

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // All 21 values are strings, so if the constructor's order drifts from this one
            // nothing fails: two swapped reads, such as fvc and fev1, silently exchange the
            // values.
            parcel.writeString(this.lowDensityLipoprotein);
            parcel.writeString(this.triglyceride);
            parcel.writeString(this.highDensityLipoprotein);
            parcel.writeString(this.chol);
            parcel.writeString(this.pef);
            parcel.writeString(this.fvc);
            parcel.writeString(this.fev1);
            parcel.writeString(this.bloodSugar);
            parcel.writeString(this.urine);
            parcel.writeString(this.bloodKetone);
            parcel.writeString(this.weight);
            parcel.writeString(this.systolicPressure);
            parcel.writeString(this.diastolicPressure);
            parcel.writeString(this.heartRate);
            parcel.writeString(this.bpm);
            parcel.writeString(this.spb);
            parcel.writeString(this.vpb);
            parcel.writeString(this.bloodOxygen);
            parcel.writeString(this.bmi);
            parcel.writeString(this.basalMetabolism);
            parcel.writeString(this.fatIndex);
        }

        /**
         * Reads the 21 strings in the same order that writeToParcel wrote them.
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
            this.bmi = in.readString();
            this.basalMetabolism = in.readString();
            this.fatIndex = in.readString();
        }

        /**
         * Declared static so that readParcelable can find it without an enclosing BodyFatListBean
         * instance.
         */
        public static final Creator<intelligentResultMap> CREATOR = new Creator<intelligentResultMap>() {
            @Override
            public intelligentResultMap createFromParcel(Parcel in) {
                // Delegates to the protected Parcel constructor, which reads the 21 strings in
                // write order.
                return new intelligentResultMap(in);
            }

            @Override
            public intelligentResultMap[] newArray(int size) {
                return new intelligentResultMap[size];
            }
        };

    }

}
