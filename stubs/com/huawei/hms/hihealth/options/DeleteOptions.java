// Stand-in for HUAWEI Health Kit's options (com.huawei.hms.hihealth.options), which no registry serves.
package com.huawei.hms.hihealth.options;

import com.huawei.hms.hihealth.data.DataCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeleteOptions {
    private final List<DataCollector> dataCollectors;
    private final long startMillis;
    private final long endMillis;

    DeleteOptions(Builder builder) {
        dataCollectors = builder.dataCollectors;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public List<DataCollector> getDataCollectors() {
        return dataCollectors;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private final List<DataCollector> dataCollectors = new ArrayList<>();
        private long startMillis;
        private long endMillis;

        public Builder addDataCollector(DataCollector dataCollector) {
            dataCollectors.add(dataCollector);
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(startTime);
            endMillis = timeUnit.toMillis(endTime);
            return this;
        }

        public DeleteOptions build() {
            return new DeleteOptions(this);
        }
    }
}
