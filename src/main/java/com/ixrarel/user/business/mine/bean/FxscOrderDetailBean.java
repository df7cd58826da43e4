/*
 * Holds one order detail as plain mutable state: a getter and setter for each field of the
 * top-level bean, plus static nested beans for the risk type, the single item, the member, the
 * detection entries with their devices, and the doctor service entries. Nothing is computed or
 * checked on the way in, because each setter stores its argument as given. Each getter returns its
 * stored value, except ItemBean's price getter, which passes the double through DoubleUtils and
 * returns a String. Nested beans and lists are held and returned by reference, so a caller that
 * edits a returned object or list edits the bean itself. With no declared constructor, a new
 * instance starts with zero numbers and null references until setters fill it.
 */
package com.ixrarel.user.business.mine.bean;

import com.ixrarel.user.business.home.bean.LoreListBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.List;

/**
 * No field is validated or cross-checked here, so any rule about which fields are filled, or which
 * values orderStatus, type or way may take, is not enforced by this class.
 */
public class FxscOrderDetailBean {

    /**
     * count is independent of totalNum and of the list sizes; setting one never updates the
     * others.
     */
    private int count;
    /**
     * createTime and create_time are separate fields with their own accessors. Setting one leaves
     * the other at its previous value, 0 by default, so a reader must use the one the producer
     * actually filled.
     */
    private long createTime;
    private long create_time;
    private String detailImageUrl;
    /**
     * Fees and money are doubles, so sums carry binary rounding: 0.1 + 0.2 yields
     * 0.30000000000000004, and display code has to format them.
     */
    private double detectFee;
    private String featuredHighlights;
    private long healthCheckPackageId;
    /**
     * The healthRiskType object and healthRiskTypeId are stored apart, and nothing keeps this id
     * equal to healthRiskType.getId(). Either one can be set without the other.
     */
    private HealthRiskTypeBean healthRiskType;
    private long healthRiskTypeId;
    private String hospitalNameList;
    private long id;
    private String imageUrl;
    /**
     * Stored as a plain int with no restriction on its values. 0 is both the default and a
     * possible real value.
     */
    private int isDelete;
    /**
     * A single ItemBean reference rather than a list, and it is null until setItem is called.
     */
    private ItemBean item;
    private String label;
    private long lastUpdateTime;
    private MemberBean member;
    private double money;
    private String name;
    private long orderId;
    private String orderNumber;
    private int orderStatus;
    private String rangeContent;
    private String specialNote;
    private String standardService;
    /**
     * totalNum is its own stored number, not derived from detectList, doctorServiceList or
     * loreList. A detectList of three entries leaves totalNum at whatever value was set, and each
     * nested bean keeps its own separate totalNum.
     */
    private int totalNum;
    private int type;
    private int way;
    /**
     * All three lists are null until set. The setters keep the caller's list object rather than
     * copying it, so later changes to that list show up here.
     */
    private List<DetectListBean> detectList;
    private List<DoctorServiceListBean> doctorServiceList;
    /**
     * Unlike the other list element types, which are nested in this file, this one comes from the
     * home bean package.
     */
    private List<LoreListBean> loreList;

    public int getCount() {
        return count;
    }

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

    public long getHealthCheckPackageId() {
        return healthCheckPackageId;
    }

    public HealthRiskTypeBean getHealthRiskType() {
        return healthRiskType;
    }

