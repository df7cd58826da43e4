/*
 * Single-value EventBus event. Its payload field is one instance shared by every post, since an
 * enum constant is a singleton.
 */
package com.norravex.common;

import com.norravex.base.eventbus.BaseEvent;

public enum StudioEvent implements BaseEvent {
    STUDIO_DELETED;

    private Object obj;

    @Override
    public Object getData() {
        return obj;
    }

    @Override
    public StudioEvent setData(Object data) {
        this.obj = data;
        return this;
    }
}
