/*
 * Read-only holder for one drug's usage instructions, parsed from a prescription item's usagesData
 * JSON text; each getter returns its field unchanged, and a key missing from that JSON leaves the
 * field null.
 */
package com.ixrarel.user.bean;

/**
 * 处方药品的用法（usagesData 字段里的 JSON）
 */
public class DetailsTwoBean {
    private String dosage;
    private String frequency;
    private String usageMethod;
    private String takingTime;
    private String decoctionMethod;

    public String getDosage() {
        return dosage;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getUsageMethod() {
        return usageMethod;
    }

    public String getTakingTime() {
        return takingTime;
    }

    public String getDecoctionMethod() {
        return decoctionMethod;
    }
}
