/*
 * Unchecked exception that carries a numeric error code alongside the message, read back through
 * getErrorCode.
 */
package com.beltavel.commonlib.net.error;

/**
 * 服务端返回的错误：错误码和信息
 */
public class FApiException extends RuntimeException {
    private final int errorCode;

    public FApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
