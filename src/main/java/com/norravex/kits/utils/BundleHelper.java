/*
 * Builds a Bundle by chained putInt calls and then hands out that same Bundle instance.
 */
package com.norravex.kits.utils;

import android.os.Bundle;

/**
 * Bundle链式构建
 */
public class BundleHelper {

    /**
     * Every put writes into this one Bundle, and getBundle returns it rather than a copy.
     */
    private final Bundle bundle = new Bundle();

    public BundleHelper putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
