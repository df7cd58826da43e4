/*
 * Lists the supported payment methods; each PayWay names its method by one of the int codes below
 * and carries the third-party ids that method needs.
 */
package com.elrinex.sdk.config;

import java.util.List;

/**
 * 支付相关的配置
 */
public class PayConfig {
    /**
     * Codes compared against PayWay.payWay; they decide how appId and parentId are read.
     */
    public static final int WEIXIN_PAY = 0;
    public static final int UNION_PAY = 1;
    public static final int ALI_PAY = 2;

    /**
     * 系统支持的支付方式
     */
    public List<PayWay> payWays;

    /**
     * appId and parentId change meaning with payWay, as each field describes.
     */
    public static class PayWay {
        /**
         * 支持的支付途径
         */
        public int payWay;
        /**
         * true表示开启该支付方式，对默认支付方式不起作用
         */
        public boolean open;
        /**
         * 应用在第三方注册的id，如果payWay为微信支付，表示公号的appid；如果payWay为ali支付，表示aliPay的appId；
         */
        public String appId;
        /**
         * 应用在第三方注册的父id，如果payWay为微信支付，表示商户号的partnerId；如果payWay为ali支付，表示aliPay的pid；
         */
        public String parentId;
    }
}
