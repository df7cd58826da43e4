/*
 * Static logging wrapper over android.util.Log that prints only while the shared isPrint flag is
 * set and skips null messages. The one-argument methods log under the fixed tag held in
 * defaultTag, and the two-argument methods take the tag from the caller.
 */
package com.galdadex.library;

import android.util.Log;

public final class DLog {

	static String defaultTag = "DLog";
	/**
	 * Starts false, so nothing is logged until a caller sets it to true.
	 */
	public static boolean isPrint;

	/**
	 * debug
	 * 
	 * @param msg
	 */
	public static void d(String msg) {
		if (isPrint) {
			if (msg != null)
				Log.d(defaultTag, msg);
		}

	}

	/**
	 * error
	 * 
	 * @param msg
	 */
	public static void e(String msg) {
		if (isPrint) {
			if (msg != null)
				Log.e(defaultTag, msg);
		}

	}

	/**
	 * info
	 * 
	 * @param msg
	 */
	public static void i(String msg) {
		if (isPrint) {
			if (msg != null)
				Log.i(defaultTag, msg);
		}

	}

	/**
	 * warn
	 * 
	 * @param msg
	 */
	public static void w(String msg) {
		if (isPrint) {
			if (msg != null)
				Log.w(defaultTag, msg);
		}

	}

	/**
	 * debug
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void d(String tag, String msg) {
		if (isPrint) {
			if (msg != null)
				Log.d(tag,msg);
		}

	}

	/**
	 * error
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void e(String tag, String msg) {
		if (isPrint) {
			if (null == msg) {
				return;
			}
			// Long messages are logged in pieces of this size. For example, with tag "DLog" (4
			// chars) a piece holds 1997 chars, so a 4000-char message is logged as 1997, 1997 and
			// 6 chars.
			int length = 2001 - tag.length();

			while (msg.length() > length) {

				String logContent = msg.substring(0, length);
				msg = msg.substring(length);
				Log.e(tag, logContent);
			}
			// Logs the last piece, which is the whole message when it already fit.
			Log.e(tag, msg);
		}

	}

	/**
	 * info
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void i(String tag, String msg) {
		if (isPrint) {
			if (msg != null)
				Log.i(tag, msg);
		}

	}

	/**
	 * warn
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void w(String tag, String msg) {
		if (isPrint) {
			if (msg != null)
				Log.w(tag, msg);
		}
	}

}
