/*
 * Mirrors a weight record whose fields are boxed or strings, so any of them can be absent, and
 * carries it through an Android Parcel. writeToParcel and the Parcel constructor walk the same
 * field sequence. Each Integer or Long is preceded by a presence byte, 0 for null and 1 for a
 * value, while strings are written directly. intelligentResultMap and userDto are never written,
 * so both come back null after a round trip. The rest is plain getters and setters that store and
 * return values unchanged.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeightNewBean implements Parcelable {

    /**
     * Boxed types let a missing value stay null instead of collapsing to 0.
     */
    private Integer userId;
    private Integer totalNum;
    private Integer id;
    private Integer isDelete;
    /**
     * createTime and create_time, along with time, clientTime and createTimeStamp, are separate
     * fields. Nothing here copies or reconciles one into another.
     */
    private Long createTime;
    private Long create_time;
    private Integer memberId;
    private String intelligentResult;
    private IntelligentResultMapDTO intelligentResultMap;
    private Long clientTime;
    private Integer solutionStatus;
    private String source;
    private Long time;
    private Long createTimeStamp;
    private Integer deviceId;
    private String referenceRange;
    private String weight;
    private String bmi;
    private UserDtoDTO userDto;
    private String wValue;

    /**
     * For each boxed field, a presence byte is read first. A null userId was written as a single 0
     * byte, so no int is consumed for it. A userId of 7 was written as 1 followed by 7.
     */
    protected WeightNewBean(Parcel in) {
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readInt();
        }
        if (in.readByte() == 0) {
            totalNum = null;
        } else {
            totalNum = in.readInt();
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            isDelete = null;
        } else {
            isDelete = in.readInt();
        }
        if (in.readByte() == 0) {
            createTime = null;
        } else {
            createTime = in.readLong();
        }
        if (in.readByte() == 0) {
            create_time = null;
        } else {
            create_time = in.readLong();
        }
        if (in.readByte() == 0) {
            memberId = null;
        } else {
            memberId = in.readInt();
        }
        // Strings have no presence byte, because Parcel's writeString/readString pair already
        // carries null.
        intelligentResult = in.readString();
        if (in.readByte() == 0) {
            clientTime = null;
        } else {
            clientTime = in.readLong();
        }
        if (in.readByte() == 0) {
            solutionStatus = null;
        } else {
            solutionStatus = in.readInt();
        }
        // `source` sits between solutionStatus and time, so its position must match writeToParcel.
        source = in.readString();
        if (in.readByte() == 0) {
            time = null;
        } else {
            time = in.readLong();
        }
        if (in.readByte() == 0) {
            createTimeStamp = null;
        } else {
            createTimeStamp = in.readLong();
        }
        if (in.readByte() == 0) {
            deviceId = null;
        } else {
            deviceId = in.readInt();
        }
        referenceRange = in.readString();
        weight = in.readString();
        bmi = in.readString();
        // wValue is the last value read; anything added must go at the same position in
        // writeToParcel.
        wValue = in.readString();
    }

    public String getBmi() {
        return bmi;
    }

    public Long getClientTime() {
        return clientTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public Integer getId() {
        return id;
    }

    public String getIntelligentResult() {
        return intelligentResult;
    }

    /**
     * Returns null after unparceling, because this map is not parceled.
     */
    public IntelligentResultMapDTO getIntelligentResultMap() {
        return intelligentResultMap;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getReferenceRange() {
        return referenceRange;
    }

    public Integer getSolutionStatus() {
        return solutionStatus;
    }

    public String getSource() {
        return source;
    }

    public Long getTime() {
        return time;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public UserDtoDTO getUserDto() {
        return userDto;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * wValue and weight are distinct fields, and this class never derives one from the other.
     */
    public String getWValue() {
        return wValue;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Stores the string as given. Unlike WeightBean, no category flag is computed, and the bmi
     * inside intelligentResultMap is not updated.
     */
    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setClientTime(Long clientTime) {
        this.clientTime = clientTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(Long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntelligentResult(String intelligentResult) {
        this.intelligentResult = intelligentResult;
    }

    public void setIntelligentResultMap(IntelligentResultMapDTO intelligentResultMap) {
        this.intelligentResultMap = intelligentResultMap;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }

    public void setSolutionStatus(Integer solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserDto(UserDtoDTO userDto) {
        this.userDto = userDto;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setWValue(String WValue) {
        this.wValue = WValue;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields are written as a marker byte plus an optional value. Inserting, removing or
        // reordering a field here without the same change in the constructor shifts every later
        // read.
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userId);
        }
        if (totalNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalNum);
        }
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (isDelete == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isDelete);
        }
        if (createTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(createTime);
        }
        if (create_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(create_time);
        }
        if (memberId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(memberId);
        }
        // Strings are written without a marker; null is encoded by writeString itself.
        dest.writeString(intelligentResult);
        if (clientTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(clientTime);
        }
        if (solutionStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(solutionStatus);
        }
        dest.writeString(source);
        if (time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(time);
        }
        if (createTimeStamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(createTimeStamp);
        }
        if (deviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deviceId);
        }
        dest.writeString(referenceRange);
        dest.writeString(weight);
        dest.writeString(bmi);
        // wValue is the final field, the counterpart of the constructor's last read.
        dest.writeString(wValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR field. newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<WeightNewBean> CREATOR = new Creator<WeightNewBean>() {
        @Override
        public WeightNewBean createFromParcel(Parcel in) {
            return new WeightNewBean(in);
        }

        @Override
        public WeightNewBean[] newArray(int size) {
            return new WeightNewBean[size];
        }
    };

    /**
     * Static nested holder that can be created without an outer instance. Its bmi string is
     * independent of the outer bmi field.
     */
    public static class IntelligentResultMapDTO {

        private String bmi;

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }
    }

    /**
     * Unlike WeightBean.UserDto, getNickName here returns null rather than "" when unset. This
     * holder is not parceled.
     */
    public static class UserDtoDTO {

        private Integer id;
        private Integer newUserStatus;
        private Boolean isCustomer;
        private String nickName;
        private Integer totalNum;

        public Integer getId() {
            return id;
        }

        public Boolean getIsCustomer() {
            return isCustomer;
        }

        public Integer getNewUserStatus() {
            return newUserStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsCustomer(Boolean isCustomer) {
            this.isCustomer = isCustomer;
        }

        public void setNewUserStatus(Integer newUserStatus) {
            this.newUserStatus = newUserStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }
    }


}
