package com.elrinex.sdk.network.response;

/**
 * Id the server gave the uploaded record.
 */
public class UploadBpResultResponse extends BaseResponse {
    public String id;
}
