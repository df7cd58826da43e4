/*
 * Read-only update info: an int versionCode, plus name, download url and remark as strings that
 * may be null.
 */
package com.ixrarel.user.bean;

/**
 * 版本更新信息
 */
public class CheckUpdateBean {
    private int versionCode;
    private String versionName;
    private String url;
    private String remark;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }
}
