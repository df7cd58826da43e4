/*
 * Holds one device's identity and its list of measurement entries, and moves the whole tree
 * through an Android Parcel. Each entry is a flat set of readings kept as strings, plus an
 * optional nested result object with its own parcel layout. Writing starts at
 * AllBean2.writeToParcel, which writes the device fields and then the typed list; each entry's
 * writeToParcel finishes by writing its nested object. Reading runs the same path in reverse
 * through the CREATOR fields, and every Parcel constructor must read values in exactly the order
 * they were written. Nothing here parses, validates or converts the stored values.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level record whose parcel layout is an int, then a string, then a typed list of entries, in
 * that order.
 */
public class AllBean2 implements Parcelable {

    private int deviceId;
    private String deviceName;
    /**
     * Null until set or read from a parcel; a null list round-trips as null and an empty list
     * comes back empty.
     */
    private List<ValueListBean> valueList;

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean and what a later writeToParcel sends.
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

    public void setValueList(List<ValueListBean> valueList) {
        this.valueList = valueList;
    }

    /**
     * One measurement entry, written and read as a fixed sequence of values. The order in
     * writeToParcel, not the order of the field declarations, defines the parcel layout.
     */
    public static class ValueListBean implements Parcelable {

        /**
         * id, createTime and valid are the only primitive fields; they go through writeInt,
         * writeLong and writeInt, and the reading side must use the matching typed reads.
         */
        private int id;
        private long createTime;
        /**
         * From here the readings are plain Strings, stored exactly as set; null and empty stay
         * distinct because Parcel keeps that difference through writeString and readString.
         */
        private String heartRate;
        private String diastolicPressure;
        private String systolicPressure;
        private String weight;
        private String bloodSugar;
        private String detectionTime;
        private String bloodOxygen;
        private String urine;
        private String chol;
        private String pef;
        private String fev1;
        private String fvc;
        private String wbc;
        private String nitrite;
        private String bilirubin;
        private String ketone;
        private String ascorbicAcid;
        private String grapeAcid;
        private String specificGravity;
        private String occultBlood;
        private String ph;
        private String protein;
        private String urinaryCalculus;
        private String microalbumin;
        private String creatinine;
        private String urinarycalcium;
        private String hgb;
        private String plt;
        private String gpt;
        private String ast;
        private String serumBilirubin;
        private String serumPrealbumin;
        private String serumAlbumin;
        private String ureaNitrogen;
        private String uricAcid;
        private String serumSodium;
        private String serumPotassium;
        private String serumCalcium;
        private String serumChlorine;
        private String painLevel;
        private String fatContent;
        private String bmi;
        private String basalMetabolism;
        private String bloodKetone;
        private String fatIndex;
        private String bpm;
        private String spb;
        private String vpb;
        /**
         * Independent of the intelligentResultMap object below; each is stored and parceled
         * separately, so setting one never changes the other.
         */
        private String intelligentResult;
        private String type;
        /**
         * Written and read between type and highDensityLipoprotein, so it is the one int in the
         * middle of a run of strings.
         */
        private int valid;

        /**
         * Declared after valid and also written after it, near the end of the parcel; the
         * declaration order matches here by layout, but it is the writeToParcel order that must
         * stay in step with the constructor.
         */
        private String highDensityLipoprotein;
        private String lowDensityLipoprotein;
        private String triglyceride;
        private String detectData;
        private String unitResult;
        private String referenceRange;
        /**
         * Public field that also has accessors; it may be null. It is the last value written for
         * an entry, through writeParcelable.
         */
        public intelligentResultMap intelligentResultMap;

        public String getGrapeAcid() {
            return grapeAcid;
        }

        public String getSpecificGravity() {
            return specificGravity;
        }

        public String getOccultBlood() {
            return occultBlood;
        }

        public String getPh() {
            return ph;
        }

        public String getProtein() {
            return protein;
        }

        public String getUrinaryCalculus() {
            return urinaryCalculus;
        }

        public String getMicroalbumin() {
            return microalbumin;
        }

        public String getCreatinine() {
            return creatinine;
        }

        public String getUrinarycalcium() {
            return urinarycalcium;
        }

