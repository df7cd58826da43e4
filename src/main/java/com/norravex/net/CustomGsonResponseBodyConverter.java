/*
 * Turns a Retrofit response body into the requested type. It first parses the body as a BaseBean
 * envelope and throws ApiException when that envelope reports failure, then decodes the full JSON
 * with the type's adapter.
 */
package com.norravex.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.norravex.base.entity.BaseBean;
import com.norravex.kits.network.ApiException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads and consumes the whole body, so the later decode has to work from resStr
        // rather than the stream.
        String resStr = value.string();
        BaseBean base = gson.fromJson(resStr, BaseBean.class);
        // Gson returns null for an empty body, so in that case the envelope check is skipped and
        // the adapter handles the input.
        if (base != null && !base.isSuccess()) {
            value.close();
            throw new ApiException(base.getStatusCode(), base.getMessage());
        }
        MediaType mediaType = value.contentType();
        // The text is re-encoded using the charset declared in the content type, or UTF-8 when
        // none is declared.
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        InputStream inputStream = new ByteArrayInputStream(resStr.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            return result;
        } finally {
            value.close();
        }
    }
}
