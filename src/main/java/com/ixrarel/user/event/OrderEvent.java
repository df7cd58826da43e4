/*
 * Event object pairing an integer code with an untyped payload o, which receivers must cast
 * according to that code.
 */
package com.ixrarel.user.event;

/**
 * 订单事件，OrderEventConfig 995 为问诊订单刷新
 */
public class OrderEvent {
    public int OrderEventConfig;
    public Object o;

    public OrderEvent(int orderEventConfig, Object o) {
        this.OrderEventConfig = orderEventConfig;
        this.o = o;
    }
}
