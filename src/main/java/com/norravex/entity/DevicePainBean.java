/*
 * Holds one pain record: a pain level as text, creation and update times, an id, a flag and a
 * remark, plus nested holders for doctor and user nick names. Fields are set and read through
 * plain accessors with no checks, and flag is not derived from pain_level.
 */
package com.norravex.entity;

public class DevicePainBean {

    /**
     * createTime : 0
     * doctorDto : {
     "nickName": ""
     }
     * flag : 0
     * id : 0
     * lastUpdateTime : 0
     * pain_level : string
     * remark : string
     * userDto : {
     "nickName": ""
     }
     */

    private long createTime;
    /**
     * Null until setDoctorDto is called, like userDto; callers must check before asking for a nick
     * name.
     */
    private DoctorDto doctorDto;
    private int flag;
    private int id;
    private long lastUpdateTime;
    /**
     * 疼痛等级描述
     */
    private String pain_level;
    /**
     * Free text, null until setRemark is called.
     */
    private String remark;
    private UserDto userDto;

    public long getCreateTime() {
        return createTime;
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

    public String getPain_level() {
        return pain_level;
    }

    public String getRemark() {
        return remark;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setPain_level(String pain_level) {
        this.pain_level = pain_level;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * Inner, non-static, so it can only be made through an existing DevicePainBean; getNickName
     * gives an empty string in place of null.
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
     * Created and read the same way as DoctorDto.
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
