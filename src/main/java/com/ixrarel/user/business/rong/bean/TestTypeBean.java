/*
 * Exposes the same four strings as DetectDataBean without the type field, read-only; with no
 * setter or constructor, each reads null on a new instance.
 */
package com.ixrarel.user.business.rong.bean;

public class TestTypeBean {
    private String urine;
    private String bloodKetone;
    private String bloodSugar;
    private String chol;

    public String getBloodKetone() {
        return bloodKetone;
    }

    public String getBloodSugar() {
        return bloodSugar;
    }

    public String getChol() {
        return chol;
    }

    public String getUrine() {
        return urine;
    }


}
