/*
 * A flat record that keeps a subset of HhcDetailBean's top-level fields, each with a plain getter
 * and setter and no validation or conversion. It has no characteristic, branch or item-group
 * lists, and it adds buyNum. Its ids, counts and flags are int rather than long. It reuses
 * HhcDetailBean's inner ApplicableThrongDto and PhysicalExaminationBusiness types instead of
 * declaring its own.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;
import java.util.List;

public class HospitalHealthCheckBean implements Serializable {

    /**
     * createTime and create_time are separate fields with separate setters; neither is copied into
     * the other.
     */
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    /**
     * Stored as int, while HhcDetailBean keeps id, hospitalId and physicalExaminationBusinessId as
     * long. Copying from there needs a narrowing cast, which keeps only the low 32 bits:
     * 2147483648L becomes -2147483648.
     */
    private int id;
    private String name;
    private int applicability;
    private String applicableThrong;
    private double totalPrice;
    private double womanTotalPrice;
    private int isDelete;
    private int status;
    /**
     * Stored and returned as the raw string. Unlike HhcDetailBean.getSupplement, nothing here
     * parses it into a list.
     */
    private String supplement;
    private String imageUrl;
    private int dailyReservationQuota;
    private int totalNum;
    private int chooseNum;
    private double manTotalPrice;
    /**
     * A plain counter that defaults to 0 and changes only through setBuyNum; nothing here relates
     * it to chooseNum or totalNum.
     */
    private int buyNum;
    /**
     * Both of these are non-static inner types of HhcDetailBean, so each element carries a
     * reference to some HhcDetailBean instance. Java serialization of this bean writes those
     * enclosing beans as well.
     */
    private List<HhcDetailBean.ApplicableThrongDto> applicableThrongDtos;
    private HhcDetailBean.PhysicalExaminationBusiness physicalExaminationBusiness;
    /**
     * Set separately from physicalExaminationBusiness, and nothing checks that it matches that
     * object's id.
     */
    private int physicalExaminationBusinessId;
    private int hospitalId;

    public int getHospitalId() {
        return hospitalId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getApplicability() {
        return applicability;
    }

    public String getApplicableThrong() {
        return applicableThrong;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getWomanTotalPrice() {
        return womanTotalPrice;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getStatus() {
        return status;
    }

    public String getSupplement() {
        return supplement;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDailyReservationQuota() {
        return dailyReservationQuota;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    public double getManTotalPrice() {
        return manTotalPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public List<HhcDetailBean.ApplicableThrongDto> getApplicableThrongDtos() {
        return applicableThrongDtos;
    }

    public HhcDetailBean.PhysicalExaminationBusiness getPhysicalExaminationBusiness() {
        return physicalExaminationBusiness;
    }

    public int getPhysicalExaminationBusinessId() {
        return physicalExaminationBusinessId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDailyReservationQuota(int dailyReservationQuota) {
        this.dailyReservationQuota = dailyReservationQuota;
    }

    public void setApplicability(int applicability) {
        this.applicability = applicability;
    }

    public void setApplicableThrong(String applicableThrong) {
        this.applicableThrong = applicableThrong;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setManTotalPrice(double manTotalPrice) {
        this.manTotalPrice = manTotalPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhysicalExaminationBusinessId(int physicalExaminationBusinessId) {
        this.physicalExaminationBusinessId = physicalExaminationBusinessId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setWomanTotalPrice(double womanTotalPrice) {
        this.womanTotalPrice = womanTotalPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setApplicableThrongDtos(List<HhcDetailBean.ApplicableThrongDto> applicableThrongDtos) {
        this.applicableThrongDtos = applicableThrongDtos;
    }

    public void setPhysicalExaminationBusiness(HhcDetailBean.PhysicalExaminationBusiness physicalExaminationBusiness) {
        this.physicalExaminationBusiness = physicalExaminationBusiness;
    }


}
