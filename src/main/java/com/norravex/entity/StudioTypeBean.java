/*
 * Carries a name, a sort number and an id between Android components as a Parcelable.
 * writeToParcel emits name, sortNum, id, and the Parcel constructor reads them back in that same
 * order.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudioTypeBean implements Parcelable {
	


	public StudioTypeBean() {}

	private String name;

	private int sortNum;

	private int id;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getSortNum() {
		return sortNum;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This field order is the wire format, so the Parcel constructor must read exactly this
	 * sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeInt(this.sortNum);
		dest.writeInt(this.id);
	}

	public static final Creator<StudioTypeBean> CREATOR = new Creator<StudioTypeBean>() {
		public StudioTypeBean createFromParcel(Parcel source) {
			return new StudioTypeBean(source);
		}

		public StudioTypeBean[] newArray(int size) {
			return new StudioTypeBean[size];
		}
	};

	/**
	 * Reads in the order writeToParcel wrote; any mismatch would shift values into the wrong
	 * fields.
	 */
	protected StudioTypeBean(Parcel in) {
		this.name = in.readString();
		this.sortNum = in.readInt();
		this.id = in.readInt();
	}
}
