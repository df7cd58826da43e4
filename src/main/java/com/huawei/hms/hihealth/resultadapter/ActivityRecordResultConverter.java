/*
 * Wraps a task outcome in an ActivityRecordReply. An ActivityRecordResult is stored as it is, and
 * an exception becomes a result with the status parsed from its message. Anything else, including
 * null, becomes a FAILURE result.
 */
package com.huawei.hms.hihealth.resultadapter;

import com.huawei.hms.hihealth.internal.HiHealthUtils;
import com.huawei.hms.hihealth.result.ActivityRecordReply;
import com.huawei.hms.hihealth.result.ActivityRecordResult;
import com.huawei.hms.hihealth.result.BaseReply;
import com.huawei.hms.support.api.client.Status;

public final class ActivityRecordResultConverter<T> implements ReplyConverter<T>
{
    /**
     * Created once and returned by every convert call, so each call overwrites the previous
     * result.
     */
    private ActivityRecordReply reply;
    
    public ActivityRecordResultConverter() {
        this.reply = new ActivityRecordReply();
    }
    
    @Override
    public BaseReply convert(final T obj) {
        if (obj instanceof ActivityRecordResult) {
            this.reply.setResult((ActivityRecordResult)obj);
        }
        else {
            final Status status = (obj instanceof Exception) ? HiHealthUtils.toStatus(((Exception)obj).getMessage()) : Status.FAILURE;
            this.reply.setResult(ActivityRecordResult.getActivityRecordResult(status));
        }
        return this.reply;
    }
}
