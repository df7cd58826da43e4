/*
 * Holds one order record as plain mutable state: scalar order fields plus four nested holder
 * classes for the member, hospital, physical-examination entries and user, each declared
 * Serializable. Values go in only through setters and come out only through getters. There is no
 * validation, no coupling between fields and no default beyond Java's zero, false and null. The
 * only logic is in the examination-entry holder, which keeps its content as a JSON string and
 * turns it into a PhysicalExaminationContent object with Gson each time it is read. The four
 * holders are non-static inner classes, so each of their instances is bound to an enclosing
 * HhcOrderBean instance.
 */
package com.ixrarel.user.business.mine.bean;

import com.google.gson.Gson;
import com.ixrarel.user.business.home.bean.HhcDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so Java serialization writes every field below, including the nested objects and
 * the list; each object reachable from these fields must itself be serializable for that to
 * succeed.
 */
public class HhcOrderBean implements Serializable {

    /**
     * Primitive fields start at zero, so an id, count or time that was never set reads back as 0
     * and cannot be told apart from a real zero.
     */
    private long id;
    private long memberId;
    private long userId;
    private String inviteCode;
    private Member member;
    private UserDto userDto;
    private long totalNum;
    private long lastUpdateTime;
    /**
     * Kept as a double, so sums carry binary floating-point rounding; for example, 0.1 plus 0.2
     * gives 0.30000000000000004 rather than 0.3.
     */
    private double money;
    private String orderNumber;
    private long checkStatus;
    private long endTime;
    private long effectiveCount;
    private long monthEffectiveDay;
    /**
     * create_time and createTime are two independent fields: setting one leaves the other at 0,
     * and each getter reads only its own field.
     */
    private long create_time;
    private String orderInfo;
    private long remainingCount;
    /**
     * hospital_id and hospitalId are separate fields, and nothing here copies one into the other.
     */
    private long hospital_id;
    private long graphicCount;
    private long voiceCount;
    private long videoCount;
    private long paymentDate;
    private long hospitalId;
    private long orderStatus;
    private String remark;
    /**
     * Order-level pay status is a long, while PhysicalExaminationOrderDtos keeps its own payStatus
     * as a String, so the two cannot be compared without conversion.
     */
    private long payStatus;
    private long orderType;
    private String tradeName;
    private String qrCode;
    private long isUse;
    private long createTime;
    private long payType;
    /**
     * Null until set; the getter returns this same list object, so a caller's changes to it show
     * up in the bean.
     */
    private List<PhysicalExaminationOrderDtos> physicalExaminationOrderDtos;
    private long serviceType;
    /**
     * The only int-typed flag here; the other status and count fields are long.
     */
    private int isInvitationCode;
    private String hospital_name;
    private HospitalDto hospitalDto;
    private long servCount;
    private long mediaCount;
    private long count;
    private long phoneCount;
    private long usedMonth;
    private String time;
    private String formatTime;
    private long payRemainingTime;
    /**
     * Typed as the branch class nested in HhcDetailBean, so a branch taken from that bean can be
     * stored here without conversion.
     */
    private HhcDetailBean.HospitalBranchDto hospitalBranchDto;

    public long getCheckStatus() {
        return checkStatus;
    }

