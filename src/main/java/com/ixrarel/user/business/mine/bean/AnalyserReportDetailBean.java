/*
 * Holds one analyser check record: device id, times, check name, measured value, unit and result,
 * plus optional lists, a reference range, a source number and a check project. Each of the four
 * constructors fills a different subset of fields and leaves the rest null, or 0 for source, for
 * the setters to fill. Only the seven-argument constructor appends
 * CheckITemUnit.getCheckItem(checkName) to the unit, and only the one-argument constructor derives
 * the check name from the device id.
 */
package com.ixrarel.user.business.mine.bean;

import com.ixrarel.user.utils.CheckITemUnit;

import java.util.List;

public class AnalyserReportDetailBean {

    private String time;
    private String checkName;
    private String value;
    private String unit;
    private String result;
    private String detectionTime;//检测时间
    /**
     * resultList, valueList, nameList and referenceRange are set only through their setters; no
     * constructor touches them.
     */
    private List<String> resultList;
    private List<String> valueList;
    private List<String> nameList;
    private String referenceRange;
    /**
     * Public as well as exposed through getSource and setSource; it stays 0 unless the
     * eight-argument constructor or setSource sets it.
     */
    public int source;
    private String checkProject;//检测项目
    private String deviceId;

    /**
     * The unit is built by string concatenation, so a null unit argument becomes the text "null"
     * followed by the lookup result; source stays 0 here.
     */
    public AnalyserReportDetailBean(String deviceId, String time, String checkName, String value, String unit, String result, String detectionTime) {
        this.time = time;
        this.checkName = checkName;
        this.value = value;
        this.unit = unit + CheckITemUnit.getCheckItem(checkName);
        this.result = result;
        this.detectionTime = detectionTime;
        this.deviceId=deviceId;
        this.checkProject = checkProject;
    }
    /**
     * Unlike the seven-argument form, this stores the unit exactly as passed, with no
     * CheckITemUnit lookup, and it also records the source.
     */
    public AnalyserReportDetailBean(String deviceId,String time, String checkName, String value, String unit, String result, String detectionTime,int source) {
        this.time = time;
        this.checkName = checkName;
        this.value = value;
        this.unit = unit;
        this.result = result;
        this.detectionTime = detectionTime;
        this.deviceId=deviceId;
        this.source=source;
    }

    /**
     * Argument order differs here: checkProject comes first, while deviceId comes first in every
     * other constructor; name, value, unit and result stay null.
     */
    public AnalyserReportDetailBean(String checkProject, String deviceId,String time){
        this.time=time;
        this.deviceId =deviceId;
        this.checkProject = checkProject;
    }

    /**
     * Maps the device ids "33", "37", "38" and "47" to the check names blood glucose, uric acid,
     * total cholesterol and blood ketone. Any other id leaves checkName null, and a null id throws
     * NullPointerException at equals.
     */
    public AnalyserReportDetailBean(String deviceId) {
        this.deviceId =deviceId;
        if (deviceId.equals("33")){
            this.checkName="血糖";
        }else if (deviceId.equals("37")){
            this.checkName="尿酸";
        }else if (deviceId.equals("38")){
            this.checkName="总胆固醇";
        }else if (deviceId.equals("47")){
            this.checkName="血酮";
        }
    }

    public String getCheckName() {
        return checkName;
    }

    public String getCheckProject() {
        return checkProject;
    }

    public String getDetectionTime() {
        return detectionTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public String getReferenceRange() {
        return referenceRange;
    }

    public String getResult() {
        return result;
    }

    public List<String> getResultList() {
        return resultList;
    }

    public int getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public List<String> getValueList() {
        return valueList;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public void setCheckProject(String checkProject) {
        this.checkProject = checkProject;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultList(List<String> resultList) {
        this.resultList = resultList;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }
}
