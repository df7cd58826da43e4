/*
 * Holds four result strings and a type string; only type has a setter.
 */
package com.ixrarel.user.business.rong.bean;

public class DetectDataBean {
    /**
     * These four stay null on a new instance since nothing here assigns them.
     */
    private String bloodKetone;
    private String bloodSugar;
    private String chol;
    private String urine;
    private String type;

    public String getBloodKetone() {
        return bloodKetone;
    }

    public String getBloodSugar() {
        return bloodSugar;
    }

    public String getChol() {
        return chol;
    }

    public String getType() {
        return type;
    }

    public String getUrine() {
        return urine;
    }

    public void setType(String type) {
        this.type = type;
    }
}