    public long getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getEffectiveCount() {
        return effectiveCount;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public long getGraphicCount() {
        return graphicCount;
    }

    public HhcDetailBean.HospitalBranchDto getHospitalBranchDto() {
        return hospitalBranchDto;
    }

    public HospitalDto getHospitalDto() {
        return hospitalDto;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    /**
     * Reads hospital_id only; an order that filled in only hospitalId returns 0 here.
     */
    public long getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public long getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsInvitationCode() {
        return isInvitationCode;
    }

    public long getIsUse() {
        return isUse;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getMediaCount() {
        return mediaCount;
    }

    /**
     * Returns null unless setMember was called.
     */
    public Member getMember() {
        return member;
    }

    public long getMemberId() {
        return memberId;
    }

    public double getMoney() {
        return money;
    }

    public long getMonthEffectiveDay() {
        return monthEffectiveDay;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public long getOrderType() {
        return orderType;
    }

    public long getPayRemainingTime() {
        return payRemainingTime;
    }

    public long getPayStatus() {
        return payStatus;
    }

    public long getPayType() {
        return payType;
    }

    public long getPaymentDate() {
        return paymentDate;
    }

    public long getPhoneCount() {
        return phoneCount;
    }

    /**
     * Hands back the stored reference itself, which may be null; it is not a copy.
     */
    public List<PhysicalExaminationOrderDtos> getPhysicalExaminationOrderDtos() {
        return physicalExaminationOrderDtos;
    }

    public String getQrCode() {
        return qrCode;
    }

    public long getRemainingCount() {
        return remainingCount;
    }

    public String getRemark() {
        return remark;
    }

    public long getServCount() {
        return servCount;
    }

    public long getServiceType() {
        return serviceType;
    }

    public String getTime() {
        return time;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public String getTradeName() {
        return tradeName;
    }

    public long getUsedMonth() {
        return usedMonth;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public long getUserId() {
        return userId;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public long getVoiceCount() {
        return voiceCount;
    }

    public void setCheckStatus(long checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Writes only create_time; createTime keeps whatever value it had.
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setEffectiveCount(long effectiveCount) {
        this.effectiveCount = effectiveCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setGraphicCount(long graphicCount) {
        this.graphicCount = graphicCount;
    }

    public void setHospitalBranchDto(HhcDetailBean.HospitalBranchDto hospitalBranchDto) {
        this.hospitalBranchDto = hospitalBranchDto;
    }

    public void setHospitalDto(HospitalDto hospitalDto) {
        this.hospitalDto = hospitalDto;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * Writes only hospital_id; hospitalId is unchanged.
     */
    public void setHospital_id(long hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsInvitationCode(int isInvitationCode) {
        this.isInvitationCode = isInvitationCode;
    }

    public void setIsUse(long isUse) {
        this.isUse = isUse;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMediaCount(long mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    /**
     * Stores the value as given, with no rounding or range check, so negative or NaN amounts are
     * kept.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public void setMonthEffectiveDay(long monthEffectiveDay) {
        this.monthEffectiveDay = monthEffectiveDay;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(long orderType) {
        this.orderType = orderType;
    }

    public void setPayRemainingTime(long payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    public void setPayStatus(long payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(long payType) {
        this.payType = payType;
    }

    public void setPaymentDate(long paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPhoneCount(long phoneCount) {
        this.phoneCount = phoneCount;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes through either reference
     * affect both.
     */
    public void setPhysicalExaminationOrderDtos(List<PhysicalExaminationOrderDtos> physicalExaminationOrderDtos) {
        this.physicalExaminationOrderDtos = physicalExaminationOrderDtos;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRemainingCount(long remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServCount(long servCount) {
        this.servCount = servCount;
    }

    public void setServiceType(long serviceType) {
        this.serviceType = serviceType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setUsedMonth(long usedMonth) {
        this.usedMonth = usedMonth;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }

    public void setVoiceCount(long voiceCount) {
        this.voiceCount = voiceCount;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing order, as in order.new
     * Member(); Java serialization of a Member also writes that enclosing order.
     */
    public class Member implements Serializable {
        private long id;
        /**
         * idCardClear and idCard are stored separately, and nothing here keeps them consistent
         * with each other.
         */
        private String idCardClear;
        private String name;
        private String idCard;
        private String bmiRule;
        private String bmi;
        /**
         * Age, bmi and bmiRule are Strings, while height is a long and weight a double, so any
         * arithmetic on age or bmi needs the caller to parse them first.
         */
        private String age;
        private long perfection;
        private String phone;
        private double weight;
        private long height;
        private long sex;
        /**
         * Member, HospitalDto and UserDto each carry their own totalNum, independent of the
         * order's totalNum.
         */
        private long totalNum;
        private String source;

        public String getAge() {
            return age;
        }

        public String getBmi() {
            return bmi;
        }

        public String getBmiRule() {
            return bmiRule;
        }

        public long getHeight() {
            return height;
        }

        public long getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdCardClear() {
            return idCardClear;
        }

        public String getName() {
            return name;
        }

        public long getPerfection() {
            return perfection;
        }

        public String getPhone() {
            return phone;
        }

        public long getSex() {
            return sex;
        }

        public String getSource() {
            return source;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public double getWeight() {
            return weight;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public void setBmiRule(String bmiRule) {
            this.bmiRule = bmiRule;
        }

        public void setHeight(long height) {
            this.height = height;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setIdCardClear(String idCardClear) {
            this.idCardClear = idCardClear;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPerfection(long perfection) {
            this.perfection = perfection;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSex(long sex) {
            this.sex = sex;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }

    /**
     * Inner class like Member: instances need an enclosing order and serialize it along with
     * themselves.
     */
    public class HospitalDto implements Serializable {
        private long id;
        private String imageUrl;
        private String name;
        private long totalNum;
        /**
         * A plain long with no range check, so any value set is returned unchanged.
         */
        private long level;

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getLevel() {
            return level;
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

        public void setLevel(long level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * Each entry keeps its examination content as raw JSON text and exposes it only in parsed
     * form.
     */
    public class PhysicalExaminationOrderDtos implements Serializable {
        private long id;
        private double price;
        /**
         * A String here, unlike the long payStatus on the enclosing order.
         */
        private String payStatus;
        private long totalNum;
        private long orderId;
        /**
         * Stored as JSON text; no getter returns this string itself, only the parsed object.
         */
        private String physicalExaminationContent;
        /**
         * Kept as text; nothing here parses or checks the date.
         */
        private String reserveDate;
        private long type;

        public long getId() {
            return id;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getPayStatus() {
            return payStatus;
        }

        /**
         * Parses the stored JSON on every call with a new Gson instance, so two calls return two
         * distinct objects, and edits to a returned object are not written back to the string.
         * Null content returns null before Gson is reached, while malformed JSON makes Gson throw
         * JsonSyntaxException to the caller.
         */
        public PhysicalExaminationContent getPhysicalExaminationContent() {
            if (physicalExaminationContent==null)
                return null;
            // Gson fills the result's fields from JSON keys with matching names and ignores keys
            // that match no field.
            return new Gson().fromJson(physicalExaminationContent, PhysicalExaminationContent.class);
        }

        public double getPrice() {
            return price;
        }

        public String getReserveDate() {
            return reserveDate;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public long getType() {
            return type;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * Takes the JSON text as it is, without parsing, so a malformed string only fails later,
         * when the getter is called.
         */
        public void setPhysicalExaminationContent(String physicalExaminationContent) {
            this.physicalExaminationContent = physicalExaminationContent;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setReserveDate(String reserveDate) {
            this.reserveDate = reserveDate;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setType(long type) {
            this.type = type;
        }
    }

    /**
     * Inner class like the others, bound to and serialized with an enclosing order.
     */
    public class UserDto implements Serializable {
        private long id;
        private long totalNum;
        /**
         * The field is named isCustomer, but its accessors are isCustomer() and setCustomer().
         * That is the JavaBean form for a boolean property named customer, so accessor-based tools
         * see "customer" while field-based ones see "isCustomer".
         */
        private boolean isCustomer;
        /**
         * Kept as a long status code with no range check.
         */
        private long newUserStatus;

        public long getId() {
            return id;
        }

        public long getNewUserStatus() {
            return newUserStatus;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public boolean isCustomer() {
            return isCustomer;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNewUserStatus(long newUserStatus) {
            this.newUserStatus = newUserStatus;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setCustomer(boolean customer) {
            // Assigns the field without a this qualifier because the parameter name, customer,
            // differs from the field name.
            isCustomer = customer;
        }
    }
}
