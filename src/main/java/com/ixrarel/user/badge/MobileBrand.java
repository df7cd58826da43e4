/*
 * Holds only fixed brand-label string constants. Their casing differs from entry to entry (some
 * lowercase, some all caps, some mixed), so any comparison against them must match that exact
 * casing or ignore case.
 */
package com.ixrarel.user.badge;

public class MobileBrand {
    public static final String HUAWEI="Huawei";
    public static final String SAMSUNG="samsung";
    public static final String MEIZU="Meizu";
    public static final String XIAOMI="Xiaomi";
    public static final String LETV="Letv";
    public static final String LG="LG";
    public static final String LENOVO="LENOVO";
    public static final String YULONG="YuLong";
    public static final String ZTE="ZTE";
    public static final String SONY="Sony";
    public static final String HTC="HTC";
    public static final String VIVO="vivo";
    public static final String OPPO="OPPO";
    public static final String Smartisan="Smartisan";
}
