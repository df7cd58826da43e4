/*
 * Turns the raw result map of an authorization call into fields. resultStatus and result are
 * copied from the map. result is then split on & and its auth_code and result_code pairs are
 * extracted, with optional stripping of surrounding double quotes. A pair that isn't found leaves
 * its field null.
 */
package com.ixrarel.user.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果（AuthTask.authV2 的返回），result 中的 result_code、auth_code 单独取出
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    /**
     * A null map, or a map without a result entry, returns early and leaves the remaining fields
     * null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (result == null) {
            return;
        }
        // Pairs are matched by prefix. For example, result_code="200"&auth_code="abc" with
        // removeBrackets true gives resultCode 200 and authCode abc.
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // Quotes are removed only when both ends have one and the value is longer than one
        // character, so a lone quote is kept.
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
