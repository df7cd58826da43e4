/*
 * Checks whether a string is a web address by its scheme prefix only.
 */
package com.norravex.kits.utils;

/**
 * 校验
 */
public class CostomVerifyUtils {

    /**
     * 是否为http(s)地址
     */
    public static boolean checkHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
