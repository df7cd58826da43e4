/*
 * Sends JSON POST requests through one shared OkHttp client and turns each reply into either a
 * callback on the caller's Activity or an app-wide event. A caller builds a Request with
 * getJsonRequest and passes it to Post on the getInstance singleton. Post checks connectivity,
 * enqueues the call and hands the body text to OnResponseEvent, which parses it into BaseHttpBean
 * and branches on its status code. Network loss, transport failure, parse errors and token expiry
 * go out through EventBusUtils instead of the callback.
 */
package com.norravex.http;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.HttpEvent;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.NetworkUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpConnection {
    private final String TAG ="HttpConnection";

    private OkHttpClient mOkHttpClient;
    /**
     * Static and shared by all callers; a repeated URL overwrites its earlier tag.
     */
    private static HashMap<String,String> mTag = new HashMap<>();

    private static final int CALLBACK_SUCCESSFUL = 1;
    private static final int CALLBACK_FAILED = 2;

    /**
     * The holder class loads on first call, so the client is built lazily and JVM class
     * initialization makes that single construction thread-safe.
     */
    public static HttpConnection getInstance() {
        return NetworkUtilHolder.INSTANCE;
    }

    private static class NetworkUtilHolder{
        static final HttpConnection INSTANCE = new HttpConnection();
    }

    /**
     * Connect, write and read each time out after 30 seconds, and OkHttp may retry when the
     * connection itself fails.
     */
    private HttpConnection(){
        mOkHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS).build();

    }

    /**
     * Always builds a POST; with params null or empty the body is an empty form, otherwise Gson
     * serializes the map as a JSON object, e.g. {"page":1}.
     */
    public static Request getJsonRequest(@NonNull String url, @NonNull String tag, Map<String, Object> params) {
        mTag.put(url,tag);
        RequestBody formBody ;
        if(params != null && params.size()>0){
            formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));//json格式
        }else{
            formBody = new FormBody.Builder().build();
        }
        return new Request.Builder().url(url).post(formBody).build();
    }

    public static RequestBody getRequestBody(Map<String, Object> params){
        Gson gson = new Gson();
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));//json格式
        return formBody;
    }

    /**
     * With no network it posts HttpEvent.NONET and returns before enqueueing, so netWorkCall is
     * never called; otherwise the call runs asynchronously and this returns at once.
     */
    public void Post(Activity activity, Request request, final NetWorkCall netWorkCall){
        Log.e(TAG, "HTTP  Post"+request.toString());
        if(!NetworkUtil.haveNetwork(BaseApp.getApp())){//网络异常
            Log.e(TAG, "HTTP  noNetwork");
            EventBusUtils.post(HttpEvent.NONET);
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // A transport failure only posts HttpEvent.FAILD; netWorkCall is not called.
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                EventBusUtils.post(HttpEvent.FAILD);
                Log.e(TAG, "HTTP  onFailure");
            }
            // Runs on an OkHttp worker thread, which is why OnResponseEvent switches to the UI
            // thread; the body is read as one string whatever the HTTP status.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功
                String resultStr = response.body().string();
                Log.e(TAG, resultStr);
                Log.e(TAG+"ccc", new Gson().toJson(request));
                OnResponseEvent(activity, resultStr, netWorkCall);
            }
        });
    }

    /**
     * A null Activity counts as destroyed; isDestroyed exists only from API 17, so older versions
     * check isFinishing alone.
     */
    public static boolean isActivityDestroy(Activity context) {
        if (context == null
                || context.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Dispatches on the numeric statusCode, which defaults to 100 when it is missing. A
     * non-numeric code or unparsable JSON throws, and the exception only posts HttpEvent.FAILD,
     * with no callback.
     */
    private void OnResponseEvent(final Activity activity, final String json, final NetWorkCall netWorkCall){
        try{
            final BaseHttpBean response = new Gson().fromJson(json, BaseHttpBean.class);
            //错误码(默认100)：1、200:正常；2、100:未知错误3、501:登录异常
            int errorCode = 100;

            if(response.statusCode == null){
                errorCode = 100;
            }else{
                errorCode = Integer.parseInt(response.statusCode);//错误码(默认100)
            }

            // Example: "200" or "1" calls OnResponse, "400" calls Faill with the bean's code, a
            // missing code becomes 100 and calls Faill with "100", and "501" posts TOKEN_INVALID
            // whatever the Activity state. Any other number, such as 300, matches no case and
            // produces neither callback nor event.
            switch(errorCode){
                case RequestErrorConstant.SUCCESS2:
                case RequestErrorConstant.SUCCESS:
                    // A finishing or destroyed Activity gets no callback, so the result is
                    // dropped.
                    if(!isActivityDestroy(activity)) {
                        activity.runOnUiThread(() -> netWorkCall.OnResponse(response, response.getCode()));
                    }
                    break;
                case RequestErrorConstant.ERROR:
                    if(!isActivityDestroy(activity)) {
                        activity.runOnUiThread(() -> netWorkCall.Faill(response.getMessage(), response.getCode()));
                    }
                    break;
                case RequestErrorConstant.FAILD:
                    if(!isActivityDestroy(activity)) {
                        activity.runOnUiThread(() -> netWorkCall.Faill(response.getMessage(),RequestErrorConstant.FAILD+""));
                    }
                    break;
                case RequestErrorConstant.TOKEN_INVALID:
                    //token无效
                    EventBusUtils.post(HttpEvent.TOKEN_INVALID);
                    break;
            }
        } catch (Exception ignored) {
            EventBusUtils.post(HttpEvent.FAILD);
        }
    }

    /**
     * Both methods are invoked on the Activity's UI thread by OnResponseEvent.
     */
    public interface NetWorkCall{
        /**
         * 成功
         * @param data
         * @param code
         */
        void OnResponse(BaseHttpBean data, String code);
        /**
         * 失败
         * @param msg
         * @param code
         */
        void Faill(String msg, String code);
    }

    /**
     * NONET matches no switch case; lost connectivity is reported through HttpEvent.NONET instead.
     */
    public class RequestErrorConstant {
        /** 请求结果：失败 */
        public final static int FAILD = 100;
        /** 请求结果：成功 */
        public final static int SUCCESS = 200;
        /**
         * Handled exactly like SUCCESS.
         */
        public final static int SUCCESS2 = 1;
        /** 请求结果：错误 */
        public final static int ERROR = 400;
        /** 请求结果：没有网络 */
        public final static int NONET = -1;
        /** 请求结果：需要登录 */
        public final static int TOKEN_INVALID = 501;
    }
}
