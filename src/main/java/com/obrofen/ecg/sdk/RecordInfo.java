/*
 * Immutable description of one ECG record that can be passed as a Parcelable, with a Bundle of
 * counters from which two progress percentages are derived. getStoredPercent and getUploadPercent
 * share one size model: ECG samples are grouped into 256-sample frames and a fixed 15-frame
 * allowance is subtracted. Expected bytes for ECG, posture (ACT) and ANN data are then compared
 * with the counts already handled, each part capped at its expected size. Builder2 collects the
 * fields and requires all but active and meta before it builds.
 */
package com.obrofen.ecg.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Objects;

public class RecordInfo implements Parcelable {

	public static final String TAG = "RecordInfo";

	public final String recordId;
	public final long startTime;
	public final long duration;
	public final String deviceSN;
	public final String deviceAddress;
	public final UserInfo userInfo;
	public final boolean active;
	/**
	 * Shared, not copied: the Bundle given to the constructor, including a Builder2's own meta, is
	 * the one the percent methods read.
	 */
	public final Bundle meta;

	public RecordInfo(String recordId, long startTime, long duration, String deviceSN, String deviceAddress,
			UserInfo userInfo, boolean active, Bundle meta) {
		this.recordId = recordId;
		this.startTime = startTime;
		this.duration = duration;
		this.deviceSN = deviceSN;
		this.deviceAddress = deviceAddress;
		this.userInfo = userInfo;
		this.active = active;
		this.meta = meta;
	}

	public String getDeviceSN() {
		return deviceSN;
	}

	public long getDuration() {
		return duration;
	}

	public Bundle getMeta() {
		return meta;
	}

	public String getRecordId() {
		return recordId;
	}

	public long getStartTime() {
		return startTime;
	}

	/**
	 * 获取百分比
	 * 
	 * @return 0-100
	 */
	public int getStoredPercent() {
		// Only a meta with hasLocalStorage set to true and an ecgSampleCount can give a non-zero
		// value; if either is missing the result is 0.
		Boolean hasLocalStorage = (Boolean) meta.get("hasLocalStorage");
		if (!meta.containsKey("ecgSampleCount") || hasLocalStorage == null || !hasLocalStorage.booleanValue()) {
			return 0;
		}
		try {
			// Only whole frames count: integer division drops a partial frame, e.g. 5120 samples
			// give 20 frames and 5119 give 19.
			long samplesPerEcgFrame = 256;
			// 如果帧数少于额外开销，就认为不需要保存，那么就直接认为完成了
			long ecgFrameCount = ((Number) Objects.requireNonNull(meta.get("ecgSampleCount"))).longValue()
					/ samplesPerEcgFrame;
			// A missing annCount or stored counter makes requireNonNull throw, and a non-numeric
			// value fails the cast; both are caught below and give 0.
			long annFrameCount = ((Number) Objects.requireNonNull(meta.get("annCount"))).longValue();
			long overheadFrames = 15;
			// Records under 15 whole frames (fewer than 3840 samples) count as complete.
			if (ecgFrameCount < overheadFrames) {
				return 100;
			}
			// 测量时间-额外开销的评测心电数据总大小
			long ecgSamplesToStore = (ecgFrameCount - overheadFrames) * samplesPerEcgFrame * 3 / 2;
			// 测量时间-额外开销的体态数据总大小
			long actSamplesToStore = 24 * (ecgFrameCount - overheadFrames);
			// Clamped at zero, so 15 or fewer ANN entries contribute no ANN bytes.
			long annFramesToStore = Math.max(0, annFrameCount - overheadFrames);
			// 测量时间-额外开销的论断数据总大小
			long annSamplesToStore = 16 * annFramesToStore;
			// Worked example: ecgSampleCount 5120 and annCount 25 leave 5 frames past the
			// allowance, so 1920 ECG bytes, 120 posture bytes and 160 ANN bytes, 2200 in all.
			long totalBytesToStore = ecgSamplesToStore + actSamplesToStore + annSamplesToStore;
			// Reached only with exactly 15 frames and at most 15 ANN entries; returning 100 avoids
			// dividing by zero.
			if (totalBytesToStore == 0) {
				return 100;
			}
			// Each part is capped at its expected size, so excess counts in one stream cannot make
			// up for another; stored samples convert at 3/2 bytes with truncation, e.g. 3 samples
			// count as 4 bytes.
			long totalBytesStored = Math.min(ecgSamplesToStore,
					((Number) Objects.requireNonNull(meta.get("storedECGSampleCount"))).longValue() * 3 / 2);
			totalBytesStored += Math.min(actSamplesToStore,
					((Number) Objects.requireNonNull(meta.get("storedACTCount"))).longValue() * 24);
			totalBytesStored += Math.min(annSamplesToStore,
					((Number) Objects.requireNonNull(meta.get("storedANNCount"))).longValue() * 16);
			// Continuing the example, stored counts of 640, 2 and 5 give 960 + 48 + 80 = 1088
			// bytes, and 108800 / 2200 truncates to 49.
			return Math.min(100, (int) (100 * totalBytesStored / totalBytesToStore));
		} catch (Exception e) {
			// Any failure while reading the counters is logged and reported as 0 instead of being
			// thrown.
			Log.e(TAG, "Error computing stored percent", e);
			return 0;
		}
	}

