/*
 * Carries one test result with several numeric readings, plus a testType and flag that choose how
 * the result is labelled. getState picks a string resource id from flag, using blood sugar labels
 * when testType is 0 or 1 and history_h1 labels for any other type. getState_ returns a numeric
 * level on the same split. The remaining members store and return values unchanged, and the five
 * public float fields have no accessors.
 */
package com.norravex.entity;

import com.norravex.R;

/**
 * 数据实体
 */
public class DeviceChDataBean {

    private int id;
    private long createTime;
    private long lastUpdateTime;
    private String remark;
    private String user_id;
    /**
     * Held as text, as is formatTime; neither is parsed anywhere here.
     */
    private String time;
    private float bloodSugar;
    private double temperature;
    private float ch_dangu;
    private float ch_ganyou;
    private float ch_sugar;
    private String formatTime;
    private int testType;
    private int flag;
    /**
     * Stored and returned as a double, separate from the float bloodSugar; nothing here converts
     * one into the other.
     */
    private double testValue;

    /**
     * Public fields set and read directly; getState and getState_ ignore them.
     */
    public float hemoglobin;
    public float cholesterol;
    public float triglyceride;
    public float low_density_lipoprotein;
    public float high_density_lipoprotein;

    public float getBloodSugar() {
        return bloodSugar;
    }

    public float getCh_dangu() {
        return ch_dangu;
    }

    public float getCh_ganyou() {
        return ch_ganyou;
    }

    public float getCh_sugar() {
        return ch_sugar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFlag() {
        return flag;
    }

    public String getFormatTime() {
        return formatTime;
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

    /**
     * Blood sugar labels cover flags 0 to 3 one by one, and any other flag, such as 4 or -1, gets
     * blood_sugar_height_. For other test types only flags 0 and 1 are mapped, and everything else
     * gets history_h1_height.
     */
    public int getState() {
        if (testType == 0 || testType == 1) {
            // 血糖数据
            if(flag == 0){
                return R.string.blood_sugar_low_;
            } else if(flag == 1){
                return R.string.blood_sugar_normal_;
            } else if(flag == 2){
                return R.string.blood_sugar_error1_;
            } else if(flag == 3){
                return R.string.blood_sugar_error2_;
            } else{
                return R.string.blood_sugar_height_;
            }
        } else {
            // 血红蛋白数据
            if(flag == 0){
                return R.string.history_h1_low;
            } else if(flag == 1){
                return R.string.history_h1_normal;
            } else {
                return R.string.history_h1_height;
            }
        }
    }

    /**
     * For testType 0 or 1 the flag is capped to 0, 1 or 2, so flags 3 and 4 both return 2, while
     * getState gives them different labels. For other types the flag comes back unchanged, so
     * testType 2 with flag 4 returns 4.
     */
    public int getState_() {
        if (testType == 0 || testType == 1) {
            int ret = 0;
            if(flag == 0) {
                ret = 0;
            } else if(flag == 1) {
                ret = 1;
            } else {
                ret = 2;
            }
            return ret;
        } else {
            return flag;
        }
    }

    public double getTemperature() {
        return temperature;
    }

    public int getTestType() {
        return testType;
    }

    public double getTestValue() {
        return testValue;
    }

    public String getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBloodSugar(float bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public void setCh_dangu(float ch_dangu) {
        this.ch_dangu = ch_dangu;
    }

    public void setCh_ganyou(float ch_ganyou) {
        this.ch_ganyou = ch_ganyou;
    }

    public void setCh_sugar(float ch_sugar) {
        this.ch_sugar = ch_sugar;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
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

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public void setTestValue(double testValue) {
        this.testValue = testValue;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
