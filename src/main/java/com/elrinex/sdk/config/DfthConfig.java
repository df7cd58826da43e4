/*
 * Root of the system configuration, with one sub-config per area, and a single instance cached in
 * a static field. getConfig loads it lazily through DfthConfigReadAndSave.read, and reset clears
 * the cache so the next call loads it again.
 */
package com.elrinex.sdk.config;

import com.orm.annotation.Ignore;

import java.io.Serializable;

/**
 * 整个系统的配置信息，包含血压、心电、支付等系统的配置
 */
public class DfthConfig implements Serializable {
    @Ignore
    private static DfthConfig sConfig;
    /**
     * OAuth认证相关的配置
     */
    public OauthConfig oauthConfig;
    /**
     * 血压相关配置
     */
    public BPConfig bpConfig;
    /**
     * 心电相关配置
     */
    public ECGConfig ecgConfig;
    /**
     * 支付相关配置
     */
    public PayConfig payConfig;
    /**
     * 设备相关配置
     */
    public DeviceConfig deviceConfig;


    public static DfthConfig getConfig() {
        if (sConfig == null) {
            sConfig = DfthConfigReadAndSave.read();
        }
        return sConfig;
    }

    /**
     * 重置sConfig
     */
    static void reset() {
        // Called after a newer config is saved, so getConfig reads the stored JSON again.
        sConfig = null;
    }

}
