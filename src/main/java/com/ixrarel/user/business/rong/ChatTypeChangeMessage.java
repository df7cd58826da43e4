/*
 * Defines a chat message whose body is three text lines, each with its own colour and show flag,
 * rendered by ChatTypeChangeProvider. Network transport goes through encode(), which writes UTF-8
 * JSON bytes, and the byte[] constructor, which reads them back. Passing the message between
 * components goes through writeToParcel() and the Parcel constructor, which must stay in the same
 * field order. All fields are plain mutable state with no checks in the setters.
 */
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
 * The tag value identifies this type on the wire, and the flags combine counted and persisted.
 */
@MessageTag(value = "TypechangeMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatTypeChangeMessage extends MessageContent {

    private String str1;
    private String str2;
    private String str3;
    /**
     * A colour of 0 makes the provider fall back to the layout's own text colour, so 0 cannot be
     * sent as a real colour.
     */
    private int color1;
    private int color2;
    private int color3;
    /**
     * The show flags default to 0, which the provider treats as hidden, so a payload with no show
     * keys hides all three lines.
     */
    private int show1=0;
    private int show2=0;
    private int show3=0;

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in writeToParcel
     * order.
     */
    public static final Creator<ChatTypeChangeMessage> CREATOR = new Creator<ChatTypeChangeMessage>() {
        @Override
        public ChatTypeChangeMessage createFromParcel(Parcel source) {
            return new ChatTypeChangeMessage(source);
        }

        @Override
        public ChatTypeChangeMessage[] newArray(int size) {
            return new ChatTypeChangeMessage[size];
        }
    };

    public ChatTypeChangeMessage() {
    }

    public static Parcelable.Creator<ChatTypeChangeMessage> getCREATOR() {
        return CREATOR;
    }


    /**
     * A null string field is dropped, because JSONObject.put with a null value removes the key,
     * and the decoder then leaves that field null. An exception inside the first try is only
     * logged, and the partly filled JSON is still encoded.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("str1", getStr1());
            jsonObj.put("str2", getStr2());
            jsonObj.put("str3", getStr3());
            jsonObj.put("color1", getColor1());
            jsonObj.put("color2", getColor2());
            jsonObj.put("color3", getColor3());
            // The show flags go out as ints, not booleans, despite the isShow names.
            jsonObj.put("show1", isShow1());
            jsonObj.put("show2", isShow2());
            jsonObj.put("show3", isShow3());
            // Sender user info is added only when the base class has some.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }

        } catch (Exception e) {
            Log.v("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding throws.
        return null;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getColor3() {
        return color3;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }

    public String getStr3() {
        return str3;
    }

    /**
     * Returns the raw int flag, and the provider shows the line for any value other than 0.
     */
    public int isShow1() {
        return show1;
    }

    public int isShow2() {
        return show2;
    }

    public int isShow3() {
        return show3;
    }

    public void setColor1(int color1) {
        this.color1 = color1;
    }

    public void setColor2(int color2) {
        this.color2 = color2;
    }

    public void setColor3(int color3) {
        this.color3 = color3;
    }

    public void setShow1(int show1) {
        this.show1 = show1;
    }

    public void setShow2(int show2) {
        this.show2 = show2;
    }

    public void setShow3(int show3) {
        this.show3 = show3;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is three strings, then three colours, then three flags, and it must match the
     * Parcel constructor exactly or every later field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, str1);
        ParcelUtils.writeToParcel(dest, str2);
        ParcelUtils.writeToParcel(dest, str3);
        ParcelUtils.writeToParcel(dest, color1);
        ParcelUtils.writeToParcel(dest, color2);
        ParcelUtils.writeToParcel(dest, color3);
        ParcelUtils.writeToParcel(dest, show1);
        ParcelUtils.writeToParcel(dest, show2);
        ParcelUtils.writeToParcel(dest, show3);
    }


    //给消息赋值。
    public ChatTypeChangeMessage(byte[] data) {
        // Decodes the JSON built by encode(). Each key overrides its field only when present, so a
        // missing key keeps null for strings or 0 for ints, and the "user" key is not read here.
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {

            // A parse failure is only logged, leaving the object with whichever fields were set
            // before the failure.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("str1")) {
                setStr1(jsonObj.optString("str1"));
            }
            if (jsonObj.has("str2")) {
                setStr2(jsonObj.optString("str2"));
            }
            if (jsonObj.has("str3")) {
                setStr3(jsonObj.optString("str3"));
            }
            if (jsonObj.has("color1")) {
                setColor1(jsonObj.optInt("color1"));
            }
            if (jsonObj.has("color2")) {
                setColor2(jsonObj.optInt("color2"));
            }
            if (jsonObj.has("color3")) {
                setColor3(jsonObj.optInt("color3"));
            }
            if (jsonObj.has("show1")) {
                setShow1(jsonObj.optInt("show1"));
            }
            if (jsonObj.has("show2")) {
                setShow2(jsonObj.optInt("show2"));
            }
            if (jsonObj.has("show3")) {
                setShow3(jsonObj.optInt("show3"));
            }
        } catch (Exception e) {
            Log.v("JSONException", e.getMessage());
        }
    }

    /**
     * Reads in the same order writeToParcel writes: strings, colours, then show flags.
     */
    public ChatTypeChangeMessage(Parcel in) {
        setStr1(ParcelUtils.readFromParcel(in));
        setStr2(ParcelUtils.readFromParcel(in));
        setStr3(ParcelUtils.readFromParcel(in));
        setColor1(ParcelUtils.readIntFromParcel(in));
        setColor2(ParcelUtils.readIntFromParcel(in));
        setColor3(ParcelUtils.readIntFromParcel(in));
        setShow1(ParcelUtils.readIntFromParcel(in));
        setShow2(ParcelUtils.readIntFromParcel(in));
        setShow3(ParcelUtils.readIntFromParcel(in));
    }

}
