/*
 * Generic single-method callback that receives an authorization result of type T.
 */
package com.normezo.android.oauth;

/**
 * 授权结果回调
 */
public interface Callback<T> {
    void onResults(T results);
}
