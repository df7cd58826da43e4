/*
 * OkHttp interceptor that gates each request on connectivity and OAuth state. When offline it
 * answers locally without a network call. The auth URL, the access-token URL and findListByClient
 * pass through ungated. For any other request it runs a blocking OAuth when isOauthSuccess fails,
 * and fetches a token when none is stored. A failed step yields a local response whose code
 * DfthServiceUtils maps to a message.
 */
package com.elrinex.sdk.network.interceptor;

import com.elrinex.sdk.database.OauthInfo;
import com.elrinex.sdk.network.DfthNetwork;
import com.elrinex.sdk.network.NetworkUtils;
import com.elrinex.sdk.network.OauthManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthenticationInterceptor extends BasicInterceptor
{

    public AuthenticationInterceptor(DfthNetwork network){
        super(network, "服务认证拦截器");
    }

    private boolean oAuth(){
        // A result code of 0 means success. The call blocks the OkHttp thread handling the current
        // request until it completes.
        return mDfthNetwork.getService().oauth().syncExecute().mResult == 0;
    }

    private boolean refreshToken(){
        return mDfthNetwork.getService().getAccessToken(OauthManager.getOauthInfo().getCode()).syncExecute().mResult == 0;
    }

    // Local response: code 10000 means network error, 10001 means no network connection
    private Response createOauthFailed(boolean isNetwork, Request originRequest){
        Response.Builder builder = new Response.Builder();
        builder.body(ResponseBody.create(MediaType.parse("text/plain"), ""));
        builder.request(originRequest).protocol(Protocol.HTTP_1_0);
        builder.code(isNetwork ? 10000 : 10001);
        builder.message("");

        return builder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        String url = originalRequest.url().url().toString();


        // Availability is read again for the code, so this is normally 10001 (no connection). It
        // becomes 10000 only if the network comes back between the two checks.
        if (!NetworkUtils.isNetworkAvailable()) return createOauthFailed(NetworkUtils.isNetworkAvailable(), originalRequest);

        // These endpoints obtain the credentials themselves, so they must not wait on the OAuth
        // state they are meant to establish.
        if (url.contains(mDfthNetwork.getAuthUrl())) return chain.proceed(originalRequest);

        if (url.contains(mDfthNetwork.getAccessTokenUrl())) return chain.proceed(originalRequest);

        if (url.contains("findListByClient")) return chain.proceed(originalRequest);


        if (!OauthManager.isOauthSuccess()){
            if (!oAuth())
                return createOauthFailed(NetworkUtils.isNetworkAvailable(), originalRequest);
        }

        // The info is read again because a successful oAuth may have stored new info.
        OauthInfo oauthInfo = OauthManager.getOauthInfo();
        if (oauthInfo == null) return createOauthFailed(NetworkUtils.isNetworkAvailable(), originalRequest);

        if (oauthInfo.getAccessToken() == null){
            // The token is fetched with the code saved in the stored info.
            if (!refreshToken()) return createOauthFailed(NetworkUtils.isNetworkAvailable(), originalRequest);
        }

        mDfthNetwork.getConfig();

        // The request goes on unchanged; CommonParamsInterceptor adds the token later in the
        // chain.
        return chain.proceed(originalRequest);

    }
}
