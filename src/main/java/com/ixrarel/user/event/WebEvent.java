package com.ixrarel.user.event;

/**
 * H5 页面发起的订单支付，content 为订单 JSON 或订单 id
 */
public class WebEvent {
    public String content;

    public WebEvent(String content) {
        this.content = content;
    }
}
