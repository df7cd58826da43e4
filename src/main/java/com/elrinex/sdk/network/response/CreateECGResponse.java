/*
 * Adds a single public id string to whatever BaseResponse carries.
 */
package com.elrinex.sdk.network.response;

public class CreateECGResponse extends BaseResponse {
    public String id;
}
