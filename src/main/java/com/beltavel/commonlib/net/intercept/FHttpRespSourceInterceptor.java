/*
 * Response-body hook that turns a JSON body whose code is not 200 into an FApiException; bodies
 * that don't parse as a JSON object pass through untouched.
 */
package com.beltavel.commonlib.net.intercept;

import android.text.TextUtils;

import com.beltavel.commonlib.net.error.FApiException;

import okhttp3.Response;

import org.json.JSONObject;

public class FHttpRespSourceInterceptor extends FResponseBodyInterceptor {

    @Override
    Response intercept(Response response, String url, String bodyString) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(bodyString);
        } catch (Exception e) {
        }
        if (null != jsonObject) {
            // A missing code gives -1, so bodies without a code field are treated as errors.
            int code = jsonObject.optInt("code", -1);
            String msg = "";
            if (200 != code) {
                // The code is the first nonzero of code and status, else 0; for example
                // {"status":500,"error":"x"} yields code 500 and message x.
                if (0 != jsonObject.optInt("code")) {
                    code = jsonObject.optInt("code");
                } else if (0 != jsonObject.optInt("status")) {
                    code = jsonObject.optInt("status");
                } else {
                    code = 0;
                }
                if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
                    msg = jsonObject.optString("message");
                } else {
                    if (!TextUtils.isEmpty(jsonObject.optString("error"))) {
                        msg = jsonObject.optString("error");
                    } else {
                        msg = "";
                    }
                }
                // A 404 code always replaces the server's message with a fixed text.
                if (404 == code) {
                    msg = "您请求的服务不存在!";
                }

                throw new FApiException(code, msg);
            }
        }

        return response;
    }


}
