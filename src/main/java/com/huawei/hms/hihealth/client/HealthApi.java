/*
 * Declares an empty interface type; it defines no operations for callers.
 */
package com.huawei.hms.hihealth.client;

public interface HealthApi {
}
