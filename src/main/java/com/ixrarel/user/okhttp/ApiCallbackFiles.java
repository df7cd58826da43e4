/*
 * Callback for ApiHttp.PostFiles: on success it gets the raw response string, typed as Object.
 */
package com.ixrarel.user.okhttp;

public interface ApiCallbackFiles {
    void onApiSuccess(Object data);

    void onApiError(String error);
}
