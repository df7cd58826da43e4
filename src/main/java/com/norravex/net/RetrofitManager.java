/*
 * Hands out Retrofit service proxies backed by a single lazily built Retrofit instance. The first
 * call to build(Class) creates the OkHttp client and Retrofit, and later calls reuse them.
 * Requests pass through the application interceptors in the order added: parameter appending with
 * error handling, custom headers, logging, then a connectivity check that can cancel the call.
 */
package com.norravex.net;

import android.util.Log;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.SwipeRefreshEvent;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {
    /**
     * 读取超时
     */
    private static final long READ_TIMEOUT = 60;
    /**
     * 连接超时
     */
    private static final long CONNECT_TIMEOUT = 60;
    /**
     * 写入超时
     */
    private static final long WRITE_TIMEOUT = 60;
    /**
     * 文件上传下载 - 最大缓存5M
     */
    private static final long MAX_CACHE_SIZE = 1024 * 1024 * 5;
    /**
     * Static and built once, so the base URL and client settings are fixed at first use; setting
     * the server property after that has no effect on it.
     */
    private static Retrofit mRetrofit;
    private static RetrofitManager mInstance;
    /**
     * Created lazily by the connectivity interceptor on the first request, using the application
     * context.
     */
    private NetworkMonitor networkMonitor;//网络检测

    private RetrofitManager() {
    }

    /**
     * Synchronized so that concurrent first calls still produce a single instance.
     */
    public static synchronized RetrofitManager getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitManager();
        }
        return mInstance;
    }

    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            buildRetrofit();
        }
        return mRetrofit;
    }

    private OkHttpClient buildDefaultClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("okhttp所有的日志看看", message);
                if (message.indexOf("\"code\":\"100999") == -1) {
                    if (message.indexOf("\"code\":\"102") != -1) {
                    }
                } else {
                }
            }
        });

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        try {
            builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);//连接
            builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);//读
            builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);//写
            builder.retryOnConnectionFailure(true);
            // Application interceptors run in the order they are added. ParamsInterceptor
            // therefore wraps all later ones, and its catch block also receives failures from
            // CreateInterceptor, logging and the connectivity check.
            builder.addInterceptor(new ParamsInterceptor());//统一自定义拦截器
            //自定义消息头
            builder.addInterceptor(new CreateInterceptor());

            builder.addInterceptor(interceptor);

            //网络是否链接
            builder.addInterceptor(chain -> {
                if (networkMonitor == null) {
                    //初始化
                    networkMonitor = new LiveNetworkMonitor(BaseApp.getApp().getBaseContext());
                }
                // When connected, the request goes on unchanged. Otherwise the refresh event, the
                // dialog close and the toast give the user feedback before the call is ended.
                if (networkMonitor.isConnected()) {
                    return chain.proceed(chain.request());
                } else {
                    //如果网络不可用，刷新加载框
                    EventBusUtils.post(new SwipeRefreshEvent());
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage("请检查网络");
                    // The call is cancelled before proceeding, so the following proceed is
                    // expected to fail; ParamsInterceptor then rethrows that failure without a toast
                    // of its own, the call being cancelled.
                    chain.call().cancel();
                    return chain.proceed(chain.request().newBuilder().delete().build());
                }
            });

        } catch (Exception e) {

        }


        return builder.build();
    }


    private void buildRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit needs a base URL ending in '/'. The default already ends that way, so appending
        // gives a cat/ path segment under which relative service paths resolve.
        builder.baseUrl(getBaseUrl() + "cat/");
        builder.client(buildDefaultClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        mRetrofit = builder.build();
    }

    public <T> T build(Class<T> clazz) {
        return this.build(getRetrofit(), clazz);
    }

    public <T> T build(Retrofit retrofit, Class<T> clazz) {
        // Guards the overload that accepts a caller-supplied Retrofit; the single-argument build
        // passes the managed instance instead.
        if (retrofit == null) {
            throw new NullPointerException("retrofit is null");
        }
        return retrofit.create(clazz);
    }

    private static final String testurl = "https://app.medportal.example/"; //域名地址
    private static final String testurlh5 = "https://app.medportal.example/"; //域名地址
    private static final String uploadUrl = "https://app.medportal.example/file/file/upload";

    public static String getBaseUrl() {
        // The ixrarel.server system property, when set, replaces the default host for all
        // requests, H5 links and uploads.
        return System.getProperty("ixrarel.server", testurl);
    }

    public static String getH5Url() {
        Log.e("H5K", getBaseUrl() + "share");
        return getBaseUrl() + "share";
    }

    public static String getH5UrlNew() {
        Log.e("H5", getBaseUrl() + "newH5");
        return getBaseUrl() + "newH5";
    }

    public static String getUploadUrl() {
        // Swaps the default host prefix for the current base URL, so an overridden server also
        // takes uploads; when no property is set, the string is unchanged.
        return uploadUrl.replace(testurl, getBaseUrl());
    }
}
