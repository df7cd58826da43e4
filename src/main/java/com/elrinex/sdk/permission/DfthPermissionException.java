package com.elrinex.sdk.permission;

/**
 * Thrown when a system permission the SDK needs is not granted; the message names it.
 */
public class DfthPermissionException extends Exception {
    public DfthPermissionException(String permission) {
        super(permission);
    }
}
