/*
 * TargetHistoryBean holds one target's history for a member, including a nested list of
 * TestListDTO name, value and time strings, and is carried as a Parcelable. writeToParcel writes
 * the wrapper numbers through writeValue, two strings, the Long time, then the list through
 * writeList. The Parcel constructor reads the same order and always creates a fresh ArrayList
 * before filling it from the parcel. Unlike ScaleTestResultBean, this list is written untyped, so
 * each element carries its class name and is rebuilt through TestListDTO's CREATOR found by that
 * name.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TargetHistoryBean implements Parcelable {

    private Integer totalNum;
    private Integer memberDiseaseId;
    private Integer memberId;
    private Integer targetId;
    private String targetName;
    private String testResult;
    /**
     * Long wrapper, so a missing time stays null through parceling rather than becoming 0.
     */
    private Long testTime;

    private List<TestListDTO> testList;

    public Integer getMemberDiseaseId() {
        return memberDiseaseId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public Integer getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public List<TestListDTO> getTestList() {
        return testList;
    }

    public String getTestResult() {
        return testResult;
    }

    public Long getTestTime() {
        return testTime;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setMemberDiseaseId(Integer memberDiseaseId) {
        this.memberDiseaseId = memberDiseaseId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setTargetId(Integer targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTestList(List<TestListDTO> testList) {
        this.testList = testList;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public void setTestTime(Long testTime) {
        this.testTime = testTime;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 as no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalNum);
        dest.writeValue(this.memberDiseaseId);
        dest.writeValue(this.memberId);
        dest.writeValue(this.targetId);
        dest.writeString(this.targetName);
        dest.writeString(this.testResult);
        dest.writeValue(this.testTime);
        // writeList writes each element through writeValue, including its class name, so elements
        // can be of any type the reader's class loader can resolve; a null list is written as
        // count -1.
        dest.writeList(this.testList);
    }

    public TargetHistoryBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; any change there must be mirrored
     * here.
     */
    protected TargetHistoryBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memberDiseaseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memberId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.targetId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.targetName = in.readString();
        this.testResult = in.readString();
        // Uses the Long class loader because testTime was written as a boxed Long, not an Integer.
        this.testTime = (Long) in.readValue(Long.class.getClassLoader());
        // A new list is always created before readList, so testList is never null after
        // unparceling: a null or empty list that was written comes back as an empty list.
        this.testList = new ArrayList<TestListDTO>();
        // TestListDTO's class loader is what lets readList find the class named in each element
        // and call its CREATOR.
        in.readList(this.testList, TestListDTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<TargetHistoryBean> CREATOR = new Parcelable.Creator<TargetHistoryBean>() {
        @Override
        public TargetHistoryBean createFromParcel(Parcel source) {
            return new TargetHistoryBean(source);
        }

        @Override
        public TargetHistoryBean[] newArray(int size) {
            return new TargetHistoryBean[size];
        }
    };

    /**
     * Single row of the history list: three strings parceled in order name, value, time.
     */
    public static class TestListDTO implements Parcelable {
        private String name;
        private String value;
        private String time;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            // Returns 0; the row holds only strings.
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order name, value, time must match the constructor below.
            dest.writeString(this.name);
            dest.writeString(this.value);
            dest.writeString(this.time);
        }

        public TestListDTO() {
        }

        /**
         * Reads the three strings in the order writeToParcel wrote them.
         */
        protected TestListDTO(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
            this.time = in.readString();
        }

        /**
         * Found by class name when the outer bean's readList rebuilds each row.
         */
        public static final Parcelable.Creator<TestListDTO> CREATOR = new Parcelable.Creator<TestListDTO>() {
            @Override
            public TestListDTO createFromParcel(Parcel source) {
                return new TestListDTO(source);
            }

            @Override
            public TestListDTO[] newArray(int size) {
                return new TestListDTO[size];
            }
        };
    }
}
