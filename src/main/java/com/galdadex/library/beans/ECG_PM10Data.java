/*
 * Public holder for one ECG record: its sn, a start time split into year through second, a
 * duration and a heart rate. It also holds six numbered result code and string pairs, a status
 * pair and the wave samples. Nothing here checks or links the codes to their strings; whoever
 * fills the object keeps them consistent.
 */
package com.galdadex.library.beans;

import java.util.ArrayList;
import java.util.List;

public class ECG_PM10Data  {
    public int sn;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int duration;
    public int heartRate;
    public int resultCode1;
    public String resultString1;
    public int resultCode2;
    public String resultString2;
    public int resultCode3;
    public String resultString3;
    public int resultCode4;
    public String resultString4;
    public int resultCode5;
    public String resultString5;
    public int resultCode6;
    public String resultString6;
    public int statusCode;
    public String statusString;
    /**
     * Starts empty rather than null, so toString and callers can append or read samples without a
     * null check unless the field is reassigned.
     */
    public List<Integer> ecgWaveData= new ArrayList<>();

    /**
     * The printed label is HF_PM10EcgData, not the class name. Every wave sample is printed, so
     * long recordings give long strings.
     */
    @Override
    public String toString() {
        return "HF_PM10EcgData{" +
                "sn=" + sn +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", duration=" + duration +
                ", heartRate=" + heartRate +
                ", resultCode1=" + resultCode1 +
                ", resultString1='" + resultString1 + '\'' +
                ", resultCode2=" + resultCode2 +
                ", resultString2='" + resultString2 + '\'' +
                ", resultCode3=" + resultCode3 +
                ", resultString3='" + resultString3 + '\'' +
                ", resultCode4=" + resultCode4 +
                ", resultString4='" + resultString4 + '\'' +
                ", resultCode5=" + resultCode5 +
                ", resultString5='" + resultString5 + '\'' +
                ", resultCode6=" + resultCode6 +
                ", resultString6='" + resultString6 + '\'' +
                ", statusCode=" + statusCode +
                ", statusString='" + statusString + '\'' +
                ", ecgWaveData=" + ecgWaveData +
                '}';
    }
}
