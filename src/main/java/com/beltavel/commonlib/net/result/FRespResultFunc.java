/*
 * Unwraps a single-object response in an RxJava map step. A successful entity yields its payload;
 * any other entity becomes a thrown FApiException, which the downstream observer receives in
 * onError.
 */
package com.beltavel.commonlib.net.result;

import android.os.Parcelable;
import android.text.TextUtils;

import com.beltavel.commonlib.net.entity.FRespBaseEntity;
import com.beltavel.commonlib.net.error.FApiException;

import io.reactivex.functions.Function;

/**
 * @ClassName FRespResultFunc
 * @Description 这里主要是把<em>失败的返回结果</em>转换成可以让开发者看得懂的异常
 */
public class FRespResultFunc<T extends Parcelable> implements Function<FRespBaseEntity<T>, T> {
    @Override
    public T apply(FRespBaseEntity<T> p) {
        //如果是正常数据，则返回正常的数据
        if (p.isSuccess()) {
            return p.getObject();
        }
        // The code falls back from code to status to 0, and the message falls back from message to
        // error to an empty string.
        int code = 0;
        if (p.getCode() != 0) {
            code = p.getCode();
        } else if (p.getStatus() != 0) {
            code = p.getStatus();
        }
        String msg = "";
        if (!TextUtils.isEmpty(p.getMessage())) {
            msg = p.getMessage();
        } else if (!TextUtils.isEmpty(p.getError())) {
            msg = p.getError();
        }
        // For a 404 the request path is appended, e.g. message Not Found with path /a gives Not
        // Found/a.
        if (code == 404) {
            msg += p.getPath();
        }
        //否则返回错误异常，会进入Observer的OnError()
        throw new FApiException(code, msg);
    }
}
