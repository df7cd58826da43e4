/*
 * Holds one service record as a tree of plain mutable objects. The top-level record carries order,
 * fee, timing and descriptive text fields, a nested risk type, user and member, and two lists. One
 * list holds devices, each with its own list of index references. The other holds detection
 * groups, each containing data entries that in turn hold name/value pairs. Nothing here computes,
 * checks or converts a value: every getter returns exactly what its setter last stored, or the
 * Java default (0, 0L, 0.0, false or null) if it was never set. Lists are stored and returned by
 * reference, so a caller that edits a list after passing it in or reading it out changes the list
 * this object holds.
 */
package com.ixrarel.user.business.mine.bean;

import java.util.List;

/**
 * Declares no constructor, so the default one builds an empty record whose fields all hold Java
 * defaults until setters run.
 */
public class FxscServiceRecordBean {
    private int orderId;
    /**
     * lastUpdateTime and createTime are plain longs; no unit or epoch is fixed here, and neither
     * is compared to or derived from the other.
     */
    private long lastUpdateTime;
    private long createTime;
    /**
     * totalNum is stored as given and is not derived from any list size; a record holding three
     * devices still reports whatever totalNum was set, or 0 if none was.
     */
    private int totalNum;
    /**
     * healthRiskType and healthRiskTypeId are separate fields; nothing keeps healthRiskTypeId
     * equal to healthRiskType.getId(), and the nested object can be null while the id is non-zero.
     */
    private HealthRiskTypeBean healthRiskType;
    private int healthRiskTypeId;
    /**
     * standardService, featuredHighlights, specialNote, label and rangeContent are free text with
     * no length or format check.
     */
    private String standardService;
    private String featuredHighlights;
    private String specialNote;
    private String label;
    private UserBean user;
    /**
     * way, orderStatus and type are int codes that this class neither defines nor validates; any
     * int, including a negative one, is stored and returned unchanged.
     */
    private int way;
    /**
     * isDelete is an int rather than a boolean, and no value is given a meaning here, so reading
     * it as a flag is left to callers.
     */
    private int isDelete;
    /**
     * imageUrl and detailImageUrl are separate strings; neither falls back to the other when null.
     */
    private String imageUrl;
    private MemberBean member;
    /**
     * create_time is a second creation timestamp, independent of createTime; setting one leaves
     * the other untouched, so readers must use whichever one their data source fills.
     */
    private long create_time;
    private String name;
    private int orderStatus;
    /**
     * detectFee, extendFee and money are independent doubles; money is not a sum of the other two
     * here, so detectFee 10.0 and extendFee 5.0 leave money at its own set value, or 0.0.
     */
    private double detectFee;
    private int healthCheckPackageId;
    private double extendFee;
    private int type;
    private String detailImageUrl;
    /**
     * Null until setDeviceList runs, so iterating getDeviceList() on a fresh record throws
     * NullPointerException.
     */
    private List<DeviceListBean> deviceList;
    private String rangeContent;
    /**
     * Each group in detectDataList carries its own time string and entry list; both an empty list
     * and a null list are possible, and they are kept distinct.
     */
    private List<DetectDataListBean> detectDataList;
    private double money;
    /**
     * id and orderId are both ints with no relation enforced between them.
     */
    private int id;
    /**
     * count, like totalNum, is never tied to a list size.
     */
    private int count;
    private String orderNumber;

