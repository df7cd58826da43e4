/*
 * Immutable parcelable result pairing a status with a DataType. Both fields are set once by the
 * constructor, whose ParcelParam ids match the field ids, and both feed equality, hashing and
 * text.
 */
package com.huawei.hms.hihealth.result;

import android.os.Parcelable;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.hihealth.parcel.core.ParcelConstructor;
import com.huawei.hms.hihealth.parcel.ParcelField;
import com.huawei.hms.hihealth.parcel.ParcelParam;
import com.huawei.hms.hihealth.parcel.core.ParcelResult;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.support.api.client.Status;

public class DataTypeResult extends ParcelResult {
    @ParcelField(id = 2)
    private final DataType dataType;
    @ParcelField(id = 1)
    private final Status status;

    public static final Parcelable.Creator<DataTypeResult> CREATOR = new ParcelResult.Creator(DataTypeResult.class);

    @ParcelConstructor
    public DataTypeResult(@ParcelParam(id = 1) Status status2, @ParcelParam(id = 2) DataType dataType2) {
        this.status = status2;
        this.dataType = dataType2;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public DataType getDataType() {
        return this.dataType;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.status, this.dataType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataTypeResult)) {
            return false;
        }
        DataTypeResult dataTypeResult = (DataTypeResult) obj;
        // Two results are equal only when the statuses match by Status.equals and the data types
        // match by Objects.equal, which treats two nulls as equal.
        if (!this.status.equals(dataTypeResult.status) || !Objects.equal(this.dataType, dataTypeResult.dataType)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("status", this.status).add("dataType", this.dataType).toString();
    }
}
