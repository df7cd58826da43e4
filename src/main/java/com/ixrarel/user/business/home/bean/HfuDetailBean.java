/*
 * Plain Serializable value tree: the top-level package fields, plus nested Order, Member, Doctor
 * and Hospital and four list types. Every nested type is Serializable as well, because Java
 * serialization walks into each field. A field of a type that isn't Serializable would throw
 * NotSerializableException when the bean is written. Getters return the stored objects themselves,
 * so a screen that edits a returned list or item edits this bean.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 健康随访服务包详情: the package, its team and leader, its service items, the added and given
 * services, and (for a bought package) the order and the member it serves. Serializable, as the
 * request screens receive it (and an ItemList) in their Intent.
 */
public class HfuDetailBean implements Serializable {
    /**
     * This is the package id. Order, Member and Doctor each carry their own id, so check which one
     * a request expects.
     */
    private long id;
    private String name;
    private int level;
    /**
     * Package length in months. Order keeps its own totalMonth, and nothing in this class keeps
     * the two equal.
     */
    private int totalMonth;
    /**
     * Listed price of the package. Order.money is stored apart from it, and this class never
     * compares the two.
     */
    private double price;
    private int isExpert;
    /**
     * hospitalId and hospitalName sit next to the nested hospital object. Nothing here keeps them
     * in step, so a reader uses whichever one the data fills.
     */
    private long hospitalId;
    private String hospitalName;
    /**
     * nickName, headImageUrl, doctorTitleName and departmentName repeat the leading doctor's
     * display fields flat on the package, next to the full leader object.
     */
    private String nickName;
    private String headImageUrl;
    private String doctorTitleName;
    private String departmentName;
    /**
     * Null unless the package has been bought, so check it before reading orderStatus or money.
     */
    private Order order;
    /**
     * Follows the same rule as order: it is filled only for a bought package and is otherwise
     * null.
     */
    private Member member;
    private Doctor leader;
    private Hospital hospital;
    /**
     * The four lists stay null, not empty, when the data omits them, so any loop over them needs a
     * null check first.
     */
    private List<DoctorList> doctorList;
    private List<ItemList> itemList;
    private List<AppreciationList> appreciationList;
    private List<GiveawayList> giveawayList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTotalMonth() {
        return totalMonth;
    }

