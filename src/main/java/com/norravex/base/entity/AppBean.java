/*
 * Serializable record of an app release: download url, version name and code, notes, and whether
 * updating is forced.
 */
package com.norravex.base.entity;

import java.io.Serializable;

/**
 * 应用版本信息
 */
public class AppBean implements Serializable {
    public String name;
    public String url;
    public String versionName;
    public int versionCode;
    public String remark;
    /**
     * 1为强制更新
     */
    public int forcibly;
}
