/*
 * Reply envelope whose payload of type T sits in object, with no default when it is missing, plus
 * an optional remark.
 */
package com.norravex.base.entity;

/**
 * 数据在object里的返回
 */
public class BaseEntity<T> extends BaseBean {
    public T object;

    public T getObject() {
        return object;
    }

    public String remark;

    public String getRemark() {
        return remark;
    }
}
