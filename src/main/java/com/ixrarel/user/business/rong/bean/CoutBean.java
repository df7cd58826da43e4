/*
 * Carries a choice flag, award type integers, a deviceSn, an action and two counts, exposed
 * through getters only.
 */
package com.ixrarel.user.business.rong.bean;

import java.util.List;

public class CoutBean {
    private boolean choice;
    /**
     * With no setter or constructor, getAwardTypes returns null on a new instance, not an empty
     * list.
     */
    private List<Integer> awardTypes;
    private String deviceSn;
    private int dataCount;
    private String action;
    private int firstCount;

    public String getAction() {
        return action;
    }

    public List<Integer> getAwardTypes() {
        return awardTypes;
    }

    public int getDataCount() {
        return dataCount;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public boolean isChoice() {
        return choice;
    }
}