        public String getHgb() {
            return hgb;
        }

        public String getPlt() {
            return plt;
        }

        public String getGpt() {
            return gpt;
        }

        public String getAst() {
            return ast;
        }

        public String getSerumBilirubin() {
            return serumBilirubin;
        }

        public String getSerumPrealbumin() {
            return serumPrealbumin;
        }

        public String getSerumAlbumin() {
            return serumAlbumin;
        }

        public String getUreaNitrogen() {
            return ureaNitrogen;
        }

        public String getUricAcid() {
            return uricAcid;
        }

        public String getSerumSodium() {
            return serumSodium;
        }

        public String getSerumPotassium() {
            return serumPotassium;
        }

        public String getSerumCalcium() {
            return serumCalcium;
        }

        public String getSerumChlorine() {
            return serumChlorine;
        }

        public String getHighDensityLipoprotein() {
            return highDensityLipoprotein;
        }

        public String getLowDensityLipoprotein() {
            return lowDensityLipoprotein;
        }

        public String getTriglyceride() {
            return triglyceride;
        }

        public String getWbc() {
            return wbc;
        }

        public String getNitrite() {
            return nitrite;
        }

        public String getDetectData() {
            return detectData;
        }

        public String getPainLevel() {
            return painLevel;
        }

        public String getUnitResult() {
            return unitResult;
        }

        public String getReferenceRange() {
            return referenceRange;
        }

