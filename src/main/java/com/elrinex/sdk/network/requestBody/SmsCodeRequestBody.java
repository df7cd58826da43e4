/*
 * Pairs the application ID with a phone number for an SMS code request.
 */
package com.elrinex.sdk.network.requestBody;

public class SmsCodeRequestBody extends BaseRequestBody {
    private String phone;

    public SmsCodeRequestBody(String appid, String phone) {
        super(appid);
        this.phone = phone;
    }
}
