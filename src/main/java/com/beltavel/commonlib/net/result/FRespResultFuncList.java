/*
 * Unwraps list responses the same way as FRespResultFunc. On success it returns the ArrayList
 * payload; otherwise it throws an FApiException built from the entity's code and text.
 */
package com.beltavel.commonlib.net.result;

import android.os.Parcelable;
import android.text.TextUtils;

import com.beltavel.commonlib.net.entity.FRespBaseListEntity;
import com.beltavel.commonlib.net.error.FApiException;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * @ClassName FRespResultFuncList
 * @Description 这里主要是把<em>失败的返回结果</em>转换成可以让开发者看得懂的异常
 */
public class FRespResultFuncList<T extends Parcelable> implements Function<FRespBaseListEntity<T>, ArrayList<T>> {

    @Override
    public ArrayList<T> apply(FRespBaseListEntity<T> p) {
        //如果是正常数据，则返回正常的数据
        if (p.isSuccess()) {
            return p.getObject();
        }
        // A nonzero code wins over status: code 0 with status 401 gives 401, and both zero leave
        // 0.
        int code = 0;
        if (p.getCode() != 0) {
            code = p.getCode();
        } else if (p.getStatus() != 0) {
            code = p.getStatus();
        }
        // An empty message falls back to error, then to an empty string, before any 404 path is
        // appended.
        String msg = "";
        if (!TextUtils.isEmpty(p.getMessage())) {
            msg = p.getMessage();
        } else if (!TextUtils.isEmpty(p.getError())) {
            msg = p.getError();
        }
        if (code == 404) {
            msg += p.getPath();
        }
        throw new FApiException(code, msg);
    }
}
