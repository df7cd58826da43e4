/*
 * Holds one body fat record and moves it between Android components as a Parcelable. The record
 * has its measurements and derived figures as strings, ids and status ints, several long
 * timestamps, and a nested UserDtoBean. UserDtoBean is itself Parcelable, so the outer
 * writeToParcel embeds it with writeParcelable and the Parcel constructor reads it back with that
 * class's loader. The outer record's twenty-three fields and the nested bean's three fields each
 * follow their own fixed write-then-read order. No setter validates or converts, so
 * numeric-looking values such as bmi stay exactly as the strings callers store.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BodyFatBean implements Parcelable {

    private String height;
    private String weight;
    /**
     * Age and sex are strings like the measurements, so no range or format is enforced here.
     */
    private String age;
    private String sex;
    private String fatContent;
    private String bmi;
    private String basalMetabolism;
    private String fatIndex;
    private String shapeJudge;
    private int memberId;
    private String intelligentResult;
    /**
     * clientTime, time, createTimeStamp and the two pairs of create and update times are separate
     * longs. Nothing here keeps them in step, and each is parceled on its own.
     */
    private long clientTime;
    private int solutionStatus;
    private UserDtoBean userDto;
    private long time;
    private long createTimeStamp;
    private int userId;
    /**
     * The record's own int, separate from userId, memberId and the nested UserDtoBean's id.
     */
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    /**
     * Separate from createTime despite the similar name; setting one leaves the other unchanged,
     * and both are written to the parcel.
     */
    private long create_time;
    private long last_update_time;

    public BodyFatBean() {

    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFatContent() {
        return fatContent;
    }

    public void setFatContent(String fatContent) {
        this.fatContent = fatContent;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBasalMetabolism() {
        return basalMetabolism;
    }

    public void setBasalMetabolism(String basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public String getFatIndex() {
        return fatIndex;
    }

    public void setFatIndex(String fatIndex) {
        this.fatIndex = fatIndex;
    }

    public String getShapeJudge() {
        return shapeJudge;
    }

    public void setShapeJudge(String shapeJudge) {
        this.shapeJudge = shapeJudge;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getIntelligentResult() {
        return intelligentResult;
    }

    public void setIntelligentResult(String intelligentResult) {
        this.intelligentResult = intelligentResult;
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public UserDtoBean getUserDto() {
        return userDto;
    }

    public void setUserDto(UserDtoBean userDto) {
        this.userDto = userDto;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    /**
     * Nested user summary with a nickname, a customer flag and an id. It parcels itself so the
     * outer bean can embed it as a single value.
     */
    public static class UserDtoBean implements Parcelable {

        private String nickName;
        /**
         * Parceled as one byte, 1 or 0, and restored as true for any non-zero byte.
         */
        private boolean isCustomer;
        private int id;

        public UserDtoBean() {
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public boolean isIsCustomer() {
            return isCustomer;
        }

        public void setIsCustomer(boolean isCustomer) {
            this.isCustomer = isCustomer;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three values in the order nickname, customer byte, id, matched by the constructor
            // below.
            dest.writeString(this.nickName);
            dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
            dest.writeInt(this.id);
        }

        protected UserDtoBean(Parcel in) {
            this.nickName = in.readString();
            this.isCustomer = in.readByte() != 0;
            this.id = in.readInt();
        }

        public static final Creator<UserDtoBean> CREATOR = new Creator<UserDtoBean>() {
            @Override
            public UserDtoBean createFromParcel(Parcel source) {
                return new UserDtoBean(source);
            }

            @Override
            public UserDtoBean[] newArray(int size) {
                return new UserDtoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Neither this bean nor the nested one carries file descriptors, so both report 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the only layout of the stream. The constructor reads the same
        // sequence, so adding, removing or moving any write needs the matching change there.
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.age);
        dest.writeString(this.sex);
        dest.writeString(this.fatContent);
        dest.writeString(this.bmi);
        dest.writeString(this.basalMetabolism);
        dest.writeString(this.fatIndex);
        dest.writeString(this.shapeJudge);
        dest.writeInt(this.memberId);
        dest.writeString(this.intelligentResult);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        // writeParcelable stores the nested bean's class name ahead of its fields and accepts a
        // null userDto, which readParcelable later returns as null.
        dest.writeParcelable(this.userDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        // The snake-case pair is written after its camel-case counterparts; the constructor reads
        // them at the same place.
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
    }

    /**
     * Reads every field in writeToParcel's order; the nested bean sits between solutionStatus and
     * time in both.
     */
    protected BodyFatBean(Parcel in) {
        this.height = in.readString();
        this.weight = in.readString();
        this.age = in.readString();
        this.sex = in.readString();
        this.fatContent = in.readString();
        this.bmi = in.readString();
        this.basalMetabolism = in.readString();
        this.fatIndex = in.readString();
        this.shapeJudge = in.readString();
        this.memberId = in.readInt();
        this.intelligentResult = in.readString();
        this.clientTime = in.readLong();
        this.solutionStatus = in.readInt();
        // Passes UserDtoBean's class loader so readParcelable can load the class whose name
        // writeParcelable stored.
        this.userDto = in.readParcelable(UserDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
    }

    public static final Creator<BodyFatBean> CREATOR = new Creator<BodyFatBean>() {
        @Override
        public BodyFatBean createFromParcel(Parcel source) {
            // Framework entry point for rebuilding the outer bean; readParcelable rebuilds the
            // nested UserDtoBean inside it through that class's own CREATOR.
            return new BodyFatBean(source);
        }

        @Override
        public BodyFatBean[] newArray(int size) {
            return new BodyFatBean[size];
        }
    };
}
