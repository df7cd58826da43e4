/*
 * Carries a server response envelope: status fields plus an untyped payload in object. getData,
 * getList and getModel turn that payload into JSON text or typed values by writing it back to JSON
 * with Gson and parsing the result.
 */
package com.norravex.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseHttpBean implements Serializable {

    /**
     * statusCode and status start at "100" and message starts at a default text, so a bean that no
     * response ever filled still reports these values.
     */
    public String statusCode = "100";
    public String totalNum;
    public String returnTime;
    public String remark;
    public String addition;
    public String code;
    public String status = "100";
    public String message = "请稍后重试";
    public String url;
    /**
     * Holds the payload as it was deserialized, for example a map or a list. The helpers below
     * re-encode it to JSON instead of casting it.
     */
    public Object object;

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns "" when object is null; otherwise returns object written out as JSON by Gson.
     */
    public String getData() {
        String object;
        if (getObject() == null) {
            object = "";
        } else {
            object = new Gson().toJson(getObject());
        }
        return object;
    }

    /**
     * Re-encodes object to JSON, parses that as a fastjson array, then sends each element through
     * Gson again to build a cls instance. A null object gives an empty list. If parsing or
     * conversion throws, the error is logged and the items converted so far are returned.
     */
    public <T> List<T> getList(Class<T> cls) {
        Gson gson = new Gson();
        String json;
        if (getObject() == null) {
            json = "";
        } else {
            json = new Gson().toJson(getObject());
        }
        if (json.isEmpty())
            return new ArrayList<T>();
        List<T> list = new ArrayList<T>();
        try {
            JSONArray array = JSON.parseArray(json);
            for (int i = 0; i < array.size(); i++) {
                T item = gson.fromJson(gson.toJson(array.get(i)), cls);
                list.add(item);
            }
        } catch (Exception e) {
            Log.e("添加", e.getMessage() + "");
        }
        return list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A null object becomes "", and Gson.fromJson returns null for empty input, so callers get
     * null rather than an empty model.
     */
    public <T> T getModel(Class<T> cls) {
        String obj;
        if (getObject() == null) {
            obj = "";
        } else {
            obj = new Gson().toJson(getObject());
        }
        return new Gson().fromJson(obj, cls);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
