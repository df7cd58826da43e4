/*
 * Converts a source value of type T into a BaseReply.
 */
package com.huawei.hms.hihealth.resultadapter;

import com.huawei.hms.hihealth.result.BaseReply;

public interface ReplyConverter<T>
{
    BaseReply convert(final T source);
}
