/*
 * Delivers the response body text unchanged to onResponse.
 */
package com.norravex.http.callback;

import okhttp3.Response;

public class StringCallback extends HttpCallback<String> {
    @Override
    protected String parse(String json, Response response) {
        return json;
    }
}
