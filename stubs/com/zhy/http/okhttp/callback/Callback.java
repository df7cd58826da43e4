/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.callback.Callback: turns a response into T, then
 * reports it, or the error, on the main thread; downloads also report their progress.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Share of the body received so far (0..1) and its total length. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
