/*
 * Builds one DailyStatisticsResult with FAILURE status in the constructor and updates it in
 * convert. A SampleSet sets SUCCESS and becomes the summation, an exception takes its status from
 * the message, and anything else sets FAILURE.
 */
package com.huawei.hms.hihealth.resultadapter;

import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.internal.HiHealthUtils;
import com.huawei.hms.hihealth.result.DailyStatisticsResult;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;

public final class DailyStatisticsResultConverter implements ResultConverter
{
    private DailyStatisticsResult result;
    
    public DailyStatisticsResultConverter(final DataType dataType) {
        DailyStatisticsResult result = null;
        if (dataType == null) {
            // A null data type gives a result with a null sample set instead of one built for a
            // type.
            result = new DailyStatisticsResult(Status.FAILURE, (SampleSet)null);
        }
        else {
            result = DailyStatisticsResult.getDailyStatisticsResult(Status.FAILURE, dataType);
        }
        this.result = result;
    }
    
    @Override
    public Result convert(final Object o) {
        if (o instanceof SampleSet) {
            this.result.setStatus(Status.SUCCESS);
            this.result.setSummation((SampleSet)o);
        }
        else if (o instanceof Exception) {
            final Status status = HiHealthUtils.toStatus(((Exception)o).getMessage());
            this.result.setStatus(status);
        }
        else {
            this.result.setStatus(Status.FAILURE);
        }
        // Every call changes and returns the same result object.
        return this.result;
    }
}
