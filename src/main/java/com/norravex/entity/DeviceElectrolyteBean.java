/*
 * Holds one electrolyte record: four serum readings as doubles, creation and update times as
 * longs, an id, a flag and a remark, plus nested holders for doctor and user nick names. Each
 * field has a plain getter and setter with no check, so flag and remark carry whatever a caller
 * stores, and readings are 0 until set.
 */
package com.norravex.entity;

public class DeviceElectrolyteBean {
    /**
     * createTime : 0
     * doctorDto : {
     "nickName": ""
     }
     * flag : 0
     * id : 0
     * lastUpdateTime : 0
     * remark : string
     * serum_calcium : 0
     * serum_chlorine : 0
     * serum_potassium : 0
     * serum_sodium : 0
     * userDto : {
     "nickName": ""
     }
     */

    private long createTime;
    /**
     * Null until setDoctorDto is called, as is userDto; both getters return that null unchanged.
     */
    private DoctorDto doctorDto;
    private int flag;
    private int id;
    private long lastUpdateTime;
    private String remark;
    /**
     * The four serum values are independent doubles; nothing here checks or ranks them, and flag
     * is not derived from them.
     */
    private double serum_calcium;
    private double serum_chlorine;
    private double serum_potassium;
    private double serum_sodium;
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

    public String getRemark() {
        return remark;
    }

    public double getSerum_calcium() {
        return serum_calcium;
    }

    public double getSerum_chlorine() {
        return serum_chlorine;
    }

    public double getSerum_potassium() {
        return serum_potassium;
    }

    public double getSerum_sodium() {
        return serum_sodium;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSerum_calcium(double serum_calcium) {
        this.serum_calcium = serum_calcium;
    }

    public void setSerum_chlorine(double serum_chlorine) {
        this.serum_chlorine = serum_chlorine;
    }

    public void setSerum_potassium(double serum_potassium) {
        this.serum_potassium = serum_potassium;
    }

    public void setSerum_sodium(double serum_sodium) {
        this.serum_sodium = serum_sodium;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * Inner, non-static, so a new one needs an enclosing bean, as in bean.new DoctorDto();
     * getNickName returns an empty string for a null name.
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
     * Built and read like DoctorDto, through an enclosing bean, with a null name reported as an
     * empty string.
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
