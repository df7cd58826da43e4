package com.elrinex.sdk.network.response;

import java.io.Serializable;

/**
 * Base of the data objects the server returns inside a DfthServiceResult.
 */
public class BaseResponse implements Serializable {
}
