/*
 * Holds one order's detail as a mutable bean: flat order fields such as ids, order number, status
 * codes, amounts, times and usage counters, plus nested user, hospital, member and
 * physical-examination objects. Each nested object is a non-static inner class with its own
 * getters and setters. Callers fill the tree through setters and read it back through getters. The
 * class computes nothing except getSupplement, which turns stored JSON array text into a list of
 * strings, parsing with fastjson and converting each element with Gson. No call order is required:
 * unset numbers read as 0, and unset strings, objects and lists read as null.
 */
package com.ixrarel.user.business.mine.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.ixrarel.user.business.home.bean.HhcDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields hold values only, and nothing keeps related fields consistent; for example,
 * remainingCount is not recomputed when count or servCount change. No serialVersionUID is
 * declared, so Java serialization derives one from the class's members. Adding, removing or
 * retyping a field changes that value, and data serialized before the change can no longer be read
 * back.
 */
public class HhcOrderDetailBean implements Serializable {

       /**
        * create_time and createTime are separate fields with separate accessors. A value set
        * through setCreate_time is not returned by getCreateTime, and the other field stays 0, so
        * readers must use the one that was actually filled.
        */
       private long create_time;
       private Member member;
       /**
        * hospital_name is stored apart from hospitalDto's name. Setting one leaves the other
        * unchanged, and either may be null.
        */
       private String hospital_name;
       /**
        * hospital_id and hospitalId are likewise two independent longs, each 0 until set.
        */
       private long hospital_id;
       /**
        * count and the counters below are plain stored numbers, and the class derives none of them
        * from the others. A caller that changes one must update any related counter itself.
        */
       private long count;
       /**
        * checkStatus is a long code that this class stores and returns without interpreting.
        */
       private long checkStatus;
       private long servCount;
       private long graphicCount;
       private long videoCount;
       private long phoneCount;
       private long mediaCount;
       private long remainingCount;
       private long effectiveCount;

    /**
     * userDto, hospitalDto and physicalExaminationOrderDto stay null until set, so callers must
     * null-check before reading through them.
     */
    private UserDto userDto;
    private HospitalDto hospitalDto;
    /**
     * physicalExaminationOrderDto leads to the examination data: its getPhysicalExaminationDto and
     * getPhysicalExaminationBusinessDto return the deeper objects. Any step in that chain may be
     * null.
     */
    private PhysicalExaminationOrderDto physicalExaminationOrderDto;
    /**
     * userId, hospitalId and memberId are kept as raw numbers alongside the nested userDto,
     * hospitalDto and member objects. Nothing checks that they match those objects' own ids.
     */
    private long id;
    private long userId;
    private long hospitalId;
    private long memberId;
    /**
     * orderNumber is text while id is a long, so the two are separate keys and neither is derived
     * from the other.
     */
    private String orderNumber;
    private long totalNum;
    /**
     * isUse is a long rather than a boolean, so any value, not just 0 and 1, is stored and read
     * back unchanged.
     */
    private long isUse;
    private String tradeName;
    private String inviteCode;
    private long serviceType;
    /**
     * payType, payStatus and orderStatus are numeric codes here, while PhysicalExaminationOrderDto
     * keeps its payStatus as a String. Code comparing the two must convert one side.
     */
    private long payType;
    private long payStatus;
    private long orderStatus;
    /**
     * paymentDate, createTime and lastUpdateTime are longs with no unit fixed by this class. An
     * unset one reads as 0 rather than null, so 0 cannot be told apart from a missing value.
     */
    private long paymentDate;
    private long orderType; //订单类型
    /**
     * Because money is a double, sums such as 0.1 + 0.2 are not exact, so round or format it
     * before display or comparison.
     */
    private double money;//实付价格
    /**
     * formatTime and time are independent strings. Nothing here derives them from createTime or
     * paymentDate, so they can disagree with the numeric times.
     */
    private String formatTime;
    private long createTime;
    private long lastUpdateTime;
    private String remark;
    /**
     * usedMonth and monthEffectiveDay are stored as given; the class does no date arithmetic with
     * them.
     */
    private long usedMonth;
    private String time;
    private long monthEffectiveDay;
    private String orderInfo;
    private HhcDetailBean.HospitalBranchDto hospitalBranchDto;// 门诊所在院内的位置信息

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

