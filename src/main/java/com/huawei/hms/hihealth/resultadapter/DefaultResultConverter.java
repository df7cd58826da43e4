/*
 * Returns the input itself when it is a Result. Otherwise it sets a status on the result passed to
 * the constructor and returns that: the parsed status for an exception, or FAILURE for anything
 * else, including null.
 */
package com.huawei.hms.hihealth.resultadapter;

import com.huawei.hms.hihealth.internal.HiHealthUtils;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;

public final class DefaultResultConverter<T, R extends Result> implements ResultConverter<T, R>
{
    private R result;
    
    public DefaultResultConverter(final R result) {
        this.result = result;
    }
    
    @Override
    public R convert(final T t) {
        if (t instanceof Exception) {
            final Status status = HiHealthUtils.toStatus(((Exception)t).getMessage());
            this.result.setStatus(status);
        }
        else {
            if (t != null && t instanceof Result) {
                return (R)t;
            }
            this.result.setStatus(Status.FAILURE);
        }
        return this.result;
    }
}
