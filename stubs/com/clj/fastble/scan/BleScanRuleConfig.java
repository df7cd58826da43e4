/*
 * Stand-in for FastBle's com.clj.fastble.scan.BleScanRuleConfig (2.3.x): which devices a scan
 * reports (by advertised name, exact or contained), how long it runs, and the autoConnect flag
 * later connections use.
 */
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    public static final long DEFAULT_SCAN_TIME = 10000;

    private String[] mDeviceNames;
    private boolean mFuzzy;
    private boolean mAutoConnect;
    private long mScanTimeOut = DEFAULT_SCAN_TIME;

    public String[] getDeviceNames() {
        return mDeviceNames;
    }

    public boolean isFuzzy() {
        return mFuzzy;
    }

    public boolean isAutoConnect() {
        return mAutoConnect;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    /** True when the rule lets a device with this advertised name through. */
    public boolean accepts(String name) {
        if (mDeviceNames == null || mDeviceNames.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String wanted : mDeviceNames) {
            if (mFuzzy ? name.contains(wanted) : name.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.mFuzzy = fuzzy;
            config.mDeviceNames = names;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.mAutoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.mScanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
