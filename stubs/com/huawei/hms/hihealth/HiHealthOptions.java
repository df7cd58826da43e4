// Stand-in for HUAWEI Health Kit (com.huawei.hms.hihealth), which no registry serves.
// The data types, each with its access (0 read, 1 write), that a health-data request asks for.
package com.huawei.hms.hihealth;

import com.huawei.hms.hihealth.data.DataType;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiHealthOptions {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Map<DataType, Integer> dataTypes;

    HiHealthOptions(Map<DataType, Integer> dataTypes) {
        this.dataTypes = dataTypes;
    }

    public Map<DataType, Integer> getDataTypes() {
        return dataTypes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<DataType, Integer> dataTypes = new LinkedHashMap<>();

        public Builder addDataType(DataType dataType, int access) {
            dataTypes.put(dataType, access);
            return this;
        }

        public HiHealthOptions build() {
            return new HiHealthOptions(dataTypes);
        }
    }
}
