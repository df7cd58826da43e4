// Stand-in for HUAWEI Health Kit's results (com.huawei.hms.hihealth.result), which no registry serves.
package com.huawei.hms.hihealth.result;

import com.huawei.hms.hihealth.data.SampleSet;

import java.util.List;

public class ReadReply {
    private final List<SampleSet> sampleSets;

    public ReadReply(List<SampleSet> sampleSets) {
        this.sampleSets = sampleSets;
    }

    public List<SampleSet> getSampleSets() {
        return sampleSets;
    }
}
