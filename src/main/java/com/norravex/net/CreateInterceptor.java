/*
 * An OkHttp interceptor that passes every response through unchanged. It posts a SwipeRefreshEvent
 * on the event bus when the call throws or returns one of several HTTP error codes.
 */
package com.norravex.net;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.SwipeRefreshEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CreateInterceptor  implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        // Any exception, including one thrown by codeErr, is rethrown wrapped in an IOException,
        // the only checked type intercept may throw. The refresh event is posted first.
        try{
            Request request = chain.request();
            Response response = chain.proceed(request);
            codeErr(response.code());
            return response;
        }catch (Exception e){
            EventBusUtils.post(new SwipeRefreshEvent());
            throw new IOException("服务器连接异常", e);
        }

    }

    /**
     * Only codes 400, 404, 500 and 503 post the event. Any other code does nothing.
     */
    public void codeErr(int code) {
        switch (code) {
            case 400:
                EventBusUtils.post(new SwipeRefreshEvent());
                Exception exception= new Exception("");
                break;
            case 500:
            case 503:
                exception = new Exception("服务器异常");
                EventBusUtils.post(new SwipeRefreshEvent());
                break;
            case 404:
                exception = new Exception("请求失败");
                EventBusUtils.post(new SwipeRefreshEvent());
                break;

        }
    }
}
