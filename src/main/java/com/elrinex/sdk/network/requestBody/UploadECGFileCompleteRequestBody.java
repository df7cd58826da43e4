package com.elrinex.sdk.network.requestBody;

import java.io.Serializable;

/**
 * Sent after the last byte of a file, so the server can check its size and MD5.
 */
public class UploadECGFileCompleteRequestBody implements Serializable {
    private long fileSize;
    private String fileMd5;

    public UploadECGFileCompleteRequestBody(long fileSize, String fileMd5) {
        this.fileSize = fileSize;
        this.fileMd5 = fileMd5;
    }
}
