package com.elrinex.sdk.network.response;

/**
 * Bytes of a file the server already holds; an interrupted upload resumes from there.
 */
public class ECGFileSizeResponse extends BaseResponse {
    public long fileSize;
}