	/**
	 * 获取百分比
	 * 
	 * @return 0-100
	 */
	public int getUploadPercent() {
		// Same model as getStoredPercent but with the uploaded counters and no hasLocalStorage
		// requirement; ecgSampleCount and uploadedECGSampleCount must both be present or the
		// result is 0.
		if (!meta.containsKey("ecgSampleCount") || !meta.containsKey("uploadedECGSampleCount")) {
			return 0;
		}
		try {
			long samplesPerEcgFrame = 256;
			// 如果帧数少于额外开销，就认为不需要上传，那么就直接认为完成了
			long ecgFrameCount = ((Number) Objects.requireNonNull(meta.get("ecgSampleCount"))).longValue()
					/ samplesPerEcgFrame;
			long annFrameCount = ((Number) Objects.requireNonNull(meta.get("annCount"))).longValue();
			long overheadFrames = 15;
			if (ecgFrameCount < overheadFrames) {
				return 100;
			}
			// 测量时间-额外开销的评测心电数据总大小
			long ecgSamplesToUpload = (ecgFrameCount - overheadFrames) * samplesPerEcgFrame * 3 / 2;
			// 测量时间-额外开销的体态数据总大小
			long actSamplesToUpload = 24 * (ecgFrameCount - overheadFrames);
			long annFramesToUpload = Math.max(0, annFrameCount - overheadFrames);
			// 测量时间-额外开销的论断数据总大小
			long annSamplesToUpload = 16 * annFramesToUpload;
			long totalBytesToUpload = ecgSamplesToUpload + actSamplesToUpload + annSamplesToUpload;
			if (totalBytesToUpload == 0) {
				return 100;
			}
			long totalBytesUploaded = Math.min(ecgSamplesToUpload,
					((Number) Objects.requireNonNull(meta.get("uploadedECGSampleCount"))).longValue() * 3 / 2);
			totalBytesUploaded += Math.min(actSamplesToUpload,
					((Number) Objects.requireNonNull(meta.get("uploadedACTCount"))).longValue() * 24);
			totalBytesUploaded += Math.min(annSamplesToUpload,
					((Number) Objects.requireNonNull(meta.get("uploadedANNCount"))).longValue() * 16);
			// There is no final clamp here: the capped parts keep the sum at or below the total,
			// so the result cannot exceed 100.
			return (int) (100 * totalBytesUploaded / totalBytesToUpload);
		} catch (Exception e) {
			Log.e(TAG, "Error computing upload percent", e);
			return 0;
		}
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public boolean isActive() {
		return active;
	}

	@Override
	public String toString() {
		return "RecordInfo{" + "recordId='" + recordId + '\'' + ", startTime=" + startTime + ", duration=" + duration
				+ ", deviceAddress='" + deviceAddress + '\'' + ", userInfo=" + userInfo + ", active=" + active + ", meta="
				+ meta + '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order must mirror the Parcel constructor; active travels as the int 1 or 0.
		dest.writeString(this.recordId);
		dest.writeLong(this.startTime);
		dest.writeLong(this.duration);
		dest.writeString(this.deviceSN);
		dest.writeString(this.deviceAddress);
		dest.writeParcelable(this.userInfo, flags);
		dest.writeInt(this.active ? 1 : 0);
		dest.writeBundle(this.meta);
	}

	public RecordInfo(Parcel in) {
		this.recordId = in.readString();
		this.startTime = in.readLong();
		this.duration = in.readLong();
		this.deviceSN = in.readString();
		this.deviceAddress = in.readString();
		// UserInfo's class loader is passed so readParcelable can resolve the nested object's
		// class.
		this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
		this.active = in.readInt() != 0;
		// This class's loader is used to resolve any Parcelable values stored inside the meta
		// Bundle.
		this.meta = in.readBundle(RecordInfo.class.getClassLoader());
	}

	public static final Creator<RecordInfo> CREATOR = new Creator<RecordInfo>() {
		@Override
		public RecordInfo createFromParcel(Parcel source) {
			return new RecordInfo(source);
		}

		@Override
		public RecordInfo[] newArray(int size) {
			return new RecordInfo[size];
		}
	};

	public static class Builder2 {

		public String recordId;
		/**
		 * -1 marks an unset value; build rejects exactly -1, so other negative values pass.
		 */
		public long startTime = -1;
		public long duration = -1;
		public String deviceSN;
		public String deviceAddress;
		public UserInfo userInfo;
		public boolean active;
		/**
		 * The built RecordInfo receives this same Bundle, so entries put here after build still
		 * appear in that record's meta.
		 */
		public final Bundle meta = new Bundle();

		public Builder2() {
		}

		public Builder2(String recordId) {
			this.recordId = recordId;
		}

		/**
		 * active defaults to false and meta to an empty Bundle; every other field must be set, or
		 * build throws IllegalStateException naming the first missing one in the order checked.
		 */
		public RecordInfo build() {
			if (recordId == null) {
				throw new IllegalStateException("Missing recordId");
			}
			if (startTime == -1) {
				throw new IllegalStateException("Missing startTime");
			}
			if (duration == -1) {
				throw new IllegalStateException("Missing duration");
			}
			if (deviceSN == null) {
				throw new IllegalStateException("Missing deviceSN");
			}
			if (deviceAddress == null) {
				throw new IllegalStateException("Missing deviceAddress");
			}
			if (userInfo == null) {
				throw new IllegalStateException("Missing userInfo");
			}
			return new RecordInfo(recordId, startTime, duration, deviceSN, deviceAddress, userInfo, active, meta);
		}
	}

}
