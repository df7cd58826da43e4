/*
 * Immutable description of one record: device address, record id, user, start time and active
 * flag. It can be built from plain values, from a stored RecordStoreStateEntity, from an SDK
 * RecordInfo or from a Parcel, and writeToParcel together with the Parcel constructor lets it
 * travel through Android Parcels.
 */
package app.ecg.core;

import app.ecg.data.upload.RecordStoreStateEntity;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrofen.ecg.sdk.RecordInfo;
import com.obrofen.ecg.sdk.UserInfo;

/**
 * Details of recorded data
 */
public final class RecordEntry implements Parcelable {
    /**
     * The address of the device which recorded the data.
     */
    public final String deviceAddress;
    /**
     * Record identifier.
     */
    public final String recordId;
    public final UserInfo userInfo;
    public final long startTime;
    public final boolean active;

    /**
     * Reading from a Parcel is handed to RecordEntryCreator, which calls the Parcel constructor.
     */
    public static final Parcelable.Creator<RecordEntry> CREATOR = new RecordEntryCreator();

    public RecordEntry(String deviceAddress, String recordId, UserInfo userInfo, long startTime, boolean active) {
        this.deviceAddress = deviceAddress;
        this.recordId = recordId;
        this.userInfo = userInfo;
        this.startTime = startTime;
        this.active = active;
    }

    @Override
    public String toString() {
        return "Record{" +
            "deviceAddress='" + deviceAddress + '\'' +
            ", recordId='" + recordId + '\'' +
            ", user=" + userInfo +
            ", startTime=" + startTime +
            ", active=" + active +
            '}';
    }

    @Override
    public int describeContents() {
        // Zero means no special content flags, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly; changing
        // one side alone misreads every field that follows.
        dest.writeString(this.deviceAddress);
        dest.writeString(this.recordId);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeLong(this.startTime);
        // active travels as an int, 1 or 0, and is read back as nonzero.
        dest.writeInt(this.active ? 1 : 0);
    }

    public RecordEntry(RecordStoreStateEntity entity) {
        deviceAddress = entity.deviceAddress;
        recordId = entity.recordId;
        // The second UserInfo argument is passed as null, and the rest come from the entity's user
        // fields.
        userInfo = new UserInfo(entity.userId, null, entity.userGender, entity.userAge, entity.userHeight,
            entity.userWeight, entity.userCustomData, entity.userName);
        startTime = entity.startTime;
        active = entity.active;
    }

    public RecordEntry(RecordInfo record) {
        deviceAddress = record.deviceAddress;
        recordId = record.getRecordId();
        userInfo = record.getUserInfo();
        startTime = record.getStartTime();
        active = record.isActive();
    }

    public RecordEntry(Parcel source) {
        this.deviceAddress = source.readString();
        this.recordId = source.readString();
        // UserInfo's class loader is passed so the nested Parcelable can be instantiated.
        this.userInfo = source.readParcelable(UserInfo.class.getClassLoader());
        this.startTime = source.readLong();
        this.active = source.readInt() != 0;
    }
}
