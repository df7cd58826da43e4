/*
 * Parcelable record of one scale for a member: id, name, totalNum and a nested TestHistoryDTO with
 * test state, rank, time, score and status. Every number is boxed so it can be null, and each one
 * goes through writeValue and readValue, which tag the type and carry null through. The outer
 * class and TestHistoryDTO each keep their write and read orders identical, and the outer class
 * parcels the nested object with writeParcelable.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberScaleBean implements Parcelable {

    private Integer totalNum;
    private Integer id;
    /**
     * Null until set; writeParcelable writes a null marker for it, and readParcelable returns null
     * on the other side.
     */
    private TestHistoryDTO testHistory;
    private String scaleName;

    public Integer getId() {
        return id;
    }

    public String getScaleName() {
        return scaleName;
    }

    public TestHistoryDTO getTestHistory() {
        return testHistory;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setTestHistory(TestHistoryDTO testHistory) {
        this.testHistory = testHistory;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * A nested Parcelable with its own CREATOR, so it can also be parceled on its own.
     */
    public static class TestHistoryDTO implements Parcelable {

        private Integer totalNum;
        private Integer memberId;
        private String testState;
        private String resultRank;
        private Long testTime; // 测试时间
        private Integer score;// 分数
        private Integer status;

        public Integer getMemberId() {
            return memberId;
        }

        public String getResultRank() {
            return resultRank;
        }

        public Integer getScore() {
            return score;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTestState() {
            return testState;
        }

        public Long getTestTime() {
            return testTime;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setMemberId(Integer memberId) {
            this.memberId = memberId;
        }

        public void setResultRank(String resultRank) {
            this.resultRank = resultRank;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTestState(String testState) {
            this.testState = testState;
        }

        public void setTestTime(Long testTime) {
            this.testTime = testTime;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven fields in declaration order, the same order the Parcel constructor
         * reads them. writeValue tags each boxed number, so testTime is read back as a Long and
         * the others as Integer.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.totalNum);
            dest.writeValue(this.memberId);
            dest.writeString(this.testState);
            dest.writeString(this.resultRank);
            dest.writeValue(this.testTime);
            dest.writeValue(this.score);
            dest.writeValue(this.status);
        }

        public TestHistoryDTO() {
        }

        protected TestHistoryDTO(Parcel in) {
            this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.memberId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.testState = in.readString();
            this.resultRank = in.readString();
            // The cast must match the type written: testTime is written as a Long and comes back
            // as a Long, so casting it to Integer would throw ClassCastException.
            this.testTime = (Long) in.readValue(Long.class.getClassLoader());
            this.score = (Integer) in.readValue(Integer.class.getClassLoader());
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<TestHistoryDTO> CREATOR = new Creator<TestHistoryDTO>() {
            @Override
            public TestHistoryDTO createFromParcel(Parcel source) {
                return new TestHistoryDTO(source);
            }

            @Override
            public TestHistoryDTO[] newArray(int size) {
                return new TestHistoryDTO[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes totalNum and id as tagged values, then scaleName, then testHistory; writeParcelable
     * also records TestHistoryDTO's class name so the reader can find its CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeString(this.scaleName);
        dest.writeParcelable(this.testHistory, flags);
    }

    public MemberScaleBean() {
    }

    protected MemberScaleBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scaleName = in.readString();
        // Uses TestHistoryDTO's class loader to resolve the recorded class name. For example, a
        // bean whose testHistory is null is rebuilt with testHistory null and its other three
        // fields intact.
        this.testHistory = in.readParcelable(TestHistoryDTO.class.getClassLoader());
    }

    /**
     * Rebuilds instances through the protected constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<MemberScaleBean> CREATOR = new Creator<MemberScaleBean>() {
        @Override
        public MemberScaleBean createFromParcel(Parcel source) {
            return new MemberScaleBean(source);
        }

        @Override
        public MemberScaleBean[] newArray(int size) {
            return new MemberScaleBean[size];
        }
    };
}
