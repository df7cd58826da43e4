/*
 * Carries a title, an int testCode and three string lists named key, unit and checkName. It
 * implements Serializable so the whole object can be passed through Java serialization.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import java.io.Serializable;
import java.util.List;

public class CheckFuncBean implements Serializable{
    /**
     * These package-private fields can also be reached directly from the same package. The
     * constructor and setters store the given lists by reference, so later changes to a passed
     * list show up here.
     */
    List<String>key;
    List<String>unit;
    List<String>checkName;
    String title;
    int testCode;

    public CheckFuncBean(List<String> key, List<String> unit, List<String> checkName, String title, int testCode) {
        this.key = key;
        this.unit = unit;
        this.checkName = checkName;
        this.title = title;
        this.testCode = testCode;
    }

    public List<String> getCheckName() {
        return checkName;
    }

    public List<String> getKey() {
        return key;
    }

    public int getTestCode() {
        return testCode;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getUnit() {
        return unit;
    }

    public void setCheckName(List<String> checkName) {
        this.checkName = checkName;
    }

    public void setKey(List<String> key) {
        this.key = key;
    }

    public void setTestCode(int testCode) {
        this.testCode = testCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(List<String> unit) {
        this.unit = unit;
    }
}
