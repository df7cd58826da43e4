/*
 * Carries five order-status counts as public fields and offers boolean checks over them. It
 * parcels all five ints in the same order the Parcel constructor reads them.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskInfo implements Parcelable {


	/**
	 * 订单已取消数量
	 */
	public int dismissed;
	/**
	 * 待评价数量
	 */
	public int pendingReview;
	/**
	 * 待支付数量
	 */
	public int pendingPayment;
	/**
	 * 待发货数量
	 */
	public int pendingDelivery;
	/**
	 * 待收货数量
	 */
	public int pendingReceipt;

	public TaskInfo() {
	}

	public boolean hasDismissed() {
		return dismissed > 0;
	}

	/**
	 * Unlike the other checks, this tests for nonzero, so a negative count also yields true.
	 */
	public boolean hasPendingPayment() {
		return pendingPayment != 0;
	}

	/**
	 * True when either count is positive; pendingPayment and pendingReceipt play no part. For
	 * example, review 0 and delivery 2 gives true.
	 */
	public boolean hasReviewORDelivery() {
		return pendingReview > 0 || pendingDelivery > 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.dismissed);
		dest.writeInt(this.pendingReview);
		dest.writeInt(this.pendingPayment);
		dest.writeInt(this.pendingDelivery);
		dest.writeInt(this.pendingReceipt);
	}

	protected TaskInfo(Parcel in) {
		this.dismissed = in.readInt();
		this.pendingReview = in.readInt();
		this.pendingPayment = in.readInt();
		this.pendingDelivery = in.readInt();
		this.pendingReceipt = in.readInt();
	}

	public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
		@Override
		public TaskInfo createFromParcel(Parcel source) {
			return new TaskInfo(source);
		}

		@Override
		public TaskInfo[] newArray(int size) {
			return new TaskInfo[size];
		}
	};
}
