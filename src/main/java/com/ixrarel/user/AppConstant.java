package com.ixrarel.user;

/**
 * 全局常量
 */
public class AppConstant {
    /**
     * 微信回调的用途：136 表示正在绑定微信提现账户
     */
    public static int BIND_WXPAY = 0;
}
