// Stand-in for HUAWEI Health Kit's data model (com.huawei.hms.hihealth.data), which no registry serves.
// Who produces a stream of data: an app's package, the data type and the stream's name.
package com.huawei.hms.hihealth.data;

import android.content.Context;

public class DataCollector {
    public static final int DATA_TYPE_RAW = 0;

    private final String packageName;
    private final DataType dataType;
    private final String dataStreamName;
    private final int dataGenerateType;

    DataCollector(Builder builder) {
        packageName = builder.packageName;
        dataType = builder.dataType;
        dataStreamName = builder.dataStreamName;
        dataGenerateType = builder.dataGenerateType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public String getDataStreamName() {
        return dataStreamName;
    }

    /** Two collectors name the same stream when package, type, generate type and stream name agree. */
    public boolean sameStream(DataCollector other) {
        return other != null && eq(packageName, other.packageName) && dataType == other.dataType
                && dataGenerateType == other.dataGenerateType && eq(dataStreamName, other.dataStreamName);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static class Builder {
        private String packageName;
        private DataType dataType;
        private String dataStreamName;
        private int dataGenerateType;

        public Builder setPackageName(Context context) {
            packageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setDataStreamName(String dataStreamName) {
            this.dataStreamName = dataStreamName;
            return this;
        }

        public Builder setDataGenerateType(int dataGenerateType) {
            this.dataGenerateType = dataGenerateType;
            return this;
        }

        public DataCollector build() {
            if (dataType == null) {
                throw new IllegalStateException("Must set data type");
            }
            return new DataCollector(this);
        }
    }
}
