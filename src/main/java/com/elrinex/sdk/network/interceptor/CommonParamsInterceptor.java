/*
 * Rewrites outgoing requests to carry common parameters. Every request except the auth and
 * access-token URLs gets access_token in its query string once OAuth info is stored. URL-encoded
 * POST forms also get an appid field taken from the client id. The request is rebuilt with the
 * same method, and any other kind of body is kept as it was.
 */
package com.elrinex.sdk.network.interceptor;

import com.elrinex.sdk.network.DfthNetwork;
import com.elrinex.sdk.network.OauthManager;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonParamsInterceptor extends BasicInterceptor
{

    public CommonParamsInterceptor(DfthNetwork network){
        super(network, "公共参数拦截器");
    }

    private RequestBody insertBody(RequestBody body){
        // Multipart, JSON and other non-form bodies come back unchanged, so they never receive
        // appid.
        if (body == null) return body;
        if (!(body instanceof FormBody)) return body;

        FormBody.Builder bodyBuilder = new FormBody.Builder();

        FormBody formBody = (FormBody) body;
        for (int i=0; i<formBody.size(); i++){
            // Pairs are copied in their encoded form so values are not encoded twice; "a%20b"
            // stays as it is rather than becoming "a%2520b".
            bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
        }

        // appid is appended after the existing fields.
        bodyBuilder.addEncoded("appid", mDfthNetwork.getClientId());

        return bodyBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        String url = originalRequest.url().url().toString();


        if (url.contains(mDfthNetwork.getAuthUrl())) return chain.proceed(originalRequest);

        if (url.contains(mDfthNetwork.getAccessTokenUrl())) return chain.proceed(originalRequest);


        HttpUrl.Builder builder = originalRequest.url().newBuilder();
        // Every other request gets access_token in the query string once oauth info is stored, including GET requests.
        if (OauthManager.getOauthInfo() != null) {
            // addQueryParameter appends without replacing. A null token adds a bare access_token
            // name with no value.
            builder.addQueryParameter("access_token", OauthManager.getOauthInfo().getAccessToken());
        }

        RequestBody body = originalRequest.body();
        // Matches only on the subtype, so "application/x-www-form-urlencoded" qualifies whatever
        // its charset parameter; a POST without a content type keeps its body.
        if (originalRequest.method().equalsIgnoreCase("post") && originalRequest.body().contentType() != null &&
                originalRequest.body().contentType().subtype().equalsIgnoreCase("x-www-form-urlencoded")){
            body = insertBody(body);
        }

        // The original method is reused with the possibly rebuilt body, so GET keeps a null body.
        Request.Builder requestBuilder = originalRequest.newBuilder().url(builder.build())
                .method(originalRequest.method(), body);


        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);

    }
}
