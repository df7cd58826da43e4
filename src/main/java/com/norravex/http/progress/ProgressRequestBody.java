/*
 * Wraps another OkHttp request body and delegates content type and length to it. While writing,
 * each chunk passes through a forwarding sink that adds the chunk size to a running total and
 * reports that total with the content length to the listener.
 */
package com.norravex.http.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装请求体，写出时向listener报告已写字节数
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody mRequestBody;
    private final ProgressRequestListener mListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        mRequestBody = requestBody;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once, before any bytes are written. A body that does not know its
        // length reports -1 here.
        final long contentLength = contentLength();
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            long bytesWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The counter belongs to the sink created in this call, so each writeTo call
                // starts counting from 0.
                bytesWritten += byteCount;
                if (mListener != null) {
                    mListener.onRequestProgress(bytesWritten, contentLength);
                }
            }
        });
        mRequestBody.writeTo(progressSink);
        // The buffered sink holds bytes until it is flushed. Without this flush, the last chunk
        // would neither reach the real sink nor be reported.
        progressSink.flush();
    }
}
