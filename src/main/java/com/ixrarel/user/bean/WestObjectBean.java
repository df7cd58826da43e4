/*
 * Holds one entry's sixteen string fields in a mutable bean, with four constructors filling
 * different subsets and setters for everything. The seven-argument constructor sets name, count,
 * unit, use count, day count, eat way and eat time; the four-argument one sets name, standard,
 * usages and unit; the sixteen-argument one sets every field; the no-argument one sets none. Any
 * field a constructor skips stays null until its setter runs. Nothing is parsed or validated,
 * including fields whose names suggest numbers.
 */
package com.ixrarel.user.bean;

public class WestObjectBean {

    /**
     * tv_name : 西药药品名称
     * standard : 一活多少克
     * usages : 用法
     * tv_unit : 单位
     */

    private String tv_name;
    private String standard;
    private String usages;
    private String tv_unit;
    private String tv_num;
    private String tv_use_num;
    private String tv_day_num;
    private String tv_eat_way;
    private String tv_eat_time;
    private String drugId;
    /**
     * unit1 and unit2 are two more unit strings beside tv_unit; no code here chooses between them.
     */
    private String unit1;
    private String unit2;
    private String remark;
    private String cook;
    private String tv_day_ji;
    private String dosageNum;

    /**
     * All seven parameters are Strings, so a swapped argument still compiles; tv_num comes before
     * tv_unit here, while drugId, standard, usages and the rest stay null.
     */
    public WestObjectBean(String tv_name, String tv_num, String tv_unit, String tv_use_num, String tv_day_num, String tv_eat_way, String tv_eat_time) {
        this.tv_name=tv_name;
        this.tv_num = tv_num;
        this.tv_unit = tv_unit;
        this.tv_use_num = tv_use_num;
        this.tv_day_num = tv_day_num;
        this.tv_eat_way = tv_eat_way;
        this.tv_eat_time = tv_eat_time;

    }

    public String getCook() {
        return cook;
    }

    public String getDosageNum() {
        return dosageNum;
    }

    public String getDrugId() {
        return drugId;
    }

    public String getRemark() {
        return remark;
    }

    public String getStandard() {
        return standard;
    }

    public String getTv_day_ji() {
        return tv_day_ji;
    }

    public String getTv_day_num() {
        return tv_day_num;
    }

    public String getTv_eat_time() {
        return tv_eat_time;
    }

    public String getTv_eat_way() {
        return tv_eat_way;
    }

    public String getTv_name() {
        return tv_name;
    }

    public String getTv_num() {
        return tv_num;
    }

    public String getTv_unit() {
        return tv_unit;
    }

    public String getTv_use_num() {
        return tv_use_num;
    }

    public String getUnit1() {
        return unit1;
    }

    public String getUnit2() {
        return unit2;
    }

    public String getUsages() {
        return usages;
    }

    public void setCook(String cook) {
        this.cook = cook;
    }

    public void setDosageNum(String dosageNum) {
        this.dosageNum = dosageNum;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setTv_day_ji(String tv_day_ji) {
        this.tv_day_ji = tv_day_ji;
    }

    public void setTv_day_num(String tv_day_num) {
        this.tv_day_num = tv_day_num;
    }

    public void setTv_eat_time(String tv_eat_time) {
        this.tv_eat_time = tv_eat_time;
    }

    public void setTv_eat_way(String tv_eat_way) {
        this.tv_eat_way = tv_eat_way;
    }

    public void setTv_name(String tv_name) {
        this.tv_name = tv_name;
    }

    public void setTv_num(String tv_num) {
        this.tv_num = tv_num;
    }

    public void setTv_unit(String tv_unit) {
        this.tv_unit = tv_unit;
    }

    public void setTv_use_num(String tv_use_num) {
        this.tv_use_num = tv_use_num;
    }

    public void setUnit1(String unit1) {
        this.unit1 = unit1;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public void setUsages(String usages) {
        this.usages = usages;
    }

    /**
     * Leaves every field null, for callers that fill the bean through setters.
     */
    public WestObjectBean() {
    }

    /**
     * tv_unit is the last argument here but the third in the seven-argument form; with only String
     * parameters, nothing but the caller checks the order.
     */
    public WestObjectBean(String tv_name, String standard, String usages, String tv_unit) {
        this.tv_name = tv_name;
        this.standard = standard;
        this.usages = usages;
        this.tv_unit = tv_unit;
    }

    /**
     * Sets all sixteen fields; the final arguments run tv_day_ji, usages, dosageNum, standard, an
     * order that differs from the field declarations.
     */
    public WestObjectBean(String tv_name, String tv_num, String tv_unit, String tv_use_num, String tv_day_num, String tv_eat_way, String tv_eat_time, String drugId, String unit1, String unit2, String remark, String cook, String tv_day_ji,String usages,String dosageNum,String standard) {
        this.tv_name = tv_name;
        this.tv_num = tv_num;
        this.tv_unit = tv_unit;
        this.tv_use_num = tv_use_num;
        this.tv_day_num = tv_day_num;
        this.tv_eat_way = tv_eat_way;
        this.tv_eat_time = tv_eat_time;
        this.drugId = drugId;
        this.unit1 = unit1;
        this.unit2 = unit2;
        this.remark = remark;
        this.cook = cook;
        this.tv_day_ji = tv_day_ji;
        this.usages = usages;
        this.dosageNum = dosageNum;
        this.standard = standard;
    }
}
