/*
 * Immutable parcelable result that pairs a status with a list of activity records, with value
 * equality, hashing and text over both fields.
 */
package com.huawei.hms.hihealth.result;

import android.os.Parcelable;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.hihealth.parcel.core.ParcelConstructor;
import com.huawei.hms.hihealth.parcel.ParcelField;
import com.huawei.hms.hihealth.parcel.ParcelParam;
import com.huawei.hms.hihealth.parcel.core.ParcelResult;
import com.huawei.hms.hihealth.data.ActivityRecord;
import com.huawei.hms.support.api.client.Status;

import java.util.Collections;
import java.util.List;

public class ActivityRecordStopResult extends ParcelResult {
    /**
     * Parcel ids here match the constructor's ParcelParam ids, 1 for status and 2 for the records.
     */
    @ParcelField(id = 2)
    private final List<ActivityRecord> activityRecords;
    @ParcelField(id = 1)
    private final Status status;

    public static final Parcelable.Creator<ActivityRecordStopResult> CREATOR = new ParcelResult.Creator(ActivityRecordStopResult.class);

    @ParcelConstructor
    public ActivityRecordStopResult(@ParcelParam(id = 1) Status status2, @ParcelParam(id = 2) List<ActivityRecord> activityRecords2) {
        this.status = status2;
        // The list is wrapped in a read-only view, not copied, so later changes to the caller's
        // list still show through. A null list makes the constructor throw NullPointerException.
        this.activityRecords = Collections.unmodifiableList(activityRecords2);
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public List<ActivityRecord> getActivityRecords() {
        return this.activityRecords;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.status, this.activityRecords);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityRecordStopResult)) {
            return false;
        }
        ActivityRecordStopResult activityRecordStopResult = (ActivityRecordStopResult) obj;
        // status is dereferenced directly, so equality needs a non-null status. The record lists
        // are compared with the null-tolerant Objects.equal.
        if (!this.status.equals(activityRecordStopResult.status) || !Objects.equal(this.activityRecords, activityRecordStopResult.activityRecords)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("status", this.status).add("activityRecords", this.activityRecords).toString();
    }
}
