/*
 * Wraps each response body in ProgressResponseBody, whose source counts bytes as the caller reads
 * them. It turns the running total into a percentage for the listener. Progress fires only while
 * the body is consumed, on the reading thread, so nothing is reported if the body is never read.
 */
package com.elrinex.sdk.network.interceptor;

import com.elrinex.sdk.listener.ECGFileDownloadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports download progress (0 to 100) to the listener as the response body is read.
 */
public class ECGFileDownloadInterceptor implements Interceptor {

    private final ECGFileDownloadListener mListener;

    public ECGFileDownloadInterceptor(ECGFileDownloadListener listener) {
        mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null) {
            return response;
        }
        // Status and headers are kept; only the body is swapped for the counting one.
        return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
    }

    private class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mBody;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body) {
            mBody = body;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created once and cached, so repeated source() calls share one byte count and one
            // last-reported value.
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    private long mRead;
                    private int mProgress = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // End of stream returns -1, which must not be subtracted from the count.
                        mRead += read != -1 ? read : 0;
                        // With a known length, 2500 of 10000 bytes gives 25; a length of -1 keeps
                        // the last value until end of stream reports 100.
                        long total = contentLength();
                        // An unknown length reports only the end.
                        int progress = read == -1 ? 100 : total > 0 ? (int) (mRead * 100 / total) : mProgress;
                        // Only changes are sent, at most one call per percent; mProgress starting
                        // at -1 lets the first 0 through, and a null listener is allowed.
                        if (progress != mProgress && mListener != null) {
                            mProgress = progress;
                            mListener.onProgress(progress);
                        }
                        return read;
                    }
                });
            }
            return mSource;
        }
    }
}
