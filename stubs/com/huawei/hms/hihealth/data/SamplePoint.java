// Stand-in for HUAWEI Health Kit's data model (com.huawei.hms.hihealth.data), which no registry serves.
package com.huawei.hms.hihealth.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SamplePoint {
    private final DataCollector dataCollector;
    private final Map<String, Value> values = new HashMap<>();
    private long startNanos;
    private long endNanos;

    SamplePoint(DataCollector dataCollector) {
        this.dataCollector = dataCollector;
    }

    public DataType getDataType() {
        return dataCollector.getDataType();
    }

    public DataCollector getDataCollector() {
        return dataCollector;
    }

    public SamplePoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /** The value of one of this point's fields, to read or to set. */
    public Value getFieldValue(Field field) {
        if (!getDataType().getFields().contains(field)) {
            throw new IllegalArgumentException(field.getName() + " is not a field of " + getDataType().getName());
        }
        Value value = values.get(field.getName());
        if (value == null) {
            value = new Value(field.getFormat());
            values.put(field.getName(), value);
        }
        return value;
    }
}
