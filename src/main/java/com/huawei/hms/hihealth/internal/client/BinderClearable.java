package com.huawei.hms.hihealth.internal.client;

/**
 * Lets a disconnect notice reset a cached service binder without knowing the owner's type.
 */
public interface BinderClearable {
    /**
     * drop the cached service binder
     */
    void clearBinder();
}