    public long getHealthRiskTypeId() {
        return healthRiskTypeId;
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

    public int getIsDelete() {
        return isDelete;
    }

    public ItemBean getItem() {
        return item;
    }

    public String getLabel() {
        return label;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public MemberBean getMember() {
        return member;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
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

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public int getWay() {
        return way;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes the
     * bean. Callers must handle null when the list was never set.
     */
    public List<DetectListBean> getDetectList() {
        return detectList;
    }

    public List<DoctorServiceListBean> getDoctorServiceList() {
        return doctorServiceList;
    }

    /**
     * Replaces the reference outright, and passing null clears the list. The old list object is
     * left as it was.
     */
    public void setDoctorServiceList(List<DoctorServiceListBean> doctorServiceList) {
        this.doctorServiceList = doctorServiceList;
    }

    public void setCount(int count) {
        this.count = count;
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

    public void setHealthCheckPackageId(long healthCheckPackageId) {
        this.healthCheckPackageId = healthCheckPackageId;
    }

    public void setHealthRiskType(HealthRiskTypeBean healthRiskType) {
        this.healthRiskType = healthRiskType;
    }

    public void setHealthRiskTypeId(long healthRiskTypeId) {
        this.healthRiskTypeId = healthRiskTypeId;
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

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public void setDetectList(List<DetectListBean> detectList) {
        this.detectList = detectList;
    }

    /**
     * Same by-reference contract as the other list getters, with null returned when unset.
     */
    public List<LoreListBean> getLoreList() {
        return loreList;
    }

    public void setLoreList(List<LoreListBean> loreList) {
        this.loreList = loreList;
    }

    /**
     * Static nested class, so instances exist without any outer bean and share no state with one.
     * Its id is not tied to the outer healthRiskTypeId.
     */
    public static class HealthRiskTypeBean {

        private String iconUrl;
        private long id;
        private String name;
        /**
         * Kept as text and never parsed here. Any conversion to a colour happens in the caller and
         * depends entirely on the stored string's format.
         */
        private String rgb;
        private int totalNum;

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

        public int getTotalNum() {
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

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * Unlike the other beans, this one reads one value back in a different type from the one it
     * stores.
     */
    public static class ItemBean {

        private String content;
        private long createTime;
        private long create_time;
        private long healthCheckPackageItemId;
        private long healthCheckPackageOrderId;
        private long id;
        private int isDelete;
        private long lastUpdateTime;
        private int num;
        /**
         * Only getPrice exposes the raw double, and only as a String, so callers cannot get the
         * stored number back through this class.
         */
        private double price;
        private String tips;
        private int totalNum;
        private int unit;

        public String getContent() {
            return content;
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

        public long getHealthCheckPackageOrderId() {
            return healthCheckPackageOrderId;
        }

        public long getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public int getNum() {
            return num;
        }

        /**
         * The getter returns String while setPrice takes double, so the two types of this property
         * do not match. Code that expects a getter and setter pair of one type will not find them
         * matched, and writing a read value back requires parsing it first. The conversion runs
         * again on every call, because no formatted result is cached.
         */
        public String getPrice() {
            return DoubleUtils.toTwoDouble(price);
        }

        public String getTips() {
            return tips;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getUnit() {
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

        public void setHealthCheckPackageItemId(long healthCheckPackageItemId) {
            this.healthCheckPackageItemId = healthCheckPackageItemId;
        }

        public void setHealthCheckPackageOrderId(long healthCheckPackageOrderId) {
            this.healthCheckPackageOrderId = healthCheckPackageOrderId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Stores the value unchanged, and any formatting happens only when getPrice is read.
         * Negative values and NaN are accepted as they are.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }

    /**
     * age is held as a String while sex is an int, so age needs parsing before any numeric
     * comparison. idCard and phone are plain text with no format check.
     */
    public static class MemberBean {

        private String age;
        private String headImageUrl;
        private long id;
        private String idCard;
        private String name;
        private String phone;
        /**
         * An int with no fixed set of allowed values checked here, and 0 when unset.
         */
        private int sex;
        private int totalNum;

        public String getAge() {
            return age;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public long getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * count and detectCount are distinct fields that are set separately, and neither is derived
     * from deviceList's size.
     */
    public static class DetectListBean {

        private String content;
        private int count;
        private long createTime;
        private long create_time;
        private int detectCount;
        private String deviceInfo;
        private long healthCheckPackageOrderItemId;
        private long id;
        private int isDelete;
        /**
         * A long timestamp field that stays 0 when never set, so 0 cannot tell "not set" apart
         * from a stored zero.
         */
        private long lastDetectTime;
        private long lastUpdateTime;
        private String name;
        private String suggest;
        private int totalNum;
        private int unit;
        /**
         * Held by reference and null until setDeviceList runs. Entries are the DeviceListBean type
         * nested just below.
         */
        private List<DeviceListBean> deviceList;

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getDetectCount() {
            return detectCount;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public long getHealthCheckPackageOrderItemId() {
            return healthCheckPackageOrderItemId;
        }

        public long getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public long getLastDetectTime() {
            return lastDetectTime;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getName() {
            return name;
        }

        public String getSuggest() {
            return suggest;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getUnit() {
            return unit;
        }

        /**
         * Returns the stored list itself, so edits through the result change this entry's devices.
         */
        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDetectCount(int detectCount) {
            this.detectCount = detectCount;
        }

        public void setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setHealthCheckPackageOrderItemId(long healthCheckPackageOrderItemId) {
            this.healthCheckPackageOrderItemId = healthCheckPackageOrderItemId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastDetectTime(long lastDetectTime) {
            this.lastDetectTime = lastDetectTime;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        /**
         * Nested two levels deep, so outside code names it
         * FxscOrderDetailBean.DetectListBean.DeviceListBean. Being static, it needs neither
         * enclosing instance.
         */
        public static class DeviceListBean {

            private long deviceId;
            private String deviceName;

            public long getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceId(long deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }
        }
    }

    /**
     * Entries of the outer doctorServiceList, each carrying its own healthCheckPackageId,
     * createTime pair and totalNum.
     */
    public static class DoctorServiceListBean {

        private String content;
        private long createTime;
        private long create_time;
        /**
         * This id is independent of the outer bean's healthCheckPackageId, and nothing keeps the
         * two equal.
         */
        private long healthCheckPackageId;
        private long id;
        private int isDelete;
        private long lastUpdateTime;
        private String name;
        private int totalNum;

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

        public int getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getName() {
            return name;
        }

        public int getTotalNum() {
            return totalNum;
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

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }
}
