/*
 * Moves one record through an Android Parcel. The record holds int and long ids and timestamps, a
 * bloodKetone String, a referenceRange String and two nested objects. writeToParcel and the
 * protected Parcel constructor walk the same 15 fields in declaration order, and CREATOR is the
 * entry point the platform uses to run that constructor. UserDtoBean and this file's own
 * intelligentResultMap travel as sub-parcels via writeParcelable and are read back with their own
 * class loaders.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Most fields are private behind accessors, but referenceRange and intelligentResultMap are public
 * and have no accessors. id and memberId are ints here, whereas BaseBean.memberId is a long, so
 * moving a value from there to here needs a narrowing cast.
 */
public class BloodKetoneListBean implements Parcelable {

    private int userId;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    private int solutionStatus;
    private BloodKetoneListBean.UserDtoBean userDto;
    private long time;
    private long createTimeStamp;
    private String bloodKetone;
    public String referenceRange;
    public BloodKetoneListBean.intelligentResultMap intelligentResultMap;

    public BloodKetoneListBean() {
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

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public BloodKetoneListBean.UserDtoBean getUserDto() {
        return userDto;
    }

    public void setUserDto(BloodKetoneListBean.UserDtoBean userDto) {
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

    public String getBloodKetone() {
        return bloodKetone;
    }

    public void setBloodKetone(String bloodKetone) {
        this.bloodKetone = bloodKetone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints, longs, Strings and the two nested objects in declaration order. userDto sits
     * between solutionStatus and time, so its sub-parcel lies mid-stream. A null userDto is
     * recorded as a null marker, not skipped, so the positions after it stay fixed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.memberId);
        dest.writeInt(this.solutionStatus);
        dest.writeParcelable(this.userDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.bloodKetone);
        dest.writeString(this.referenceRange);
        dest.writeParcelable(this.intelligentResultMap, flags);
    }

    /**
     * Reads the same 15 values in the same order. Only positions tie reads to writes, so swapping
     * the readInt for memberId with the one for solutionStatus would still compile but would
     * silently exchange the two values.
     */
    protected BloodKetoneListBean(Parcel in) {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.memberId = in.readInt();
        this.solutionStatus = in.readInt();
        this.userDto = in.readParcelable(BloodKetoneListBean.UserDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.bloodKetone = in.readString();
        this.referenceRange = in.readString();
        this.intelligentResultMap = in.readParcelable(BloodKetoneListBean.intelligentResultMap.class.getClassLoader());
    }

    /**
     * Found by its exact name when a BloodKetoneListBean is unparceled. createFromParcel runs the
     * protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<BloodKetoneListBean> CREATOR = new Creator<BloodKetoneListBean>() {
        @Override
        public BloodKetoneListBean createFromParcel(Parcel source) {
            return new BloodKetoneListBean(source);
        }

        @Override
        public BloodKetoneListBean[] newArray(int size) {
            return new BloodKetoneListBean[size];
        }
    };

    /**
     * Nested record with an int id, a nickName String and a boolean isCustomer, whose getter is
     * named isIsCustomer. The public no-arg constructor leaves them at 0, null and false.
     */
    public static class UserDtoBean implements Parcelable {

        private int id;
        private String nickName;
        private boolean isCustomer;

        public UserDtoBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flag is written as one byte, 1 for true and 0 for false, after id and nickName.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
        }

        protected UserDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            // Compares with 0 rather than 1, so any nonzero byte reads back as true. A stored 1
            // gives true and a stored 0 gives false.
            this.isCustomer = in.readByte() != 0;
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

    /**
     * Holds only a bloodKetone String, sent as a single writeString/readString pair. It is a
     * separate type from BaseBean.intelligentResultMap despite the shared name. It declares only
     * the Parcel constructor, so Java provides no no-argument constructor, and the shown code
     * obtains instances only through CREATOR.
     */
    public static class intelligentResultMap implements Parcelable {
        public String bloodKetone;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bloodKetone);
        }

        protected intelligentResultMap(Parcel in) {
            this.bloodKetone = in.readString();
        }

        public static final Creator<intelligentResultMap> CREATOR = new Creator<intelligentResultMap>() {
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
