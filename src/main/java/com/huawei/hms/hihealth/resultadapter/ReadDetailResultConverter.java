/*
 * Wraps a task outcome in a ReadReply. A ReadDetailResult is stored unchanged. An exception or any
 * other value, including null, gives a new ReadDetailResult with empty type and collector lists,
 * carrying either the status parsed from the message or FAILURE.
 */
package com.huawei.hms.hihealth.resultadapter;

import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.internal.HiHealthUtils;
import com.huawei.hms.hihealth.result.BaseReply;
import com.huawei.hms.hihealth.result.ReadDetailResult;
import com.huawei.hms.hihealth.result.ReadReply;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;

public final class ReadDetailResultConverter<T> implements ReplyConverter<T>
{
    /**
     * Reused across calls, so each convert replaces its result and returns the same reply.
     */
    private ReadReply reply;
    
    public ReadDetailResultConverter() {
        this.reply = new ReadReply();
    }
    
    @Override
    public BaseReply convert(final T obj) {
        if (obj instanceof ReadDetailResult) {
            this.reply.setResult((ReadDetailResult)obj);
        }
        else {
            final ReadDetailResult result = (obj instanceof Exception) ? ReadDetailResult.create(HiHealthUtils.toStatus(((Exception)obj).getMessage()), new ArrayList<DataType>(), new ArrayList<DataCollector>()) : ReadDetailResult.create(Status.FAILURE, new ArrayList<DataType>(), new ArrayList<DataCollector>());
            this.reply.setResult(result);
        }
        return this.reply;
    }
}
