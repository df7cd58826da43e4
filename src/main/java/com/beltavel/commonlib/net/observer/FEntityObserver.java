/*
 * Adapts FBaseObserver to an RxJava Observer so one object can be subscribed directly. onNext
 * hands the value to onSuccess, and onError sends the throwable through handException. Either path
 * ends in one onFinish call per event.
 */
package com.beltavel.commonlib.net.observer;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @ClassName FEntityObserver
 * @Description ResponseBody的Observser对外使用的实类，主要处理了异常的获取转换为用户能看得懂的提示
 */
public abstract class FEntityObserver<T> extends FBaseObserver implements Observer<T> {

    /**
     * 返回成功的方法(这里的方法是每个界面的具体实现)
     *
     * @param value
     */
    public abstract void onSuccess(T value);

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * 成功回调，即请求结果正常返回
     *
     * @param value
     */
    @Override
    public void onNext(T value) {
        // An exception from onSuccess is routed to onError, which also runs onFinish.
        try {
            onSuccess(value);
        } catch (Exception e) {
            onError(e);
            // Returning here stops onFinish from running twice, because onError already calls it.
            return;
        }
        onFinish();
    }

    /**
     * 有异常上传的默认回调，主要是请求异常和服务内部异常的处理
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        // String.valueOf stops a null message from failing the log call; the text null is logged
        // instead.
        Log.e("Retrofit onError:", String.valueOf(e.getMessage()));
        //返回的错误异常等
        try {
            handException(e);
        } catch (Exception e2) {
        }
        // Runs even if handException threw, so every error is followed by onFinish.
        onFinish();
    }

    /**
     * The no-argument form leaves defHandFail false and fContext null, so all errors go to
     * onFailed.
     */
    public FEntityObserver() {
    }

    public FEntityObserver(boolean defHandFail) {
        this.defHandFail = defHandFail;
    }

    public FEntityObserver(Context fContext) {
        this.fContext = fContext;
    }

    public FEntityObserver(Context fContext, boolean defHandFail) {
        this.fContext = fContext;
        this.defHandFail = defHandFail;
    }
}