        public String getWeight() {
            return weight;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public String getBasalMetabolism() {
            return basalMetabolism;
        }

        public String getBpm() {
            return bpm;
        }

        public String getBmi() {
            return bmi;
        }

        public int getId() {
            return id;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public String getDetectionTime() {
            return detectionTime;
        }

        public String getIntelligentResult() {
            return intelligentResult;
        }

        public String getType() {
            return type;
        }

        public int getValid() {
            return valid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public void setDetectionTime(String detectionTime) {
            this.detectionTime = detectionTime;
        }

        public void setIntelligentResult(String intelligentResult) {
            this.intelligentResult = intelligentResult;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        /**
         * Raw long as set or read; no unit conversion or formatting happens in this class.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public String getUrine() {
            return urine;
        }

        public String getChol() {
            return chol;
        }

        public String getPef() {
            return pef;
        }

        public String getFev1() {
            return fev1;
        }

        public String getFvc() {
            return fvc;
        }

        public void setBloodOxygen(String bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public void setUrine(String urine) {
            this.urine = urine;
        }

        public void setChol(String chol) {
            this.chol = chol;
        }

        public void setPef(String pef) {
            this.pef = pef;
        }

        public void setFev1(String fev1) {
            this.fev1 = fev1;
        }

        public void setFvc(String fvc) {
            this.fvc = fvc;
        }

        public void setWbc(String wbc) {
            this.wbc = wbc;
        }

        public void setNitrite(String nitrite) {
            this.nitrite = nitrite;
        }

        public void setBilirubin(String bilirubin) {
            this.bilirubin = bilirubin;
        }

        public void setKetone(String ketone) {
            this.ketone = ketone;
        }

        public void setAscorbicAcid(String ascorbicAcid) {
            this.ascorbicAcid = ascorbicAcid;
        }

        public String getKetone() {
            return ketone;
        }

        public String getAscorbicAcid() {
            return ascorbicAcid;
        }

        public void setGrapeAcid(String grapeAcid) {
            this.grapeAcid = grapeAcid;
        }

        public void setSpecificGravity(String specificGravity) {
            this.specificGravity = specificGravity;
        }

        public void setOccultBlood(String occultBlood) {
            this.occultBlood = occultBlood;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public String getBilirubin() {
            return bilirubin;
        }

        public void setUrinaryCalculus(String urinaryCalculus) {
            this.urinaryCalculus = urinaryCalculus;
        }

        public void setMicroalbumin(String microalbumin) {
            this.microalbumin = microalbumin;
        }

        public void setCreatinine(String creatinine) {
            this.creatinine = creatinine;
        }

        public void setUrinarycalcium(String urinarycalcium) {
            this.urinarycalcium = urinarycalcium;
        }

        public void setHgb(String hgb) {
            this.hgb = hgb;
        }

        public void setPlt(String plt) {
            this.plt = plt;
        }

        public void setGpt(String gpt) {
            this.gpt = gpt;
        }

        public void setAst(String ast) {
            this.ast = ast;
        }

        public void setSerumBilirubin(String serumBilirubin) {
            this.serumBilirubin = serumBilirubin;
        }

        public void setSerumPrealbumin(String serumPrealbumin) {
            this.serumPrealbumin = serumPrealbumin;
        }

        public void setSerumAlbumin(String serumAlbumin) {
            this.serumAlbumin = serumAlbumin;
        }

        public void setUreaNitrogen(String ureaNitrogen) {
            this.ureaNitrogen = ureaNitrogen;
        }

        public void setUricAcid(String uricAcid) {
            this.uricAcid = uricAcid;
        }

        public void setSerumSodium(String serumSodium) {
            this.serumSodium = serumSodium;
        }

        public void setSerumPotassium(String serumPotassium) {
            this.serumPotassium = serumPotassium;
        }

        public void setSerumCalcium(String serumCalcium) {
            this.serumCalcium = serumCalcium;
        }

        public void setSerumChlorine(String serumChlorine) {
            this.serumChlorine = serumChlorine;
        }

        public void setPainLevel(String painLevel) {
            this.painLevel = painLevel;
        }

        public void setUnitResult(String unitResult) {
            this.unitResult = unitResult;
        }

        public void setReferenceRange(String referenceRange) {
            this.referenceRange = referenceRange;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setBasalMetabolism(String basalMetabolism) {
            this.basalMetabolism = basalMetabolism;
        }

        public void setBpm(String bpm) {
            this.bpm = bpm;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getSpb() {
            return spb;
        }

        public String getVpb() {
            return vpb;
        }

        public void setSpb(String spb) {
            this.spb = spb;
        }

        public void setVpb(String vpb) {
            this.vpb = vpb;
        }

        public void setDetectData(String detectData) {
            this.detectData = detectData;
        }

        public void setFatContent(String fatContent) {
            this.fatContent = fatContent;
        }

        public String getFatContent() {
            return fatContent;
        }

        public void setHighDensityLipoprotein(String highDensityLipoprotein) {
            this.highDensityLipoprotein = highDensityLipoprotein;
        }

        public void setLowDensityLipoprotein(String lowDensityLipoprotein) {
            this.lowDensityLipoprotein = lowDensityLipoprotein;
        }

        public void setTriglyceride(String triglyceride) {
            this.triglyceride = triglyceride;
        }

        public String getFatIndex() {
            return fatIndex;
        }

        public void setFatIndex(String fatIndex) {
            this.fatIndex = fatIndex;
        }

        public String getBloodKetone() {
            return bloodKetone;
        }

        public void setBloodKetone(String bloodKetone) {
            this.bloodKetone = bloodKetone;
        }

        /**
         * Returns the same nested object reference, so edits to it show up in this entry; expect
         * null after the no-arg constructor or after unparceling a null.
         */
        public intelligentResultMap getIntelligentResultMap() {
            return intelligentResultMap;
        }

        public void setIntelligentResultMap(intelligentResultMap intelligentResultMap) {
            this.intelligentResultMap = intelligentResultMap;
        }

        /**
         * Leaves every String and the nested object null and both ints at 0. That state still
         * round-trips, because writeString, writeInt and writeParcelable all accept these values.
         */
        public ValueListBean() {
        }


        /**
         * Nested result object that reuses several reading names from the entry but has its own
         * storage. Setting heartRate on the entry does not touch this object's heartRate. Its
         * parcel layout is separate and is written as one unit inside the entry's stream.
         */
        public static class intelligentResultMap implements Parcelable {
            private String bloodOxygen;
            private String bloodSugar;
            private String bloodKetone;
            private String urine;
            private String chol;
            private String pef;
            private String fvc;
            private String fev1;
            /**
             * Exists only in this nested object; the entry itself has no bloodPressure field.
             */
            private String bloodPressure;
            /**
             * Public and without accessors, so it is read and assigned directly. In the parcel it
             * is written last, after triglyceride, although it is declared in the middle.
             */
            public String bpm;
            private String heartRate;
            private String diastolicPressure;
            private String systolicPressure;
            private String weight;
            private String lowDensityLipoprotein;
            private String highDensityLipoprotein;
            private String triglyceride;

            public String getFev1() {
                return fev1;
            }

            public String getFvc() {
                return fvc;
            }

            public String getWeight() {
                return weight;
            }

            public void setFev1(String fev1) {
                this.fev1 = fev1;
            }

            public void setFvc(String fvc) {
                this.fvc = fvc;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getBloodKetone() {
                return bloodKetone;
            }

            public void setBloodKetone(String bloodkKetone) {
                this.bloodKetone = bloodkKetone;
            }

            public String getUrine() {
                return urine;
            }

            public String getChol() {
                return chol;
            }

            public String getPef() {
                return pef;
            }

            public void setUrine(String urine) {
                this.urine = urine;
            }

            public void setChol(String chol) {
                this.chol = chol;
            }

            public void setPef(String pef) {
                this.pef = pef;
            }

            public void setHighDensityLipoprotein(String highDensityLipoprotein) {
                this.highDensityLipoprotein = highDensityLipoprotein;
            }

            public void setLowDensityLipoprotein(String lowDensityLipoprotein) {
                this.lowDensityLipoprotein = lowDensityLipoprotein;
            }

            public void setTriglyceride(String triglyceride) {
                this.triglyceride = triglyceride;
            }

            public String getHighDensityLipoprotein() {
                return highDensityLipoprotein;
            }

            public String getLowDensityLipoprotein() {
                return lowDensityLipoprotein;
            }

            public String getTriglyceride() {
                return triglyceride;
            }

            public void setBloodOxygen(String bloodOxygen) {
                this.bloodOxygen = bloodOxygen;
            }

            public void setBloodSugar(String bloodSugar) {
                this.bloodSugar = bloodSugar;
            }

            public void setBloodPressure(String bloodPressure) {
                this.bloodPressure = bloodPressure;
            }

            public void setHeartRate(String heartRate) {
                this.heartRate = heartRate;
            }

            public void setDiastolicPressure(String diastolicPressure) {
                this.diastolicPressure = diastolicPressure;
            }

            public void setSystolicPressure(String systolicPressure) {
                this.systolicPressure = systolicPressure;
            }

            public String getBloodOxygen() {
                return bloodOxygen;
            }

            public String getBloodSugar() {
                return bloodSugar;
            }

            public String getBloodPressure() {
                return bloodPressure;
            }

            public String getHeartRate() {
                return heartRate;
            }

            public String getDiastolicPressure() {
                return diastolicPressure;
            }

            public String getSystolicPressure() {
                return systolicPressure;
            }

            public intelligentResultMap() {
            }

            @Override
            public int describeContents() {
                // 0 means no file descriptors are among the contents, since every value written is
                // a String.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The written order is the contract with the Parcel constructor below. Swapping
                // two lines on one side only makes two fields trade values on the round trip, for
                // example bloodOxygen would come back holding bloodSugar.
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
                // bpm goes last here and is read last in the constructor; moving it on one side
                // alone shifts it into another field.
                dest.writeString(this.bpm);
            }

            protected intelligentResultMap(Parcel in) {
                // Reads in exactly the order writeToParcel wrote. Each readString returns null
                // where null was written, so unset fields stay unset.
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
             * Must stay a public static final field named CREATOR. readParcelable in the entry's
             * constructor finds it through the class name that writeParcelable recorded, not
             * through a direct reference.
             */
            public static final Creator<intelligentResultMap> CREATOR = new Creator<intelligentResultMap>() {
                @Override
                public intelligentResultMap createFromParcel(Parcel source) {
                    return new intelligentResultMap(source);
                }

                @Override
                public intelligentResultMap[] newArray(int size) {
                    // Returns an array of the requested size with every slot null; Parcel fills it
                    // when it unpacks arrays of this type.
                    return new intelligentResultMap[size];
                }
            };
        }

        @Override
        public int describeContents() {
            // 0 for the same reason as the nested object: no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout starts int, long, then strings. If a new String were written after heartRate
            // without a matching read in the constructor, every later read would shift by one:
            // diastolicPressure would get the new value, and the readInt for valid would land on
            // string data.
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
            // bloodKetone, fatIndex, bpm, spb and vpb are written here in the middle of the run;
            // their setters sit far down the class, but this position is what the constructor
            // mirrors.
            dest.writeString(this.bloodKetone);
            dest.writeString(this.fatIndex);
            dest.writeString(this.bpm);
            dest.writeString(this.spb);
            dest.writeString(this.vpb);
            dest.writeString(this.intelligentResult);
            dest.writeString(this.type);
            // The int for valid breaks the run of strings, so the reading side must call readInt
            // at this same point, not readString.
            dest.writeInt(this.valid);
            dest.writeString(this.highDensityLipoprotein);
            dest.writeString(this.lowDensityLipoprotein);
            dest.writeString(this.triglyceride);
            dest.writeString(this.detectData);
            dest.writeString(this.unitResult);
            dest.writeString(this.referenceRange);
            // writeParcelable records the class name and then the object's own fields, or only a
            // null marker if the field is null. The flags are passed through unchanged to the
            // nested writeToParcel.
            dest.writeParcelable(this.intelligentResultMap, flags);
        }

        protected ValueListBean(Parcel in) {
            // Mirror of writeToParcel, value for value; any field added to or removed from one
            // method must be changed at the same position in the other.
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
            // Matches the writeInt for valid, which sits between type and highDensityLipoprotein
            // in the stream.
            this.valid = in.readInt();
            this.highDensityLipoprotein = in.readString();
            this.lowDensityLipoprotein = in.readString();
            this.triglyceride = in.readString();
            this.detectData = in.readString();
            this.unitResult = in.readString();
            this.referenceRange = in.readString();
            // Uses this class's loader so the recorded class name of the nested object resolves to
            // the app's class. If a null was written, the field comes back null.
            this.intelligentResultMap = in.readParcelable(ValueListBean.class.getClassLoader());
        }

        /**
         * Used directly by AllBean2's createTypedArrayList, so it builds entries without the
         * class-name lookup that readParcelable needs.
         */
        public static final Creator<ValueListBean> CREATOR = new Creator<ValueListBean>() {
            @Override
            public ValueListBean createFromParcel(Parcel source) {
                return new ValueListBean(source);
            }

            @Override
            public ValueListBean[] newArray(int size) {
                // Array of nulls of the given size, filled in by the typed-list reader.
                return new ValueListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // 0 because the device fields and entries hold only strings and numbers, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Device layout: deviceId, deviceName, then the list. The protected constructor reads
        // these three in the same order.
        dest.writeInt(this.deviceId);
        dest.writeString(this.deviceName);
        // writeTypedList writes the element count and then each entry through its own
        // writeToParcel, without storing a class name. That is why the reading side must be given
        // ValueListBean.CREATOR explicitly. A null list is recorded as a null marker.
        dest.writeTypedList(this.valueList);
    }

    /**
     * Leaves deviceId 0 and both deviceName and valueList null until the setters run.
     */
    public AllBean2() {
    }

    protected AllBean2(Parcel in) {
        this.deviceId = in.readInt();
        this.deviceName = in.readString();
        // Rebuilds the list through ValueListBean.CREATOR, one entry per element written. For
        // example, two written entries come back as a new ArrayList of two new ValueListBean
        // objects. A null list comes back as null.
        this.valueList = in.createTypedArrayList(ValueListBean.CREATOR);
    }

    /**
     * Parcel and Bundle readers locate this by its exact name, so it must stay public static final
     * and named CREATOR.
     */
    public static final Parcelable.Creator<AllBean2> CREATOR = new Parcelable.Creator<AllBean2>() {
        @Override
        public AllBean2 createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes deviceId, deviceName and the
            // list in write order.
            return new AllBean2(source);
        }

        @Override
        public AllBean2[] newArray(int size) {
            // Array of nulls of the given size, filled in by the caller that unpacks an array of
            // AllBean2 records.
            return new AllBean2[size];
        }
    };
}
