/*
 * Wraps a Retrofit call that returns a DfthServiceResult<T> into a DfthServiceCall that runs
 * either asynchronously or synchronously, and turns every outcome into a DfthServiceResult rather
 * than an exception. HTTP responses, whether from enqueue or execute, go through
 * generateResultByResponse. Transport failures and thrown exceptions become error results with
 * code 20000. Non-success HTTP codes, including the local 10000 and 10001 responses built by
 * AuthenticationInterceptor, are mapped to error results that carry a message.
 */
package com.elrinex.sdk.network;

import com.elrinex.sdk.dispatch.DfthServiceCall;
import com.elrinex.sdk.dispatch.DfthServiceCallBack;
import com.elrinex.sdk.network.response.DfthServiceResult;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DfthServiceUtils
{
    /**
     * A Retrofit Call may run only once, so the returned object serves a single execution. A
     * second syncExecute on it lands in the catch and yields a 20000 result.
     */
    public static <T> DfthServiceCall<T> createServiceCall(final Call<DfthServiceResult<T>> call){
        return new DfthServiceCall<T>() {
            @Override
            public void asyncExecute(final DfthServiceCallBack<T> callBack) {
                call.enqueue(new Callback<DfthServiceResult<T>>() {
                    @Override
                    public void onResponse(Call<DfthServiceResult<T>> call, Response<DfthServiceResult<T>> response) {
                        callBack.onResponse(generateResultByResponse(response));
                    }

                    @Override
                    public void onFailure(Call<DfthServiceResult<T>> call, Throwable t) {
                        // onFailure means no HTTP response arrived at all. The message comes from
                        // the throwable and may be null.
                        callBack.onResponse(createErrorMessage(call, 20000, t.getMessage()));
                    }
                });
            }

            @Override
            public DfthServiceResult<T> syncExecute() {
                try {
                    return generateResultByResponse(call.execute());
                } catch (Exception e){
                    // Catches IOException from execute as well as runtime errors, so syncExecute
                    // itself never throws.
                    return createErrorMessage(20000, e.getMessage());
                }
            }
        };
    }

    public static <T> DfthServiceResult<T> generateResultByResponse(Response<DfthServiceResult<T>> response){
        if (response == null) return createErrorMessage(20000, "未知错误");

        // For a non-2xx response Retrofit leaves body null and puts the content in errorBody, so
        // this value is used only after the success check.
        DfthServiceResult<T> result = response.body();

        try {
            if (!response.isSuccessful()){

                // These codes come from the local responses built by AuthenticationInterceptor,
                // whose body is empty, so fixed messages replace it: 10001 means no connection and
                // 10000 means a network error.
                if (response.code() == 10001)
                    return createErrorMessage(response.code(), "网络未连接");

                if (response.code() == 10000)
                    return createErrorMessage(response.code(), "网络错误");

                // Reading errorBody consumes it and can throw IOException; the catch below keeps
                // the HTTP code and uses a generic message.
                String errorString = response.errorBody() != null ? response.errorBody().string() : "未知错误";

                return createErrorMessage(response.code(), errorString);
            }
        } catch (IOException e) {
            return createErrorMessage(response.code(), "未知错误");
        }

        // A 2xx response with no parsed body still fails. For example, a 204 gives a null body and
        // returns an error result with code 204.
        if (result == null) return createErrorMessage(response.code(), "未知错误");

        return result;
    }

    public static <T> DfthServiceResult<T> createErrorMessage(Class<T> cls, int errorCode, String errorMessage){
        DfthServiceResult<T> result = new DfthServiceResult<>(errorCode,errorMessage);
        return result;
    }

    /**
     * The call argument only ties T to the failing Call's type, as onFailure needs; the result
     * matches the two-argument form.
     */
    public static <T> DfthServiceResult<T> createErrorMessage(Call<DfthServiceResult<T>> call, int errorCode, String errorMessage){
        DfthServiceResult<T> result = new DfthServiceResult<>(errorCode,errorMessage);
        return result;
    }

    public static <T> DfthServiceResult<T> createErrorMessage(int errorCode, String errorMessage){
        DfthServiceResult<T> result = new DfthServiceResult<>(errorCode,errorMessage);
        return result;
    }
}
