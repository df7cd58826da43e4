/*
 * Parses query parameters into a map. It takes the part after the first '?' (or the whole string
 * when there is none), drops any '#' fragment, and splits on '&'. null gives an empty map.
 */
package com.ixrarel.user.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 取链接 ? 后面的参数
 */
public class UrlParse {

    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        String query = start >= 0 ? url.substring(start + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs without '=' and pairs with an empty name; a later duplicate name
            // overwrites the earlier value.
            if (eq <= 0) {
                continue;
            }
            try {
                // Values are UTF-8 decoded, so "a+b" becomes "a b", but names are not. A malformed
                // escape such as "%zz" keeps the raw value.
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
