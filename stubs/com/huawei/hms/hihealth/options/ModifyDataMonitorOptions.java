// Stand-in for HUAWEI Health Kit's options (com.huawei.hms.hihealth.options), which no registry serves.
package com.huawei.hms.hihealth.options;

import android.app.PendingIntent;

import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;

public class ModifyDataMonitorOptions {
    private final DataType dataType;
    private final DataCollector dataCollector;
    private final PendingIntent intent;

    ModifyDataMonitorOptions(Builder builder) {
        dataType = builder.dataType;
        dataCollector = builder.dataCollector;
        intent = builder.intent;
    }

    public DataType getModifyDataType() {
        return dataType;
    }

    public DataCollector getModifyDataCollector() {
        return dataCollector;
    }

    public PendingIntent getModifyDataIntent() {
        return intent;
    }

    public static class Builder {
        private DataType dataType;
        private DataCollector dataCollector;
        private PendingIntent intent;

        public Builder setModifyDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setModifyDataCollector(DataCollector dataCollector) {
            this.dataCollector = dataCollector;
            return this;
        }

        public Builder setModifyDataIntent(PendingIntent intent) {
            this.intent = intent;
            return this;
        }

        public ModifyDataMonitorOptions build() {
            if (intent == null) {
                throw new IllegalStateException("Must set an intent");
            }
            return new ModifyDataMonitorOptions(this);
        }
    }
}
