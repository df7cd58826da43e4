/*
 * Plain holder pairing an app's package name with its signing key hash.
 */
package com.normezo.android.oauth.entity;

/**
 * 应用签名信息
 */
public class SingInfo {
    public String packageName;
    public String keyHash;
}
