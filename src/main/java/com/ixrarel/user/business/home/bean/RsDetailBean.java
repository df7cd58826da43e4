/*
 * Holds the full detail record as a tree of mutable Serializable beans. The top-level bean carries
 * scalar fields plus lists of hospitals, doctor services, items, named item groups and lore
 * entries; each ItemList holds DetectList entries, and each DetectList holds DeviceList entries.
 * No method computes, derives or checks anything: each getter returns its field as last set, and
 * each setter stores its argument unchanged. Unset numbers read as 0, and unset strings, lists and
 * nested beans read as null. Every nested type except DoctorServiceList is a non-static inner
 * class, so its instances are tied to an enclosing RsDetailBean.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field here or in a nested class makes earlier serialized forms fail to
 * deserialize with InvalidClassException.
 */
public class RsDetailBean implements Serializable {

    /**
     * createTime and create_time are independent fields, and neither setter touches the other.
     * After setCreateTime(1000) alone, getCreate_time() still returns 0.
     */
    private long createTime;
    private long create_time;
    private String detailImageUrl;
    /**
     * detectFee, extendFee and price are stored as separate doubles. No method sums them or
     * derives one from another, so a caller that needs a total must compute it.
     */
    private double detectFee;
    private String featuredHighlights;
    /**
     * The nested healthRiskType object and the flat healthRiskTypeId and healthRiskTypeName fields
     * are set independently. Nothing here keeps the id or name in step with the object, which
     * stays null unless setHealthRiskType is called.
     */
    private HealthRiskType healthRiskType;
    private long healthRiskTypeId;
    private String healthRiskTypeName;
    /**
     * A single String kept apart from the hospitalList field below. Setting one never fills or
     * changes the other.
     */
    private String hospitalNameList;
    private long id;
    private String imageUrl;
    /**
     * isDelete, status, type and way are plain longs with no range checks. Any long passed to
     * their setters is returned unchanged by the getters.
     */
    private long isDelete;
    private double extendFee;
    /**
     * Every list field starts as null, not empty. Readers must null-check before iterating or
     * calling size().
     */
    private List<HospitalList> hospitalList;
    private List<DoctorServiceList> doctorServiceList;
    private List<ItemArray> itemArray;
    private List<ItemList> itemList;
    private String label;
    private long lastUpdateTime;
    /**
     * LoreListBean is a separate top-level type. This bean only holds the list reference.
     */
    private List<LoreListBean> loreList;
    private String name;
    private double price;
    private String rangeContent;
    private String specialNote;
    private String standardService;
    private long status;
    /**
     * Only stored, never computed. No method counts list elements to fill it, so it may differ
     * from the size of any list here.
     */
    private long totalNum;
    private long type;
    private long way;

    /**
     * The field is a primitive long, so this returns 0 until a value is set.
     */
    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public double getDetectFee() {
        return detectFee;
    }

    public String getFeaturedHighlights() {
        return featuredHighlights;
    }

    /**
     * Returns the same nested instance this bean holds, not a copy. Edits made through the result
     * are seen by every later caller of this getter.
     */
    public HealthRiskType getHealthRiskType() {
        return healthRiskType;
    }

    public long getHealthRiskTypeId() {
        return healthRiskTypeId;
    }

    public String getHealthRiskTypeName() {
        return healthRiskTypeName;
    }

