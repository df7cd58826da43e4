/*
 * Carries one application history record, mostly as plain fields with getters and setters. The
 * three date fields are kept as raw JSON text passed to their setters and parsed again on every
 * getter call. applyDate and confirmDate each become a single DateTimeBean through Gson, and
 * feedbackDate becomes a list of them through getList. Parse exceptions in these getters are
 * swallowed, so single dates come back as null and the feedback list as an empty list. Because
 * these getters return DateTimeBean while the setters take String, the three properties do not
 * form matching getter and setter pairs.
 */
package com.ixrarel.user.business.mine.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplyHistoryBean implements Serializable {
    private String address;
    /**
     * Stored as JSON text; Gson maps its date and time keys onto DateTimeBean's fields by name, so
     * {"date":"d","time":"t"} gives date d and time t.
     */
    private String applyDate;//申请信息
    private String appreciationName;
    private String checkContent;
    private String confirmDate;
    private long createTime;
    /**
     * JSON array text of date objects; for example
     * [{"date":"d1","time":"t1"},{"date":"d2","time":"t2"}] yields two DateTimeBean entries from
     * getFeedbackDate.
     */
    private String feedbackDate;
    private String hospitalName;
    private long hospitalPackageOrderAppreciationId;
    private long hospitalPackageOrderId;
    private long hospitalPackageOrderItemId;
    private String hospitalPackageOrderName;
    private long id;
    private long lastUpdateTime;
    private String material;
    private String memberAge;
    private String memberHeadImageUrl;
    private long memberId;
    private String memberName;
    private long memberSex;
    private long status;
    private long type;
    private long useStatus;

    public String getAddress() {
        return address;
    }

    /**
     * Returns null for a null or empty string. Each call builds a new Gson and a new DateTimeBean,
     * so changes to the returned object are not kept in this bean.
     */
    public DateTimeBean getApplyDate() {
        if (applyDate == null || applyDate.equals(""))
            return null;
        Gson gson = new Gson();

        try {
            DateTimeBean applyDateTimeBean = gson.fromJson(applyDate, DateTimeBean.class);
            return applyDateTimeBean;
        } catch (Exception e) {
            return null;
        }
    }

    public String getAppreciationName() {
        return appreciationName;
    }

    public String getCheckContent() {
        return checkContent;
    }

    /**
     * Same parsing as getApplyDate, applied to confirmDate: it returns null for null, empty or
     * unparseable text.
     */
    public DateTimeBean getConfirmDate() {
        if (confirmDate == null || confirmDate.equals(""))
            return null;
        Gson gson = new Gson();

        try {
            DateTimeBean confirmDateBean = gson.fromJson(confirmDate, DateTimeBean.class);
            return confirmDateBean;
        } catch (Exception e) {
            return null;
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Never returns null: null or empty text, and any exception thrown by getList, all give an
     * empty list.
     */
    public List<DateTimeBean> getFeedbackDate() {

        if (feedbackDate == null || feedbackDate.equals(""))
            return new ArrayList<>();

        // Pre-filled with an empty list so that, if getList throws, the empty list is what gets
        // returned.
        List<DateTimeBean> feedbackDateBean = new ArrayList<>();


        try {
            feedbackDateBean = getList(feedbackDate, DateTimeBean.class);
        } catch (Exception e) {
        }
        return feedbackDateBean;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public long getHospitalPackageOrderAppreciationId() {
        return hospitalPackageOrderAppreciationId;
    }

    public long getHospitalPackageOrderId() {
        return hospitalPackageOrderId;
    }

    public long getHospitalPackageOrderItemId() {
        return hospitalPackageOrderItemId;
    }

    public String getHospitalPackageOrderName() {
        return hospitalPackageOrderName;
    }

    public long getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Converts JSON array text into a list of clazz. fastjson splits the array, then Gson writes
     * each element back to JSON and reads it into clazz, so Gson's field mapping decides how the
     * element is filled. The json argument must not be null, because isEmpty is called on it, and
     * parse exceptions are not caught here.
     */
    public <T> List<T> getList(String json, Class<T> clazz) {
        Gson gson = new Gson();
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        List<T> mList = new ArrayList<>();
        JSONArray array = JSON.parseArray(json);
        for (int i = 0; i < array.size(); i++) {
            // The toJson then fromJson round trip turns each fastjson element, such as a
            // JSONObject, into a clazz instance; each array element gives exactly one list entry,
            // in array order.
            mList.add(gson.fromJson(gson.toJson(array.get(i)), clazz));
        }
        return mList;

    }

    public String getMaterial() {
        return material;
    }

    public String getMemberAge() {
        return memberAge;
    }

    public String getMemberHeadImageUrl() {
        return memberHeadImageUrl;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public long getMemberSex() {
        return memberSex;
    }

    public long getStatus() {
        return status;
    }

    public long getType() {
        return type;
    }

    public long getUseStatus() {
        return useStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setAppreciationName(String appreciationName) {
        this.appreciationName = appreciationName;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFeedbackDate(String feedbackDate) {
        this.feedbackDate = feedbackDate;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalPackageOrderAppreciationId(long hospitalPackageOrderAppreciationId) {
        this.hospitalPackageOrderAppreciationId = hospitalPackageOrderAppreciationId;
    }

    public void setHospitalPackageOrderId(long hospitalPackageOrderId) {
        this.hospitalPackageOrderId = hospitalPackageOrderId;
    }

    public void setHospitalPackageOrderItemId(long hospitalPackageOrderItemId) {
        this.hospitalPackageOrderItemId = hospitalPackageOrderItemId;
    }

    public void setHospitalPackageOrderName(String hospitalPackageOrderName) {
        this.hospitalPackageOrderName = hospitalPackageOrderName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMemberAge(String memberAge) {
        this.memberAge = memberAge;
    }

    public void setMemberHeadImageUrl(String memberHeadImageUrl) {
        this.memberHeadImageUrl = memberHeadImageUrl;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberSex(long memberSex) {
        this.memberSex = memberSex;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUseStatus(long useStatus) {
        this.useStatus = useStatus;
    }

    /**
     * Non-static inner class holding a date string and a time string; its package-private fields
     * are filled by Gson by name. Because it is an inner class, instances built with new need an
     * enclosing ApplyHistoryBean.
     */
    public class DateTimeBean implements Serializable {
        String date;
        String time;

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
