/*
 * Holds SDK-wide settings in one shared instance: storage root, log tag and levels, database name
 * and version, server base URL, client credentials and point options. getConfig and
 * getFormalConfig both create that static instance lazily under the class lock, and whichever runs
 * first fixes its starting values. Later getConfig calls return the existing object and ignore
 * their arguments. The fluent setters change fields in place and return the same object, so
 * chained calls all act on the shared instance. DfthSDKManager reads these values while it
 * initialises.
 */
package com.elrinex.sdk;

import android.content.Context;
import android.os.Environment;

import com.elrinex.sdk.Others.Utils.Logger.LogLevel;

public class DfthSDKConfig
{
    /**
     * Evaluates to com.elrinex.sdk.DfthSDKManager, which is the default folder name under the
     * storage root, the default log tag and the default database name.
     */
    private static final String SDK_NAME = DfthSDKManager.class.getName();

    /**
     * The single shared instance, created on first use by getConfig or getFormalConfig and never
     * replaced afterwards.
     */
    private static DfthSDKConfig mConfig = null;

    private String mClientId;
    private String mAppSecret;
    /**
     * getNetBaseUrl returns this default only when the ixrarel.server system property is unset.
     */
    private String netBaseUrl = "http://apitest.open.sdk-vendor.example ";
    private int mServer;
    /**
     * Computed when the instance is built, so it reflects the external storage path Environment
     * reports at that moment.
     */
    private String rootPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            + "/"
            + SDK_NAME;
    private String logTag = SDK_NAME;
    private boolean debugEnable = true;
    private LogLevel logLevel = LogLevel.FULL;
    /**
     * Holds an android.util.Log priority, ERROR by default, which DfthSDKManager.onInit passes to
     * the logger's file-output setting.
     */
    private int log2FileLevel = android.util.Log.ERROR;
    private String DBName = SDK_NAME;
    private int DBVersion = 1;

    private boolean point;
    private String pointAppId;
    private String pointChannelId;

    private DfthSDKConfig() {
    }

    /**
     * A null rootPath, logTag, DBName or baseUrl keeps the field default. logLevel, log2FileLevel
     * and DBVersion are always taken from the arguments, so a null logLevel replaces FULL with
     * null and a DBVersion of 0 replaces 1.
     */
    private DfthSDKConfig(Context application,
                          String rootPath,
                          String logTag,
                          LogLevel logLevel,
                          int log2FileLevel,
                          String DBName,
                          int DBVersion,
                          String baseUrl) {
        if (rootPath != null) {
            this.rootPath = rootPath;
        }

        if (logTag != null) {
            this.logTag = logTag;
        }

        this.logLevel = logLevel;

        this.log2FileLevel = log2FileLevel;

        if (DBName != null) {
            this.DBName = DBName;
        }

        this.DBVersion = DBVersion;

        if (baseUrl != null) {
            this.netBaseUrl = baseUrl;
        }
    }

    public String getAppSecret() {
        return mAppSecret;
    }

    public String getClientId() {
        return mClientId;
    }

    /**
     * The arguments only count if no instance exists yet. For example, after getFormalConfig() has
     * run, getConfig(ctx, "x", ...) returns the defaults-only object with rootPath unchanged.
     */
    public static DfthSDKConfig getConfig(Context application,
                                          String rootPath,
                                          String logTag,
                                          LogLevel logLevel,
                                          int log2FileLevel,
                                          String DBName,
                                          int DBVersion,
                                          String baseUrl) {
        // The null check and creation share one lock with getFormalConfig, so two threads cannot
        // each build an instance.
        synchronized (DfthSDKConfig.class) {
            if (mConfig == null) {
                mConfig = new DfthSDKConfig(application,
                        rootPath,
                        logTag,
                        logLevel,
                        log2FileLevel,
                        DBName,
                        DBVersion,
                        baseUrl);
            }

            return mConfig;
        }
    }

    /**
     * Builds an instance holding only field defaults; DfthSDKManager.getManager falls back to this
     * when initWithConfig was not called first.
     */
    public static DfthSDKConfig getFormalConfig() {

        synchronized (DfthSDKConfig.class) {
            if (mConfig == null) {
                mConfig = new DfthSDKConfig();
            }
            return mConfig;
        }
    }

    public String getDBName() {
        return DBName;
    }

    public int getDBVersion() {
        return DBVersion;
    }

    public int getLog2FileLevel() {
        return log2FileLevel;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getNetBaseUrl() {
        // When the ixrarel.server system property is set, it overrides the stored URL on every
        // read, including a URL given to the constructor or setbaseUrl.
        return System.getProperty("ixrarel.server", netBaseUrl);
    }

    public String getPointAppId() {
        return pointAppId;
    }

    public String getPointChannelId() {
        return pointChannelId;
    }

    public String getRootPath() {
        return rootPath;
    }

    public int getServer() {
        return mServer;
    }

    public boolean isDebugEnable() {
        return debugEnable;
    }

    public boolean isPoint() {
        return point;
    }

    public DfthSDKConfig setClientId(String clientId) {
        this.mClientId = clientId;
        return this;
    }

    /**
     * Writes mAppSecret, the value getAppSecret returns and DfthSDKManager passes to the network
     * builder as the secret.
     */
    public DfthSDKConfig setClientSecret(String clientSecret) {
        this.mAppSecret = clientSecret;
        return this;
    }

    /**
     * Unlike the constructor, the setters do not skip null, so setDBName(null) replaces the
     * default name with null.
     */
    public DfthSDKConfig setDBName(String DBName) {
        this.DBName = DBName;
        return this;
    }

    public DfthSDKConfig setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
        return this;
    }

    public DfthSDKConfig setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public DfthSDKConfig setLogTag(String logTag) {
        this.logTag = logTag;
        return this;
    }

    public DfthSDKConfig setPoint(boolean point) {
        this.point = point;
        return this;
    }

    public DfthSDKConfig setPointAppId(String pointAppId) {
        this.pointAppId = pointAppId;
        return this;
    }

    public DfthSDKConfig setPointChannelId(String pointChannelId) {
        this.pointChannelId = pointChannelId;
        return this;
    }

    public DfthSDKConfig setRootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    public DfthSDKConfig setServerType(int server) {
        this.mServer = server;
        return this;
    }

    public DfthSDKConfig setbaseUrl(String baseUrl) {
        netBaseUrl = baseUrl;
        return this;
    }
}
