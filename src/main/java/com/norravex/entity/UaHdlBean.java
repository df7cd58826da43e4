/*
 * Holds a record keyed by member, doctor and user ids, with two timestamps, a type and three text
 * fields, and passes it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel follow one shared field sequence. String getters turn null into an empty string,
 * while the parcel methods work on the raw fields. A null therefore survives a round trip and
 * still reads as empty through the getters.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UaHdlBean implements Parcelable {

	private int member_id;

	private long last_update_time;

	private int doctor_id;

	private long create_time;

	private int user_id;

	private int id;

	private String chol;

	private int type;

	private String content;

	private String urine;

	/**
	 * Reads in writeToParcel's order. The int and long slots must line up exactly, since reading a
	 * long where an int was written misaligns every later field.
	 */
	protected UaHdlBean(Parcel in) {
		member_id = in.readInt();
		last_update_time = in.readLong();
		doctor_id = in.readInt();
		create_time = in.readLong();
		user_id = in.readInt();
		id = in.readInt();
		chol = in.readString();
		type = in.readInt();
		content = in.readString();
		urine = in.readString();
	}

	public static final Creator<UaHdlBean> CREATOR = new Creator<UaHdlBean>() {
		@Override
		public UaHdlBean createFromParcel(Parcel in) {
			return new UaHdlBean(in);
		}

		@Override
		public UaHdlBean[] newArray(int size) {
			return new UaHdlBean[size];
		}
	};

	/**
	 * Never returns null: an unset or unparcelled-null chol comes back as "".
	 */
	public String getChol() {
		return chol == null ? "" : chol;
	}

	public String getContent() {
		return content == null ? "" : content;
	}

	public long getCreate_time() {
		return create_time;
	}

	public int getDoctor_id() {
		return doctor_id;
	}

	public int getId() {
		return id;
	}

	public long getLast_update_time() {
		return last_update_time;
	}

	public int getMember_id() {
		return member_id;
	}

	public int getType() {
		return type;
	}

	public String getUrine() {
		return urine == null ? "" : urine;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setChol(String chol) {
		this.chol = chol;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setDoctor_id(int doctor_id) {
		this.doctor_id = doctor_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLast_update_time(long last_update_time) {
		this.last_update_time = last_update_time;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrine(String urine) {
		this.urine = urine;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Any field added to the class must be written here and read in the Parcel constructor at the
	 * same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(member_id);
		dest.writeLong(last_update_time);
		dest.writeInt(doctor_id);
		dest.writeLong(create_time);
		dest.writeInt(user_id);
		dest.writeInt(id);
		dest.writeString(chol);
		dest.writeInt(type);
		dest.writeString(content);
		dest.writeString(urine);
	}

	public UaHdlBean() {
	}
}
