/*
 * Payload type for a device-info reply; it adds no fields to BaseResponse.
 */
package com.elrinex.sdk.network.response;

public class DfthDeviceInfoResponse extends BaseResponse {
}
