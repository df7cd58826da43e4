/*
 * A BaseResponse subtype that declares no fields of its own.
 */
package com.elrinex.sdk.network.response;

public class UserResponse extends BaseResponse {
}
