package com.elrinex.sdk;

/**
 * Thrown when a component is asked for before authentication has succeeded; the message gives the
 * reason (未认证, 认证过期, 认证失败).
 */
public class DfthAuthException extends RuntimeException {
    public DfthAuthException(String message) {
        super(message);
    }
}