    public long getIsUse() {
        return isUse;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getMediaCount() {
        return mediaCount;
    }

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

    public PhysicalExaminationOrderDto getPhysicalExaminationOrderDto() {
        return physicalExaminationOrderDto;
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

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setEffectiveCount(long effectiveCount) {
        this.effectiveCount = effectiveCount;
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

    public void setPhysicalExaminationOrderDto(PhysicalExaminationOrderDto physicalExaminationOrderDto) {
        this.physicalExaminationOrderDto = physicalExaminationOrderDto;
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
     * This field is declared after the accessors but is ordinary instance state like the other
     * counters. Java lets any method use a field declared anywhere in its class, so its position
     * changes nothing at runtime.
     */
    private long voiceCount;

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * HhcOrderDetailBean. Code elsewhere must create it as outer.new
     * PhysicalExaminationOrderDto(), and Java serialization of it also writes that enclosing bean.
     * The same holds for every nested class in this file.
     */
    public class PhysicalExaminationOrderDto implements Serializable{
        private String hospitalName;
        private long id;
        private long orderId;
        private String orderNumber;
        /**
         * totalNum appears in the outer bean and in each nested class. Each is its own field, and
         * nothing sums or compares them.
         */
        private long totalNum;
        /**
         * payStatus is a String here but a long in the enclosing bean. The two are set
         * independently.
         */
        private String payStatus;
        private long orderStatus;
        /**
         * money and price are separate doubles; the class neither compares them nor derives one
         * from the other.
         */
        private double money;
        private double price;
        private String userName;
        private long createTime;
        /**
         * As in the enclosing bean, createTime and create_time are two unrelated fields, each 0
         * until set.
         */
        private long create_time;
        /**
         * reserveDate is kept as text, and no date parsing or validation happens here.
         */
        private String reserveDate;

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public long getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public long getOrderStatus() {
            return orderStatus;
        }

        public String getPayStatus() {
            return payStatus;
        }

        /**
         * Returns a field declared at the end of the class, which is null until
         * setPhysicalExaminationBusinessDto is called.
         */
        public PhysicalExaminationBusinessDto getPhysicalExaminationBusinessDto() {
            return physicalExaminationBusinessDto;
        }

        public PhysicalExaminationDto getPhysicalExaminationDto() {
            return physicalExaminationDto;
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

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setOrderStatus(long orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setPhysicalExaminationBusinessDto(PhysicalExaminationBusinessDto physicalExaminationBusinessDto) {
            this.physicalExaminationBusinessDto = physicalExaminationBusinessDto;
        }

        public void setPhysicalExaminationDto(PhysicalExaminationDto physicalExaminationDto) {
            this.physicalExaminationDto = physicalExaminationDto;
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

        public void setUserName(String userName) {
            this.userName = userName;
        }
        /**
         * These two nested objects are declared last but start as null like any other reference
         * field.
         */
        private PhysicalExaminationBusinessDto physicalExaminationBusinessDto;
        private PhysicalExaminationDto physicalExaminationDto;
    }

    /**
     * Nothing links this id to the enclosing bean's hospitalId or hospital_id; each is set on its
     * own.
     */
    public class HospitalDto implements Serializable {
        private long id;
        private long level;
        private String name;
        /**
         * isCommunity is a long, not a boolean, so callers decide which values count as true; the
         * class accepts any value.
         */
        private long isCommunity;
        private String imageUrl;
        private long totalNum;

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getIsCommunity() {
            return isCommunity;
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

        public void setIsCommunity(long isCommunity) {
            this.isCommunity = isCommunity;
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
     * This class is reached only through PhysicalExaminationOrderDto. Nothing here connects its id
     * to PhysicalExaminationDto's physicalExaminationBusinessId.
     */
    public class PhysicalExaminationBusinessDto implements Serializable{
        private long id;
        private String name;
        private double price;
       private long type;
       private String content;
       private String goodsIntroduce;
       private long totalNum;
       private long status;
       /**
        * isDelete and status are long codes stored as given. The bean neither filters nor hides
        * entries based on them.
        */
       private long isDelete;
       private long createTime;
       private long create_time;
       private long lastUpdateTime;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getGoodsIntroduce() {
            return goodsIntroduce;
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

        public double getPrice() {
            return price;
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

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setGoodsIntroduce(String goodsIntroduce) {
            this.goodsIntroduce = goodsIntroduce;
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

        public void setPrice(double price) {
            this.price = price;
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
    }

    /**
     * Mixes plain values with lists of HhcDetailBean nested types. Java serialization of this
     * class succeeds only if those element types are serializable too.
     */
    public class PhysicalExaminationDto implements Serializable {
        private long id;
        /**
         * womanTotalPrice, manTotalPrice and totalPrice are three independent doubles; totalPrice
         * is not computed from the other two.
         */
        private double womanTotalPrice;
        private String name;
        /**
         * applicableThrong is a single string while applicableThrongDtos is a list. They are set
         * separately, and nothing keeps them in step.
         */
        private String applicableThrong;
        private long physicalExaminationBusinessId;
        private String imageUrl;
        /**
         * supplement holds raw JSON array text. Callers see it only as the list built by
         * getSupplement, which parses it again on every call.
         */
        private String supplement;
        private double manTotalPrice;
        private double totalPrice;
        /**
         * applicability is an int, while the other numeric codes in this class are long.
         */
        private int applicability;
        /**
         * dailyReservationQuota is only stored; the bean does not count reservations against it.
         */
        private long dailyReservationQuota;
        private long hospitalId;
        private long status;
        private long totalNum;
        private long isDelete;
        private long createTime;
        private long create_time;
        private long lastUpdateTime;

        /**
         * These lists stay null until set. The getters return the stored list itself, so changes a
         * caller makes to it are seen through this bean.
         */
        private List<HhcDetailBean.ApplicableThrongDto> applicableThrongDtos;
        private List<HhcDetailBean.CharacteristicDto> characteristicDtos;
        /**
         * jsonObject and otherJsonObject share the element type HhcDetailBean.JsonObject but are
         * separate lists.
         */
        private List<HhcDetailBean.JsonObject> jsonObject;
        private List<HhcDetailBean.JsonObject> otherJsonObject;

        public int getApplicability() {
            return applicability;
        }

        public String getApplicableThrong() {
            return applicableThrong;
        }

        public List<HhcDetailBean.ApplicableThrongDto> getApplicableThrongDtos() {
            return applicableThrongDtos;
        }

        public List<HhcDetailBean.CharacteristicDto> getCharacteristicDtos() {
            return characteristicDtos;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getDailyReservationQuota() {
            return dailyReservationQuota;
        }

        public long getHospitalId() {
            return hospitalId;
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

        public List<HhcDetailBean.JsonObject> getJsonObject() {
            return jsonObject;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public double getManTotalPrice() {
            return manTotalPrice;
        }

        public String getName() {
            return name;
        }

        public List<HhcDetailBean.JsonObject> getOtherJsonObject() {
            return otherJsonObject;
        }

        public long getPhysicalExaminationBusinessId() {
            return physicalExaminationBusinessId;
        }

        public long getStatus() {
            return status;
        }

        /**
         * Builds a new list on every call, so edits to the returned list never change supplement;
         * use setSupplement to replace the text. For example, ["a","b"] gives "a" and "b", and
         * [1,true] gives "1" and "true", because Gson's String reading accepts numbers and
         * booleans as text.
         */
        public List<String> getSupplement() {
            // Both null and "" return a fresh empty list without parsing. A string of only spaces
            // is not caught here and goes on to the parser.
            if (supplement == null || supplement.equals("")){
                return new ArrayList<>();
            }
            // This list is returned even after an exception, so it holds only the elements
            // converted before a failure.
            List<String> strings = new ArrayList<>();
            // A new Gson is made per call and is used only to turn each parsed element into a
            // String.
            Gson gson = new Gson();
            try {
                // fastjson parses the whole text first. If the text is not a JSON array, the call
                // throws before anything is added, and the result is empty.
                JSONArray array = JSON.parseArray(supplement);
                for (int i = 0; i < array.size(); i++) {
                    // Each element is written back to JSON by Gson and read as a String. A string
                    // element comes back unquoted, and a null element adds a null entry. An object
                    // or array element makes Gson throw, which ends the loop and keeps only
                    // elements 0 to i-1. For example, ["a",{"k":1},"b"] yields just "a".
                    strings.add(gson.fromJson(gson.toJson(array.get(i)), String.class));
                }
            } catch (Exception e) {
                // unparsable supplement: return what was read so far
            }
            return strings;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getWomanTotalPrice() {
            return womanTotalPrice;
        }

        public void setApplicability(int applicability) {
            this.applicability = applicability;
        }

        public void setApplicableThrong(String applicableThrong) {
            this.applicableThrong = applicableThrong;
        }

        public void setApplicableThrongDtos(List<HhcDetailBean.ApplicableThrongDto> applicableThrongDtos) {
            this.applicableThrongDtos = applicableThrongDtos;
        }

        public void setCharacteristicDtos(List<HhcDetailBean.CharacteristicDto> characteristicDtos) {
            this.characteristicDtos = characteristicDtos;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDailyReservationQuota(long dailyReservationQuota) {
            this.dailyReservationQuota = dailyReservationQuota;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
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

        public void setJsonObject(List<HhcDetailBean.JsonObject> jsonObject) {
            this.jsonObject = jsonObject;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setManTotalPrice(double manTotalPrice) {
            this.manTotalPrice = manTotalPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOtherJsonObject(List<HhcDetailBean.JsonObject> otherJsonObject) {
            this.otherJsonObject = otherJsonObject;
        }

        public void setPhysicalExaminationBusinessId(long physicalExaminationBusinessId) {
            this.physicalExaminationBusinessId = physicalExaminationBusinessId;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        /**
         * Stores the text as given without checking it. Malformed text shows up only later, as a
         * short or empty list from getSupplement.
         */
        public void setSupplement(String supplement) {
            this.supplement = supplement;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setWomanTotalPrice(double womanTotalPrice) {
            this.womanTotalPrice = womanTotalPrice;
        }
    }

    /**
     * Holds person details in mixed types: height and sex are longs, weight is a double, and age
     * and bmi are strings. Any arithmetic on age or bmi needs parsing by the caller.
     */
    public class Member implements Serializable {

        private long id;
        private long height;
        private long ownerId;
        private long perfection;
        private long sex;
        private long totalNum;
        private double weight;
        private String age;
        private String area;
        private String bmi;
        private String bmiRule;
        private String headImageUrl;
        /**
         * idCard and idCardClear are two strings set independently; nothing here derives one from
         * the other.
         */
        private String idCard;
        private String idCardClear;
        private String name;
        private String phone;
        private String source;

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getBmi() {
            return bmi;
        }

        public String getBmiRule() {
            return bmiRule;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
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

        public long getOwnerId() {
            return ownerId;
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

        public void setArea(String area) {
            this.area = area;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public void setBmiRule(String bmiRule) {
            this.bmiRule = bmiRule;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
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

        public void setOwnerId(long ownerId) {
            this.ownerId = ownerId;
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
     * sex and age are strings here, while Member keeps sex as a long, so comparing the two needs a
     * conversion.
     */
    public class UserDto implements Serializable{
        private long id;
        private long newUserStatus;
        private String age;
        private String nickName;
        private String headImageUrl;
        private String loginName;
        private String sex;
        /**
         * The field is named isCustomer, but its accessors are isCustomer() and setCustomer(),
         * which JavaBeans rules read as a property named customer. Tools that map by field name
         * and tools that map by accessor therefore use different keys.
         */
        private boolean isCustomer;
        private String ryId;
        private String ryToken;
        private String ryUserId;
        private long totalNum;

        public String getAge() {
            return age;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public long getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public long getNewUserStatus() {
            return newUserStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRyId() {
            return ryId;
        }

        public String getRyToken() {
            return ryToken;
        }

        public String getRyUserId() {
            return ryUserId;
        }

        public String getSex() {
            return sex;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public boolean isCustomer() {
            return isCustomer;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCustomer(boolean customer) {
            isCustomer = customer;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setNewUserStatus(long newUserStatus) {
            this.newUserStatus = newUserStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRyId(String ryId) {
            this.ryId = ryId;
        }

        public void setRyToken(String ryToken) {
            this.ryToken = ryToken;
        }

        public void setRyUserId(String ryUserId) {
            this.ryUserId = ryUserId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }
}
