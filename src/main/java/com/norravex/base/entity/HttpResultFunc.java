/*
 * RxJava map step that unwraps a BaseEntity reply into its payload, or turns a failed status into
 * an ApiException.
 */
package com.norravex.base.entity;

import com.norravex.kits.network.ApiException;

import io.reactivex.functions.Function;

/**
 * 取出BaseEntity的object，失败时抛出ApiException(statusCode, message)
 */
public class HttpResultFunc<T> implements Function<BaseEntity<T>, T> {

    @Override
    public T apply(BaseEntity<T> entity) {
        // Throwing inside apply makes the stream end with onError. On success, object is returned
        // without a null check.
        if (!entity.isSuccess()) {
            throw new ApiException(entity.getStatusCode(), entity.getMessage());
        }
        return entity.getObject();
    }
}
