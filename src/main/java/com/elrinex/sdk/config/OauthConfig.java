package com.elrinex.sdk.config;

public class OauthConfig {
    /**
     * true: sdk开启oauth认证
     */
    public boolean oauth;

    /**
     * true: 后台应用开启token过期定时认证,
     */
    public boolean expire;
}
