/*
 * Carries one breath-test record as it arrives from a measuring device, keeping every packet field
 * (framing, patient details, spirometry values, reserve bytes and CRC) as a raw string, plus a
 * numeric time. Getters and setters only store and return fields. getDateTime is the one method
 * that converts anything: it turns time into a localized month/day/hour/minute label. The class is
 * Parcelable so a record can be passed between Android components; writeToParcel and the Parcel
 * constructor must walk the fields in exactly the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;

/**
 * Every device value is kept as text, so consumers do any numeric checks. For example,
 * BreatheHomeBean parses pefValue, fev1Value and fvcValue with Float.parseFloat, which throws if a
 * value is null or not a number.
 */
public class BreathHomeDataFromBean implements Parcelable {


    private String type;   //type：数据类型
    private String imei;   //imei：省略IMEI字段
    private String protocolVersion;//protocolVersion：协议版本号
    private String channeling;   //channeling：数据段  one代表第一段数据，total代表电手一共传来的段数
    private String length;       //length：代表电手每一组数据的长度
    private String sum;         //sum：代表电手测量数据的总组数
    private String num;         //num：代表该数据是第几组数据，flow为数据体
    private String date;        //date：代表检测时间
    private String gender;      //gender：性别
    private String age;            //age：年龄
    private String height;         //height：身高
    private String weight;         //weight：体重
    private String pefValue;       //pefValue：PEF值 F1
    private String fev1Value;      // FEV1
    private String fvcValue;       //FVC
    private String mef75Value;     //MEF75
    private String mef50Value;     //MEF50
    private String mef25Value;     //MEF25
    private String mmefValue;      //MMEF
    private String reserve;          //reserve：保留字节
    private String data;          //data：保留字节的数据
    /**
     * Parceled with the other strings, but toString leaves it out.
     */
    private String CRC;
    /**
     * Held in seconds, not milliseconds: getDateTime multiplies it by 1000, while BreatheHomeBean
     * passes System.currentTimeMillis() straight to the same CustomTimeUtils.getInstance. It is
     * public, has no accessor and starts at 0.
     */
    public long time;


    /**
     * Used to build a record field by field through the setters; every String field starts null
     * and time starts at 0.
     */
    public BreathHomeDataFromBean() {
    }

    public String getAge() {
        return age;
    }

    public String getCRC() {
        return CRC;
    }

    public String getChanneling() {
        return channeling;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        // Converts seconds to milliseconds before handing off; for example, time 90 becomes 90000
        // ms, which is one minute thirty seconds after the epoch.
        CustomTimeUtils timeUtils = CustomTimeUtils.getInstance(time * 1000);
        // Needs the application instance from BaseApp. The four parts are filled into the
        // history_date_time string resource, so that resource sets the order and separators.
        return BaseApp.getApp().getString(R.string.history_date_time, timeUtils.getMonth(),
                timeUtils.getDay(), timeUtils.getHourStr(), timeUtils.getMinuteStr());
    }

    public String getFev1Value() {
        return fev1Value;
    }

    public String getFvcValue() {
        return fvcValue;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getImei() {
        return imei;
    }

    public String getLength() {
        return length;
    }

    public String getMef25Value() {
        return mef25Value;
    }

    public String getMef50Value() {
        return mef50Value;
    }

    public String getMef75Value() {
        return mef75Value;
    }

    public String getMmefValue() {
        return mmefValue;
    }

    public String getNum() {
        return num;
    }

    public String getPefValue() {
        return pefValue;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getReserve() {
        return reserve;
    }

    public String getSum() {
        return sum;
    }

    public String getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCRC(String cRC) {
        CRC = cRC;
    }

    public void setChanneling(String channeling) {
        this.channeling = channeling;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFev1Value(String fev1Value) {
        this.fev1Value = fev1Value;
    }

    public void setFvcValue(String fvcValue) {
        this.fvcValue = fvcValue;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setMef25Value(String mef25Value) {
        this.mef25Value = mef25Value;
    }

    public void setMef50Value(String mef50Value) {
        this.mef50Value = mef50Value;
    }

    public void setMef75Value(String mef75Value) {
        this.mef75Value = mef75Value;
    }

    public void setMmefValue(String mmefValue) {
        this.mmefValue = mmefValue;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPefValue(String pefValue) {
        this.pefValue = pefValue;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Prints every String field except CRC, and also leaves out time.
        return "PefDataFromBleBean [type=" + type + ", imei=" + imei + ", protocolVersion=" + protocolVersion + ", channeling=" + channeling + ", length=" + length
                + ", sum=" + sum + ", num=" + num + ", date=" + date + ", gender=" + gender + ", age=" + age + ", height=" + height + ", weight=" + weight + ", pefValue=" + pefValue
                + ", fev1Value=" + fev1Value + ", fvcValue=" + fvcValue + ", mef75Value=" + mef75Value + ", mef50Value=" + mef50Value + ", mef25Value=" + mef25Value + ", mmefValue=" + mmefValue
                + ", reserve=" + reserve + ", data=" + data + "]";
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel format. It must match the reads in the Parcel
        // constructor field for field, or every later value lands in the wrong field. Null strings
        // come back as null.
        dest.writeString(this.type);
        dest.writeString(this.imei);
        dest.writeString(this.protocolVersion);
        dest.writeString(this.channeling);
        dest.writeString(this.length);
        dest.writeString(this.sum);
        dest.writeString(this.num);
        dest.writeString(this.date);
        dest.writeString(this.gender);
        dest.writeString(this.age);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.pefValue);
        dest.writeString(this.fev1Value);
        dest.writeString(this.fvcValue);
        dest.writeString(this.mef75Value);
        dest.writeString(this.mef50Value);
        dest.writeString(this.mef25Value);
        dest.writeString(this.mmefValue);
        dest.writeString(this.reserve);
        dest.writeString(this.data);
        dest.writeString(this.CRC);
        // time is the only long and is written last; a new field has to be added at the same
        // position in both this method and the Parcel constructor.
        dest.writeLong(this.time);
    }

    /**
     * Called by CREATOR. It reads the 22 strings and then the long in the order writeToParcel
     * wrote them.
     */
    protected BreathHomeDataFromBean(Parcel in) {
        this.type = in.readString();
        this.imei = in.readString();
        this.protocolVersion = in.readString();
        this.channeling = in.readString();
        this.length = in.readString();
        this.sum = in.readString();
        this.num = in.readString();
        this.date = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
        this.height = in.readString();
        this.weight = in.readString();
        this.pefValue = in.readString();
        this.fev1Value = in.readString();
        this.fvcValue = in.readString();
        this.mef75Value = in.readString();
        this.mef50Value = in.readString();
        this.mef25Value = in.readString();
        this.mmefValue = in.readString();
        this.reserve = in.readString();
        this.data = in.readString();
        this.CRC = in.readString();
        this.time = in.readLong();
    }

    /**
     * Android finds this static field by name to rebuild a record from a parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<BreathHomeDataFromBean> CREATOR = new Parcelable.Creator<BreathHomeDataFromBean>() {
        @Override
        public BreathHomeDataFromBean createFromParcel(Parcel source) {
            return new BreathHomeDataFromBean(source);
        }

        @Override
        public BreathHomeDataFromBean[] newArray(int size) {
            return new BreathHomeDataFromBean[size];
        }
    };
}
