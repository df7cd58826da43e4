/*
 * Plain data holder for one report: header and analysis strings, a list of result lines, an
 * optional PrescriptionDetailEntity, public advertisement and image fields, and a String-keyed map
 * of PrintCheckItem groups that each hold Content rows. No method computes, validates or copies
 * anything; callers fill the object through setters and public fields and read it back later.
 * Getters of the private String fields swap null for "", while the list, map and entity getters
 * return whatever reference is stored.
 */
package com.norravex.business.health.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluePrintEntity {


    private String title;
    private String patienInfo;
    private String doctorName;
    private String measureTime;
    private String measureResult;
    private String analyseTime;
    /**
     * Starts as an empty list, so getResult gives a usable list on a new object; only
     * setResult(null) can make it null.
     */
    private List<String> result = new ArrayList<>();
    private String analyseAdvice;
    private String printTime;
    /**
     * Advertisement and the public fields below presEntity have no accessors and no null fallback;
     * they are read and written directly and stay null or false until assigned.
     */
    public String Advertisement;

    private PrescriptionDetailEntity presEntity;

    public String advertTitle;
    public boolean mIsAdvertisement;
    /**
     * Only a reference is kept; nothing in this class copies, scales or recycles the Bitmap, so
     * its lifetime is up to whoever assigns it.
     */
    public Bitmap bitmap;
    public String logoUrl;
    public String level;

    public PrescriptionDetailEntity getPresEntity() {
        return presEntity;
    }

    public void setPresEntity(PrescriptionDetailEntity presEntity) {
        this.presEntity = presEntity;
    }

    public String getAnalyseAdvice() {
        return analyseAdvice == null ? "" : analyseAdvice;
    }

    public void setAnalyseAdvice(String analyseAdvice) {
        this.analyseAdvice = analyseAdvice;
    }

    public String getAnalyseTime() {
        return analyseTime == null ? "" : analyseTime;
    }

    public void setAnalyseTime(String analyseTime) {
        this.analyseTime = analyseTime;
    }



    /**
     * Returns the stored list itself, so adding to it changes this object; setResult likewise
     * keeps the caller's list rather than a copy.
     */
    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public String getPrintTime() {
        return printTime == null ? "" : printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getDoctorName() {
        return doctorName == null ? "" : doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getMeasureResult() {
        return measureResult == null ? "" : measureResult;
    }

    public void setMeasureResult(String measureResult) {
        this.measureResult = measureResult;
    }

    public String getMeasureTime() {
        return measureTime == null ? "" : measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPatienInfo() {
        return patienInfo == null ? "" : patienInfo;
    }

    public void setPatienInfo(String patienInfo) {
        this.patienInfo = patienInfo;
    }


    public Map<String, PrintCheckItem> getPrintContent() {
        return printContent;
    }

    public void setPrintContent(Map<String, PrintCheckItem> printContent) {
        this.printContent = printContent;
    }

    /**
     * Declared after its accessors, but Java runs every field initializer before the constructor
     * body, so a new object already holds an empty HashMap. A put with an existing key replaces
     * that PrintCheckItem.
     */
    private Map<String, PrintCheckItem> printContent = new HashMap<>();

    /**
     * One row inside a PrintCheckItem; unlike the outer class, its getters return null for any
     * field never set.
     */
    public static class Content {
        private String testName; //检查名称 例如 四个“+” 葡萄糖
        private String testValue; //检查值 例如 20
        private String result;//检查结果 例如 偏高
        private String checkTime; //检测时间

        public String getCheckTime() {
            return checkTime;
        }

        public String getResult() {
            return result;
        }

        public String getTestName() {
            return testName;
        }

        public String getTestValue() {
            return testValue;
        }


        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public void setTestValue(String testValue) {
            this.testValue = testValue;
        }

    }

    /**
     * Groups Content rows under one check name and reference range; contents starts empty, and
     * setContents swaps in the caller's list reference.
     */
    public static class PrintCheckItem {
        private String testName; //检查项名称：尿、血、BMI
        private String referenceRange; //参考值 例如（4.14～10.18）
        private List<Content> contents = new ArrayList<>();

        public List<Content> getContents() {
            return contents;
        }

        public String getReferenceRange() {
            return referenceRange;
        }

        public String getTestName() {
            return testName;
        }

        public void setContents(List<Content> contents) {
            this.contents = contents;
        }

        public void setReferenceRange(String referenceRange) {
            this.referenceRange = referenceRange;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

    }

}
