// Stand-in for HUAWEI Health Kit's options (com.huawei.hms.hihealth.options), which no registry serves.
package com.huawei.hms.hihealth.options;

import com.huawei.hms.hihealth.data.SampleSet;

import java.util.concurrent.TimeUnit;

public class UpdateOptions {
    private final long startMillis;
    private final long endMillis;
    private final SampleSet sampleSet;

    UpdateOptions(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        sampleSet = builder.sampleSet;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public SampleSet getSampleSet() {
        return sampleSet;
    }

    public static class Builder {
        private long startMillis;
        private long endMillis;
        private SampleSet sampleSet;

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(startTime);
            endMillis = timeUnit.toMillis(endTime);
            return this;
        }

        public Builder setSampleSet(SampleSet sampleSet) {
            this.sampleSet = sampleSet;
            return this;
        }

        public UpdateOptions build() {
            if (sampleSet == null) {
                throw new IllegalStateException("Must set a sample set");
            }
            return new UpdateOptions(this);
        }
    }
}
