/*
 * Provides validation checks for strings, list sizes and timestamps, plus helpers that attach a
 * Task to a PendingResult. toPendingResult creates a PendingResultImpl and registers it on the
 * task, together with the converter, through a TaskResultListener. toStatus turns exception
 * messages into Status values, and the result converters call it for that.
 */
package com.huawei.hms.hihealth.internal;

import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.api.CommonStatusCodes;
import com.huawei.hms.hihealth.HiHealthStatusCodes;
import com.huawei.hms.hihealth.internal.client.PendingResultImpl;
import com.huawei.hms.hihealth.internal.client.TaskResultListener;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;

import java.util.List;
import java.util.regex.Pattern;

public class HiHealthUtils
{
    public static boolean isLengthInRange(final String s, final int min, final int max) {
        return s != null && s.length() != 0 && s.length() >= min && s.length() <= max;
    }
    
    public static boolean isValidListSize(final List list) {
        // size() >= 0 is always true, so this accepts any non-null list with 0 to 20 entries.
        return list != null && list.size() >= 0 && list.size() <= 20;
    }
    
    public static boolean isValidString(final String s) {
        // Accepts 1 to 300 characters; the lower bound already implies the non-empty checks.
        return s != null && s.length() != 0 && s.length() >= 1 && s.length() <= 300;
    }
    
    public static boolean isValidText(final String s) {
        return isLengthInRange(s, 1, 1000);
    }
    
    public static boolean isValidTimestamp(final long timestamp) {
        // Both bounds are inclusive and use the same unit as the argument.
        return timestamp >= 1388505600000L && timestamp <= 4102415999000L;
    }
    
    // Turns an error message holding a numeric code into a Status; other messages become FAILURE.
    public static Status toStatus(final String s) {
        Status status;
        // The regex allows an optional sign followed only by digits. A lone "+" or "-" passes it
        // but then fails parseInt, as does a number too large for an int, and both end in the
        // catch.
        if (s != null && ((!TextUtils.isEmpty(s)) ? Pattern.compile("^[-\\+]?[\\d]*$").matcher(s).matches() : false)) {
            try {
                final int code = Integer.parseInt(s);
                // Codes whose absolute value is under 5000 take their text from the common codes,
                // and all others from the health codes; for example, 50001 uses
                // HiHealthStatusCodes.
                if (Math.abs(code) < 5000) {
                    status = new Status(code, CommonStatusCodes.getStatusCodeString(code));
                }
                else {
                    status = new Status(code, HiHealthStatusCodes.getStatusCodeMessage(code));
                }
            }
            catch (NumberFormatException ex) {
                status = new Status(Status.FAILURE.getStatusCode(), s);
            }
        }
        else {
            status = new Status(Status.FAILURE.getStatusCode(), s);
        }
        return status;
    }
    
    public static PendingResult<Status> toPendingStatus(final Task<Void> task) {
        return toPendingResult(task, new StatusResultConverter());
    }
    
    public static <R extends Result, T> PendingResult<R> toPendingResult(final Task<T> task, final com.huawei.hms.hihealth.resultadapter.ResultConverter<T, R> resultConverter) {
        final PendingResultImpl pendingResultImpl = new PendingResultImpl<>();
        // The converter goes to the listener, and the untyped PendingResultImpl is cast to the
        // caller's result type.
        task.addOnCompleteListener(new TaskResultListener(pendingResultImpl, resultConverter));
        return (PendingResult<R>)pendingResultImpl;
    }
}
