/*
 * Holds one test report entry, either as a single name/value/result triple or as parallel lists of
 * names, values and results, and passes it between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. codes and valuesWithOutUnit are not written, so they come back null after a round
 * trip. getValue rewrites the stored value when it is read, and the two time-string getters format
 * checkTime rather than the time field.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.uitls.NumberUtil;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class BaseData implements Parcelable {
    private int reportId;
    private String time;
    private String testName;
    private String value;
    private String result;
    private String testItem;
    private String referenceRange;
    private int deviceId;
    private long checkTime;
    private List<String> testNames;
    private List<String> values;
    private List<String> results;

    /**
     * Starts true for a new instance; it is parceled as one byte, 1 for true and 0 for false.
     */
    public boolean isSelect = true;
    private List<String> timeList;
    private List<String> valuesWithOutUnit;
    private List<String> codes;
    public String intelligentResultMap;
    /**
     * A boxed Integer, parceled with writeValue so a null value survives a Parcel round trip.
     */
    private Integer valid;
    private int detectionTime;

    public int getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(int detectionTime) {
        this.detectionTime = detectionTime;
    }

    public Integer getValid() {
        return valid;
    }

    public void setValid(Integer valid) {
        this.valid = valid;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public List<String> getValuesWithOutUnit() {
        return valuesWithOutUnit;
    }

    public void setValuesWithOutUnit(List<String> valuesWithOutUnit) {
        this.valuesWithOutUnit = valuesWithOutUnit;
    }

    public List<String> getResults() {
        return results;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }

    public BaseData() {
    }

    /**
     * The constructors differ in which fields they fill; any field a constructor skips keeps its
     * field default, such as null for references and 0 for reportId in the String-first overload
     * below.
     */
    public BaseData(int reportId, String time, String testName, String value, String result) {
        this.reportId = reportId;
        this.time = time;
        this.testName = testName;
        this.value = value;
        this.result = result;
    }

    public BaseData(String testItem, String time, String testName, String value, String result) {
        this.testItem = testItem;
        this.time = time;
        this.testName = testName;
        this.value = value;
        this.result = result;
    }

    public BaseData(int reportId, String testItem, String time, String testName, String value, String result) {
        this.reportId = reportId;
        this.testItem = testItem;
        this.time = time;
        this.testName = testName;
        this.value = value;
        this.result = result;
    }

    /**
     * Fills the list-based form and referenceRange. The constructor further below takes the same
     * lists in a different argument order and leaves referenceRange null.
     */
    public BaseData(int reportId, String testItem, String time, List<String> testNames, List<String> values, List<String> results, String referenceRange) {
        this.time = time;
        this.testNames = testNames;
        this.values = values;
        this.results = results;
        this.testItem = testItem;
        this.reportId = reportId;
        this.referenceRange = referenceRange;
    }

    public BaseData(String testItem, String testName, String value, String result, String time, String referenceRange) {
        this.testItem = testItem;
        this.testName = testName;
        this.value = value;
        this.result = result;
        this.time = time;
        this.referenceRange = referenceRange;
    }

    public BaseData(String time, List<String> testNames, List<String> values, List<String> results, String testItem, int reportId) {
        this.time = time;
        this.testNames = testNames;
        this.values = values;
        this.results = results;
        this.testItem = testItem;
        this.reportId = reportId;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    public String getReferenceRange() {
        return referenceRange;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }

    public String getTestItem() {
        return testItem;
    }

    public void setTestItem(String testItem) {
        this.testItem = testItem;
    }

    public List<String> getTestNames() {
        return testNames;
    }

    public void setTestNames(List<String> testNames) {
        this.testNames = testNames;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public long getCheckTime() {
        return checkTime;
    }

    /**
     * Formats checkTime, not the time string, by passing it to MyUtil.getDateTime with a
     * date-and-minute pattern; getTimeStr below passes only an hour-and-minute pattern.
     */
    public String getTimeString() {
        return MyUtil.getDateTime(checkTime, "yyyy-MM-dd HH:mm");
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public String getTimeStr() {
        return MyUtil.getDateTime(checkTime, "HH:mm");
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    /**
     * Parses the stored string as a double and, on success, overwrites the field with
     * NumberUtil.formatDouble2 of it, so later getValue calls and writeToParcel see the formatted
     * text. A null value makes Double.valueOf throw, and so does non-numeric text such as
     * "negative"; both are caught, and the raw value, null included, is returned unchanged.
     * writeToParcel reads the field directly, so a value never passed through getValue is parceled
     * exactly as it was set.
     */
    public String getValue() {
        try {
            value = NumberUtil.formatDouble2(Double.valueOf(value));
        } catch (Exception e) {
            // not numeric: keep the raw value
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The order here must mirror writeToParcel field for field, with deviceId first and source
     * last. A list written as null by writeStringList is read back as null by
     * createStringArrayList, and valid is read through readValue so a null Integer stays null.
     */
    protected BaseData(Parcel in) {
        deviceId = in.readInt();
        time = in.readString();
        testName = in.readString();
        testNames = in.createStringArrayList();
        value = in.readString();
        values = in.createStringArrayList();
        result = in.readString();
        results = in.createStringArrayList();
        testItem = in.readString();
        reportId = in.readInt();
        referenceRange = in.readString();
        checkTime = in.readLong();
        isSelect = in.readByte() != 0;
        timeList = in.createStringArrayList();
        intelligentResultMap = in.readString();
        valid = (Integer) in.readValue(Integer.class.getClassLoader());
        detectionTime = in.readInt();
        source = in.readString();
    }

    /**
     * Writes eighteen values; codes and valuesWithOutUnit are absent, so a receiver never gets
     * them. Adding a field means appending it here and at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceId);
        dest.writeString(time);
        dest.writeString(testName);
        dest.writeStringList(testNames);
        dest.writeString(value);
        dest.writeStringList(values);
        dest.writeString(result);
        dest.writeStringList(results);
        dest.writeString(testItem);
        dest.writeInt(reportId);
        dest.writeString(referenceRange);
        dest.writeLong(checkTime);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeStringList(timeList);
        dest.writeString(intelligentResultMap);
        dest.writeValue(valid);
        dest.writeInt(detectionTime);
        dest.writeString(source);
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of the
     * requested size whose slots are null.
     */
    public static final Creator<BaseData> CREATOR = new Creator<BaseData>() {
        @Override
        public BaseData createFromParcel(Parcel in) {
            return new BaseData(in);
        }

        @Override
        public BaseData[] newArray(int size) {
            return new BaseData[size];
        }
    };
    /**
     * Declared after CREATOR, but it is parceled last in both directions, right after
     * detectionTime.
     */
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
