/*
 * ScaleTestResultBean holds a scored test result and a list of StatesDTO entries, all parceled
 * field by field. writeToParcel, the Parcel constructor and readFromParcel must agree on one field
 * order: three Integers via writeValue, scoreState, rank as a raw int, resultRank, then the typed
 * states list. StatesDTO has its own CREATOR, which the outer class passes to createTypedArrayList
 * so list elements are rebuilt without class names in the parcel. readFromParcel repeats the
 * constructor's reads so an existing instance can be refilled in place.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScaleTestResultBean implements Parcelable {

    private Integer totalNum;
    private Integer testResult;
    private Integer testScore;
    private String scoreState;
    /**
     * Primitive int, so unlike the Integer fields it defaults to 0 and cannot be null, and it is
     * parceled with writeInt and readInt.
     */
    private int rank;
    private String resultRank;

    private List<StatesDTO> states;

    public int getRank() {
        return rank;
    }

    public String getResultRank() {
        return resultRank;
    }

    public String getScoreState() {
        return scoreState;
    }

    public List<StatesDTO> getStates() {
        return states;
    }

    public Integer getTestResult() {
        return testResult;
    }

    public Integer getTestScore() {
        return testScore;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setResultRank(String resultRank) {
        this.resultRank = resultRank;
    }

    public void setScoreState(String scoreState) {
        this.scoreState = scoreState;
    }

    public void setStates(List<StatesDTO> states) {
        this.states = states;
    }

    public void setTestResult(Integer testResult) {
        this.testResult = testResult;
    }

    public void setTestScore(Integer testScore) {
        this.testScore = testScore;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 since nothing here holds a file descriptor.
        return 0;
    }

    /**
     * Overwrites every field of this instance from the parcel using the same order as the Parcel
     * constructor; any change to the write sequence has to be made here too.
     */
    public void readFromParcel(Parcel source) {
        this.totalNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.testResult = (Integer) source.readValue(Integer.class.getClassLoader());
        this.testScore = (Integer) source.readValue(Integer.class.getClassLoader());
        this.scoreState = source.readString();
        this.rank = source.readInt();
        this.resultRank = source.readString();
        // createTypedArrayList returns null if writeTypedList was given a null list, so states can
        // come back null.
        this.states = source.createTypedArrayList(StatesDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalNum);
        dest.writeValue(this.testResult);
        dest.writeValue(this.testScore);
        dest.writeString(this.scoreState);
        dest.writeInt(this.rank);
        dest.writeString(this.resultRank);
        // writeTypedList writes a count and then each element's own fields without a class name,
        // so every element must be read back with StatesDTO.CREATOR; a null list is written as
        // count -1.
        dest.writeTypedList(this.states);
    }

    public ScaleTestResultBean() {
    }

    /**
     * Same read sequence as readFromParcel; the two must stay identical to writeToParcel or values
     * shift into the wrong fields.
     */
    protected ScaleTestResultBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.testResult = (Integer) in.readValue(Integer.class.getClassLoader());
        this.testScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scoreState = in.readString();
        this.rank = in.readInt();
        this.resultRank = in.readString();
        this.states = in.createTypedArrayList(StatesDTO.CREATOR);
    }

    /**
     * Framework hook for rebuilding the bean; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<ScaleTestResultBean> CREATOR = new Parcelable.Creator<ScaleTestResultBean>() {
        @Override
        public ScaleTestResultBean createFromParcel(Parcel source) {
            return new ScaleTestResultBean(source);
        }

        @Override
        public ScaleTestResultBean[] newArray(int size) {
            return new ScaleTestResultBean[size];
        }
    };

    /**
     * One entry of the states list: two strings, with its own CREATOR so the outer bean can
     * rebuild the list element by element.
     */
    public static class StatesDTO implements Parcelable {
        private String stateCondition;
        private String state;

        public String getState() {
            return state;
        }

        public String getStateCondition() {
            return stateCondition;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStateCondition(String stateCondition) {
            this.stateCondition = stateCondition;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // stateCondition is written before state, and the constructor below reads them in that
            // order.
            dest.writeString(this.stateCondition);
            dest.writeString(this.state);
        }

        public StatesDTO() {
        }

        protected StatesDTO(Parcel in) {
            this.stateCondition = in.readString();
            this.state = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer class; createFromParcel reads one element's
         * two strings.
         */
        public static final Parcelable.Creator<StatesDTO> CREATOR = new Parcelable.Creator<StatesDTO>() {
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
}
