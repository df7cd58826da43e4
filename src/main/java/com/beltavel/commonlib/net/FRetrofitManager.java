/*
 * Singleton that builds the Retrofit stack. initRetrofitBuilder records the base URL, creates a
 * Gson with a fixed date format and null serialization, and wires an OkHttp client with 30-second
 * timeouts and three interceptors. It stores the result in a static field. create(Class) rebuilds
 * the whole stack from the stored base URL on each call, so initRetrofitBuilder must have run
 * first with a real address.
 */
package com.beltavel.commonlib.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.beltavel.commonlib.net.intercept.FHttpLogInfoInterceptor;
import com.beltavel.commonlib.net.intercept.FHttpRequestInterceptor;
import com.beltavel.commonlib.net.intercept.FHttpRespSourceInterceptor;
import com.beltavel.commonlib.org.ILoginOutCallBack;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理类
 */
public class FRetrofitManager {

    /**
     * Default 501; this is an instance field on the singleton, so setCODE_LOGOUT changes it for
     * every caller.
     */
    public int CODE_LOGOUT = 501;

    /**
     * 是否显示日志
     */
    private static boolean isShowLog = false;
    /**
     * Holds only the most recently built Retrofit; each initRetrofitBuilder call, including the
     * one inside create(Class), replaces it.
     */
    private static Retrofit mRetrofit;
    public Gson mGson;
    /**
     * 基础地址
     */
    private String baseUrl = "";
    /**
     * 登出回调接口
     */
    public ILoginOutCallBack iLoginOutCallBack;

    private FRetrofitManager() {

    }

    /**
     * The JVM initializes the holder class on first access, which gives one lazily created,
     * thread-safe instance.
     */
    public static FRetrofitManager getInstance() {
        return RetrofitManagerCreator.instance;
    }

    /**
     * 创建 使用单例模式
     */
    private static class RetrofitManagerCreator {
        static FRetrofitManager instance = new FRetrofitManager();
    }


    public int getCODE_LOGOUT() {
        return CODE_LOGOUT;
    }

    public void setCODE_LOGOUT(int CODE_LOGOUT) {
        this.CODE_LOGOUT = CODE_LOGOUT;
    }

    public Retrofit initRetrofitBuilder(String baseUrl) {
        return initRetrofitBuilder(baseUrl, false);
    }

    public ILoginOutCallBack getiLoginOutCallBack() {
        return iLoginOutCallBack;
    }

    public void setiLoginOutCallBack(ILoginOutCallBack iLoginOutCallBack) {
        this.iLoginOutCallBack = iLoginOutCallBack;
    }

    /**
     * 初始化Retrofit  baseUrl
     *
     * @param baseUrl 基础路径
     * @param isLog   是否显示日志
     * @return mRetrofit
     */
    public Retrofit initRetrofitBuilder(String baseUrl, boolean isLog) {
        this.baseUrl = baseUrl;
        //设置Retrofit对象相关参数
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();
        // A new OkHttpClient is built on each call, so each Retrofit gets its own client and
        // connection pool.
        OkHttpClient build = getOkHttpClientBuilder(isLog).build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Uses Retrofit's stock GsonConverterFactory with the Gson above, not this library's
        // FGsonConverterFactory.
        builder.client(build)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(this.baseUrl);
        mRetrofit = builder.build();
        return mRetrofit;
    }

    /**
     * 设置okhttp
     */
    private OkHttpClient.Builder getOkHttpClientBuilder(boolean isLog) {
        // Interceptors run in the order added, so the logging interceptor sees the request before
        // FHttpRequestInterceptor appends its default query parameters.
        return new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new FHttpLogInfoInterceptor())
                .addInterceptor(new FHttpRequestInterceptor())
                .addInterceptor(new FHttpRespSourceInterceptor());
    }

    /**
     * 创建支持Rx的retrofit请求对象
     */
    public <T> T create(Class<T> clazz) throws Exception {
        // Builds a fresh Retrofit and OkHttp client from the stored baseUrl, with logging off.
        return create(initRetrofitBuilder(baseUrl), clazz);
    }

    /**
     * 创建支持Rx的retrofit请求对象
     */
    public <T> T create(Retrofit retrofit, Class<T> clazz) {
        if (null == retrofit) {
            throw new NullPointerException("retrofit is null");
        }
        return retrofit.create(clazz);
    }

    /**
     * 进行参数值解析成json格式，返回解析值
     *
     * @param params 参数的hashMap值
     * @return json数据参数
     */
    public RequestBody getRequestBody(HashMap<String, Object> params) {
        // This is not the Gson configured in initRetrofitBuilder, so request bodies get neither
        // its date format nor serializeNulls, and null map values are dropped.
        if (mGson == null) {
            mGson = new Gson();
        }
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , mGson.toJson(params));

    }


}
