/*
 * Holds one record of member, id, timestamp, background and content fields and moves it through
 * Android's Parcel mechanism. The Parcel constructor, which CREATOR uses, and writeToParcel share
 * one fixed field sequence, so both must change together whenever a field is added, removed or
 * reordered. The no-argument constructor and the setters build instances by hand, leaving unset
 * strings null and numbers zero.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SugarBean implements Parcelable {

	private int member_id;

	private long last_update_time;

	private long create_time;

	private String bg;

	private int bg_flag;

	private String f_time;

	private int remark;

	private int id;

	private String time;

	private String content;

	/**
	 * Reads fields in the exact order writeToParcel writes them. Swapping the two long timestamps
	 * here would still compile and run but would silently exchange their values.
	 */
	protected SugarBean(Parcel in) {
		member_id = in.readInt();
		last_update_time = in.readLong();
		create_time = in.readLong();
		bg = in.readString();
		bg_flag = in.readInt();
		f_time = in.readString();
		remark = in.readInt();
		id = in.readInt();
		time = in.readString();
		content = in.readString();
	}

	/**
	 * The platform uses this to rebuild instances; newArray only allocates, leaving every slot
	 * null.
	 */
	public static final Creator<SugarBean> CREATOR = new Creator<SugarBean>() {
		@Override
		public SugarBean createFromParcel(Parcel in) {
			return new SugarBean(in);
		}

		@Override
		public SugarBean[] newArray(int size) {
			return new SugarBean[size];
		}
	};

	public String getBg() {
		return bg;
	}

	public int getBg_flag() {
		return bg_flag;
	}

	public String getContent() {
		return content;
	}

	public long getCreate_time() {
		return create_time;
	}

	public String getF_time() {
		return f_time;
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

	public int getRemark() {
		return remark;
	}

	public String getTime() {
		return time;
	}

	public void setBg(String bg) {
		this.bg = bg;
	}

	public void setBg_flag(int bg_flag) {
		this.bg_flag = bg_flag;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setF_time(String f_time) {
		this.f_time = f_time;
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

	public void setRemark(int remark) {
		this.remark = remark;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public SugarBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel string writes accept null, so a null bg, f_time, time or content comes back null
	 * after unparcelling.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(member_id);
		dest.writeLong(last_update_time);
		dest.writeLong(create_time);
		dest.writeString(bg);
		dest.writeInt(bg_flag);
		dest.writeString(f_time);
		dest.writeInt(remark);
		dest.writeInt(id);
		dest.writeString(time);
		dest.writeString(content);
	}
}
