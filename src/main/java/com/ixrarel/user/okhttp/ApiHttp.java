/*
 * Adds this app's response handling on top of ApiRequest's OkHttp calls. PostByString adds the
 * user's token and login id to the shared params map, posts the map as JSON, and turns the body's
 * success flag into onApiSuccess or onApiError. PostFiles uploads a local file. The ID-card path
 * chains two requests: a GET for an access token, then an upload with that token in the query
 * string. Callers fill params through put before posting, and those entries stay until a callback
 * clears them.
 */
package com.ixrarel.user.okhttp;

import com.ixrarel.user.business.config.UserInfoConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiHttp extends ApiRequest {

    public void PostByString(String url, final ApiCallback callback) {
        // These keys are added after any put calls, so they overwrite caller values with the same
        // name.
        params.put("token", UserInfoConfig.instance().getToken());
        params.put("loginId", String.valueOf(UserInfoConfig.instance().getId()));
        Post(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                params.clear();//清理请求参数，不清理会数据重复。
                callback.onApiError("服务或网络异常");


            }

            @Override
            public void onResponse(String response, int id) {
                // The map is cleared before parsing, so the next request starts empty even if
                // parsing throws.
                params.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or mistyped success, message or statusCode key throws
                    // JSONException, which reports the fixed parse-error text instead of the
                    // server message.
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    int statusCode = jsonObject.getInt("statusCode");

                    if (success) {
                        callback.onApiSuccess(response);//这里应该是String类型，外面解析
                    } else {
                        // For a reply {success:false, message:"x", statusCode:1}, this calls
                        // onApiError("x").
                        callback.onApiError(message);
                    }

                } catch (JSONException e) {
                    callback.onApiError("服务返回数据异常");

                }
            }
        });
    }

    /**
     * If the file is missing, the method returns silently and neither callback method fires.
     */
    public void PostFiles(String url, String FliesUrl, final ApiCallbackFiles callback) {

        File file = new File(FliesUrl);
        if (!file.exists()) {
            return;
        }
        PostFile(url, file, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                params.clear();//清理请求参数，不清理会数据重复。
                callback.onApiError("图片上传失败！");


            }

            @Override
            public void onResponse(String response, int id) {
                params.clear();
                // The body is not checked here, so any response that reaches onResponse counts as
                // success.
                callback.onApiSuccess(response);
            }
        });
    }

    /**
     * Uploads the file through ApiRequest.PostFiles, under the part name image, and hands the raw
     * result to the caller's StringCallback; if the file is missing, the callback is never called.
     */
    public void RequestCardId(String url, String FliesUrl, StringCallback callback) {

        File file = new File(FliesUrl);
        if (!file.exists()) {
            return;
        }
        PostFiles(url, file, callback);
    }

    /**
     * Fetches an access token first, then uploads the file with that token appended to the url; if
     * the token request fails, the callback's onError is called.
     */
    public void RequestIdCardToken(String baseUrl, String url, String FliesUrl, StringCallback callback) {
        PostIdCardToken(baseUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String token = jsonObject.getString("access_token");
                    // For a response {"access_token":"abc"} and url u, the upload goes to
                    // u?access_token=abc.
                    RequestCardId(url + "?access_token=" + token, FliesUrl, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The Call is null because this failure comes from parsing the token reply,
                    // not from the network.
                    callback.onError(null, e, id);
                }
            }
        });
    }


    /**
     * The query is appended with no separator, so baseUrl must already end in ? or &. The raw
     * response goes straight to the callback.
     */
    public void RequestToken(String baseUrl, StringCallback callback) {
        PostIdCardToken(baseUrl + "grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET", callback);
    }

    /**
     * The entry stays in the shared map until a PostByString or PostFiles callback clears it.
     */
    public void put(String key, Object value) {
        params.put(key, value);
    }
}
