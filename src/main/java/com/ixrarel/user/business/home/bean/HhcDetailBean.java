/*
 * Holds one detail record in plain fields with getters and setters, plus nested types for its
 * characteristics, applicable groups, hospital branches, grouped check items and a linked business
 * record. The only method that computes anything is getSupplement: supplement is stored as raw
 * JSON array text and turned into a list of strings on every read through getList. getList uses
 * fastjson to split the array and Gson to convert each element. The nested types are filled and
 * read only through their own accessors or direct field access, and they refer to one another only
 * through list fields.
 */
package com.ixrarel.user.business.home.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.ixrarel.user.bean.MemberBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each nested type declared below also implements Serializable, so a bean built only from those
 * types can pass through Java serialization as a whole.
 */
public class HhcDetailBean implements Serializable {

    private long id;
    /**
     * createTime and create_time are two separate fields. No setter copies one into the other, so
     * a reader must check which one was actually filled; an unset one reads 0.
     */
    private long createTime;
    private long create_time;
    private long lastUpdateTime;
    private String name;
    /**
     * applicability, applicableThrong and applicableThrongDtos are stored independently, and
     * nothing here derives one from another or keeps them consistent.
     */
    private int applicability;
    private String applicableThrong;
    private double totalPrice;
    private double womanTotalPrice;
    /**
     * isDelete and status are stored as raw numbers; nothing in this class reads, checks or
     * interprets their values.
     */
    private long isDelete;
    private long status;
    /**
     * Raw JSON array text. It is set as a String but read back as a List through getSupplement, so
     * the setter and getter types differ on purpose.
     */
    private String supplement;
    private String imageUrl;
    private long dailyReservationQuota;
    private long totalNum;
    private int chooseNum;
    private double manTotalPrice;
    private List<CharacteristicDto> characteristicDtos;
    private List<HospitalBranchDto> hospitalBranchDtos;
    /**
     * Two independent lists of JsonObject groups, each group being a checkMethod with its ItemList
     * entries. Nothing merges them or checks for the same item appearing in both.
     */
    private List<JsonObject> jsonObject;
    private List<JsonObject> otherJsonObject;
    /**
     * The id and the nested physicalExaminationBusiness are set through separate setters, and
     * nothing checks that this id matches the nested object's id.
     */
    private long physicalExaminationBusinessId;
    private long serviceType;
    private long hospitalId;
    private List<ApplicableThrongDto> applicableThrongDtos;
    private PhysicalExaminationBusiness physicalExaminationBusiness;


