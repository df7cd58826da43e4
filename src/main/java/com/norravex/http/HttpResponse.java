/*
 * Holds one server reply with its status, message and a JSON payload kept as raw text in object,
 * and can pass between Android components as a Parcelable. getList and getModel parse that payload
 * with fastjson on demand and return an empty list or a blank instance instead of throwing when it
 * is empty or malformed. Fields start as status "400" with a retry message, so an instance never
 * filled in reads as a failure.
 */
package com.norravex.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class HttpResponse implements Parcelable {
    /**
     * Starts empty so the isEmpty checks in getList and getModel work on a fresh instance.
     */
    public String object = "";
    public String statusCode = "400";// 返回状态码
    public String message = "请稍后重试"; // 返回状态信息
    public String remark;// 备注
    public String addition;// 附加字段
    public String url;
    public String code;
    public String returnTime;
    public String totalNum;

    public static Creator<HttpResponse> getCREATOR() {
        return CREATOR;
    }

    public String getAddition() {
        return addition;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return object;
    }

    public String getInfo() {
        return message;
    }

    /**
     * An empty payload returns the empty list at once; a parse error is printed and that same
     * empty list is returned.
     */
    public <T> List<T> getList(Class<T> clazz) {
        List<T> all = new ArrayList<T>();
        if (object.isEmpty()) {
            return all;
        }
        try {
            all = JSON.parseArray(object, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return all;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A blank instance is made first through the no-arg constructor, so an empty payload or "[]"
     * yields it rather than null, and a parse failure keeps it. If clazz cannot be instantiated,
     * model starts as null and stays null unless parsing succeeds.
     */
    public <T> T getModel(Class<T> clazz) {
        T model = null;
        try {
            model = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (object.isEmpty() || object.equals("[]")) {
            return model;
        }
        try {
            model = JSON.parseObject(object, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public String getObject() {
        return object;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    /**
     * Same value as getStatusCode.
     */
    public String getStatus() {
        return statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact string "200" counts; "1", which HttpConnection also treats as success,
     * returns false here, as does a null statusCode.
     */
    public boolean isSuccess() {
        return "200".equals(statusCode) ? true : false;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Response{" + "object='" + object + '\'' + ", statusCode='" + statusCode + '\'' + ", message='" + message + '\'' + '}';
    }


    // Parcelling 部分
    public HttpResponse() {
    }
    @Override
    public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(object);
        parcel.writeString(statusCode);
        parcel.writeString(message);
        parcel.writeString(remark);
        parcel.writeString(addition);
        parcel.writeString(url);
        parcel.writeString(code);
        parcel.writeString(returnTime);
        parcel.writeString(totalNum);
    }
    public static final Creator<HttpResponse> CREATOR = new Creator<HttpResponse>() {
        @Override
        public HttpResponse createFromParcel(Parcel in) {
            return new HttpResponse(in);
        }
        @Override
        public HttpResponse[] newArray(int size) {
            return new HttpResponse[size];
        }
    };
    /**
     * Values come back as written, so a null that was written stays null instead of taking the
     * declared defaults.
     */
    protected HttpResponse(Parcel in) {
        object = in.readString();
        statusCode = in.readString();
        message = in.readString();
        remark = in.readString();
        addition =  in.readString();
        url = in.readString();
        code = in.readString();
        returnTime = in.readString();
        totalNum = in.readString();
    }
}
