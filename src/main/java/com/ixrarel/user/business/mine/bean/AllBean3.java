/*
 * AllBean3 holds one device's id and name plus a list of ValueListBean measurement records, and
 * both levels can be flattened into an Android Parcel and rebuilt from one. On the way out,
 * AllBean3.writeToParcel writes the device fields and passes the list to writeTypedList, which
 * calls each record's own writeToParcel. On the way back, AllBean3.CREATOR calls the protected
 * Parcel constructor, which rebuilds the list through ValueListBean.CREATOR. At every level the
 * Parcel constructor must read values in exactly the order writeToParcel wrote them, because a
 * Parcel stores no field names. Apart from that, the classes are plain mutable holders with no
 * shared state.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * Top-level record for one device. Nothing here checks or normalizes what a setter stores, so any
 * value, including null, passes through to the parcel unchanged.
 */
public class AllBean3 implements Parcelable {

    /**
     * A plain int that is 0 until set. It is written first and read first, so it must stay ahead
     * of deviceName in both sequences.
     */
    private int deviceId;
    private String deviceName;
    /**
     * Left null by the no-arg constructor. No code replaces null with an empty list, so callers of
     * getValueList must allow for null.
     */
    private List<ValueListBean> valueList;

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * returned reference changes this bean and what a later writeToParcel sends.
     */
    public List<ValueListBean> getValueList() {
        return valueList;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here and in the next parcel.
     */
    public void setValueList(List<ValueListBean> valueList) {
        this.valueList = valueList;
    }

    /**
     * One measurement record. Almost every value is kept as a String exactly as supplied, with no
     * parsing or unit handling. Only id and valid (int) and createTime (long) are numeric, and
     * each needs the matching typed read at its position in the Parcel constructor.
     */
    public static class ValueListBean implements Parcelable {

        private String ascorbicAcid;
        private String ast;
        private String basalMetabolism;
        private String bilirubin;
        private String bloodKetone;
        private String bloodOxygen;
        private String bloodSugar;
        private String bmi;
        private String bpm;
        private String chol;
        /**
         * Unlike detectionTime, which is a String, this is a long written with writeLong. No code
         * here converts between the two time values.
         */
        private long createTime;
        private String creatinine;
        private String detectData;
        /**
         * Stored as free text. Nothing compares it with createTime or formats it.
         */
        private String detectionTime;
        private String diastolicPressure;
        private String fatContent;
        private String fatIndex;
        private String fev1;
        private String fvc;
        private String gpt;
        private String grapeAcid;
        private String hgb;
        private String highDensityLipoprotein;
        private int id;
        /**
         * Parceled as a plain string near the end of the sequence, separately from
         * intelligentResultMap. No code here keeps the string and the map consistent with each
         * other.
         */
        private String intelligentResult;

        /**
         * Public and also exposed through a getter and setter. writeToParcel writes it last, with
         * writeMap.
         */
        public Map<String, String> intelligentResultMap;
        /**
         * A single string for the whole record rather than one per measurement. No code in this
         * class parses it.
         */
        private String referenceRange;
        private String ketone;
        private String lowDensityLipoprotein;
        private String microalbumin;
        private String nitrite;
        private String occultBlood;
        private String painLevel;
        private String pef;
        private String ph;
        private String plt;
        private String protein;
        private String serumAlbumin;
        private String serumBilirubin;
        private String serumCalcium;
        private String serumChlorine;
        private String serumPotassium;
        private String serumPrealbumin;
        private String serumSodium;
        private String spb;
        private String specificGravity;
        private String systolicPressure;
        private String triglyceride;
        private String ureaNitrogen;
        private String uricAcid;
        private String urinaryCalculus;
        private String urinarycalcium;
        private String urine;
        private String vpb;
        private String wbc;
        private String weight;
        private String type;
        private String heartRate;
        private String source;
        /**
         * An int rather than a boolean, and any int value is accepted. It sits between type and
         * source in the parcel, so it must be read with readInt at that exact spot.
         */
        private int valid;

        /**
         * Getters from here on return the stored value unchanged. A string value is null when it
         * was never set, or when a null was written to the parcel, because writeString and
         * readString round-trip null.
         */
        public String getAscorbicAcid() {
            return ascorbicAcid;
        }

        public String getAst() {
            return ast;
        }

        public String getBasalMetabolism() {
            return basalMetabolism;
        }

        public String getBilirubin() {
            return bilirubin;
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

        public String getBmi() {
            return bmi;
        }

        public String getBpm() {
            return bpm;
        }

        public String getChol() {
            return chol;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreatinine() {
            return creatinine;
        }

        public String getDetectData() {
            return detectData;
        }

        public String getDetectionTime() {
            return detectionTime;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public String getFatContent() {
            return fatContent;
        }

        public String getFatIndex() {
            return fatIndex;
        }

        public String getFev1() {
            return fev1;
        }

        public String getFvc() {
            return fvc;
        }

        public String getGpt() {
            return gpt;
        }

        public String getGrapeAcid() {
            return grapeAcid;
        }

        public String getHgb() {
            return hgb;
        }

        public String getHighDensityLipoprotein() {
            return highDensityLipoprotein;
        }

        public int getId() {
            return id;
        }

        public String getIntelligentResult() {
            return intelligentResult;
        }

        /**
         * Returns the map reference itself. After a parcel round trip this is the HashMap built by
         * readHashMap, not the instance that was passed to the setter.
         */
        public Map<String, String> getIntelligentResultMap() {
            return intelligentResultMap;
        }

        public String getKetone() {
            return ketone;
        }

        public String getLowDensityLipoprotein() {
            return lowDensityLipoprotein;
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

        public String getPainLevel() {
            return painLevel;
        }

        public String getPef() {
            return pef;
        }

        public String getPh() {
            return ph;
        }

        public String getPlt() {
            return plt;
        }

        public String getProtein() {
            return protein;
        }

        public String getReferenceRange() {
            return referenceRange;
        }

        public String getSerumAlbumin() {
            return serumAlbumin;
        }

        public String getSerumBilirubin() {
            return serumBilirubin;
        }

        public String getSerumCalcium() {
            return serumCalcium;
        }

        public String getSerumChlorine() {
            return serumChlorine;
        }

        public String getSerumPotassium() {
            return serumPotassium;
        }

        public String getSerumPrealbumin() {
            return serumPrealbumin;
        }

        public String getSerumSodium() {
            return serumSodium;
        }

        public String getSource() {
            return source;
        }

        public String getSpb() {
            return spb;
        }

        public String getSpecificGravity() {
            return specificGravity;
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public String getTriglyceride() {
            return triglyceride;
        }

        public String getType() {
            return type;
        }

        public String getUrinaryCalculus() {
            return urinaryCalculus;
        }

        public String getUrinarycalcium() {
            return urinarycalcium;
        }

        public String getUrine() {
            return urine;
        }

        public int getValid() {
            return valid;
        }

        public String getVpb() {
            return vpb;
        }

        public String getWbc() {
            return wbc;
        }

        public String getWeight() {
            return weight;
        }

        public String getUreaNitrogen() {
            return ureaNitrogen;
        }

        public String getUricAcid() {
            return uricAcid;
        }

        /**
         * unitResult is the one field of this class that never goes into a parcel, so on an
         * instance rebuilt from a Parcel this returns null whatever had been set before.
         */
        public String getUnitResult() {
            return unitResult;
        }

        public void setUnitResult(String unitResult) {
            this.unitResult = unitResult;
        }

        /**
         * Kept only in memory: neither writeToParcel nor the Parcel constructor touches it. A
         * value stored here is lost whenever the record crosses a Parcel, for example inside an
         * AllBean3 list.
         */
        private String unitResult;

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        /**
         * Setters from here on store the argument as given, including null. None of them trims,
         * validates or converts.
         */
        public void setAscorbicAcid(String ascorbicAcid) {
            this.ascorbicAcid = ascorbicAcid;
        }

        public void setAst(String ast) {
            this.ast = ast;
        }

        public void setBasalMetabolism(String basalMetabolism) {
            this.basalMetabolism = basalMetabolism;
        }

        public void setBilirubin(String bilirubin) {
            this.bilirubin = bilirubin;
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

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public void setBpm(String bpm) {
            this.bpm = bpm;
        }

        public void setChol(String chol) {
            this.chol = chol;
        }

        /**
         * Stores the raw long with no unit conversion. It is written with writeLong right after
         * the leading int, so its position in both parcel sequences matters.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreatinine(String creatinine) {
            this.creatinine = creatinine;
        }

        public void setDetectData(String detectData) {
            this.detectData = detectData;
        }

        public void setDetectionTime(String detectionTime) {
            this.detectionTime = detectionTime;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public void setFatContent(String fatContent) {
            this.fatContent = fatContent;
        }

        public void setFatIndex(String fatIndex) {
            this.fatIndex = fatIndex;
        }

        public void setFev1(String fev1) {
            this.fev1 = fev1;
        }

        public void setFvc(String fvc) {
            this.fvc = fvc;
        }

        public void setGpt(String gpt) {
            this.gpt = gpt;
        }

        public void setGrapeAcid(String grapeAcid) {
            this.grapeAcid = grapeAcid;
        }

        public void setHgb(String hgb) {
            this.hgb = hgb;
        }

        public void setHighDensityLipoprotein(String highDensityLipoprotein) {
            this.highDensityLipoprotein = highDensityLipoprotein;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntelligentResult(String intelligentResult) {
            this.intelligentResult = intelligentResult;
        }

        /**
         * Keeps the caller's map reference, so later edits to that map are what the next
         * writeToParcel sends.
         */
        public void setIntelligentResultMap(Map<String, String> intelligentResultMap) {
            this.intelligentResultMap = intelligentResultMap;
        }

        public void setKetone(String ketone) {
            this.ketone = ketone;
        }

        public void setLowDensityLipoprotein(String lowDensityLipoprotein) {
            this.lowDensityLipoprotein = lowDensityLipoprotein;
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

        public void setPainLevel(String painLevel) {
            this.painLevel = painLevel;
        }

        public void setPef(String pef) {
            this.pef = pef;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public void setPlt(String plt) {
            this.plt = plt;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public void setReferenceRange(String referenceRange) {
            this.referenceRange = referenceRange;
        }

        public void setSerumAlbumin(String serumAlbumin) {
            this.serumAlbumin = serumAlbumin;
        }

        public void setSerumBilirubin(String serumBilirubin) {
            this.serumBilirubin = serumBilirubin;
        }

        public void setSerumCalcium(String serumCalcium) {
            this.serumCalcium = serumCalcium;
        }

        public void setSerumChlorine(String serumChlorine) {
            this.serumChlorine = serumChlorine;
        }

        public void setSerumPotassium(String serumPotassium) {
            this.serumPotassium = serumPotassium;
        }

        public void setSerumPrealbumin(String serumPrealbumin) {
            this.serumPrealbumin = serumPrealbumin;
        }

        public void setSerumSodium(String serumSodium) {
            this.serumSodium = serumSodium;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSpb(String spb) {
            this.spb = spb;
        }

        public void setSpecificGravity(String specificGravity) {
            this.specificGravity = specificGravity;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public void setTriglyceride(String triglyceride) {
            this.triglyceride = triglyceride;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrinaryCalculus(String urinaryCalculus) {
            this.urinaryCalculus = urinaryCalculus;
        }

        public void setUrinarycalcium(String urinarycalcium) {
            this.urinarycalcium = urinarycalcium;
        }

        public void setUrine(String urine) {
            this.urine = urine;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public void setVpb(String vpb) {
            this.vpb = vpb;
        }

        public void setWbc(String wbc) {
            this.wbc = wbc;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setUreaNitrogen(String ureaNitrogen) {
            this.ureaNitrogen = ureaNitrogen;
        }

        public void setUricAcid(String uricAcid) {
            this.uricAcid = uricAcid;
        }

        /**
         * Returns 0 because no field holds a file descriptor. A nonzero flag would tell the
         * framework that the parcel carries one.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field except unitResult in one fixed order, and the Parcel constructor
         * reads them back value by value. Since no names are stored, position is the only link
         * between a value and its field. For example, if writeLong(createTime) were moved after
         * writeString(heartRate) while the reader kept its order, readLong would consume
         * heartRate's data and every later value would be read from the wrong position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two leading numeric values come before the long run of strings. Inserting a new
            // field anywhere means adding a write here and a read at the same position in the
            // constructor.
            dest.writeInt(this.id);
            dest.writeLong(this.createTime);
            dest.writeString(this.heartRate);
            dest.writeString(this.diastolicPressure);
            dest.writeString(this.systolicPressure);
            dest.writeString(this.weight);
            dest.writeString(this.bloodSugar);
            dest.writeString(this.detectionTime);
            dest.writeString(this.bloodOxygen);
            dest.writeString(this.urine);
            dest.writeString(this.chol);
            dest.writeString(this.pef);
            dest.writeString(this.fev1);
            dest.writeString(this.fvc);
            dest.writeString(this.wbc);
            dest.writeString(this.nitrite);
            dest.writeString(this.bilirubin);
            dest.writeString(this.ketone);
            dest.writeString(this.ascorbicAcid);
            dest.writeString(this.grapeAcid);
            dest.writeString(this.specificGravity);
            dest.writeString(this.occultBlood);
            dest.writeString(this.ph);
            dest.writeString(this.protein);
            dest.writeString(this.urinaryCalculus);
            dest.writeString(this.microalbumin);
            dest.writeString(this.creatinine);
            dest.writeString(this.urinarycalcium);
            dest.writeString(this.hgb);
            dest.writeString(this.plt);
            dest.writeString(this.gpt);
            dest.writeString(this.ast);
            dest.writeString(this.serumBilirubin);
            dest.writeString(this.serumPrealbumin);
            dest.writeString(this.serumAlbumin);
            dest.writeString(this.ureaNitrogen);
            dest.writeString(this.uricAcid);
            dest.writeString(this.serumSodium);
            dest.writeString(this.serumPotassium);
            dest.writeString(this.serumCalcium);
            dest.writeString(this.serumChlorine);
            dest.writeString(this.painLevel);
            dest.writeString(this.fatContent);
            dest.writeString(this.bmi);
            dest.writeString(this.basalMetabolism);
            dest.writeString(this.bloodKetone);
            dest.writeString(this.fatIndex);
            dest.writeString(this.bpm);
            dest.writeString(this.spb);
            dest.writeString(this.vpb);
            dest.writeString(this.intelligentResult);
            dest.writeString(this.type);
            // The only int inside the run of strings. The readInt at the same position in the
            // constructor is what keeps source and every string after it aligned.
            dest.writeInt(this.valid);
            dest.writeString(this.source);
            dest.writeString(this.triglyceride);
            dest.writeString(this.lowDensityLipoprotein);
            dest.writeString(this.highDensityLipoprotein);
            dest.writeString(this.referenceRange);
            dest.writeString(this.detectData);
            // Unlike the bare writeString calls above, each map entry goes through Parcel's
            // generic value encoding, which writes a type tag ahead of each key and value.
            dest.writeMap(this.intelligentResultMap);
        }

        /**
         * Leaves every field at its Java default: null for strings and the map, 0 for the numeric
         * fields. It has to be declared explicitly, because declaring the Parcel constructor
         * removes the implicit no-arg one.
         */
        public ValueListBean() {
        }

        /**
         * Used only through CREATOR. It mirrors writeToParcel line for line, so any reorder,
         * addition or removal on one side must be repeated on the other.
         */
        protected ValueListBean(Parcel in) {
            this.id = in.readInt();
            this.createTime = in.readLong();
            this.heartRate = in.readString();
            this.diastolicPressure = in.readString();
            this.systolicPressure = in.readString();
            this.weight = in.readString();
            this.bloodSugar = in.readString();
            this.detectionTime = in.readString();
            this.bloodOxygen = in.readString();
            this.urine = in.readString();
            this.chol = in.readString();
            this.pef = in.readString();
            this.fev1 = in.readString();
            this.fvc = in.readString();
            this.wbc = in.readString();
            this.nitrite = in.readString();
            this.bilirubin = in.readString();
            this.ketone = in.readString();
            this.ascorbicAcid = in.readString();
            this.grapeAcid = in.readString();
            this.specificGravity = in.readString();
            this.occultBlood = in.readString();
            this.ph = in.readString();
            this.protein = in.readString();
            this.urinaryCalculus = in.readString();
            this.microalbumin = in.readString();
            this.creatinine = in.readString();
            this.urinarycalcium = in.readString();
            this.hgb = in.readString();
            this.plt = in.readString();
            this.gpt = in.readString();
            this.ast = in.readString();
            this.serumBilirubin = in.readString();
            this.serumPrealbumin = in.readString();
            this.serumAlbumin = in.readString();
            this.ureaNitrogen = in.readString();
            this.uricAcid = in.readString();
            this.serumSodium = in.readString();
            this.serumPotassium = in.readString();
            this.serumCalcium = in.readString();
            this.serumChlorine = in.readString();
            this.painLevel = in.readString();
            this.fatContent = in.readString();
            this.bmi = in.readString();
            this.basalMetabolism = in.readString();
            this.bloodKetone = in.readString();
            this.fatIndex = in.readString();
            this.bpm = in.readString();
            this.spb = in.readString();
            this.vpb = in.readString();
            this.intelligentResult = in.readString();
            this.type = in.readString();
            this.valid = in.readInt();
            this.source = in.readString();
            this.triglyceride = in.readString();
            this.lowDensityLipoprotein = in.readString();
            this.highDensityLipoprotein = in.readString();
            this.referenceRange = in.readString();
            this.detectData = in.readString();
            // readHashMap returns a new raw HashMap, so the assignment is unchecked. Whatever Map
            // type was stored before parceling, a LinkedHashMap for instance, comes back as a
            // HashMap without its iteration order.
            this.intelligentResultMap = in.readHashMap(String.class.getClassLoader());
        }

        /**
         * The framework looks for a public static field with exactly this name when rebuilding the
         * record. AllBean3 also passes it explicitly to createTypedArrayList.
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
         * A separate Parcelable holding seventeen String values, with its own parcel order that
         * differs from the record's. It shares its name with the intelligentResultMap field, but
         * that field is typed Map<String, String>, not this class. In expressions a bare
         * intelligentResultMap resolves to the field, and it resolves to this class only where a
         * type is expected.
         */
        public static class intelligentResultMap implements Parcelable {
            private String bloodKetone;
            private String bloodOxygen;
            /**
             * Only this class has a single bloodPressure value alongside systolicPressure and
             * diastolicPressure. No code here derives one from the others.
             */
            private String bloodPressure;
            private String bloodSugar;
            private String triglyceride;
            private String chol;
            private String weight;

            public String getLowDensityLipoprotein() {
                return lowDensityLipoprotein;
            }

            public void setLowDensityLipoprotein(String lowDensityLipoprotein) {
                this.lowDensityLipoprotein = lowDensityLipoprotein;
            }

            public String getHighDensityLipoprotein() {
                return highDensityLipoprotein;
            }

            public void setHighDensityLipoprotein(String highDensityLipoprotein) {
                this.highDensityLipoprotein = highDensityLipoprotein;
            }

            private String lowDensityLipoprotein;
            private String highDensityLipoprotein;

            public String getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(String heartRate) {
                this.heartRate = heartRate;
            }

            private String heartRate;

            /**
             * Public, with no getter or setter, so outside code reads and writes it directly. It
             * is still parceled, as the last value in both sequences.
             */
            public String bpm;

            public String getBloodKetone() {
                return bloodKetone;
            }

            public void setBloodKetone(String bloodKetone) {
                this.bloodKetone = bloodKetone;
            }

            public String getTriglyceride() {
                return triglyceride;
            }

            public void setTriglyceride(String triglyceride) {
                this.triglyceride = triglyceride;
            }

            public String getFvc() {
                return fvc;
            }

            public void setFvc(String fvc) {
                this.fvc = fvc;
            }

            private String fvc;

            public String getPef() {
                return pef;
            }

            public void setPef(String pef) {
                this.pef = pef;
            }

            private String pef;

            public String getFev1() {
                return fev1;
            }

            public void setFev1(String fev1) {
                this.fev1 = fev1;
            }

            private String fev1;//第一秒呼气量

            public String getUrine() {
                return urine;
            }

            public void setUrine(String urine) {
                this.urine = urine;
            }

            private String urine;

            public String getChol() {
                return chol;
            }

            public void setChol(String chol) {
                this.chol = chol;
            }

            public String getDiastolicPressure() {
                return diastolicPressure;
            }

            public void setDiastolicPressure(String diastolicPressure) {
                this.diastolicPressure = diastolicPressure;
            }

            public String getSystolicPressure() {
                return systolicPressure;
            }

            public void setSystolicPressure(String systolicPressure) {
                this.systolicPressure = systolicPressure;
            }

            private String diastolicPressure;
            private String systolicPressure;

            public String getBloodOxygen() {
                return bloodOxygen;
            }

            public void setBloodOxygen(String bloodOxygen) {
                this.bloodOxygen = bloodOxygen;
            }

            public String getBloodPressure() {
                return bloodPressure;
            }

            public void setBloodPressure(String bloodPressure) {
                this.bloodPressure = bloodPressure;
            }

            public String getBloodSugar() {
                return bloodSugar;
            }

            public void setBloodSugar(String bloodSugar) {
                this.bloodSugar = bloodSugar;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }


            /**
             * Leaves all seventeen strings null until the setters or direct assignment to bpm fill
             * them.
             */
            public intelligentResultMap() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all seventeen fields as strings, in an order unrelated to their declaration
             * order. The Parcel constructor below must read them in this same order, so reordering
             * one side alone puts values into the wrong fields.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.bloodOxygen);
                dest.writeString(this.bloodSugar);
                dest.writeString(this.bloodKetone);
                dest.writeString(this.urine);
                dest.writeString(this.chol);
                dest.writeString(this.pef);
                dest.writeString(this.fvc);
                dest.writeString(this.fev1);
                dest.writeString(this.bloodPressure);
                dest.writeString(this.heartRate);
                dest.writeString(this.diastolicPressure);
                dest.writeString(this.systolicPressure);
                dest.writeString(this.weight);
                dest.writeString(this.lowDensityLipoprotein);
                dest.writeString(this.highDensityLipoprotein);
                dest.writeString(this.triglyceride);
                dest.writeString(this.bpm);
            }

            /**
             * Reads the seventeen strings back in the order writeToParcel wrote them. bpm comes
             * last here, as it does in the writer.
             */
            protected intelligentResultMap(Parcel in) {
                this.bloodOxygen = in.readString();
                this.bloodSugar = in.readString();
                this.bloodKetone = in.readString();
                this.urine = in.readString();
                this.chol = in.readString();
                this.pef = in.readString();
                this.fvc = in.readString();
                this.fev1 = in.readString();
                this.bloodPressure = in.readString();
                this.heartRate = in.readString();
                this.diastolicPressure = in.readString();
                this.systolicPressure = in.readString();
                this.weight = in.readString();
                this.lowDensityLipoprotein = in.readString();
                this.highDensityLipoprotein = in.readString();
                this.triglyceride = in.readString();
                this.bpm = in.readString();
            }

            /**
             * Found by name when an instance of this class is rebuilt from a Parcel.
             * createFromParcel delegates to the protected Parcel constructor.
             */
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

    /**
     * Leaves deviceId at 0 and deviceName and valueList at null.
     */
    public AllBean3() {
    }

    /**
     * Returns 0, since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes the element count and then each element through its own writeToParcel,
     * without any class name. The reader therefore has to be told the element type, which is why
     * the constructor passes ValueListBean.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeTypedList(this.valueList);
    }

    /**
     * Reads deviceId, deviceName and the list in the order writeToParcel wrote them. The list
     * comes back as a new ArrayList of new ValueListBean instances, so unitResult is null on each
     * one.
     */
    protected AllBean3(Parcel in) {
        this.deviceId = in.readInt();
        this.deviceName = in.readString();
        this.valueList = in.createTypedArrayList(ValueListBean.CREATOR);
    }

    /**
     * The framework finds this field by name when an AllBean3 is unparceled, and newArray returns
     * a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<AllBean3> CREATOR = new Parcelable.Creator<AllBean3>() {
        @Override
        public AllBean3 createFromParcel(Parcel source) {
            return new AllBean3(source);
        }

        @Override
        public AllBean3[] newArray(int size) {
            return new AllBean3[size];
        }
    };
}
