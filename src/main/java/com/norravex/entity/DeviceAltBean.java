/*
 * A liver-function record holding the AST and GPT values, serum albumin, bilirubin and prealbumin,
 * a flag, a remark, timestamps, and the nicknames of the doctor and the user. It has no logic
 * beyond getters and setters, and it is not Parcelable. Its two nested nickname holders are
 * non-static inner classes, so each one is tied to an enclosing DeviceAltBean instance.
 */
package com.norravex.entity;

/**
 * @describe 肝功能 数据类
 */
public class DeviceAltBean {
    /**
     * The measured values are stored as double, and setters store them unchanged with no range
     * checks.
     */
    private double ast;
    private long createTime;
    private DoctorDto doctorDto;
    private int flag;
    private double gpt;
    private int id;
    private long lastUpdateTime;
    private String remark;
    /**
     * The underscore in the field name is kept in the getter and setter names, so bean-style
     * property names include it.
     */
    private double serum_albumin;
    private double serum_bilirubin;
    private double serum_prealbumin;
    private UserDto userDto;

    public double getAst() {
        return this.ast;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public DoctorDto getDoctorDto() {
        return this.doctorDto;
    }

    public int getFlag() {
        return this.flag;
    }

    public double getGpt() {
        return this.gpt;
    }

    public int getId() {
        return this.id;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public double getSerum_albumin() {
        return this.serum_albumin;
    }

    public double getSerum_bilirubin() {
        return this.serum_bilirubin;
    }

    public double getSerum_prealbumin() {
        return this.serum_prealbumin;
    }

    public UserDto getUserDto() {
        return this.userDto;
    }

    public void setAst(double ast) {
        this.ast = ast;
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

    public void setGpt(double gpt) {
        this.gpt = gpt;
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

    public void setSerum_albumin(double serum_albumin) {
        this.serum_albumin = serum_albumin;
    }

    public void setSerum_bilirubin(double serum_bilirubin) {
        this.serum_bilirubin = serum_bilirubin;
    }

    public void setSerum_prealbumin(double serum_prealbumin) {
        this.serum_prealbumin = serum_prealbumin;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * Non-static inner class: code outside DeviceAltBean needs an existing DeviceAltBean to create
     * one, for example outer.new DoctorDto().
     */
    public class DoctorDto {
        private String nickName;

        public String getNickName() {
            // Returns "" instead of null, so callers can display or concatenate the nickname
            // without a null check.
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Same shape as DoctorDto: a non-static inner class whose getNickName returns "" when no
     * nickname has been set.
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
