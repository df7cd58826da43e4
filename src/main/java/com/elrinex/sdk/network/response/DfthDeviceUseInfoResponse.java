/*
 * Payload type for a device-use reply; it adds no fields to BaseResponse.
 */
package com.elrinex.sdk.network.response;

public class DfthDeviceUseInfoResponse extends BaseResponse {
}
