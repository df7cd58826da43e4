/*
 * Adapts OkHttp's Callback so results reach the main thread. OkHttp calls onFailure(Call,
 * IOException) or onResponse(Call, Response) on its own thread, and the response is parsed there
 * through the subclass's parse. The outcome is then posted as a Message to a handler bound to the
 * main looper. That handler invokes the overridable hooks onResponse(T) or onFailure(IOException),
 * followed by onFinish in either case. onStart is never called from here.
 */
package com.norravex.http.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 回调接口
 */
public abstract class HttpCallback<T> implements Callback {

    private static final String TAG = HttpCallback.class.getName();

    private Handler mHandler;

    /**
     * Dispatches on msg.what: a success casts msg.obj to T, a failure casts it to IOException. An
     * exception thrown by a hook is printed and swallowed, and onFinish is skipped if the hook
     * before it threw.
     */
    private static class UIHandler<T> extends Handler {

        // held strongly: once OkHttp's call ends, the queued message is all that keeps the callback until the
        // main thread runs it (a weak one let a collection drop the reply)
        private final HttpCallback mCallback;

        UIHandler(HttpCallback<T> callback) {
            super(Looper.getMainLooper());
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALLBACK_SUCCESSFUL:
                    HttpCallback callback = mCallback;
                    if (callback != null) {
                        try {
                            callback.onResponse((T) msg.obj);
                            callback.onFinish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case CALLBACK_FAILED:
                    IOException e = (IOException) msg.obj;
                    callback = mCallback;
                    if (callback != null) {
                        try {
                            callback.onFailure(e);
                            callback.onFinish();
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Each callback gets its own handler, and because that handler targets the main looper, a
     * callback can be built on any thread.
     */
    public HttpCallback() {
        mHandler = new UIHandler<>(this);
    }


    /**
     * 开始请求网络
     */
    public void onStart() {
    }

    /**
     * 请求网络结束
     */
    public void onFinish() {
    }

    /**
     * 请求网络成功
     */
    public void onResponse(T resultBean) {
    }

    /**
     * 请求网络失败
     */
    public void onFailure(IOException e) {
    }

    /**
     * 解析返回的json
     *
     * @param json 返回的json
     * @return 根据泛型返回不同的实体数据
     */
    protected abstract T parse(String json, Response response);

    /**
     * Message codes that tell UIHandler which of the two outcomes was posted.
     */
    private final static int CALLBACK_SUCCESSFUL = 0x0001;
    private final static int CALLBACK_FAILED = 0x0002;

    @Override
    public final void onFailure(Call call, IOException e) {
        Message msg = Message.obtain();
        msg.what = CALLBACK_FAILED;
        msg.obj = e;
        mHandler.sendMessage(msg);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Non-2xx replies never reach parse: the response is closed and rerouted as a failure, so
        // a 404 becomes IOException("server:404").
        if (response.isSuccessful()) {
            String json = "";
            // For ProgressCallback the body is left unread and a fixed literal is passed as json,
            // so parse can hand over the open Response. All other callbacks read the whole body as
            // text here, on OkHttp's thread.
            if (this instanceof ProgressCallback) {
                json = "文件下载";
            } else {
                json = response.body().string();
            }
            Message msg = Message.obtain();
            msg.what = CALLBACK_SUCCESSFUL;
            // parse runs before posting, on the network thread, and a null result is delivered to
            // onResponse as null.
            msg.obj = parse(json, response);
            mHandler.sendMessage(msg);
        } else {
            response.close();
            onFailure(call, new IOException("server:" + response.code()));
        }
    }

}
