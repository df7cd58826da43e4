/*
 * Each constant is one shared instance, so setData replaces the payload seen by every holder of
 * that constant and returns it for chaining.
 */
package com.norravex.event;

import com.norravex.base.eventbus.BaseEvent;

/**
 * <p>当前功能:Http事件         </p><br/>
 * <p>类描述: Http事件         </p><br/>
 */
public enum  HttpEvent implements BaseEvent{
    TOKEN_INVALID,SUCCESS,ERROR,NONET,FAILD;

    private Object obj;

    @Override
    public Object getData() {
        return obj;
    }

    @Override
    public HttpEvent setData(Object data) {
        obj = data;
        return this;
    }
}
