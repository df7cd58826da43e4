/*
 * Holds one order's detail as plain data. Scalar fields about the order and the reservation sit
 * beside four nested objects: the order record, the member, the serving doctor and the
 * consultation product. Nothing is computed: each getter returns the field its setter last stored,
 * and a field never set reads as 0, 0.0 or null. The four nested classes are non-static inner
 * classes, so each instance is bound to an enclosing OrderQdDetailBean and must be created through
 * one, as in bean.new Member(). Java serialization of the bean writes the nested objects as well.
 * Writing a nested object on its own also writes its enclosing bean through the hidden outer
 * reference.
 */
package com.ixrarel.user.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that value, and streams written before the change
 * then fail to read back.
 */
public class OrderQdDetailBean implements Serializable {

    private long id;
    private String name;
    /**
     * The nested record has its own orderStatus, which is a separate field from the bean's
     * orderStatus below. No code here copies one into the other, so whoever fills the bean decides
     * whether they agree.
     */
    private OrderInfoDto orderInfoDto;
    /**
     * This is a long, but quickConsultationDto keeps its id as an int. A value above 2147483647
     * fits here but is truncated if cast into the nested object.
     */
    private long quickConsultationId;
    /**
     * The status is stored as a raw long code, and this class gives no meaning to any particular
     * value.
     */
    private long orderStatus;
    private long orderId;
    /**
     * This field is null until setMember is called. A Member can only be created from some
     * existing bean, and the instance stored here need not be the bean it was created from.
     */
    private Member member;
    /**
     * price and registerPrice are independent doubles stored as given. Nothing here adds, rounds
     * or checks them, so decimal amounts such as 0.1 carry binary floating-point error.
     */
    private double price;
    /**
     * serviceDoctor and serviceDoctorId are set separately. Changing one does not update the
     * other, so serviceDoctor.getId() and getServiceDoctorId() can differ.
     */
    private ServiceDoctor serviceDoctor;
    private QuickConsultationDto quickConsultationDto;
    /**
     * reserveTime (a long) and reserveDate (a String) are kept apart. No conversion between them
     * happens here, and no unit or format is imposed on either.
     */
    private long reserveTime;
    private double registerPrice;
    private String reserveDate;
    private long serviceDoctorId;

    /**
     * Getters hand back the stored value or reference itself, so changes made through a returned
     * nested object are visible from this bean.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public OrderInfoDto getOrderInfoDto() {
        return orderInfoDto;
    }

    public long getQuickConsultationId() {
        return quickConsultationId;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public long getOrderId() {
        return orderId;
    }

    public Member getMember() {
        return member;
    }

    public double getPrice() {
        return price;
    }

    public ServiceDoctor getServiceDoctor() {
        return serviceDoctor;
    }

    public QuickConsultationDto getQuickConsultationDto() {
        return quickConsultationDto;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public double getRegisterPrice() {
        return registerPrice;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public long getServiceDoctorId() {
        return serviceDoctorId;
    }

    /**
     * Setters store the argument unchanged, with no validation. The object and String setters
     * accept null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderInfoDto(OrderInfoDto orderInfoDto) {
        this.orderInfoDto = orderInfoDto;
    }

    public void setQuickConsultationId(long quickConsultationId) {
        this.quickConsultationId = quickConsultationId;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setServiceDoctor(ServiceDoctor serviceDoctor) {
        this.serviceDoctor = serviceDoctor;
    }

    public void setQuickConsultationDto(QuickConsultationDto quickConsultationDto) {
        this.quickConsultationDto = quickConsultationDto;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setRegisterPrice(double registerPrice) {
        this.registerPrice = registerPrice;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setServiceDoctorId(long serviceDoctorId) {
        this.serviceDoctorId = serviceDoctorId;
    }

    /**
     * money here is a double independent of the outer price and registerPrice. lastUpdateTime is a
     * raw long whose unit this code does not fix.
     */
    public class OrderInfoDto implements Serializable{

        private long id;
        private long lastUpdateTime;
        private double money;
        private String orderNumber;
        private long orderStatus;
        private long userId;

        public long getId() {
            return id;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public double getMoney() {
            return money;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public long getOrderStatus() {
            return orderStatus;
        }

        public long getUserId() {
            return userId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setOrderStatus(long orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Identity and contact strings are stored unchecked. sex is a long here, while PostFamilyBean
     * keeps sex as an int, so values moved between the two need a cast.
     */
    public class Member implements Serializable{

        private String idCard;
        private String phone;
        private String name;
        private long id;
        private long sex;

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public long getId() {
            return id;
        }

        public long getSex() {
            return sex;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSex(long sex) {
            this.sex = sex;
        }
    }

    /**
     * The ids (departmentId, hospitalId, doctorTitleId) and their display names (deptName,
     * hospitalName, titleName) are separate fields. Nothing looks one up from the other, so they
     * stay consistent only if the filler sets both.
     */
    public class ServiceDoctor implements Serializable{

        private long departmentId;
        private long id;
        private long level;
        private long hospitalId;
        private long doctorTitleId;
        private String name;
        private String remark;
        private String deptName;
        private String hospitalName;
        private String titleName;
        private String headImageUrl;

        public long getDepartmentId() {
            return departmentId;
        }

        public long getId() {
            return id;
        }

        public long getLevel() {
            return level;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public long getDoctorTitleId() {
            return doctorTitleId;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setDepartmentId(long departmentId) {
            this.departmentId = departmentId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLevel(long level) {
            this.level = level;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setDoctorTitleId(long doctorTitleId) {
            this.doctorTitleId = doctorTitleId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }
    }

    /**
     * This is a non-static inner class. Like its siblings, it implements Serializable.
     */
    public class QuickConsultationDto implements Serializable{

        /**
         * id, buyNum, hospitalId and status are ints rather than the longs used in the sibling
         * classes. Casting a long above 2147483647 into them wraps to a different number.
         */
        private int id;
        private int buyNum;
        private String introduce;
        private double price;
        private String name;
        /**
         * priceRange is free text kept apart from the numeric price. Neither field is derived from
         * or checked against the other.
         */
        private String priceRange;
        private int hospitalId;
        private String imageUrl;
        private int status;
        private String content;

        public int getId() {
            return id;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public String getIntroduce() {
            return introduce;
        }

        public double getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getPriceRange() {
            return priceRange;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriceRange(String priceRange) {
            this.priceRange = priceRange;
        }

        public void setHospitalId(int hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * This is the last setter. Like the rest, it replaces the field and returns void, so calls
         * cannot be chained.
         */
        public void setContent(String content) {
            this.content = content;
        }
    }
}
