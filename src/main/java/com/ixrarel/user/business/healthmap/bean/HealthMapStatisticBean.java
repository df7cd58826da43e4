/*
 * Holds per-member statistics for a health-map disease: counts of normal, abnormal and missing
 * targets, scale totals, and a list of per-state counts. It is Parcelable, and the nested
 * StatesDTO is parcelled as a typed list inside it. Parcel data can be loaded into a new instance
 * through CREATOR and the protected constructor, or into an existing one through readFromParcel.
 * Both read the same sequence that writeToParcel writes.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HealthMapStatisticBean implements Parcelable {

    /**
     * All counts are boxed Integers, so an absent count is null rather than 0, and callers that
     * unbox them must handle null.
     */
    private Integer totalNum;
    private Integer memberId;
    private Integer healthMapDiseaseId;
    private Integer normalTargetNum;
    private Integer abnormalTargetNum;
    private Integer lackTargetNum;
    private Integer unTestScaleNum;
    private Integer scaleTotalNum;
    /**
     * states may be null. It is parcelled as a typed list and comes back null if it was null when
     * written.
     */
    private List<StatesDTO> states;

    public Integer getAbnormalTargetNum() {
        return abnormalTargetNum;
    }

    public Integer getHealthMapDiseaseId() {
        return healthMapDiseaseId;
    }

    public Integer getLackTargetNum() {
        return lackTargetNum;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public Integer getNormalTargetNum() {
        return normalTargetNum;
    }

    public Integer getScaleTotalNum() {
        return scaleTotalNum;
    }

    public List<StatesDTO> getStates() {
        return states;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public Integer getUnTestScaleNum() {
        return unTestScaleNum;
    }

    public void setAbnormalTargetNum(Integer abnormalTargetNum) {
        this.abnormalTargetNum = abnormalTargetNum;
    }

    public void setHealthMapDiseaseId(Integer healthMapDiseaseId) {
        this.healthMapDiseaseId = healthMapDiseaseId;
    }

    public void setLackTargetNum(Integer lackTargetNum) {
        this.lackTargetNum = lackTargetNum;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setNormalTargetNum(Integer normalTargetNum) {
        this.normalTargetNum = normalTargetNum;
    }

    public void setScaleTotalNum(Integer scaleTotalNum) {
        this.scaleTotalNum = scaleTotalNum;
    }

    public void setStates(List<StatesDTO> states) {
        this.states = states;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setUnTestScaleNum(Integer unTestScaleNum) {
        this.unTestScaleNum = unTestScaleNum;
    }

    /**
     * Refills this object from a Parcel in place, overwriting every field including states. It
     * reads the same sequence as the Parcel constructor, so this method, that constructor and
     * writeToParcel must change together.
     */
    public void readFromParcel(Parcel source) {
        this.totalNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.memberId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.healthMapDiseaseId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.normalTargetNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.abnormalTargetNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.lackTargetNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.unTestScaleNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.scaleTotalNum = (Integer) source.readValue(Integer.class.getClassLoader());

        // createTypedArrayList builds a fresh ArrayList through StatesDTO.CREATOR and replaces any
        // previous list reference.
        states = source.createTypedArrayList(StatesDTO.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // scaleTotalNum is written after unTestScaleNum and read back in the same position.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.memberId);
        dest.writeValue(this.healthMapDiseaseId);
        dest.writeValue(this.normalTargetNum);
        dest.writeValue(this.abnormalTargetNum);
        dest.writeValue(this.lackTargetNum);
        dest.writeValue(this.unTestScaleNum);
        dest.writeValue(this.scaleTotalNum);
        // writeTypedList writes the element count, then each StatesDTO through its own
        // writeToParcel. A null list is written as a marker that reads back as null.
        dest.writeTypedList(states);
    }

    /**
     * Builds an empty instance with every field null, to be filled through the setters or
     * readFromParcel.
     */
    public HealthMapStatisticBean() {
    }

    /**
     * One state entry: a state id with its count num and a totalNum. It is parcelled both on its
     * own and as an element of the outer states list.
     */
    public static class StatesDTO implements Parcelable {

        private Integer totalNum;
        private Integer stateId;
        private Integer num;

        public Integer getNum() {
            return num;
        }

        public Integer getStateId() {
            return stateId;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setStateId(Integer stateId) {
            this.stateId = stateId;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order totalNum, stateId, num must match the StatesDTO Parcel constructor. Since
            // all three are Integer, a mismatch would swap values without any error.
            dest.writeValue(this.totalNum);
            dest.writeValue(this.stateId);
            dest.writeValue(this.num);
        }

        public StatesDTO() {
        }

        protected StatesDTO(Parcel in) {
            this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.stateId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.num = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * The outer class's createTypedArrayList uses this field to rebuild each element; newArray
         * returns an array of nulls.
         */
        public static final Creator<StatesDTO> CREATOR = new Creator<StatesDTO>() {
            @Override
            public StatesDTO createFromParcel(Parcel source) {
                return new StatesDTO(source);
            }

            @Override
            public StatesDTO[] newArray(int size) {
                return new StatesDTO[size];
            }
        };
    }

    /**
     * Reads the same sequence as readFromParcel, but into a fresh instance; CREATOR calls it.
     */
    protected HealthMapStatisticBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memberId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.healthMapDiseaseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.normalTargetNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.abnormalTargetNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lackTargetNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unTestScaleNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scaleTotalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.states = in.createTypedArrayList(StatesDTO.CREATOR);
    }

    /**
     * Rebuilds a whole statistic, nested states included, from a Parcel.
     */
    public static final Creator<HealthMapStatisticBean> CREATOR = new Creator<HealthMapStatisticBean>() {
        @Override
        public HealthMapStatisticBean createFromParcel(Parcel source) {
            return new HealthMapStatisticBean(source);
        }

        @Override
        public HealthMapStatisticBean[] newArray(int size) {
            return new HealthMapStatisticBean[size];
        }
    };
}
