/*
 * Carries three parallel lists of data keys, units and display names, where index i of each list
 * describes the same reading.
 */
package com.ixrarel.user.business.mine.bean;

import java.util.List;

public class CheckFuncBean {

    /**
     * Keeps the given list objects without copying, so later changes to them show through the
     * getters.
     */
    public CheckFuncBean(List<String> key, List<String> unit, List<String> checkName) {
        this.key = key;
        this.unit = unit;
        this.checkName = checkName;
    }

    List<String> key;
    List<String> unit;
    List<String> checkName;

    public List<String> getCheckName() {
        return checkName;
    }

    public List<String> getKey() {
        return key;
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

    public void setUnit(List<String> unit) {
        this.unit = unit;
    }

}
