/*
 * Immutable pair of user id and token that can be written to a Parcel. The two strings are written
 * and read back in the same order, and neither is checked for null.
 */
package com.obrofen.ecg.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserCredentials implements Parcelable {

	public static final Creator<UserCredentials> CREATOR = new Creator<UserCredentials>() {

		@Override
		public UserCredentials createFromParcel(Parcel source) {
			return new UserCredentials(source);
		}

		@Override
		public UserCredentials[] newArray(int size) {
			return new UserCredentials[size];
		}

	};
	public final String userId;
	public final String token;

	public UserCredentials(String userId, String token) {
		super();
		this.userId = userId;
		this.token = token;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// userId goes first, then token, and UserCredentials(Parcel) reads them back in that
		// order.
		dest.writeString(this.userId);
		dest.writeString(this.token);
	}

	public UserCredentials(Parcel in) {
		this.userId = in.readString();
		this.token = in.readString();
	}

}
