/*
 * RxJava map step that unwraps a BaseListEntity reply into its list, failing the stream with
 * ApiException when the status is not "200".
 */
package com.norravex.base.entity;

import com.norravex.kits.network.ApiException;

import java.util.ArrayList;

import io.reactivex.functions.Function;

/**
 * 取出BaseListEntity的列表，失败时抛出ApiException(statusCode, message)
 */
public class HttpResultFuncList<T> implements Function<BaseListEntity<T>, ArrayList<T>> {

    @Override
    public ArrayList<T> apply(BaseListEntity<T> entity) {
        if (!entity.isSuccess()) {
            throw new ApiException(entity.getStatusCode(), entity.getMessage());
        }
        // getObject substitutes an empty list, so a successful reply without data still yields a
        // non-null list.
        return entity.getObject();
    }
}
