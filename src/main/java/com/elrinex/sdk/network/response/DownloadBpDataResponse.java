/*
 * One blood-pressure reading as public fields over BaseResponse. toString prints each field as
 * "name = value" on its own line, in declaration order, and ends with a trailing newline.
 */
package com.elrinex.sdk.network.response;

public class DownloadBpDataResponse extends BaseResponse{
    public String id;
    public String mId;
    public int systolic;//收缩压
    public int diastolic;//舒张压
    public int pulseRate;//脉搏
    public String pId;
    public int sourceApp;
    public int measureMode;//测试方式
    public long measuringTime;//测量时间
    public long saveTime;
    public String mac;

    @Override
    public String toString() {
        // A null string field such as mac prints as the text null, because Java string
        // concatenation turns null into that word.
        return "id = " + id + "\n" +
                "mId = " + mId + "\n" +
                "systolic = " + systolic + "\n" +
                "diastolic = " + diastolic + "\n" +
                "pulseRate = " + pulseRate + "\n" +
                "pId = " + pId + "\n" +
                "sourceApp = " + sourceApp + "\n" +
                "measureMode = " + measureMode + "\n" +
                "measuringTime = " + measuringTime + "\n" +
                "saveTime = " + saveTime + "\n" +
                "mac = " + mac + "\n" ;
    }
}
