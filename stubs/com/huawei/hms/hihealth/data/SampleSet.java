// Stand-in for HUAWEI Health Kit's data model (com.huawei.hms.hihealth.data), which no registry serves.
package com.huawei.hms.hihealth.data;

import java.util.ArrayList;
import java.util.List;

public class SampleSet {
    private final DataCollector dataCollector;
    private final List<SamplePoint> samplePoints = new ArrayList<>();

    private SampleSet(DataCollector dataCollector) {
        this.dataCollector = dataCollector;
    }

    public static SampleSet create(DataCollector dataCollector) {
        return new SampleSet(dataCollector);
    }

    public SamplePoint createSamplePoint() {
        return new SamplePoint(dataCollector);
    }

    public SampleSet addSample(SamplePoint samplePoint) {
        if (samplePoint.getDataType() != dataCollector.getDataType()) {
            throw new IllegalArgumentException("Sample point type differs from the set's");
        }
        samplePoints.add(samplePoint);
        return this;
    }

    public List<SamplePoint> getSamplePoints() {
        return samplePoints;
    }

    public DataType getDataType() {
        return dataCollector.getDataType();
    }

    public DataCollector getDataCollector() {
        return dataCollector;
    }
}
