/*
 * Holds one blood routine record as plain fields, each with a getter and setter. hgb, plt and wbc
 * are doubles, the creation and update times are longs, and there is an int id and flag, a remark
 * string, and two nested holders for doctor and user nick names. No method derives or checks a
 * value, so flag and remark keep whatever a caller sets, and numeric fields read 0 until set.
 */
package com.norravex.entity;

public class DeviceBloodRoutineBean {
    /**
     * createTime : 0
     * doctorDto : {
     "nickName": ""
     }
     * flag : 0
     * hgb : 0
     * id : 0
     * lastUpdateTime : 0
     * plt : 0
     * remark : string
     * userDto : {
     "nickName": ""
     }
     * wbc : 0
     */

    private long createTime;
    /**
     * Null until setDoctorDto is called, like userDto; the getter returns it unchanged, so callers
     * must check for null before reading a nick name.
     */
    private DoctorDto doctorDto;
    private int flag;
    private double hgb;
    private int id;
    private long lastUpdateTime;
    private double plt;
    private String remark;
    private UserDto userDto;
    private double wbc;

    public long getCreateTime() {
        return createTime;
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public int getFlag() {
        return flag;
    }

    public double getHgb() {
        return hgb;
    }

    public int getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public double getPlt() {
        return plt;
    }

    public String getRemark() {
        return remark;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public double getWbc() {
        return wbc;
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

    public void setHgb(double hgb) {
        this.hgb = hgb;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPlt(double plt) {
        this.plt = plt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    public void setWbc(double wbc) {
        this.wbc = wbc;
    }

    /**
     * Inner, non-static class, so code outside needs an existing bean to build one, as in bean.new
     * DoctorDto(); getNickName turns a null name into an empty string.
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
     * Built the same way as DoctorDto, through an enclosing bean, and likewise reports a missing
     * nick name as an empty string.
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
