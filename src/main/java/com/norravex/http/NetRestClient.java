/*
 * Wraps one static AsyncHttpClient shared by every caller, configured once in the static block
 * with a 10-second timeout and strict hostname checking for HTTPS. post and postJson build full
 * URLs from BASE_URL, VER and an endpoint constant, while get takes its URL as given. Each send
 * first checks the ConnectionChangeReceiver.isConnected flag; when it is false a toast is shown,
 * nothing is sent and the handler is never invoked.
 */
package com.norravex.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;

import melnerix.sdk.http.ConnectionChangeReceiver;

public class NetRestClient {
    public static AsyncHttpClient client = new AsyncHttpClient();

       static   {
        client.setTimeout(10 * 1000);

        SSLSocketFactory sf = null;
        try {
            sf = SSLSocketFactory.getSocketFactory();
            // Strict verification requires the certificate name to match the requested host.
            sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.setSSLSocketFactory(sf);
    }

	public static String VER = "/v2/";
	/**
	 * The server root can be overridden by the system property ixrarel.server; the default root
	 * already ends with a slash before "sdk" is appended.
	 */
	public static String BASE_URL =System.getProperty("ixrarel.server", "https://open.api.example/") + "sdk";//正式

	public static String param_fid = "family_id";//家庭id
	public static String param_usertoken = "usertoken";
     public static String PER_PAGE = "perpage";//每页条数
     public static String PAGE = "page";//第页
    public static int PAGESIZE = 10;//每页条数


    public static String interface_result_getlist = "result/list";
    public static String interface_result_detail = "result/details";

    public static String interface_usersign_isbind = "usersign/isbind";
    public static String interface_usersign_binduser = "usersign/binduser";
    public static String interface_njuserdata_uploadimg = "njuserdata/uploadimg";
     public static String interface_url_check = "opensdk/addrecord";
     public static String interface_url_cloudcheck = "opensdk/yunaddrecord";

    /**
     * Unlike post, url is used unchanged, so callers must pass an absolute address.
     */
    public static void get(Context context, String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        if (ConnectionChangeReceiver.isConnected){
            client.get(url, params, responseHandler);
        }else {
            Toast.makeText(context,"请检查网络",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * With relativeUrl "result/list" the result ends in "sdk/v2/result/list", since VER supplies
     * the slashes on both sides.
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + VER + relativeUrl;
    }
    public static void post(Context context, String relativeUrl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        if (ConnectionChangeReceiver.isConnected){
            client.post(getAbsoluteUrl(relativeUrl), params, responseHandler);
            Log.e("TAG",relativeUrl);
        }else {
            Toast.makeText(context,"请检查网络",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     *上传的json数据 不用拼接
     * @param activity
     * @param relativeUrl
     * @param jsonstr
     * @param responseHandler
     */
    public static void postJson(Activity activity, String relativeUrl, String jsonstr, AsyncHttpResponseHandler responseHandler) {
        if (ConnectionChangeReceiver.isConnected){
            // Set on the shared client, so it applies to every later request too.
            client.setTimeout(10 * 1000);

            StringEntity ent = null;
            try {
                ent = new StringEntity(jsonstr, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If the entity cannot be built, nothing is sent and responseHandler is never called.
            if (ent!=null){
                String urlString = getAbsoluteUrl(relativeUrl);
                // The removal acts on the shared client, so later requests through it also lack a
                // default Content-Type; this call passes its type explicitly.
                client.removeHeader("Content-Type");//先去除默认的Content-Type header
                client.post(activity, urlString, ent,"application/json;charset=UTF-8", responseHandler);
            }

        }else {
            Toast.makeText(activity,"请检查网络",Toast.LENGTH_SHORT).show();
        }
    }
}
