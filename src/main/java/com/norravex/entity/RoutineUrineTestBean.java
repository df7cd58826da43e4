/*
 * Holds a routine urine test report: contact and name fields, a clinical description, expert
 * advice and a list of per-item detail rows. Each row in DetailDataBean carries a value, unit,
 * standard value, status codes and descriptions.
 */
package com.norravex.entity;

import java.util.List;

public class RoutineUrineTestBean {

    private String family_name;
    private String mobile;
    private String userbind;
    private String clinical_desc;
    private String expert_advice;
    /**
     * Stays null until set, and getDetail_data returns the list itself rather than a copy, so
     * callers must handle null and share edits.
     */
    private List<DetailDataBean> detail_data;

    public String getClinical_desc() {
        return clinical_desc;
    }

    public List<DetailDataBean> getDetail_data() {
        return detail_data;
    }

    public String getExpert_advice() {
        return expert_advice;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserbind() {
        return userbind;
    }

    public void setClinical_desc(String clinical_desc) {
        this.clinical_desc = clinical_desc;
    }

    public void setDetail_data(List<DetailDataBean> detail_data) {
        this.detail_data = detail_data;
    }

    public void setExpert_advice(String expert_advice) {
        this.expert_advice = expert_advice;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserbind(String userbind) {
        this.userbind = userbind;
    }

    /**
     * Static nested class, so rows can be created without a parent report instance. It stores the
     * strings and ints it is given without parsing or checking them.
     */
    public static class DetailDataBean {
        /**
         * detail_status and record_detail_status are two separate int fields with independent
         * accessors.
         */
        private int detail_status;
        private String unit;
        private String record_id;
        private String category_desc;
        private String cname;
        private String detail_value_desc;
        private String standard_value;
        private String record_detail_created;
        /**
         * Stored as a String, not a number, so any numeric comparison against standard_value needs
         * parsing by the caller.
         */
        private String record_detail_value;
        private int record_detail_status;

        public String getCategory_desc() {
            return category_desc;
        }

        public String getCname() {
            return cname;
        }

        public int getDetail_status() {
            return detail_status;
        }

        public String getDetail_value_desc() {
            return detail_value_desc;
        }

        public String getRecord_detail_created() {
            return record_detail_created;
        }

        public int getRecord_detail_status() {
            return record_detail_status;
        }

        public String getRecord_detail_value() {
            return record_detail_value;
        }

        public String getRecord_id() {
            return record_id;
        }

        public String getStandard_value() {
            return standard_value;
        }

        public String getUnit() {
            return unit;
        }

        public void setCategory_desc(String category_desc) {
            this.category_desc = category_desc;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setDetail_status(int detail_status) {
            this.detail_status = detail_status;
        }

        public void setDetail_value_desc(String detail_value_desc) {
            this.detail_value_desc = detail_value_desc;
        }

        public void setRecord_detail_created(String record_detail_created) {
            this.record_detail_created = record_detail_created;
        }

        public void setRecord_detail_status(int record_detail_status) {
            this.record_detail_status = record_detail_status;
        }

        public void setRecord_detail_value(String record_detail_value) {
            this.record_detail_value = record_detail_value;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setStandard_value(String standard_value) {
            this.standard_value = standard_value;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
