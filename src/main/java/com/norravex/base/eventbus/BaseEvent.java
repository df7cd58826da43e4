/*
 * Events that carry a payload; LOGIN and LOGOUT keep theirs on the shared enum constant, so every
 * holder sees the last value set.
 */
package com.norravex.base.eventbus;

/**
 * 基础事件博线
 */
public interface BaseEvent {
    Object getData();

    BaseEvent setData(Object object);

    enum CommonEvent implements BaseEvent {
        LOGIN,
        LOGOUT;

        private Object obj;

        @Override
        public Object getData() {
            return obj;
        }

        @Override
        public CommonEvent setData(Object obj) {
            this.obj = obj;
            return this;
        }
    }
}
