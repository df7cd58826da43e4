/*
 * Holds one measurement's status: a state code, a numeric result kept as text, a measurement type
 * and two timing values. Setters are package-private, so only code in this package updates it;
 * outside callers read the getters, take a snapshot with copy, and compare snapshots through
 * equals and hashCode, which cover all five fields. getMeasureDisplayResult turns a finished
 * measurement into a labelled, scaled text.
 */
package com.norravex.business.health.lanya;

import android.annotation.SuppressLint;
import android.support.annotation.IntDef;

public class LanYaDevice {

    /**
     * Type codes; TYPE_UNKNOWN is the value a new instance starts with.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_BLOOD_SUGAR = 0;
    public static final int TYPE_URIC_ACID = 1;
    public static final int TYPE_TRIGLYCERIDE = 2;
    public static final int TYPE_CHOLESTEROL = 3;

    /**
     * State codes; a new instance starts at STATE_IDLE, and only STATE_MEASURE_OK lets
     * getMeasureDisplayResult produce a number.
     */
    public static final int STATE_WAIT_FOR_DROP = 1;
    public static final int STATE_MEASURE_ING = 2;
    public static final int STATE_MEASURE_OK = 3;
    public static final int STATE_ERROR_EXPIRED = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_ERROR_SYS = 6;
    public static final int STATE_IDLE = 0;

    @State
    private int state;
    private String result;
    @Type
    private int type;
    private long startMeasureTimeMillis;
    private long measureWaitTimeMillis;

    public LanYaDevice() {
        measureWaitTimeMillis = 0;
        // Starts as "0" rather than null, since equals and hashCode call methods on result.
        result = "0";
        startMeasureTimeMillis = 0;
        state = STATE_IDLE;
        type = TYPE_UNKNOWN;
    }

    /**
     * Builds a new instance through the setters with the same values, so the snapshot equals this
     * one, while later setter calls on either instance leave the other's fields unchanged.
     */
    public LanYaDevice copy(){
        LanYaDevice device = new LanYaDevice();
        device.setResult(result);
        device.setState(state);
        device.setType(type);
        device.setMeasureWaitTimeMillis(measureWaitTimeMillis);
        device.setStartMeasureTimeMillis(startMeasureTimeMillis);
        return device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass is never equal to a LanYaDevice.
        if (o == null || LanYaDevice.class != o.getClass()) return false;

        LanYaDevice laYaDevice = (LanYaDevice) o;

        if (state != laYaDevice.state) return false;
        if (type != laYaDevice.type) return false;
        if (startMeasureTimeMillis != laYaDevice.startMeasureTimeMillis)
            return false;
        if (measureWaitTimeMillis != laYaDevice.measureWaitTimeMillis)
            return false;
        return result.equals(laYaDevice.result);
    }

    @SuppressLint({"DefaultLocale", "SwitchIntDef"})
    public String getMeasureDisplayResult() {
        final String error = "ERROR";
        if (state != STATE_MEASURE_OK) {
            return error;
        }
        // Throws NumberFormatException if result is not numeric text; this is only reached in
        // STATE_MEASURE_OK.
        float res = Float.parseFloat(result);
        switch (type) {
            case TYPE_UNKNOWN:
                return error;
            case TYPE_BLOOD_SUGAR:
                return String.format("血糖:%.2f", res/18);
            case TYPE_URIC_ACID:
                return String.format("尿酸:%.2f", res/0.01681);
            case TYPE_TRIGLYCERIDE:
                return String.format("甘油三酯:%.2f", res/88.545);
            case TYPE_CHOLESTEROL:
                return String.format("胆固醇:%.2f", res/38.67);
        }
        return "";
    }

    public long getMeasureWaitTimeMillis() {
        return measureWaitTimeMillis;
    }

    void setMeasureWaitTimeMillis(long measureWaitTimeMillis) {
        this.measureWaitTimeMillis = measureWaitTimeMillis;
    }

    public String getResult() {
        return result;
    }

    void setResult(String result) {
        this.result = result;
    }

    public long getStartMeasureTimeMillis() {
        return startMeasureTimeMillis;
    }

    void setStartMeasureTimeMillis(long startMeasureTimeMillis) {
        this.startMeasureTimeMillis = startMeasureTimeMillis;
    }

    @State
    public int getState() {
        return state;
    }

    void setState(@State int state) {
        this.state = state;
    }

    @Type
    public int getType() {
        return type;
    }

    void setType(@Type int type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal instances hash equally; each long is
        // folded to an int by XOR-ing its high and low 32 bits.
        int result1 = state;
        result1 = 31 * result1 + result.hashCode();
        result1 = 31 * result1 + type;
        result1 = 31 * result1 + (int) (startMeasureTimeMillis ^ (startMeasureTimeMillis >>> 32));
        result1 = 31 * result1 + (int) (measureWaitTimeMillis ^ (measureWaitTimeMillis >>> 32));
        return result1;
    }

    @Override
    public String toString() {
        return "LaYaDevice{" +
                "state=" + state +
                ", result='" + result + '\'' +
                ", type=" + type +
                ", startMeasureTimeMillis=" + startMeasureTimeMillis +
                ", measureWaitTimeMillis=" + measureWaitTimeMillis +
                '}';
    }

    @IntDef({
            TYPE_UNKNOWN,
            TYPE_URIC_ACID,
            TYPE_BLOOD_SUGAR,
            TYPE_TRIGLYCERIDE,
            TYPE_CHOLESTEROL,
    })
    public @interface Type {
    }

    @IntDef({
            STATE_MEASURE_ING,
            STATE_MEASURE_OK,
            STATE_IDLE,
            STATE_WAIT_FOR_DROP,
            STATE_ERROR,
            STATE_ERROR_EXPIRED,
            STATE_ERROR_SYS
    })
    public @interface State {
    }

}
