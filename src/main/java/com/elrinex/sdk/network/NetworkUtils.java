/*
 * Builds Retrofit proxies for DfthNetworkRequest and reports connectivity. The download builder
 * installs only ECGFileDownloadInterceptor and keeps OkHttp's default timeouts. The upload builder
 * chains authentication, common-parameter and logging interceptors, with longer timeouts. As a
 * BroadcastReceiver, the class also posts "network_changed_event" on the default EventBus when a
 * connectivity-change broadcast arrives. isNetworkAvailable reads the system ConnectivityManager
 * through SdkApp's context.
 */
package com.elrinex.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elrinex.sdk.Others.Utils.SdkApp;
import com.elrinex.sdk.event.DfthMessageEvent;
import com.elrinex.sdk.listener.ECGFileDownloadListener;
import com.elrinex.sdk.network.interceptor.AuthenticationInterceptor;
import com.elrinex.sdk.network.interceptor.CommonParamsInterceptor;
import com.elrinex.sdk.network.interceptor.ECGFileDownloadInterceptor;
import com.elrinex.sdk.network.interceptor.LoggerInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkUtils extends BroadcastReceiver
{
    static DfthNetworkRequest generateDownloadRequest(String baseUrl, ECGFileDownloadListener downloadListener){
        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(baseUrl);
        // Retrofit tries converter factories in the order they were added. Scalars must come first
        // so that String and primitive bodies are handled before Gson, which accepts any type.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Download requests get only the progress interceptor: no authentication, no access_token
        // and no appid, and default timeouts.
        clientBuilder.addInterceptor(new ECGFileDownloadInterceptor(downloadListener));
        builder.client(clientBuilder.build());
        DfthNetworkRequest request = builder.build().create(DfthNetworkRequest.class);

        return request;
    }

    public static DfthNetworkRequest generateUploadRequest(String baseUrl, DfthNetwork network){
        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(baseUrl);
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp runs interceptors in the order they were added. The authentication gate runs
        // first, so a request that fails authentication is answered locally before parameters are
        // added. Common parameters come next, so the logger sees the final URL, which it prints
        // without the token.
        clientBuilder.addInterceptor(new AuthenticationInterceptor(network));
        clientBuilder.addInterceptor(new CommonParamsInterceptor(network));
        clientBuilder.addInterceptor(new LoggerInterceptor(network));

        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(90, TimeUnit.SECONDS);

        // A failed connection surfaces at once, as onFailure and then code 20000 in
        // DfthServiceUtils, instead of being retried on another route.
        clientBuilder.retryOnConnectionFailure(false);

        builder.client(clientBuilder.build());
        DfthNetworkRequest request = builder.build().create(DfthNetworkRequest.class);

        return request;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SdkApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // unavailable.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    public static boolean isWifi(){
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The event carries only its name, so subscribers must call isNetworkAvailable to learn
        // the new state.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            EventBus.getDefault().post(DfthMessageEvent.create("network_changed_event"));
        }
    }
}
