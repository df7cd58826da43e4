/*
 * Generic response envelope holding error and status codes, a message, an error message and a
 * payload kept as a raw JSON string. isSuccess checks the codes, and getModel parses the payload
 * into any requested class with Gson on demand, so the envelope never fixes a payload type. It is
 * also Parcelable, writing all five fields in a fixed order that the Parcel constructor mirrors.
 */
package com.norravex.business.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 尿侠 餐尿通的 响应基类
 */
public class NiaoResponse implements Parcelable {
    /**
     * Both codes start at -1, so isSuccess() reports false while neither code has been set; either
     * one becoming 0 is enough.
     */
    private int error = -1;
    private int status = -1;

    private String data;
    private String error_msg;
    private String message;

    public NiaoResponse() {
    }

    public String getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    // error 或 status 为 0 即视为成功
    public boolean isSuccess() {
        return error == 0 || status == 0;
    }

    /**
     * First builds a default instance through clazz.newInstance(), which needs an accessible
     * no-arg constructor; if that fails, model stays null. For null, empty or "[]" data that
     * default is returned. Otherwise Gson replaces it with the parsed object, and on a parse
     * exception the default is kept. For example, data "{}" yields a fresh object with default
     * field values.
     */
    public <T> T getModel(Class<T> clazz) {
        T model = null;
        try {
            model = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // data 为空或为 "[]" 时返回默认实例
        if (data == null || data.isEmpty() || data.equals("[]")) {
            return model;
        }
        try {
            model = new Gson().fromJson(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NiaoResponse{" +
                "error=" + error +
                ", data='" + data + '\'' +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.error);
        dest.writeInt(this.status);
        dest.writeString(this.data);
        dest.writeString(this.error_msg);
        dest.writeString(this.message);
    }

    protected NiaoResponse(Parcel in) {
        this.error = in.readInt();
        this.status = in.readInt();
        this.data = in.readString();
        this.error_msg = in.readString();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<NiaoResponse> CREATOR = new Parcelable.Creator<NiaoResponse>() {
        @Override
        public NiaoResponse createFromParcel(Parcel source) {
            return new NiaoResponse(source);
        }

        @Override
        public NiaoResponse[] newArray(int size) {
            return new NiaoResponse[size];
        }
    };
}
