/*
 * Checked exception carrying an integer errorCode, which every constructor stores and also writes
 * into the message.
 */
package com.obrofen.ecg.sdk;

public class SdkException extends Exception {

	public final int errorCode;

	public SdkException(int errorCode) {
		super("errorCode=" + errorCode);
		this.errorCode = errorCode;
	}

	public SdkException(Throwable throwable, int errorCode) {
		super("errorCode=" + errorCode, throwable);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public SdkException(String message, int errorCode) {
		// The code is appended without a space, e.g. "Timeout" with 3 becomes
		// "Timeout(errorCode=3)".
		super(message + "(errorCode=" + errorCode + ")");
		this.errorCode = errorCode;
	}

	public SdkException(String message, Throwable throwable, int errorCode) {
		super(message + "(errorCode=" + errorCode + ")", throwable);
		this.errorCode = errorCode;
	}

}
