/*
 * Retrofit converter factory that supplies this library's Gson-based converters. For each response
 * type it looks up a Gson TypeAdapter and wraps it in FGsonResponseBodyConverter. For each request
 * type it does the same with FGsonRequestBodyConverter. Instances come only from the two static
 * create methods, one with a default Gson and one with the caller's.
 */
package com.beltavel.commonlib.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson转换工厂
 */
public final class FGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static FGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static FGsonConverterFactory create(Gson gson) {
        return new FGsonConverterFactory(gson);
    }

    private FGsonConverterFactory(Gson gson) {
        // Failing at construction means a null Gson is caught here rather than later, during
        // conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Any failure to find an adapter here propagates to Retrofit.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new FGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Lookup errors are swallowed here, so the request converter may receive a null adapter.
        TypeAdapter<?> adapter = null;
        try {
            adapter = gson.getAdapter(TypeToken.get(type));
        } catch (Exception e) {
        }
        return new FGsonRequestBodyConverter<>(gson, adapter);
    }
}
