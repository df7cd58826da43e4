/*
 * Streams a range of a file as an application/octet-stream request body, starting at mOffset and
 * mSize bytes long. writeTo copies the range in chunks of up to 1 MiB. When a listener is set, it
 * reports the percent written together with the ECGResult given at construction.
 */
package com.elrinex.sdk.network.requestBody;

import com.elrinex.sdk.Others.Utils.IOUtils;
import com.elrinex.sdk.listener.ECGFileUploadListener;
import com.elrinex.sdk.model.ecg.ECGResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FileUploadRequestBody extends RequestBody {
    private static final String CONTENT_TYPE = "application/octet-stream";
    //上传长度
    protected long mSize;
    protected long mOffset;
    protected ECGResult mResult;
    protected File mFile;
    protected ECGFileUploadListener mListener;

    public FileUploadRequestBody(ECGResult result, File file, long offset, long size, ECGFileUploadListener listener) {
        mResult = result;
        mFile = file;
        mOffset = offset;
        mSize = size;
        mListener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        // The declared length is the range size, not the file size, so writeTo must write exactly
        // mSize bytes.
        return mSize;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(CONTENT_TYPE);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(mFile, "r");
        try {
            byte[] buffer = new byte[1024 * 1024];
            long alreadyWriteSize = 0;
            raf.seek(mOffset);
            while (mSize > alreadyWriteSize) {
                long readCount = raf.read(buffer);
                // Trims the last chunk so no bytes beyond the range are sent. With mSize at 1.5
                // MiB, the second 1 MiB read is cut to 0.5 MiB.
                if (alreadyWriteSize + readCount > mSize) {
                    readCount = mSize - alreadyWriteSize;
                }
                sink.write(buffer, 0, (int)readCount);
                alreadyWriteSize += readCount;
                if (mListener != null) {
                    // After the first 1 MiB of a 3 MiB range, percent is 0.333, which is reported
                    // as 33.
                    float percent = alreadyWriteSize * 1.0f / mSize;
                    mListener.onProgress(mResult, (int)(percent * 100));
                }
            }
        } finally {
            // Closes the file whether or not writing fails.
            IOUtils.closeSlient(raf);
        }
    }
}
