/*
 * Converts a response body in two passes over the same string. The first pass parses it as
 * FRespBaseEntity and rejects unsuccessful responses with an FApiException. The second parses it
 * as the requested type T. When T itself is an FRespBaseEntity, the caller receives its data
 * payload instead of the wrapper.
 */
package com.beltavel.commonlib.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.beltavel.commonlib.net.entity.FRespBaseEntity;
import com.beltavel.commonlib.net.error.FApiException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Gson responseBody转换
 */
final class FGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    FGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Read once into a string because the body is parsed twice below.
        String measure = value.string();

        //校验返回数据格式是否异常
        FRespBaseEntity responseBase = gson.fromJson(measure, FRespBaseEntity.class);

        // A null message becomes the text "null" through the string concatenation.
        if (responseBase != null && !responseBase.isSuccess()) {
            throw new FApiException(responseBase.getCode(), "" + responseBase.getMessage());
        }

        //校验通过正常解析赋值
        FRespBaseEntity t = null;
        T parsed = adapter.fromJson(measure);
        try {
            // The cast requires the target type to be an FRespBaseEntity; other types leave t
            // null.
            t = (FRespBaseEntity) parsed;
        } catch (ClassCastException e) {
        }

        if (t != null) {
            value.close();
            return (T) t.getData();
        }

        value.close();
        // Types that are not FRespBaseEntity are returned exactly as parsed.
        return parsed;
    }


}
