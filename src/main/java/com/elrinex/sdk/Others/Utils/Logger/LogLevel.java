package com.elrinex.sdk.Others.Utils.Logger;

/**
 * FULL prints every message, NONE prints nothing (the log file is still written).
 */
public enum LogLevel {
    FULL,
    NONE
}
