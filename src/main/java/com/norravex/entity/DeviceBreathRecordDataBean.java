/*
 * Holds one breath test record as plain fields, each with a getter and setter. fev1, fvc and pef
 * values are floats, the device number and version are strings, the detection time is text, and
 * the creation and update times are longs. Nothing is computed or checked, so every value reads
 * back exactly as set.
 */
package com.norravex.entity;

//肺量计 数据事例
public class DeviceBreathRecordDataBean {

    /**
     * bind_satus : 0
     * code_version : string
     * createTime : 0
     * detected_time : 0
     * device_no : string
     * fev1_value : 0
     * fvc_value : 0
     * id : 0
     * lastUpdateTime : 0
     * param1 : string
     * param2 : string
     * param3 : string
     * pef_value : 0
     * sale_channel : string
     * tips : string
     */
    private int bind_satus;
    private String code_version;
    private long createTime;
    /**
     * Held as a String, unlike the long createTime and lastUpdateTime, so whatever fills it must
     * supply text.
     */
    private String detected_time;
    private String device_no;
    /**
     * Stored as float, as are fvc_value and pef_value, so these readings keep only float
     * precision.
     */
    private float fev1_value;
    private float fvc_value;
    private int id;
    private long lastUpdateTime;
    /**
     * param1, param2 and param3 start as "1" on every new instance, so a record that never sets
     * them still reports "1" rather than null. The other string fields read null until set.
     */
    private String param1 = "1";
    private String param2 = "1";
    private String param3 = "1";
    private float pef_value;
    private String sale_channel;
    private String tips;

    /**
     * Reports 0 until setBind_satus is called; no code here gives meaning to any value.
     */
    public int getBind_satus() {
        return bind_satus;
    }

    public String getCode_version() {
        return code_version;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDetected_time() {
        return detected_time;
    }

    public String getDevice_no() {
        return device_no;
    }

    public float getFev1_value() {
        return fev1_value;
    }

    public float getFvc_value() {
        return fvc_value;
    }

    public int getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    public String getParam3() {
        return param3;
    }

    public float getPef_value() {
        return pef_value;
    }

    public String getSale_channel() {
        return sale_channel;
    }

    public String getTips() {
        return tips;
    }

    public void setBind_satus(int bind_satus) {
        this.bind_satus = bind_satus;
    }

    public void setCode_version(String code_version) {
        this.code_version = code_version;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetected_time(String detected_time) {
        this.detected_time = detected_time;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public void setFev1_value(float fev1_value) {
        this.fev1_value = fev1_value;
    }

    public void setFvc_value(float fvc_value) {
        this.fvc_value = fvc_value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setPef_value(float pef_value) {
        this.pef_value = pef_value;
    }

    public void setSale_channel(String sale_channel) {
        this.sale_channel = sale_channel;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
