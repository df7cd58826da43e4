/*
 * Plain holder for one test entry: two int kinds, two names and a clicked flag. It is not
 * Parcelable; values are set in the constructor or through setters, with no checks.
 */
package com.ixrarel.user.business.mine.report;

public class TestItemBean {
    private int testType;
    private int type;
    private String checkName;
    private String deviceName;
    /**
     * Not a constructor argument, so every new item starts with isClick false until setClick is
     * called.
     */
    private boolean isClick;

    public TestItemBean(int testType, int type, String checkName, String deviceName) {
        this.testType = testType;
        this.type = type;
        this.checkName = checkName;
        this.deviceName = deviceName;
    }

    public String getCheckName() {
        return checkName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getTestType() {
        return testType;
    }

    public int getType() {
        return type;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    /**
     * The only way to change the clicked flag after construction.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
