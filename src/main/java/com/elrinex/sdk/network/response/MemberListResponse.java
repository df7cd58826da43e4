/*
 * Payload type for a member-list reply; it adds no fields to BaseResponse.
 */
package com.elrinex.sdk.network.response;

public class MemberListResponse extends BaseResponse {
}
