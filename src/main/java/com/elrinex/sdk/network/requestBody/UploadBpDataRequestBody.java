/*
 * Carries one blood pressure reading, filled from a BpResult and adjustable through setters, and
 * prints every field in toString.
 */
package com.elrinex.sdk.network.requestBody;

import com.elrinex.sdk.model.bp.BpResult;

public class UploadBpDataRequestBody {
    //收缩压
    private int systolic = 0;
    //舒张压
    private int diastolic = 0;
    //脉率
    private int pulseRate = 0;
    //采集设备
    private int sourceApp = 0;
    //应用ID
    private int appid = 0;
    //测量时间戳（毫秒）
    private long measuringTime = 0;
    //测量模式
    private int measureMode = 0;
    //血压计MAC地址
    private String mac = "";

    /**
     * Copies the pressures, pulse rate, time, mode and MAC address. appid and sourceApp stay 0
     * until setAppid or setSourceApp is called.
     */
    public UploadBpDataRequestBody (BpResult bpResult){
        this.systolic = bpResult.getSbp();
        this.diastolic = bpResult.getDbp();
        this.pulseRate = bpResult.getPulseRate();
        this.measuringTime = bpResult.getMeasureTime();
        // The result type is cast to int and stored as the measurement mode.
        this.measureMode = (int) bpResult.getType();
        this.mac = bpResult.getMacAddress();
    }

    /**
     * The appid here is an int, unlike the String in BaseRequestBody, which this class does not
     * extend.
     */
    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMeasureMode(int measureMode) {
        this.measureMode = measureMode;
    }

    public void setMeasuringTime(long measuringTime) {
        this.measuringTime = measuringTime;
    }

    public void setPulseRate(int pulseRate) {
        this.pulseRate = pulseRate;
    }

    public void setSourceApp(int sourceApp) {
        this.sourceApp = sourceApp;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    @Override
    public String toString() {
        return "UploadBpDataRequestBody{" + "systolic=" + systolic + ", diastolic=" + diastolic + ", pulseRate=" + pulseRate + ", sourceApp=" + sourceApp + ", appid=" + appid + ", measuringTime=" + measuringTime + ", measureMode=" + measureMode + ", mac='" + mac + '\'' + '}';
    }
}
