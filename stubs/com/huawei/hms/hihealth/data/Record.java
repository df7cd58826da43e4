// Stand-in for HUAWEI Health Kit's data model (com.huawei.hms.hihealth.data), which no registry serves.
// A running automatic recording: of a data type, or of one collector's stream.
package com.huawei.hms.hihealth.data;

public class Record {
    private final DataType dataType;
    private final DataCollector dataCollector;

    public Record(DataType dataType, DataCollector dataCollector) {
        this.dataType = dataType;
        this.dataCollector = dataCollector;
    }

    public DataType getDataType() {
        return dataType;
    }

    public DataCollector getDataCollector() {
        return dataCollector;
    }
}