    public long getId() {
        return id;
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

    public long getIsDelete() {
        return isDelete;
    }

    public long getStatus() {
        return status;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public long getDailyReservationQuota() {
        return dailyReservationQuota;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    public double getManTotalPrice() {
        return manTotalPrice;
    }

    public List<CharacteristicDto> getCharacteristicDtos() {
        return characteristicDtos;
    }

    public List<HospitalBranchDto> getHospitalBranchDtos() {
        return hospitalBranchDtos;
    }

    public List<JsonObject> getJsonObject() {
        return jsonObject;
    }

    public List<JsonObject> getOtherJsonObject() {
        return otherJsonObject;
    }

    public long getPhysicalExaminationBusinessId() {
        return physicalExaminationBusinessId;
    }

    public long getServiceType() {
        return serviceType;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    /**
     * Builds a fresh list from supplement on every call, so edits to the returned list never reach
     * the stored string; call setSupplement with new array text instead. For supplement ["a","b"]
     * it returns the two strings a and b, in array order. For null or an empty string it returns
     * an empty list. Parse failures are not caught here and reach the caller.
     */
    public List<String> getSupplement() {

        List<String> resultList = new ArrayList<>();
        resultList = getList(supplement, String.class);

        return resultList;
    }

    /**
     * Parses a JSON array string into a list of elements of the given type.
     */
    public <T> List<T> getList(String json, Class<T> cls) {
        // A new Gson instance is made on each call and shared by every element in the loop below.
        Gson gson = new Gson();
        // Returns an empty list rather than null before any parsing, so callers can iterate the
        // result without a null check on this path.
        if (json == null || json.isEmpty()) return new ArrayList<>();
        List<T> list = new ArrayList<T>();

        // fastjson parses the whole text as one array up front. Nothing in this method catches its
        // exceptions, so malformed text or text that is not an array makes the call throw.
        JSONArray array = JSON.parseArray(json);
        for (int i = 0; i < array.size(); i++) {
            // Each element is written back to JSON by Gson and then read into cls, which lets Gson
            // map an object element onto the target type's fields by name. For String.class, an
            // element a is written as the JSON string "a" and read back as a. Elements are
            // appended in index order, so the list keeps the array order.
            T t = gson.fromJson(gson.toJson(array.get(i)), cls);
            list.add(t);
        }
        return list;
    }

    public List<ApplicableThrongDto> getApplicableThrongDtos() {
        return applicableThrongDtos;
    }

    public PhysicalExaminationBusiness getPhysicalExaminationBusiness() {
        return physicalExaminationBusiness;
    }

    /**
     * member is set only through setMember and returned by getMember; no other code in this class
     * reads it.
     */
    private MemberBean member;

    public MemberBean getMember() {
        return member;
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

    public void setApplicability(int applicability) {
        this.applicability = applicability;
    }

    public void setApplicableThrong(String applicableThrong) {
        this.applicableThrong = applicableThrong;
    }

    /**
     * Setters store the given reference as is without copying it, so a caller that later changes
     * this list also changes what this bean returns.
     */
    public void setCharacteristicDtos(List<CharacteristicDto> characteristicDtos) {
        this.characteristicDtos = characteristicDtos;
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

    public void setHospitalBranchDtos(List<HospitalBranchDto> hospitalBranchDtos) {
        this.hospitalBranchDtos = hospitalBranchDtos;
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

    public void setJsonObject(List<JsonObject> jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setManTotalPrice(double manTotalPrice) {
        this.manTotalPrice = manTotalPrice;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherJsonObject(List<JsonObject> otherJsonObject) {
        this.otherJsonObject = otherJsonObject;
    }

    public void setPhysicalExaminationBusinessId(long physicalExaminationBusinessId) {
        this.physicalExaminationBusinessId = physicalExaminationBusinessId;
    }

    public void setPhysicalExaminationBusiness(PhysicalExaminationBusiness physicalExaminationBusiness) {
        this.physicalExaminationBusiness = physicalExaminationBusiness;
    }

    public void setServiceType(long serviceType) {
        this.serviceType = serviceType;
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

    public void setStatus(long status) {
        this.status = status;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public void setApplicableThrongDtos(List<ApplicableThrongDto> applicableThrongDtos) {
        this.applicableThrongDtos = applicableThrongDtos;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * HhcDetailBean. Code outside the bean must create it as outerBean.new CharacteristicDto(),
     * and Java serialization of one also writes that enclosing bean.
     */
    public class CharacteristicDto implements Serializable {

        /**
         * These fields have no access modifier, so other classes in this package can read and
         * write them directly, bypassing the accessors below.
         */
        long createTime;
        long lastUpdateTime;
        long create_time;
        long id;
        long totalNum;
        String characteristic;
        String iconUrl;
        String remark;
        long isDelete;

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public long getId() {
            return id;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public String getCharacteristic() {
            return characteristic;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getRemark() {
            return remark;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setCharacteristic(String characteristic) {
            this.characteristic = characteristic;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }
    }

    /**
     * A non-static inner class like CharacteristicDto, so every instance is bound to an enclosing
     * HhcDetailBean. HospitalHealthCheckBean also stores lists of this type, which carries that
     * binding with it.
     */
    public class ApplicableThrongDto implements Serializable {

        long createTime;
        long lastUpdateTime;
        long create_time;
        long id;
        long totalNum;
        String name;
        String iconUrl;
        long isDelete;

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public long getId() {
            return id;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }
    }

    /**
     * A non-static inner class, tied to an enclosing HhcDetailBean like the other inner types. Its
     * package-private fields can be set directly from within this package.
     */
    public class HospitalBranchDto implements Serializable {

        long createTime;
        long lastUpdateTime;
        long create_time;
        long id;
        String address;
        String branchName;
        long cityId;
        long districtId;
        long provinceId;
        long hospitalId;
        /**
         * Coordinates are stored exactly as given, with no range check. Unset values read 0.0,
         * which cannot be told apart from a real zero coordinate.
         */
        double latitude;
        double longitude;
        String imageUrl;
        long isDelete;

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public long getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getBranchName() {
            return branchName;
        }

        public long getCityId() {
            return cityId;
        }

        public long getDistrictId() {
            return districtId;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public void setDistrictId(long districtId) {
            this.districtId = districtId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }
    }

    /**
     * Static, unlike the other nested types, so it holds no reference to an HhcDetailBean and can
     * be created on its own as new HhcDetailBean.ItemList(name, manPrice, womanPrice).
     */
    public static class ItemList implements Serializable {



        private long createTime;
        private long lastUpdateTime;
        private long create_time;
        private long id;
        private String checkName;
        private String checkMethod;
        private long physicalExaminationId;
        private long totalNum;
        private String significance;
        private double manPrice;
        private double womanPrice;
        private long type;
        private long isDelete;

        /**
         * Starts false because the constructor does not set it; only setSel changes it. Gson maps
         * fields by name, so a Gson round trip uses the key isSel.
         */
        private boolean isSel;



        /**
         * The only constructor. Every field it does not take keeps the Java default, so new
         * ItemList("x", 30.0, 35.0) has id 0, type 0, null checkMethod and significance, and isSel
         * false until setters run.
         */
        public ItemList(String checkName, double manPrice, double womanPrice) {
            this.checkName = checkName;
            this.manPrice = manPrice;
            this.womanPrice = womanPrice;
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

        public long getId() {
            return id;
        }

        public String getCheckName() {
            return checkName;
        }

        public String getCheckMethod() {
            return checkMethod;
        }

        public long getPhysicalExaminationId() {
            return physicalExaminationId;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public String getSignificance() {
            return significance;
        }

        public double getManPrice() {
            return manPrice;
        }

        public double getWomanPrice() {
            return womanPrice;
        }

        public long getType() {
            return type;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setCheckName(String checkName) {
            this.checkName = checkName;
        }

        public void setCheckMethod(String checkMethod) {
            this.checkMethod = checkMethod;
        }

        public void setPhysicalExaminationId(long physicalExaminationId) {
            this.physicalExaminationId = physicalExaminationId;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setSignificance(String significance) {
            this.significance = significance;
        }

        public void setManPrice(double manPrice) {
            this.manPrice = manPrice;
        }

        public void setWomanPrice(double womanPrice) {
            this.womanPrice = womanPrice;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }

        public boolean isSel() {
            return isSel;
        }
    }

    /**
     * Groups ItemList entries under one checkMethod string. Each ItemList also has its own
     * checkMethod field, and nothing keeps the two equal. As a non-static inner class, every
     * instance is tied to an enclosing HhcDetailBean.
     */
    public class JsonObject implements Serializable {
        private String checkMethod;

        /**
         * A null list is returned as is; callers must check it before iterating.
         */
        private List<ItemList> itemList;

        public String getCheckMethod() {
            return checkMethod;
        }

        public List<ItemList> getItemList() {
            return itemList;
        }

        public void setCheckMethod(String checkMethod) {
            this.checkMethod = checkMethod;
        }

        public void setItemList(List<ItemList> itemList) {
            this.itemList = itemList;
        }
    }


    /**
     * A non-static inner class, tied to an enclosing HhcDetailBean, and also referenced by
     * HospitalHealthCheckBean.
     */
    public class PhysicalExaminationBusiness implements Serializable {


        private long id;
        private long createTime;
        private long create_time;
        private long lastUpdateTime;
        private String name;
        private String content;
        private String goodsIntroduce;
        /**
         * A single price, kept apart from the outer bean's totalPrice, manTotalPrice and
         * womanTotalPrice; nothing here computes one from the other.
         */
        private double price;
        private long status;
        private long type;
        private long totalNum;
        private long isDelete;

        public long getId() {
            return id;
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

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getGoodsIntroduce() {
            return goodsIntroduce;
        }

        public double getPrice() {
            return price;
        }

        public long getStatus() {
            return status;
        }

        public long getType() {
            return type;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGoodsIntroduce(String goodsIntroduce) {
            this.goodsIntroduce = goodsIntroduce;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }
    }
}
