/*
 * Maps a call outcome to a Result: a non-exception yields the stored result or Status.SUCCESS, and
 * an exception becomes a status derived from its message.
 */
package com.huawei.hms.hihealth.internal;

import android.text.TextUtils;

import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;

import java.util.regex.Pattern;

public final class ExceptionResultConverter<T, R extends Result> implements com.huawei.hms.hihealth.resultadapter.ResultConverter {
    private Result result;

    @Override // com.huawei.hms.hihealth.resultadapter.ResultConverter
    public Result convert(Object object) {
        // instanceof is false for null, so null takes this path too.
        if (object == null || !(object instanceof Exception)) {
            Result currentResult = this.result;
            return currentResult == null ? Status.SUCCESS : currentResult;
        }
        Exception exception = (Exception) object;
        if (exception.getMessage() != null) {
            String message = exception.getMessage();
            // A purely numeric message is treated as a status code
            if (!TextUtils.isEmpty(message) ? Pattern.compile("^[-\\+]?[\\d]*$").matcher(message).matches() : false) {
                return HealthUtils.toStatus(exception.getMessage());
            }
        }
        // Non-numeric or null messages end here; for example, "timeout" gives the failure code
        // with "timeout" as the text.
        return new Status(Status.FAILURE.getStatusCode(), exception.getMessage());
    }
}
