/*
 * Package-private constant holder; callers in the oauth package read the key address through the
 * static getter, not the field.
 */
package com.normezo.android.oauth;

/**
 * 授权服务的地址
 */
class KeyUrls {
    private static final String PUBLIC_KEY_URL = "https://oauth-provider.example/openapi/public_key.pem";

    /** 报文加密用的公钥（PEM）地址 */
    static String getPublicKeyUrl() {
        return PUBLIC_KEY_URL;
    }
}
