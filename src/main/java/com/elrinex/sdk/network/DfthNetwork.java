/*
 * Builds and holds the HTTP stack for the service. The nested Builder collects URLs, client
 * credentials and three switches, copies them onto a new instance and then calls init. init uses
 * the switches to choose interceptors, builds the OkHttp client and Retrofit, and creates the
 * service object last. Every interceptor and the service receive this instance, so they see the
 * values the builder set. getConfig lets one caller at a time fetch remote configuration and store
 * each returned entry, while concurrent callers get false at once.
 */
package com.elrinex.sdk.network;

import com.elrinex.sdk.config.DfthConfigReadAndSave;
import com.elrinex.sdk.network.interceptor.AuthenticationInterceptor;
import com.elrinex.sdk.network.interceptor.CommonParamsInterceptor;
import com.elrinex.sdk.network.interceptor.LoggerInterceptor;
import com.elrinex.sdk.network.response.DfthConfigResponse;
import com.elrinex.sdk.network.response.DfthServiceResult;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DfthNetwork {
    private DfthService mService;
    private okhttp3.OkHttpClient mHttpClient;
    private Retrofit mRetrofit;
    private String mBaseUrl;
    private String mAuthUrl;
    private String mAccessTokenUrl;
    private String mClientId;
    private String mClientSecret;
    private boolean mIsAutoCheck;//自动进行鉴权 默认采用
    private boolean mIsAutoAddClientId;//是否在请求中自动添加clientId
    private boolean mIsAutoAddAccessToken;//是否自动添加accessToken 默认开启
    /**
     * Set true while a config fetch is in progress and cleared when it ends; it is volatile
     * because getConfig clears it outside the lock.
     */
    private volatile boolean mIsRequest = false;


    private DfthNetwork() {
    }

    public static class Builder {
        private String mBaseUrl;
        private String mAuthUrl;
        private String mAccessTokenUrl;
        private String mClientId;
        private String mClientSecret;
        private boolean mIsAutoCheck;//自动进行鉴权 默认采用
        private boolean mIsAutoAddClientId;//是否在请求中自动添加clientId
        private boolean mIsAutoAddAccessToken;//是否自动添加accessToken 默认开启

        /**
         * Sets defaults for every setting except the base URL, which stays null until setBaseUrl
         * is called; Retrofit rejects a null base URL, so build throws without it.
         */
        public Builder() {
            mAuthUrl = "oauth/authorize";
            mAccessTokenUrl = "oauth/accessToken";
            mClientId = "YOUR_CLIENT_ID";
            mClientSecret = "YOUR_CLIENT_SECRET";
            mIsAutoCheck = true;
            mIsAutoAddClientId = true;
            mIsAutoAddAccessToken = true;
        }

        public Builder setBaseUrl(String pBaseUrl) {
            this.mBaseUrl = pBaseUrl;
            return this;
        }

        public Builder setAuthUrl(String pAuthUrl) {
            this.mAuthUrl = pAuthUrl;
            return this;
        }

        /**
         * Sets the access-token URL path, not a token value.
         */
        public Builder setAccessToken(String pAccessTokenUrl) {
            this.mAccessTokenUrl = pAccessTokenUrl;
            return this;
        }

        public Builder setClientId(String pClientId) {
            this.mClientId = pClientId;
            return this;
        }

        public Builder setSecret(String pClientSecret) {
            this.mClientSecret = pClientSecret;
            return this;
        }

        public Builder openAuthCheck(boolean pIsAutoCheck) {
            this.mIsAutoCheck = pIsAutoCheck;
            return this;
        }

        public Builder openAddClient(boolean pIsAutoAddClientId) {
            this.mIsAutoAddClientId = pIsAutoAddClientId;
            return this;
        }

        public Builder openAddAccessToken(boolean pIsAutoAddAccessToken) {
            this.mIsAutoAddAccessToken = pIsAutoAddAccessToken;
            return this;
        }

        /**
         * Copies every builder value onto the new instance before calling init, because init reads
         * the switches and the base URL; calling init first would build the client from unset
         * fields.
         */
        public DfthNetwork build() {
            DfthNetwork network = new DfthNetwork();
            network.setAccessTokenUrl(mAccessTokenUrl);
            network.setAuthUrl(mAuthUrl);
            network.setClientId(mClientId);
            network.setBaseUrl(mBaseUrl);
            network.setClientSecret(mClientSecret);
            network.setIsAutoAddAccessToken(mIsAutoAddAccessToken);
            network.setIsAutoAddClientId(mIsAutoAddClientId);
            network.setIsAutoCheck(mIsAutoCheck);
            network.init();
            return network;
        }
    }

    private void init() {
        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(mBaseUrl);
        // Scalars is added before Gson because Retrofit asks converters in order and Gson accepts
        // any type; in this order String and primitive bodies go out as plain text and everything
        // else as JSON.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order added, so with all three switches on,
        // the authentication interceptor sees each request first, then the common-params one, then
        // the logger.
        if (mIsAutoCheck) {
            okBuilder.addInterceptor(new AuthenticationInterceptor(this));
        }

        if (mIsAutoAddClientId) {
            okBuilder.addInterceptor(new CommonParamsInterceptor(this));
        }

        if (mIsAutoAddAccessToken) {
            okBuilder.addInterceptor(new LoggerInterceptor(this));
        }

        // Connect, write and read each get their own 30-second limit; no overall call timeout is
        // set.
        okBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okBuilder.writeTimeout(30, TimeUnit.SECONDS);
        okBuilder.readTimeout(30, TimeUnit.SECONDS);

        mHttpClient = okBuilder.build();
        builder.client(mHttpClient);
        mRetrofit = builder.build();

        // Created after mHttpClient and mRetrofit exist and handed this instance, so it is
        // constructed only once the client stack is complete.
        mService = new RealDfthService(this);
    }

    public String getAccessTokenUrl() {
        return mAccessTokenUrl;
    }

    public String getAuthUrl() {
        return mAuthUrl;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientSecret() {
        return mClientSecret;
    }

    /**
     * 判断是否需要请求配置 以及 判断能否请求配置
     *
     * @return true配置已是最新或更新成功，false正在请求配置或请求失败
     */
    public boolean getConfig() {
        // Check and set happen together under the lock, so only one thread can pass this check.
        synchronized (this) {
            if (mIsRequest) {
                return false;
            }

            if (DfthConfigReadAndSave.isUpdated()) {
                //配置是新的，不需要请求
                return true;
            }

            mIsRequest = true;
        }
        // The blocking fetch runs outside the lock, so other callers are not held waiting; while
        // it runs they see mIsRequest true and return false at once.
        DfthServiceResult<List<DfthConfigResponse>> result = mService.getConfig().syncExecute();
        // Success needs a zero result code and a non-empty list; a null or empty list counts as
        // failure even with code 0. Each entry's data, code and save time go to updateConfig in
        // list order.
        if (result.mResult == 0 && result.mData != null && result.mData.size() > 0) {
            for (DfthConfigResponse response : result.mData) {
                DfthConfigReadAndSave.updateConfig(response.datas, response.datasCode, response.saveTime);
            }
            // The flag is cleared on both branches so the next caller can fetch again.
            mIsRequest = false;
            return true;
        } else {
            mIsRequest = false;
            return false;
        }
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public DfthService getService() {
        return mService;
    }

    public boolean isAutoAddAccessToken() {
        return mIsAutoAddAccessToken;
    }

    public boolean isAutoAddClientId() {
        return mIsAutoAddClientId;
    }

    public boolean isAutoCheck() {
        return mIsAutoCheck;
    }

    public void setAccessTokenUrl(String pAccessTokenUrl) {
        this.mAccessTokenUrl = pAccessTokenUrl;
    }

    public void setAuthUrl(String pAuthUrl) {
        this.mAuthUrl = pAuthUrl;
    }

    public void setBaseUrl(String pBaseUrl) {
        this.mBaseUrl = pBaseUrl;
    }

    public void setClientId(String pClientId) {
        this.mClientId = pClientId;
    }

    public void setClientSecret(String pClientSecret) {
        this.mClientSecret = pClientSecret;
    }

    public void setIsAutoAddAccessToken(boolean pIsAutoAddAccessToken) {
        this.mIsAutoAddAccessToken = pIsAutoAddAccessToken;
    }

    public void setIsAutoAddClientId(boolean pIsAutoAddClientId) {
        this.mIsAutoAddClientId = pIsAutoAddClientId;
    }

    public void setIsAutoCheck(boolean pIsAutoCheck) {
        this.mIsAutoCheck = pIsAutoCheck;
    }
}
