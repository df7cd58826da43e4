/*
 * Observable holder of the current and previous symptom strings for one device address. setSymptom
 * notifies observers only when either string actually changes.
 */
package com.elrinex.sdk.model.ecg;

import java.util.Observable;

/**
 * ECG参数：症状
 */
public class ECGParamsConfig extends Observable {

    private final String mMacAddress;
    private String mSymptom, mSymptomLast;

    public ECGParamsConfig(String mac) {
        this.mMacAddress = mac;
        // Initial values, so a first setSymptom("-1", "") notifies nobody.
        mSymptom = "-1";
        mSymptomLast = "";
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public String getSymptom() {
        return mSymptom;
    }

    public String getSymptomLast() {
        return mSymptomLast;
    }

    public void setSymptom(String symptom, String last) {
        // Compares with the stored values; storing null makes the next call throw
        // NullPointerException.
        if (!mSymptom.equals(symptom) || !mSymptomLast.equals(last)) {
            this.mSymptom = symptom;
            this.mSymptomLast = last;
            // 通知观察者
            setChanged();
            notifyObservers();
        }
    }
}
