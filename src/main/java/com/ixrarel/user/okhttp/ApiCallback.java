/*
 * Callback for PostByString: on success it gets the raw response JSON, on error a message.
 */
package com.ixrarel.user.okhttp;

public interface ApiCallback {
    void onApiSuccess(String data);//这里应该是String类型，外面解析

    void onApiError(String error);
}
