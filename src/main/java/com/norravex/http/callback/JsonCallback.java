/*
 * Turns the body into an instance of a target class with fastjson. On any failure it delivers a
 * freshly constructed empty instance through onResponse instead of reporting the error.
 */
package com.norravex.http.callback;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public class JsonCallback<T> extends HttpCallback<T> {

    private Class<T> mClass = null;

    public JsonCallback(Class<T> _class) {
        this.mClass = _class;
    }

    /**
     * Reads T from the generic superclass, so it must be called from a subclass that fixes T, such
     * as new JsonCallback<User>() {}; otherwise the cast fails.
     */
    public JsonCallback() {
        super();
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        mClass = (Class) type.getActualTypeArguments()[0];
    }

    @Override
    public void onFailure(IOException e) {
        try {
            // Needs a no-arg constructor on mClass. If newInstance throws, onResponse is skipped
            // but the handler still calls onFinish.
            onResponse(mClass.newInstance());
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    @Override
    protected T parse(String json, Response response) {
        T resultBean = null;
        try {
            resultBean = JSON.parseObject(json, mClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBean;
    }
}
