/*
 * Both transformers are single stateless instances, created once and reused by every call.
 */
package com.norravex.kits.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：在io（或computation）线程订阅，主线程接收。
 * io的Transformer未限定类型，调用处的类型参数只作说明，可用在任意数据流上；computation的按数据流类型返回。
 */
public class SchedulersCompat {

    /**
     * subscribeOn picks the thread where the upstream work runs, and observeOn moves emissions to
     * the main thread for the subscriber.
     */
    private static final ObservableTransformer<Object, Object> IO_TRANSFORMER =
            upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    private static final ObservableTransformer<Object, Object> COMPUTATION_TRANSFORMER =
            upstream -> upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer applyIoSchedulers() {
        return IO_TRANSFORMER;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer<T, T> applyComputationSchedulers() {
        // The cast is unchecked, but safe in practice because the transformer only changes threads
        // and never changes the element type.
        return (ObservableTransformer) COMPUTATION_TRANSFORMER;
    }
}
