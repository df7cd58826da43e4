package com.elrinex.sdk.dispatch;

import io.reactivex.functions.Consumer;

/**
 * Pairs a Consumer with a fixed payload, which DispatchUtils passes back to accept(). The
 * no-argument constructor uses a new Object as that payload.
 */
public abstract  class DispatchTask<T> implements Consumer<T> {

    public DispatchTask(T t) {
        mData = t;
    }
    public DispatchTask() {
        this((T) new Object());
    }


    public T getData() {
        return mData;
    }

    private final T mData;

    protected String mName;

}
