/*
 * Turns a string of image addresses into a fastjson JSONArray through a lazily created shared
 * instance.
 */
package com.ixrarel.user.utils.lx;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * json操作工具类
 *
 */

public class JSONUtils {

    private static JSONUtils jsonUtils;

    public static JSONUtils getInstance() {
        if (jsonUtils == null) {
            jsonUtils = new JSONUtils();
        }
        return jsonUtils;
    }

    /**
     * 把逗号分隔的图片改成json数组形式
     *
     * @param imgstring
     * @return JSONArray
     */
    public JSONArray getImgUrl(String imgstring) {
        JSONArray photoArray = new JSONArray();
        // A null or empty string gives null, not an empty array.
        if (TextUtils.isEmpty(imgstring))
            return null;
        // Any '[' anywhere in the string makes it go through the JSON parser, for example
        // ["a.jpg","b.jpg"]. Otherwise "a.jpg,b.jpg" splits into two elements. String.split drops
        // trailing empty pieces, so "a,b," gives two elements, while "a,,b" keeps an empty middle
        // one.
        if (imgstring.contains("[")) {
            photoArray = JSON.parseArray(imgstring);
        } else {
            String str[] = imgstring.split(",");//imgstring进行按照逗号的切割语句
            //因为单词数是不知道的所以要循环次数
            for (int i = 0; i <= str.length - 1; i++) {
                photoArray.add(str[i]);
            }
        }
        return photoArray;
    }
}
