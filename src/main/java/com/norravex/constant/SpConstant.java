/*
 * Gathers the SharedPreferences key strings in one place, so code that reads and writes a setting
 * refers to the same name instead of repeating literals.
 */
package com.norravex.constant;

/**
 * 保存SharePreference的key，统一管理
 */
public class SpConstant
{
	/** 记录IM 左下角的现在健康 问医生 图标 **/
	public static String SP_SETTING = "sp_setting";
	public static String RONG_CHAT = "sp_rongchat";

	/** 记录当前选择的国家 **/
	public static String SETTING_LANGUAGE = "st_language";
	
	/**医生通知用户完善身份信息次数*/
	public static String KEY_REMIND_PERFECT_INFO = "key_remind_perfect_info";
	/**医生提醒在线时间长*/
	public static String KEY_REMIND_ONLINE_TIME = "key_remind_online_time";
	/**医生提醒呼叫中心在线时间长*/
	public static String KEY_REMIND_ONLINE_TIME_CALL = "key_remind_online_time_call";

}
