/*
 * Passes the raw Response, with its body still unread, to onResponse on the main thread.
 */
package com.norravex.http.callback;

import okhttp3.Response;

public class ProgressCallback extends HttpCallback<Response> {
    @Override
    protected Response parse(String json, Response response) {
        return response;
    }
}
