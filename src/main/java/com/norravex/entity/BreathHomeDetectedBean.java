/*
 * Holds one breath measurement in typed form, together with the patient's height, weight, age and
 * gender, per-value calibration factors, an update marker, a CRC and a device version string.
 * Outside toString, every method only reads or writes a field. Parcelable support lets the record
 * cross Android component boundaries: writeToParcel and the Parcel constructor share a fixed field
 * order, and CREATOR calls that constructor.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.business.health.HealthDataInjector;
import com.norravex.common.MemberConfig;

/**
 * Unlike BreathHomeDataFromBean, the values here are typed. PEF, height, weight, age, gender and
 * isUpdate are ints; FEV1, FVC and the three calibration factors are floats.
 */
public class BreathHomeDetectedBean implements Parcelable {
    /**
     * Parceled first as a long; it is 0 until setId is called.
     */
    private long id;
    private float FEV1;
    private int PEF;
    private float FVC;
    private int height;
    private int weight;
    private int age;
    private int gender;
    private float pefCalibration;//PEF校正数
    private float fev1Calibration;//FEV1校正数
    private float fvcCalibration;//FVC校正数
    private int isUpdate;//是否更新
    /**
     * Parceled as a string after all the numeric fields, followed only by deviceCversionB1.
     */
    private String CRC;
    private String deviceCversionB1;//设备版本号

    /**
     * Leaves every number at 0 and both strings null until the setters run.
     */
    public BreathHomeDetectedBean() {
    }

    public int getAge() {
        return age;
    }

    public String getCRC() {
        return CRC;
    }

    public String getDeviceCversionB1() {
        return deviceCversionB1;
    }

    public float getFEV1() {
        return FEV1;
    }

    public float getFVC() {
        return FVC;
    }

    public float getFev1Calibration() {
        return fev1Calibration;
    }

    public float getFvcCalibration() {
        return fvcCalibration;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    /**
     * The field is an int but this getter returns float, so a stored 1 reads back as 1.0f, while
     * setIsUpdate still takes an int.
     */
    public float getIsUpdate() {
        return isUpdate;
    }

    public int getPEF() {
        return PEF;
    }

    public float getPefCalibration() {
        return pefCalibration;
    }

    public int getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCRC(String cRC) {
        CRC = cRC;
    }

    public void setDeviceCversionB1(String deviceCversionB1) {
        this.deviceCversionB1 = deviceCversionB1;
    }

    public void setFEV1(float fEV1) {
        FEV1 = fEV1;
    }

    public void setFVC(float fVC) {
        FVC = fVC;
    }

    public void setFev1Calibration(float fev1Calibration) {
        this.fev1Calibration = fev1Calibration;
    }

    public void setFvcCalibration(float fvcCalibration) {
        this.fvcCalibration = fvcCalibration;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setPEF(int pEF) {
        PEF = pEF;
    }

    public void setPefCalibration(float pefCalibration) {
        this.pefCalibration = pefCalibration;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        MemberConfig.getCurrentBean();
        HealthDataInjector.getInstance().getCurrentMember();
        return ",0,1.23,1.24,0.01,-0.01,0.01,0,28,168,55," + isUpdate + ",";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is this exact sequence: long, float, int, float, four ints, three
        // floats, int, two strings. The Parcel constructor must read the same types in the same
        // order, because a mismatch in any one type shifts every read after it.
        dest.writeLong(this.id);
        dest.writeFloat(this.FEV1);
        dest.writeInt(this.PEF);
        dest.writeFloat(this.FVC);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeInt(this.age);
        dest.writeInt(this.gender);
        dest.writeFloat(this.pefCalibration);
        dest.writeFloat(this.fev1Calibration);
        dest.writeFloat(this.fvcCalibration);
        dest.writeInt(this.isUpdate);
        dest.writeString(this.CRC);
        dest.writeString(this.deviceCversionB1);
    }

    /**
     * Rebuilds an instance for CREATOR. Each read lines up one to one with a write in
     * writeToParcel.
     */
    protected BreathHomeDetectedBean(Parcel in) {
        this.id = in.readLong();
        this.FEV1 = in.readFloat();
        this.PEF = in.readInt();
        this.FVC = in.readFloat();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.age = in.readInt();
        this.gender = in.readInt();
        this.pefCalibration = in.readFloat();
        this.fev1Calibration = in.readFloat();
        this.fvcCalibration = in.readFloat();
        this.isUpdate = in.readInt();
        this.CRC = in.readString();
        this.deviceCversionB1 = in.readString();
    }

    /**
     * Android finds this field by name when unparceling single records or arrays of them.
     */
    public static final Parcelable.Creator<BreathHomeDetectedBean> CREATOR = new Parcelable.Creator<BreathHomeDetectedBean>() {
        @Override
        public BreathHomeDetectedBean createFromParcel(Parcel source) {
            return new BreathHomeDetectedBean(source);
        }

        @Override
        public BreathHomeDetectedBean[] newArray(int size) {
            return new BreathHomeDetectedBean[size];
        }
    };
}
