/*
 * Holds a process-wide init status that starts invalid; markReady sets it to valid and returns it.
 */
package com.huawei.hms.hihealth.internal;

public final class InitFlag {
    private static final int INIT_INVALID = -1;

    private static final int INIT_VALID = 1;

    private static int sDataInitStatus = INIT_INVALID;

    public static int markReady() {
        sDataInitStatus = INIT_VALID;
        return sDataInitStatus;
    }
}