    public void setTotalMonth(int totalMonth) {
        this.totalMonth = totalMonth;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIsExpert() {
        return isExpert;
    }

    public void setIsExpert(int isExpert) {
        this.isExpert = isExpert;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Doctor getLeader() {
        return leader;
    }

    public void setLeader(Doctor leader) {
        this.leader = leader;
    }

    public Hospital getHospital() {
        return hospital;
    }

    public void setHospital(Hospital hospital) {
        this.hospital = hospital;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries here changes this
     * bean. The other list getters behave the same way.
     */
    public List<DoctorList> getDoctorList() {
        return doctorList;
    }

    /**
     * Keeps the given reference, so the caller's later changes to that list also show in this
     * bean. The other list setters behave the same way.
     */
    public void setDoctorList(List<DoctorList> doctorList) {
        this.doctorList = doctorList;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public List<AppreciationList> getAppreciationList() {
        return appreciationList;
    }

    public void setAppreciationList(List<AppreciationList> appreciationList) {
        this.appreciationList = appreciationList;
    }

    public List<GiveawayList> getGiveawayList() {
        return giveawayList;
    }

    public void setGiveawayList(List<GiveawayList> giveawayList) {
        this.giveawayList = giveawayList;
    }

    /**
     * 购买后的订单: orderStatus 1 is unpaid.
     */
    public static class Order implements Serializable {
        /**
         * Order is static nested, like every type in this class, so serializing one doesn't pull
         * in an enclosing HfuDetailBean.
         */
        private long id;
        /**
         * The amount of this order, kept apart from the package's own price.
         */
        private double money;
        /**
         * Only 1 (unpaid) has a stated meaning. A newly built Order starts at 0 until it is set or
         * parsed.
         */
        private int orderStatus;
        private int totalMonth;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getTotalMonth() {
            return totalMonth;
        }

        public void setTotalMonth(int totalMonth) {
            this.totalMonth = totalMonth;
        }
    }

    /**
     * 服务对象 (the family member the package is for).
     */
    public static class Member implements Serializable {
        /**
         * The member's own id, not the id of the package or of the order.
         */
        private long id;
        private String name;
        /**
         * sex is held as text here, not a number, so comparisons must be string comparisons.
         */
        private String sex;
        private String phone;
        private String idCard;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }
    }

    /**
     * 团队医生或负责人.
     */
    public static class Doctor implements Serializable {
        /**
         * The same Doctor type serves both as the package leader and as the nested doctor of each
         * DoctorList entry.
         */
        private long id;
        private String nickName;
        private String headImageUrl;
        private String doctorTitleName;
        private String positionName;
        private String departmentName;
        /**
         * ryId is a String kept apart from the numeric id. Code that needs it reads getRyId, not
         * getId.
         */
        private String ryId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getRyId() {
            return ryId;
        }

        public void setRyId(String ryId) {
            this.ryId = ryId;
        }
    }

    /**
     * 所属医院.
     */
    public static class Hospital implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 团队成员: roleType 1 is the doctor who chats with the user.
     */
    public static class DoctorList implements Serializable {
        /**
         * Only roleType 1 has a stated meaning here. Other values are stored and passed on
         * unchanged.
         */
        private int roleType;
        /**
         * An entry has both a nested doctor and its own flat nickName, headImageUrl and
         * doctorTitleName. Either may be filled, so check doctor for null before reading through
         * it.
         */
        private Doctor doctor;
        private String nickName;
        private String headImageUrl;
        private String doctorTitleName;

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public Doctor getDoctor() {
            return doctor;
        }

        public void setDoctor(Doctor doctor) {
            this.doctor = doctor;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }
    }

    /**
     * 服务内容: serviceCount 0 means unlimited; extensionType 1/2/3 is the unit of the extension.
     */
    public static class ItemList implements Serializable {
        private long id;
        private long type;
        private String name;
        private String serviceContent;
        private String serviceMethod;
        private String introduce;
        /**
         * serviceCount 0 is the unlimited case. count is a separate field, and no code here
         * compares the two.
         */
        private int serviceCount;
        private int count;
        /**
         * extension is only a number; extensionType 1, 2 or 3 gives its unit. Other extensionType
         * values have no unit defined here.
         */
        private int extension;
        private int extensionType;
        private double price;
        /**
         * openContent starts false on a new object. Being an ordinary field, it is serialized with
         * the item, so its current value goes wherever the item is passed.
         */
        private boolean openContent;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public void setServiceContent(String serviceContent) {
            this.serviceContent = serviceContent;
        }

        public String getServiceMethod() {
            return serviceMethod;
        }

        public void setServiceMethod(String serviceMethod) {
            this.serviceMethod = serviceMethod;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(int serviceCount) {
            this.serviceCount = serviceCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getExtension() {
            return extension;
        }

        public void setExtension(int extension) {
            this.extension = extension;
        }

        public int getExtensionType() {
            return extensionType;
        }

        public void setExtensionType(int extensionType) {
            this.extensionType = extensionType;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isOpenContent() {
            return openContent;
        }

        public void setOpenContent(boolean openContent) {
            this.openContent = openContent;
        }
    }

    /**
     * 增值服务 (bought with the package, count chosen by the user).
     */
    public static class AppreciationList implements Serializable {
        private long id;
        private String name;
        private double price;
        /**
         * count is the user-chosen amount and the only one of count, sendCount and buyCount with a
         * setter.
         */
        private int count;
        /**
         * sendCount and buyCount have getters but no setters, so only deserialization or
         * reflection fills them, and code using this class can't change them.
         */
        private int sendCount;
        private int buyCount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * type has no setter either. Although it is declared among the methods, it is an ordinary
         * field and is serialized with the rest.
         */
        private int type;

        public int getType() {
            return type;
        }

        public int getSendCount() {
            return sendCount;
        }

        public int getBuyCount() {
            return buyCount;
        }
    }

    /**
     * 赠送服务.
     */
    public static class GiveawayList implements Serializable {
        private long id;
        private String name;
        /**
         * count has a setter, so a screen can change it in place. Any other holder of this bean
         * sees the same change.
         */
        private int count;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
