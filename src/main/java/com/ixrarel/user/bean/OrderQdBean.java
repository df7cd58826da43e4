/*
 * Represents one order record with its timing, prices, status and reservation fields. It nests
 * three data classes for the patient member, the payment info and the serving doctor. Every class
 * here implements Serializable, so an OrderQdBean can travel as a Serializable extra or be written
 * with Java object serialization, taking its nested objects with it. The classes hold data only:
 * each field has a plain getter and setter, and no method checks or derives a value.
 */
package com.ixrarel.user.bean;

import java.io.Serializable;

public class OrderQdBean implements Serializable {

    /**
     * createTime, endTime and reserveTime are raw long values; nothing here converts them to
     * dates.
     */
    private long createTime;
    private long endTime;
    private long id;
    private String imageUrl;
    /**
     * member, orderInfoDto and serviceDoctor start as null and their getters return them as they
     * are, so callers must handle a missing nested object.
     */
    private Member member;
    private String name;
    private long orderId;
    private OrderInfoDto orderInfoDto;
    /**
     * orderStatus appears both here and in OrderInfoDto; the two are separate fields and nothing
     * keeps them in step.
     */
    private long orderStatus;
    private long payRemainingTime;
    /**
     * Money values are stored as double, so sums or comparisons of prices carry binary
     * floating-point rounding.
     */
    private double price;
    private long quickConsultationId;
    private double registerPrice;
    /**
     * reserveDate is kept as text alongside the numeric reserveTime; the bean does not parse
     * either one or check them against each other.
     */
    private String reserveDate;
    private long reserveTime;
    private ServiceDoctor serviceDoctor;
    private long serviceDoctorId;

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Member getMember() {
        return member;
    }

    public String getName() {
        return name;
    }

    public long getOrderId() {
        return orderId;
    }

    public OrderInfoDto getOrderInfoDto() {
        return orderInfoDto;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public long getPayRemainingTime() {
        return payRemainingTime;
    }

    public double getPrice() {
        return price;
    }

    public long getQuickConsultationId() {
        return quickConsultationId;
    }

    public double getRegisterPrice() {
        return registerPrice;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public ServiceDoctor getServiceDoctor() {
        return serviceDoctor;
    }

    public long getServiceDoctorId() {
        return serviceDoctorId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfoDto(OrderInfoDto orderInfoDto) {
        this.orderInfoDto = orderInfoDto;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayRemainingTime(long payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuickConsultationId(long quickConsultationId) {
        this.quickConsultationId = quickConsultationId;
    }

    public void setRegisterPrice(double registerPrice) {
        this.registerPrice = registerPrice;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setServiceDoctor(ServiceDoctor serviceDoctor) {
        this.serviceDoctor = serviceDoctor;
    }

    public void setServiceDoctorId(long serviceDoctorId) {
        this.serviceDoctorId = serviceDoctorId;
    }

    /**
     * A non-static inner class: each instance keeps a hidden reference to an enclosing
     * OrderQdBean, and Java serialization writes that outer object along with it, so the outer
     * class must be Serializable too.
     */
    public class Member implements Serializable {

        private long id;
        private String idCard;
        private String name;
        private String phone;
        /**
         * sex is a long here, not an int as in MemberBean; this class does not define what its
         * values mean.
         */
        private long sex;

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

        public long getSex() {
            return sex;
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

        public void setSex(long sex) {
            this.sex = sex;
        }
    }

    /**
     * Follows the same inner-class rule as Member; building one directly needs order.new
     * OrderInfoDto().
     */
    public class OrderInfoDto implements Serializable {

        private long id;
        /**
         * money is a double like the outer price and registerPrice; nothing here relates it to
         * them.
         */
        private double money;
        private String orderNumber;
        private long orderStatus;
        /**
         * qrCode is stored as an opaque string; this class neither creates nor reads the code.
         */
        private String qrCode;
        private long userId;

        public long getId() {
            return id;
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

        public String getQrCode() {
            return qrCode;
        }

        public long getUserId() {
            return userId;
        }

        public void setId(long id) {
            this.id = id;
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

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Follows the same inner-class rule as Member. Its id is a separate field from the outer
     * serviceDoctorId, and nothing here checks that the two match.
     */
    public class ServiceDoctor implements Serializable {

        private long departmentId;
        private String deptName;
        private long doctorTitleId;
        private String headImageUrl;
        private long hospitalId;
        private String hospitalName;
        private long id;
        /**
         * level and doctorTitleId are plain numbers with no meaning defined in this class.
         */
        private long level;
        private String name;
        private String titleName;

        public long getDepartmentId() {
            return departmentId;
        }

        public String getDeptName() {
            return deptName;
        }

        public long getDoctorTitleId() {
            return doctorTitleId;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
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

        public long getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setDepartmentId(long departmentId) {
            this.departmentId = departmentId;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDoctorTitleId(long doctorTitleId) {
            this.doctorTitleId = doctorTitleId;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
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

        public void setLevel(long level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }
    }

}
