/*
 * True only when IDCardUtil returns its "YES" sentinel; the failure message is discarded.
 */
package com.ixrarel.user.utils;

/**
 * 身份证号是否有效（规则见 IDCardUtil）
 */
public class IDCardValidate {

    public static boolean validate_effective(String idCard) {
        return "YES".equals(IDCardUtil.IDCardValidate(idCard));
    }
}
