/*
 * Holds a shorter record than RsDetailBean: scalar fields, an optional nested HealthRiskType and a
 * list of ItemList entries, all read and written through plain accessors with no checks or derived
 * values. Its nested types are separate classes from the same-named ones in RsDetailBean, with
 * fewer fields and different field types, so instances are not interchangeable. Both nested
 * classes are non-static inner classes.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing any field changes the derived serialization id and
 * breaks reading older serialized forms.
 */
public class RsListBean implements Serializable {

    /**
     * buyCount exists only in this bean, not in RsDetailBean. It is stored as given and never
     * computed here.
     */
    private long buyCount;
    private long createTime;
    private String detailImageUrl;
    private double detectFee;
    private double extendFee;
    private String featuredHighlights;
    /**
     * Stays null unless set. healthRiskTypeId and healthRiskTypeName are kept separately and are
     * not filled from it.
     */
    private HealthRiskType healthRiskType;
    private long healthRiskTypeId;
    private String healthRiskTypeName;
    private long id;
    private String imageUrl;
    private String label;
    private long lastUpdateTime;
    private String name;
    private double price;
    private String rangeContent;
    private String specialNote;
    private String standardService;
    private long status;
    private long type;
    private long way;
    /**
     * The field is named itemList, but its accessors are getItemLists and setItemLists. JavaBeans
     * introspection therefore reports a property named itemLists, while tools that map fields
     * directly use itemList.
     */
    private List<ItemList> itemList;

    public long getBuyCount() {
        return buyCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public double getDetectFee() {
        return detectFee;
    }

    public double getExtendFee() {
        return extendFee;
    }

    public String getFeaturedHighlights() {
        return featuredHighlights;
    }

    public HealthRiskType getHealthRiskType() {
        return healthRiskType;
    }

    public long getHealthRiskTypeId() {
        return healthRiskTypeId;
    }

    public String getHealthRiskTypeName() {
        return healthRiskTypeName;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getRangeContent() {
        return rangeContent;
    }

    public String getSpecialNote() {
        return specialNote;
    }

    public String getStandardService() {
        return standardService;
    }

    public long getStatus() {
        return status;
    }

    public long getType() {
        return type;
    }

    public long getWay() {
        return way;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public void setDetectFee(double detectFee) {
        this.detectFee = detectFee;
    }

    public void setExtendFee(double extendFee) {
        this.extendFee = extendFee;
    }

    public void setFeaturedHighlights(String featuredHighlights) {
        this.featuredHighlights = featuredHighlights;
    }

    public void setHealthRiskType(HealthRiskType healthRiskType) {
        this.healthRiskType = healthRiskType;
    }

    public void setHealthRiskTypeId(long healthRiskTypeId) {
        this.healthRiskTypeId = healthRiskTypeId;
    }

    public void setHealthRiskTypeName(String healthRiskTypeName) {
        this.healthRiskTypeName = healthRiskTypeName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRangeContent(String rangeContent) {
        this.rangeContent = rangeContent;
    }

    public void setSpecialNote(String specialNote) {
        this.specialNote = specialNote;
    }

    public void setStandardService(String standardService) {
        this.standardService = standardService;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setWay(long way) {
        this.way = way;
    }

    /**
     * Returns the stored reference itself, or null if nothing was set.
     */
    public List<ItemList> getItemLists() {
        return itemList;
    }

    /**
     * Stores the caller's list reference; later changes to that list by the caller are visible
     * here.
     */
    public void setItemLists(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    /**
     * Inner class tied to an enclosing RsListBean. It holds imageUrl where RsDetailBean's version
     * holds iconUrl, and it has no rgb field.
     */
    public class HealthRiskType implements Serializable {

        private long id;
        private String imageUrl;
        private String name;
        private long totalNum;

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * Inner class whose ids are int, unlike the long ids in RsDetailBean.ItemList. Values above
     * 2147483647 cannot be stored in these fields.
     */
    public class ItemList implements Serializable {

        private String content;
        private int healthCheckPackageId;
        private int id;
        private String imageUrl;
        private double price;

        public String getContent() {
            return content;
        }

        public int getHealthCheckPackageId() {
            return healthCheckPackageId;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Takes an int, so a long id must be narrowed by the caller before it is passed in.
         */
        public void setHealthCheckPackageId(int healthCheckPackageId) {
            this.healthCheckPackageId = healthCheckPackageId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