    public String getHospitalNameList() {
        return hospitalNameList;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getIsDelete() {
        return isDelete;
    }

    /**
     * Returns the stored list reference itself. Adding or removing elements through the result
     * changes this bean's contents.
     */
    public List<ItemList> getItemList() {
        return itemList;
    }

    public String getLabel() {
        return label;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public List<LoreListBean> getLoreList() {
        return loreList;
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

    public long getTotalNum() {
        return totalNum;
    }

    public long getType() {
        return type;
    }

    public long getWay() {
        return way;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public void setDetectFee(double detectFee) {
        this.detectFee = detectFee;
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

    public void setHospitalNameList(String hospitalNameList) {
        this.hospitalNameList = hospitalNameList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stores any long as given. Nothing here restricts it to particular flag values.
     */
    public void setIsDelete(long isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears the field.
     */
    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Stores the reference unchanged; a null argument makes getLoreList return null.
     */
    public void setLoreList(List<LoreListBean> loreList) {
        this.loreList = loreList;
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

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setWay(long way) {
        this.way = way;
    }

    /**
     * These extendFee accessors behave like the other fee accessors. Their position after the
     * setters has no effect on behaviour.
     */
    public double getExtendFee() {
        return extendFee;
    }

    public void setExtendFee(double extendFee) {
        this.extendFee = extendFee;
    }

    public List<HospitalList> getHospitalList() {
        return hospitalList;
    }

    /**
     * Stores the given list of inner HospitalList instances. Each element must have been created
     * through some RsDetailBean instance.
     */
    public void setHospitalList(List<HospitalList> hospitalList) {
        this.hospitalList = hospitalList;
    }

    /**
     * Returns null if setDoctorServiceList was never called.
     */
    public List<DoctorServiceList> getDoctorServiceList() {
        return doctorServiceList;
    }

    public void setDoctorServiceList(List<DoctorServiceList> doctorServiceList) {
        this.doctorServiceList = doctorServiceList;
    }

    /**
     * Each ItemArray pairs a name with its own list of Data entries. This list is independent of
     * itemList, and nothing copies entries between the two.
     */
    public List<ItemArray> getItemArray() {
        return itemArray;
    }

    public void setItemArray(List<ItemArray> itemArray) {
        this.itemArray = itemArray;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to an enclosing
     * RsDetailBean. It can only be created through one, as outer.new HospitalList(). Java
     * serialization of an instance also writes that enclosing bean.
     */
    public class HospitalList implements Serializable {

        private long createTime;
        private long create_time;
        /**
         * healthCheckPackageId and hospitalId are stored exactly as given. Nothing here compares
         * them with the enclosing bean's id or any other field.
         */
        private long healthCheckPackageId;
        private long hospitalId;
        private String hospitalName;
        private long id;
        private String imageUrl;
        /**
         * Like the outer bean's flag, any long value is accepted and returned as stored.
         */
        private long isDelete;
        private long lastUpdateTime;
        private long totalNum;

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getHealthCheckPackageId() {
            return healthCheckPackageId;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setHealthCheckPackageId(long healthCheckPackageId) {
            this.healthCheckPackageId = healthCheckPackageId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * Declared static, unlike every other nested type here. It can be built with new
     * RsDetailBean.DoctorServiceList() and carries no reference to an enclosing bean.
     */
    public static class DoctorServiceList implements Serializable {
        private String content;
        /**
         * content2 is stored apart from content, and neither setter touches the other field. Under
         * Java serialization, the object held here must itself be Serializable (a String is);
         * otherwise writing fails with NotSerializableException.
         */
        private CharSequence content2;
        private long createTime;
        private long create_time;
        private long healthCheckPackageId;
        private long id;
        private long isDelete;
        private long lastUpdateTime;
        private String name;
        private long totalNum;

        public String getContent() {
            return content;
        }

        /**
         * Returns the CharSequence exactly as set, with no conversion to String. Callers needing a
         * String must call toString() themselves.
         */
        public CharSequence getContent2() {
            return content2;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getHealthCheckPackageId() {
            return healthCheckPackageId;
        }

        public long getId() {
            return id;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getName() {
            return name;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent2(CharSequence content2) {
            this.content2 = content2;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setHealthCheckPackageId(long healthCheckPackageId) {
            this.healthCheckPackageId = healthCheckPackageId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * Inner class tied to an enclosing RsDetailBean, like HospitalList. It is the middle level of
     * the item tree: it holds DetectList entries, and each of those holds DeviceList entries.
     */
    public class ItemList implements Serializable {

        private String content;
        private long createTime;
        private long create_time;
        private long healthCheckPackageId;
        private long id;
        private String imageUrl;
        private long isDelete;
        private long lastUpdateTime;
        /**
         * num, price and unit are independent values. For example, num 3 and price 20.0 are
         * returned as 3 and 20.0, with no product or total computed anywhere here.
         */
        private long num;
        private double price;
        private String tips;
        private long totalNum;
        private long unit;
        /**
         * Null until setDetectList is called. getDetectList returns this same reference, so
         * callers share one list.
         */
        private List<DetectList> detectList;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getHealthCheckPackageId() {
            return healthCheckPackageId;
        }

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public long getNum() {
            return num;
        }

        public double getPrice() {
            return price;
        }

        public String getTips() {
            return tips;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public long getUnit() {
            return unit;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setHealthCheckPackageId(long healthCheckPackageId) {
            this.healthCheckPackageId = healthCheckPackageId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setNum(long num) {
            this.num = num;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setUnit(long unit) {
            this.unit = unit;
        }

        public List<DetectList> getDetectList() {
            return detectList;
        }

        public void setDetectList(List<DetectList> detectList) {
            this.detectList = detectList;
        }
    }

    /**
     * Inner class nested one level below ItemList. Its unit is an int, while ItemList and Data
     * keep unit as a long, so unit values outside the int range cannot be held here.
     */
    public class DetectList implements Serializable {

        private long count;
        private long createTime;
        private long create_time;
        private long healthCheckPackageItemId;
        private long id;
        private long isDelete;
        private long lastUpdateTime;
        private String name;
        private long totalNum;
        private int unit;
        /**
         * deviceIdList and deviceList are separate lists, and nothing keeps the ids here in step
         * with the deviceId values inside deviceList. The elements are boxed Integers, so a null
         * element throws NullPointerException when unboxed.
         */
        private List<Integer> deviceIdList;
        private List<DeviceList> deviceList;

        public long getCount() {
            return count;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getHealthCheckPackageItemId() {
            return healthCheckPackageItemId;
        }

        public long getId() {
            return id;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getName() {
            return name;
        }

        public long getTotalNum() {
            return totalNum;
        }

        /**
         * Returns the int field; it reads 0 while the field is unset.
         */
        public int getUnit() {
            return unit;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setHealthCheckPackageItemId(long healthCheckPackageItemId) {
            this.healthCheckPackageItemId = healthCheckPackageItemId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public List<Integer> getDeviceIdList() {
            return deviceIdList;
        }

        /**
         * Stores the caller's list as is, including any null elements it contains.
         */
        public void setDeviceIdList(List<Integer> deviceIdList) {
            this.deviceIdList = deviceIdList;
        }

        public List<DeviceList> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<DeviceList> deviceList) {
            this.deviceList = deviceList;
        }
    }

    /**
     * The leaf of the item tree: it holds no lists. Like the other inner classes, it needs an
     * enclosing RsDetailBean to be created.
     */
    public class DeviceList implements Serializable{

        /**
         * deviceId is a long, while deviceIdList stores Integer values. A deviceId above
         * 2147483647 has no equal Integer in that list.
         */
        private long deviceId;
        private String deviceName;
        private long healthCheckPackageDetectId;
        private long totalNum;

        public long getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public long getHealthCheckPackageDetectId() {
            return healthCheckPackageDetectId;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setHealthCheckPackageDetectId(long healthCheckPackageDetectId) {
            this.healthCheckPackageDetectId = healthCheckPackageDetectId;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * Inner class distinct from RsListBean.HealthRiskType: it has iconUrl and rgb where that class
     * has imageUrl and no rgb. Instances of one cannot be assigned to the other's fields.
     */
    public class HealthRiskType implements Serializable {

        private String iconUrl;
        private long id;
        private String name;
        /**
         * rgb is kept as a raw String. Nothing here parses it or checks its format.
         */
        private String rgb;
        private long totalNum;

        public String getIconUrl() {
            return iconUrl;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRgb() {
            return rgb;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRgb(String rgb) {
            this.rgb = rgb;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * Groups Data entries under one name. Both fields are set independently, and data stays null
     * until setData is called.
     */
    public class ItemArray implements Serializable {

        private String name;
        private List<Data> data;

        public String getName() {
            return name;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A flat entry whose fields are stored without any arithmetic. count, num, price and unit
     * never affect one another; for example, count 2 stays 2 whatever num is set to.
     */
    public class Data  implements Serializable {

        private String content;
        private String name;
        private long count;
        private long healthCheckPackageItemId;
        private long num;
        private double price;
        private long unit;

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public long getCount() {
            return count;
        }

        public long getHealthCheckPackageItemId() {
            return healthCheckPackageItemId;
        }

        public long getNum() {
            return num;
        }

        /**
         * Returns the stored double unchanged; no rounding or scaling is applied.
         */
        public double getPrice() {
            return price;
        }

        public long getUnit() {
            return unit;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(long count) {
            this.count = count;
        }

        /**
         * Stores the id as given. Nothing links it to an ItemList id in the enclosing bean.
         */
        public void setHealthCheckPackageItemId(long healthCheckPackageItemId) {
            this.healthCheckPackageItemId = healthCheckPackageItemId;
        }

        public void setNum(long num) {
            this.num = num;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setUnit(long unit) {
            this.unit = unit;
        }
    }
}
