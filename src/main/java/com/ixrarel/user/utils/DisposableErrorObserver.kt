/*
 * Turns DisposableObserver callbacks into onSuccess and onFail. Each emitted item goes to
 * onSuccess, completion is ignored, and errors go to onFail except for one Gson parse case.
 */
package com.ixrarel.user.utils

import android.util.Log
import com.google.gson.JsonSyntaxException
import io.reactivex.observers.DisposableObserver

abstract class DisposableErrorObserver<T> : DisposableObserver<T>() {
    override fun onError(e: Throwable) {
        if (e is JsonSyntaxException) {
            // A Gson error whose message mentions BEGIN_ARRAY counts as success with null, so
            // onSuccess must accept null.
            if (e.message!!.contains("BEGIN_ARRAY")) {
                Log.e("httpInfo0", "Json 解析错误 " + e.message)
                onSuccess(null)
                return
            }
        }
        onFail(e)
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onComplete() {

    }

    abstract fun onFail(e: Throwable)

    abstract fun onSuccess(t: T?)
}