    public int getOrderId() {
        return orderId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public HealthRiskTypeBean getHealthRiskType() {
        return healthRiskType;
    }

    public int getHealthRiskTypeId() {
        return healthRiskTypeId;
    }

    public String getStandardService() {
        return standardService;
    }

    public String getFeaturedHighlights() {
        return featuredHighlights;
    }

    public String getSpecialNote() {
        return specialNote;
    }

    public String getLabel() {
        return label;
    }

    public UserBean getUser() {
        return user;
    }

    public int getWay() {
        return way;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public MemberBean getMember() {
        return member;
    }

    /**
     * The underscore accessor pair exposes create_time as its own bean property, distinct from
     * createTime.
     */
    public long getCreate_time() {
        return create_time;
    }

    public String getName() {
        return name;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getDetectFee() {
        return detectFee;
    }

    public int getHealthCheckPackageId() {
        return healthCheckPackageId;
    }

    public double getExtendFee() {
        return extendFee;
    }

    public int getType() {
        return type;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    /**
     * Returns the held list itself, so adding or removing items through the result changes this
     * record.
     */
    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public String getRangeContent() {
        return rangeContent;
    }

    public List<DetectDataListBean> getDetectDataList() {
        return detectDataList;
    }

    public double getMoney() {
        return money;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setHealthRiskType(HealthRiskTypeBean healthRiskType) {
        this.healthRiskType = healthRiskType;
    }

    public void setHealthRiskTypeId(int healthRiskTypeId) {
        this.healthRiskTypeId = healthRiskTypeId;
    }

    public void setStandardService(String standardService) {
        this.standardService = standardService;
    }

    public void setFeaturedHighlights(String featuredHighlights) {
        this.featuredHighlights = featuredHighlights;
    }

    public void setSpecialNote(String specialNote) {
        this.specialNote = specialNote;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setDetectFee(double detectFee) {
        this.detectFee = detectFee;
    }

    public void setHealthCheckPackageId(int healthCheckPackageId) {
        this.healthCheckPackageId = healthCheckPackageId;
    }

    public void setExtendFee(double extendFee) {
        this.extendFee = extendFee;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes show up
     * here; passing null clears it.
     */
    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setRangeContent(String rangeContent) {
        this.rangeContent = rangeContent;
    }

    /**
     * Same reference semantics as setDeviceList: the list passed in is the one later returned.
     */
    public void setDetectDataList(List<DetectDataListBean> detectDataList) {
        this.detectDataList = detectDataList;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Risk type nested in the record; rgb and iconUrl are raw strings with no format check, so
     * whatever text was set is returned as is.
     */
    public static class HealthRiskTypeBean {
        private int totalNum;
        private int id;
        private String name;
        private String rgb;
        private String iconUrl;

        public int getTotalNum() {
            return totalNum;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRgb() {
            return rgb;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRgb(String rgb) {
            this.rgb = rgb;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    /**
     * User nested in the record, separate from the member below; loginName and nickName may each
     * be null independently.
     */
    public static class UserBean {
        private int totalNum;
        private int newUserStatus;
        private boolean isCustomer;
        private String loginName;
        private String nickName;

        public int getTotalNum() {
            return totalNum;
        }

        public int getNewUserStatus() {
            return newUserStatus;
        }

        /**
         * Named isIsCustomer after the field, so JavaBeans introspection sees a property called
         * isCustomer, matching setIsCustomer; a lookup for a property named customer would not
         * find it.
         */
        public boolean isIsCustomer() {
            return isCustomer;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setNewUserStatus(int newUserStatus) {
            this.newUserStatus = newUserStatus;
        }

        public void setIsCustomer(boolean isCustomer) {
            this.isCustomer = isCustomer;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Member nested in the record; it has its own id and totalNum, unrelated to those of the outer
     * record.
     */
    public static class MemberBean {
        private int totalNum;
        private int id;
        private String name;
        private String phone;
        private String idCard;
        private int sex;
        private String age;
        private String headImageUrl;

        public int getTotalNum() {
            return totalNum;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdCard() {
            return idCard;
        }

        /**
         * sex is an int with no values defined or checked here.
         */
        public int getSex() {
            return sex;
        }

        /**
         * age is a String, not a number, so a value such as "35" stays text and must be parsed
         * before any comparison or arithmetic.
         */
        public String getAge() {
            return age;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }
    }

    /**
     * One device in deviceList, owning its own list of index references. Detection entries also
     * carry an int deviceId, but nothing in this file links a DataBean to its DeviceListBean, so
     * callers must match them by id.
     */
    public static class DeviceListBean {
        private int totalNum;
        private String imageUrl;
        private String deviceEnName;
        private int deviceId;
        private String deviceName;
        private List<IndexReferenceListBean> indexReferenceList;

        public int getTotalNum() {
            return totalNum;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDeviceEnName() {
            return deviceEnName;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /**
         * Returns the stored list, which is null until set.
         */
        public List<IndexReferenceListBean> getIndexReferenceList() {
            return indexReferenceList;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setDeviceEnName(String deviceEnName) {
            this.deviceEnName = deviceEnName;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setIndexReferenceList(List<IndexReferenceListBean> indexReferenceList) {
            this.indexReferenceList = indexReferenceList;
        }

        /**
         * Leaf reference entry of a device: name, code and content are free strings and id is an
         * int, all returned exactly as stored.
         */
        public static class IndexReferenceListBean {
            private int totalNum;
            private String name;
            private String code;
            private String content;
            private int id;

            public int getTotalNum() {
                return totalNum;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    /**
     * Groups detection entries under a time kept as a String, unlike the long timestamps elsewhere
     * in this file, so any numeric comparison of groups by time needs the caller to parse it
     * first.
     */
    public static class DetectDataListBean {
        private String time;
        private List<DataBean> data;

        public String getTime() {
            return time;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One entry inside a detection group. It repeats the outer record's pattern of independent
         * createTime, create_time and lastUpdateTime fields, and names its device by both deviceId
         * and deviceName, which are not checked against each other.
         */
        public static class DataBean {
            private int dataId;
            private int deviceId;
            private String deviceName;
            private int totalNum;
            private int orgId;
            private int healthCheckPackageOrderDetectId;
            private long createTime;
            private long lastUpdateTime;
            private int id;
            private int isDelete;
            private long create_time;
            /**
             * Name/value pairs of this entry; null until setDetectData is called.
             */
            private List<DetectDataBean> detectData;

            public int getDataId() {
                return dataId;
            }

            public int getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public int getOrgId() {
                return orgId;
            }

            public int getHealthCheckPackageOrderDetectId() {
                return healthCheckPackageOrderDetectId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public int getId() {
                return id;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public long getCreate_time() {
                return create_time;
            }

            public List<DetectDataBean> getDetectData() {
                return detectData;
            }

            public void setDataId(int dataId) {
                this.dataId = dataId;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public void setOrgId(int orgId) {
                this.orgId = orgId;
            }

            public void setHealthCheckPackageOrderDetectId(int healthCheckPackageOrderDetectId) {
                this.healthCheckPackageOrderDetectId = healthCheckPackageOrderDetectId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public void setDetectData(List<DetectDataBean> detectData) {
                this.detectData = detectData;
            }

            /**
             * Innermost pair: value is a String, so a reading such as "36.5" must be parsed before
             * arithmetic, and null or empty text is passed through unchanged.
             */
            public static class DetectDataBean {
                private String indicatorName;
                private String value;

                public String getIndicatorName() {
                    return indicatorName;
                }

                public String getValue() {
                    return value;
                }

                public void setIndicatorName(String indicatorName) {
                    this.indicatorName = indicatorName;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
