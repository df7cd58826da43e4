/*
 * Immutable, Parcelable summary of one record's upload status: record id, user name, start and end
 * times, device serial and a state flag. Values are stored as given, with no checks. writeToParcel
 * and the Parcel constructor move the six fields in the same fixed order.
 */
package com.obrofen.ecg.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadEntry implements Parcelable {

	/** 记录尚未上传 */
	public static final int NOT_UPLOADED = 0;
	/** 记录已经上传 */
	public static final int UPLOADED = 1;

	public final String recordId;
	public final String userName;
	public final long recordStartTime;
	public final long recordEndTime;
	public final String deviceSN;
	/** @see #NOT_UPLOADED @see #UPLOADED */
	public final int uploadState;

	/**
	 * uploadState is not checked against NOT_UPLOADED or UPLOADED, so any int is kept.
	 */
	public UploadEntry(String recordId, String userName, long recordStartTime, long recordEndTime, String deviceSN,
			int uploadState) {
		this.recordId = recordId;
		this.userName = userName;
		this.recordStartTime = recordStartTime;
		this.recordEndTime = recordEndTime;
		this.deviceSN = deviceSN;
		this.uploadState = uploadState;
	}

	public String getDeviceSN() {
		return deviceSN;
	}

	public long getRecordEndTime() {
		return recordEndTime;
	}

	public String getRecordId() {
		return recordId;
	}

	public long getRecordStartTime() {
		return recordStartTime;
	}

	public int getUploadState() {
		return uploadState;
	}

	public String getUserName() {
		return userName;
	}

	@Override
	public String toString() {
		return "UploadEntry{" + "recordId='" + recordId + '\'' + ", userName='" + userName + '\'' + ", recordStartTime="
				+ recordStartTime + ", recordEndTime=" + recordEndTime + ", deviceSN='" + deviceSN + '\''
				+ ", uploadState=" + uploadState + '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match UploadEntry(Parcel); reordering either side shifts every later field,
		// e.g. the two times would swap meaning.
		dest.writeString(this.recordId);
		dest.writeString(this.userName);
		dest.writeLong(this.recordStartTime);
		dest.writeLong(this.recordEndTime);
		dest.writeString(this.deviceSN);
		dest.writeInt(this.uploadState);
	}

	public UploadEntry(Parcel in) {
		this.recordId = in.readString();
		this.userName = in.readString();
		this.recordStartTime = in.readLong();
		this.recordEndTime = in.readLong();
		this.deviceSN = in.readString();
		this.uploadState = in.readInt();
	}

	/**
	 * Lets Parcel and Intent APIs rebuild entries through the Parcel constructor.
	 */
	public static final Creator<UploadEntry> CREATOR = new Creator<UploadEntry>() {
		@Override
		public UploadEntry createFromParcel(Parcel source) {
			return new UploadEntry(source);
		}

		@Override
		public UploadEntry[] newArray(int size) {
			return new UploadEntry[size];
		}
	};

}
