package com.ixrarel.user.business.rong;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Receivers must register this exact tag string for incoming data to decode into this class.
 */
@MessageTag(value = "JumpMsg", flag = 3)
public class ChatJumpMessage extends MessageContent {
    String content;
    String todo;
    /**
     * ChatJumpProvider acts only on 1213, which forwards obj, and on 1214; for any other value a
     * tap does nothing.
     */
    int contentype;//1213----检测   1214---体测
    /**
     * Starts as an empty string rather than null, so a payload without "obj" still passes "" along
     * the 1213 path.
     */
    String obj="";//传值

    public static Parcelable.Creator<ChatJumpMessage> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<ChatJumpMessage> CREATOR = new Parcelable.Creator<ChatJumpMessage>() {
        @Override
        public ChatJumpMessage createFromParcel(Parcel source) {
            return new ChatJumpMessage(source);
        }

        @Override
        public ChatJumpMessage[] newArray(int size) {
            return new ChatJumpMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("content", getContent());
            jsonObj.put("todo", getTodo());
            jsonObj.put("contentype", getContentype());
            jsonObj.put("obj", getObj());

            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (Exception e) {
            // A failure is only logged, and keys put before it are still sent.
            Log.v("JSONException", e.getMessage());
        }

        try {
            // UTF-8 is always available on the platform, so the null return below is not expected.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getContent() {
        return content;
    }

    public int getContentype() {
        return contentype;
    }

    public String getObj() {
        return obj;
    }

    public String getTodo() {
        return todo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentype(int contentype) {
        this.contentype = contentype;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, todo);
        // The int sits third, between strings, so the Parcel constructor must call
        // readIntFromParcel at exactly that step.
        ParcelUtils.writeToParcel(dest, contentype);
        ParcelUtils.writeToParcel(dest, obj);
    }

    public ChatJumpMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("todo")) {
                setTodo(jsonObj.optString("todo"));
            }
            if (jsonObj.has("contentype")) {
                setContentype(jsonObj.optInt("contentype"));
            }
            if (jsonObj.has("obj")) {
                setObj(jsonObj.optString("obj"));
            }
        } catch (Exception e) {
            // Malformed JSON is logged, and the message keeps its defaults, including contentype
            // 0, which no click case handles.
            Log.v("JSONException", e.getMessage());
        }

    }

    /**
     * Must mirror writeToParcel: string, string, int, string.
     */
    public ChatJumpMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        todo = ParcelUtils.readFromParcel(in);
        contentype = ParcelUtils.readIntFromParcel(in);
        obj = ParcelUtils.readFromParcel(in);
    }


    public ChatJumpMessage() {
    }

}
