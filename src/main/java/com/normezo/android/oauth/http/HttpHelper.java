package com.normezo.android.oauth.http;

/**
 * 授权请求的网络帮助类（授权请求由 RequestUriTask 自己发出，事件统计由 HttpClient 发出）
 */
public class HttpHelper {
}
