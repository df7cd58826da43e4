/*
 * Uploads a byte range of a file with a header array in front of it. No result or listener is
 * passed up, so no progress is reported.
 */
package com.elrinex.sdk.network.requestBody;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;

//上传Pice文件
public class ECGPicecFileUploadRequestBody extends FileUploadRequestBody {
    private byte[] mHead;
    public ECGPicecFileUploadRequestBody(File file, byte[] head, long offset, long size) {
        super(null, file, offset, size, null);
        mHead = head;
    }

    @Override
    public long contentLength() throws IOException {
        return super.contentLength() + mHead.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes the header first, then the file range, matching contentLength, which adds the
        // header length to the range size.
        sink.write(mHead);
        super.writeTo(sink);
    }
}
