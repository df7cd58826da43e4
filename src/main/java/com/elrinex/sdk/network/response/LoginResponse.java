/*
 * Payload type for a login reply; it adds no fields to BaseResponse.
 */
package com.elrinex.sdk.network.response;

public class LoginResponse extends BaseResponse {
}
