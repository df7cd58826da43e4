/*
 * Static helpers over Android SharedPreferences files chosen by name; each call opens the named
 * file in private mode and reads or writes one value. initSPUtil must run before any other method,
 * because every method uses the stored context. Writes go through commit, so they are finished
 * when the method returns. The Rong variants always use the fixed RONG_CHAT file and combine the
 * caller's name and key into one key.
 */
package com.norravex.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.norravex.constant.SpConstant;

import java.util.Map;

public class SPUtils {
	/**
	 * Shared by every method; it stays null until initSPUtil sets it.
	 */
	private static Context context;

	public static void initSPUtil(Context mContext) {
		context = mContext;
	}

	public static void putStringSp(String spName, String keyString,
			String valueString) {
		// commit writes synchronously on the calling thread and returns a success flag, which is
		// discarded here.
		SharedPreferences.Editor editor = context.getSharedPreferences(spName,
				Context.MODE_PRIVATE).edit();
		editor.putString(keyString, valueString);
		editor.commit();
	}

	public static String getStringWithName(String spName, String keyString, String DefaultValue) {
		return context.getSharedPreferences(spName, Context.MODE_PRIVATE)
				.getString(keyString, DefaultValue);
	}

	public static void putStringRongSp(String spName, String keyString,
									   String valueString) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SpConstant.RONG_CHAT,
				Context.MODE_PRIVATE).edit();
		// The combined key joins the name and key with a comma: spName "user" and key "draft"
		// store under "user,draft". Parts that contain commas can collide, since "a,b" with "c"
		// and "a" with "b,c" both give "a,b,c".
		editor.putString(spName + "," + keyString , valueString);
		editor.commit();
	}

	public static String getStringRongWithName(String spName,String keyString,
									   String valueString) {
		// Reads back the same comma-joined key from the RONG_CHAT file, and returns valueString
		// when it is absent.
		return context.getSharedPreferences(SpConstant.RONG_CHAT,
				Context.MODE_PRIVATE).getString(spName + "," + keyString, valueString);
	}


	public static void putIntSp(String spName, String keyString, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(spName,
				Context.MODE_PRIVATE).edit();
		editor.putInt(keyString, value);
		editor.commit();
	}

	public static int getIntWithName(String spName, String keyString, int DefaultValue) {
		return context.getSharedPreferences(spName, Context.MODE_PRIVATE)
				.getInt(keyString, DefaultValue);
	}
	
	public static void putLongSp(String spName, String keyString, Long value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(spName,
				Context.MODE_PRIVATE).edit();
		// The Long is unboxed for putLong, so a null value throws NullPointerException.
		editor.putLong(keyString, value);
		editor.commit();
	}

	public static Long getLongWithName(String spName, String keyString, Long DefaultValue) {
		// The default is unboxed as well, so passing null throws even when the key exists.
		return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getLong(keyString,
				DefaultValue);
	}

	public static void putBooleSp(String spName, String keyString, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(spName,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(keyString, value);
		editor.commit();
	}

	public static Boolean getBooleanWithName(String spName, String keyString, Boolean DefaultValue) {
		// The Boolean default is unboxed, so a null default throws NullPointerException.
		return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(keyString,
				DefaultValue);
	}

	public static Map<String, ?> getAllDataMap(String spName) {
		return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getAll();
	}

	public static void clearAll(String spName) {
		SharedPreferences.Editor editor = context.getSharedPreferences(spName,
				Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	public static void remove(String spName, String keyString) {
		SharedPreferences sp = context.getSharedPreferences(spName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The contains check only skips queueing a removal; commit still runs even when the key is
		// absent.
		if (sp.contains(keyString)) {
			editor.remove(keyString);
		}
		editor.commit();
	}

	public static SharedPreferences getSpWithName(String spName){
		return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
	}
}
