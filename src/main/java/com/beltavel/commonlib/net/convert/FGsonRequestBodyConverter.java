/*
 * Turns a Retrofit request body into UTF-8 JSON with Gson. It uses the supplied TypeAdapter when
 * there is one, and otherwise the value's runtime class.
 */
package com.beltavel.commonlib.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 请求体转为 JSON；没有类型适配器时按对象的运行时类型写出
 */
final class FGsonRequestBodyConverter<T> implements retrofit2.Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    FGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        if (adapter != null) {
            adapter.write(jsonWriter, value);
        } else {
            // Using the runtime class writes a subclass's own fields too; this path needs a
            // non-null value.
            gson.toJson(value, value.getClass(), jsonWriter);
        }
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
        // buffer earlier could miss characters still held by the writer.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
