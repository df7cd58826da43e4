/*
 * Turns a health service response into the outcome of a task. doExecute reads the
 * ResponseErrorCode. Code 0 completes the task with a HealthIntentResult wrapping any returned
 * Intent. Code 1212 sends a returned PendingIntent and then completes with an empty result. Any
 * other code fails the task with an ApiException carrying the code and reason.
 */
package com.huawei.hms.hihealth.client;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcelable;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.hihealth.client.bean.result.HealthIntentResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

/**
 * Task API call for health requests
 */
public class HealthTaskApiCall extends TaskApiCall {
    /**
     * Creates a health task API call
     *
     * @param hmsfeatureid featureid
     * @param taskApiCallId taskapicallid
     */
    public HealthTaskApiCall(String hmsfeatureid, String taskApiCallId) {
        super(hmsfeatureid, taskApiCallId);
    }

    /**
     * Processing Responses
     *
     * @param client Health hmsclient
     * @param code response code
     * @param id response string
     * @param source task completion source
     */
    @Override
    protected void doExecute(AnyClient client, ResponseErrorCode code, String id,
                             TaskCompletionSource source) {
        HealthHmsClient hmsClient = (HealthHmsClient) client;
        String TAG1 = "HealthHmsTaskApiCall";
        String message = "FrameworkTestTaskApiCall : doExecute : " + id;
        HMSLog.i(TAG1, "onResult " + id);
        // On success the task always gets a result, whether or not an Intent came back.
        if (code.getErrorCode() == 0) {
            HealthIntentResult result = new HealthIntentResult(null);
            // A missing or non-Intent parcelable leaves the result holding a null intent.
            if (null != code.getParcelable() && code.getParcelable() instanceof Intent) {
                Intent intent = (Intent) code.getParcelable();
                result = new HealthIntentResult(intent);
                source.setResult(result);
            } else {
                source.setResult(result);
            }
        } else if (code.getErrorCode() == 1212) {
            // Sending the PendingIntent starts the action it wraps; a missing or non-PendingIntent
            // parcelable is simply skipped.
            try {
                Parcelable entity = code.getParcelable();
                if (entity != null && entity instanceof PendingIntent) {
                    ((PendingIntent) (entity)).send();
                }
            } catch (PendingIntent.CanceledException e) {
                // A cancelled PendingIntent fails the task with an ApiException.
                String exception = "update kit failed, " + e.getMessage();
                source.setException(new ApiException(new Status(code.getErrorCode(), exception)));
                // Returning here keeps the already failed task from also being given a result
                // below.
                return;
            }

            // Reached after the PendingIntent was sent or was absent, so the task succeeds with a
            // null intent.
            source.setResult(new HealthIntentResult(null));
        } else {
            // Every other code fails the task, keeping the response's code and reason in the
            // Status.
            source.setException(new ApiException(new Status(code.getErrorCode(),
                    code.getErrorReason())));
        }
    }
}
