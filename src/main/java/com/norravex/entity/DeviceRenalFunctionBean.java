/*
 * Holds one renal function record: creatinine, urea_nitrogen and uric_acid as doubles, creation
 * and update times, an id, a flag and a remark, plus nested holders for doctor and user nick
 * names. All accessors store and return values unchanged, so readings are 0 and objects null until
 * set, and flag is not computed from the readings.
 */
package com.norravex.entity;

public class DeviceRenalFunctionBean {
    /**
     * createTime : 0
     * creatinine : 0
     * doctorDto : {
     "nickName": ""
     }
     * flag : 0
     * id : 0
     * lastUpdateTime : 0
     * remark : string
     * urea_nitrogen : 0
     * uric_acid : 0
     * userDto : {
     "nickName": ""
     }
     */

    private long createTime;
    /**
     * Like urea_nitrogen and uric_acid, an independent double with no range check, so a negative
     * or zero value is stored as given.
     */
    private double creatinine;
    /**
     * Null until setDoctorDto is called, like userDto; callers must check before asking for a nick
     * name.
     */
    private DoctorDto doctorDto;
    private int flag;
    private int id;
    private long lastUpdateTime;
    private String remark;
    private double urea_nitrogen;
    private double uric_acid;
    private UserDto userDto;

    public long getCreateTime() {
        return createTime;
    }

    public double getCreatinine() {
        return creatinine;
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getRemark() {
        return remark;
    }

    public double getUrea_nitrogen() {
        return urea_nitrogen;
    }

    public double getUric_acid() {
        return uric_acid;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatinine(double creatinine) {
        this.creatinine = creatinine;
    }

    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUrea_nitrogen(double urea_nitrogen) {
        this.urea_nitrogen = urea_nitrogen;
    }

    public void setUric_acid(double uric_acid) {
        this.uric_acid = uric_acid;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * Inner, non-static, so it needs an enclosing bean to be built, as in bean.new DoctorDto(); a
     * null nick name reads back as an empty string.
     */
    public class DoctorDto {
        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Built and read like DoctorDto.
     */
    public class UserDto {
        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
