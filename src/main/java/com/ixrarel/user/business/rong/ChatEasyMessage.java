/*
 * Defines a custom chat message of up to three text lines, each with its own colour and show flag,
 * and converts it between UTF-8 JSON bytes, a Parcel and plain fields. encode writes nine keys
 * that the byte-array constructor reads back by name. writeToParcel and the Parcel constructor
 * move the same nine values by position: strings first, then colours, then flags. ChatEasyProvider
 * reads the fields to show, colour and fill the three lines.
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

@MessageTag(value = "ChatEasyMsg", flag = 3)
public class ChatEasyMessage extends MessageContent {


    private String str1;//题目
    private String str2;//消息详情
    private String str3;//末尾小写字体

    /**
     * Colours are ARGB ints that ChatEasyProvider passes straight to TextView.setTextColor; for
     * example 0xFFFF0000 (-65536) is opaque red, while 0 falls back as the provider describes.
     */
    private int color1;
    private int color2;
    private int color3;

    /**
     * The flags are ints, not booleans. ChatEasyProvider hides a line for 0 and shows it for any
     * other value, so with these defaults all three lines are hidden until a flag is set.
     */
    private int show1 = 0;//第一行是否显示
    private int show2 = 0;//第二行是否显示
    private int show3 = 0;//第三行是否显示

    public static Parcelable.Creator<ChatEasyMessage> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<ChatEasyMessage> CREATOR = new Parcelable.Creator<ChatEasyMessage>() {
        @Override
        public ChatEasyMessage createFromParcel(Parcel source) {
            return new ChatEasyMessage(source);
        }

        @Override
        public ChatEasyMessage[] newArray(int size) {
            return new ChatEasyMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        // Null strings are left out of the JSON because Android's JSONObject.put removes a key
        // given null; the six int values are always written, so decoding restores them exactly.
        JSONObject jsonObj = new JSONObject();

        try {

            jsonObj.put("str1",  getStr1());
            jsonObj.put("str2", getStr2());
            jsonObj.put("str3", getStr3());

            jsonObj.put("color1",  getColor1());
            jsonObj.put("color2", getColor2());
            jsonObj.put("color3", getColor3());

            // Written as numbers, which the receiver reads with optInt; a JSON true or false under
            // these keys would decode to 0, which hides the line.
            jsonObj.put("show1",  isShow1());
            jsonObj.put("show2",  isShow2());
            jsonObj.put("show3",  isShow3());


            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (Exception e) {
            // A failure is only logged, and keys put before the failing one are still encoded.
            Log.v("JSONException", e.getMessage());
        }

        try {
            // UTF-8 is always available on the platform, so the fallback null return is not
            // expected.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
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
     * Returns the raw int flag; ChatEasyProvider compares it with 0 rather than treating it as a
     * boolean.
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
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the contract with the Parcel constructor: three strings, three colours,
        // three flags. Changing one side without the other would, for example, read a colour value
        // into a show flag.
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

    public ChatEasyMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Missing keys leave their fields at the defaults, null for strings and 0 for colours
            // and flags. So {"str2":"hello","show2":1} shows only the second line, in the layout's
            // own colour.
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
            // Malformed JSON is logged and yields a message with all defaults, which the provider
            // draws with every line hidden.
            Log.v("JSONException", e.getMessage());
        }

    }

    public ChatEasyMessage(Parcel in) {

        // Reads must follow writeToParcel's order exactly, because a Parcel carries no field
        // names.
        str1 = ParcelUtils.readFromParcel(in);
        str2 = ParcelUtils.readFromParcel(in);
        str3 = ParcelUtils.readFromParcel(in);

        color1 = ParcelUtils.readIntFromParcel(in);
        color2 = ParcelUtils.readIntFromParcel(in);
        color3 = ParcelUtils.readIntFromParcel(in);

        show1 = ParcelUtils.readIntFromParcel(in);
        show2 = ParcelUtils.readIntFromParcel(in);
        show3 = ParcelUtils.readIntFromParcel(in);

    }


    public ChatEasyMessage() {
    }

}
