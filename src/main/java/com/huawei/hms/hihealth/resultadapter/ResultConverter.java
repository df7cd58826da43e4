/*
 * Converts a source value of type T into a Result subtype R.
 */
package com.huawei.hms.hihealth.resultadapter;

import com.huawei.hms.support.api.client.Result;

public interface ResultConverter<T, R extends Result>
{
    R convert(final T source);
}
