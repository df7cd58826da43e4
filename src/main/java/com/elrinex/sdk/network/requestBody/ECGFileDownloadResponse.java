/*
 * Wraps an OkHttp ResponseBody so that reading it reports download progress to a listener as a
 * percentage. Length and media type come straight from the wrapped body. source() lazily builds
 * one buffered source over a counting ForwardingSource and returns that same source on later
 * calls.
 */
package com.elrinex.sdk.network.requestBody;

import com.elrinex.sdk.listener.ECGFileDownloadListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ECGFileDownloadResponse extends ResponseBody {
    private final ResponseBody mBody;
    private final ECGFileDownloadListener mListener;
    private BufferedSource mBufferedSource;

    public ECGFileDownloadResponse(ResponseBody body, ECGFileDownloadListener listener) {
        mListener = listener;
        mBody = body;
    }

    @Override
    public long contentLength() {
        return mBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built only once, so repeated source() calls share one buffer and one running byte count.
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(source(mBody.source()));
        }
        return mBufferedSource;
    }



    private Source source(Source source) {


        return new ForwardingSource(source) {
            long totalBytesRead;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks the end of the stream and leaves the total unchanged; the
                // listener is still called with the last percent.
                totalBytesRead = bytesRead != -1 ? totalBytesRead + bytesRead : totalBytesRead;
                // With 512 of 2048 bytes read, 512 / 2048 * 100 gives 25.
                int percent = (int)((totalBytesRead * 1.0f / contentLength())*100);
                mListener.onProgress(percent);
                return bytesRead;
            }
        };
    }
}
