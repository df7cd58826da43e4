/*
 * Holds one body fat record, with a nested doctor summary, so it can travel between Android
 * components inside a Parcel. Each getter and setter reads or writes one field with no checks.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads them back
 * in that same order; CREATOR connects Android's unparcelling to that constructor. The nested
 * DoctorDtoBean here carries only two ints, so its layout differs from the DoctorDtoBean types
 * nested in the other report classes.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class BodyFatData implements Parcelable {

    private int doctorId;
    /**
     * Kept apart from doctorId; each field is set, read and parcelled on its own, so the two can
     * differ.
     */
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    /**
     * Parcelled as a string right after memberId. Null is allowed and comes back as null.
     */
    private String intelligentResult;
    private long clientTime;
    private int solutionStatus;
    /**
     * This field exists only in this report class and is parcelled between solutionStatus and
     * doctorDto. It shifts everything after it compared with the other report classes.
     */
    private int hospitalId;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * Body measurements are held as the strings that were set. Nothing checks their units, ranges
     * or numeric format.
     */
    private String fatContent;
    private String bmi;
    private String basalMetabolism;
    private String fatIndex;

    public String getBasalMetabolism() {
        return basalMetabolism;
    }

    public String getBmi() {
        return bmi;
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

    public String getFatContent() {
        return fatContent;
    }

    public String getFatIndex() {
        return fatIndex;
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

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public long getTime() {
        return time;
    }

    public void setBasalMetabolism(String basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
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

    public void setFatContent(String fatContent) {
        this.fatContent = fatContent;
    }

    public void setFatIndex(String fatIndex) {
        this.fatIndex = fatIndex;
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

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Nested doctor summary with only id and preferential, written and read as two ints in that
     * order.
     */
    public static class DoctorDtoBean implements Parcelable {

        private int id;
        private int preferential;

        public int getId() {
            return id;
        }

        public int getPreferential() {
            return preferential;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        @Override
        public int describeContents() {
            // Zero marks that the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.preferential);
        }

        public DoctorDtoBean() {
        }

        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.preferential = in.readInt();
        }

        /**
         * Looked up by readParcelable in the outer constructor through the class name recorded by
         * writeParcelable.
         */
        public static final Creator<DoctorDtoBean> CREATOR = new Creator<DoctorDtoBean>() {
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
     * Creates an empty record: numbers at 0, strings and doctorDto null.
     */
    public BodyFatData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the Parcel format itself. Inserting a field in one place
        // means inserting it at the same position in the Parcel constructor, or every read after
        // it takes the wrong value.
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
        // writeParcelable records the class name before the two ints, and writes only a null
        // marker when doctorDto is null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.fatContent);
        dest.writeString(this.bmi);
        dest.writeString(this.basalMetabolism);
        dest.writeString(this.fatIndex);
    }

    /**
     * Consumes values in the exact order of writeToParcel. For example, hospitalId is the int read
     * right after solutionStatus, and fatIndex is the last string.
     */
    protected BodyFatData(Parcel in) {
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
        // The supplied class loader is used to resolve the stored class name to this file's nested
        // DoctorDtoBean.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.fatContent = in.readString();
        this.bmi = in.readString();
        this.basalMetabolism = in.readString();
        this.fatIndex = in.readString();
    }

    /**
     * Static entry point that Android's Parcel APIs require to recreate BodyFatData instances.
     */
    public static final Creator<BodyFatData> CREATOR = new Creator<BodyFatData>() {
        @Override
        public BodyFatData createFromParcel(Parcel source) {
            return new BodyFatData(source);
        }

        @Override
        public BodyFatData[] newArray(int size) {
            // Returns an array of the requested length filled with nulls.
            return new BodyFatData[size];
        }
    };
}
