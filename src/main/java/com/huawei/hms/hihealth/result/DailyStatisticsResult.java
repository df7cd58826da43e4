/*
 * Parcelable result holding a status and a SampleSet called summation, with setters so the pair
 * can be filled in after construction. The static factory builds a result whose sample set comes
 * from a collector for the given data type. Equality, hashing and text cover both fields.
 */
package com.huawei.hms.hihealth.result;

import android.os.Parcelable;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.hihealth.parcel.core.ParcelConstructor;
import com.huawei.hms.hihealth.parcel.ParcelField;
import com.huawei.hms.hihealth.parcel.ParcelParam;
import com.huawei.hms.hihealth.parcel.core.ParcelResult;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.support.api.client.Status;

public class DailyStatisticsResult extends ParcelResult {
    @ParcelField(id = 1)
    private Status status;
    @ParcelField(id = 2)
    private SampleSet summation;

    public static final Parcelable.Creator<DailyStatisticsResult> CREATOR = new ParcelResult.Creator(DailyStatisticsResult.class);

    @ParcelConstructor
    public DailyStatisticsResult(@ParcelParam(id = 1) Status status2, @ParcelParam(id = 2) SampleSet summation2) {
        this.status = status2;
        this.summation = summation2;
    }

    public static DailyStatisticsResult getDailyStatisticsResult(Status status2, DataType dataType) {
        // The collector gets the requested data type and generate type 1; no samples are added
        // here.
        return new DailyStatisticsResult(status2, SampleSet.create(new DataCollector.Builder().setDataType(dataType).setDataGenerateType(1).build()));
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public SampleSet getSummation() {
        return this.summation;
    }

    @Override // com.huawei.hms.hihealth.parcel.core.ParcelResult
    public void setStatus(Status status2) {
        if (status2 != null) {
            this.status = status2;
        }
    }

    public void setSummation(SampleSet sampleSet) {
        this.summation = sampleSet;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.status, this.summation);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DailyStatisticsResult)) {
            return false;
        }
        DailyStatisticsResult dailyStatisticsResult = (DailyStatisticsResult) obj;
        // As in the other results, status must be non-null for equals to work, while summation may
        // be null on both sides.
        if (!this.status.equals(dailyStatisticsResult.status) || !Objects.equal(this.summation, dailyStatisticsResult.summation)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The summation is labelled sampleSet in the text.
        return Objects.toStringHelper(this).add("status", this.status).add("sampleSet", this.summation).toString();
    }
}
