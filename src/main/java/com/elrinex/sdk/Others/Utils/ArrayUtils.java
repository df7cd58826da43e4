/*
 * Linear lookups over config lists, plus small formatting helpers. Each search returns the first
 * element whose key equals the argument and skips null elements. For a null or empty list it
 * returns null or false. The pay-way lookups read their list from the global DfthConfig instead of
 * taking it as a parameter.
 */
package com.elrinex.sdk.Others.Utils;

import com.elrinex.sdk.config.DeviceConfig;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.config.EmergencyECGConfig;
import com.elrinex.sdk.config.PayConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArrayUtils {

	/**
	 * 根据心律值获取心律
	 *
	 * @param value
	 * @return null 未找到心律
	 */
	public static EmergencyECGConfig.Rhythm getRhythm(int value, List<EmergencyECGConfig.Rhythm> data) {
		if (data == null || data.size() == 0) {
			return null;
		}
		for (EmergencyECGConfig.Rhythm rhythm : data) {
			if (rhythm != null && rhythm.rhythm == value) {
				return rhythm;
			}
		}

		return null;
	}


	/**
	 * 根据心律值获是否包含心律
	 *
	 * @param targetValue
	 * @return true 包含 fasle 不包含
	 */
	public static boolean containsRhythm(int targetValue, List<EmergencyECGConfig.Rhythm> data) {
		if (data == null || data.size() == 0) {
			return false;
		}
		for (EmergencyECGConfig.Rhythm rhythm : data) {
			if (rhythm != null && rhythm.rhythm == targetValue) {
				return true;
			}
		}

		return false;
	}


	/**
	 * 获取本地数据
	 *
	 * @param deviceType
	 * @return
	 */
	public static DeviceConfig.Device getDevice(int deviceType, List<DeviceConfig.Device> data) {

		if (data == null || data.size() == 0) {
			return null;
		}
		for (DeviceConfig.Device deviceConfig : data) {
			if (deviceConfig != null && deviceConfig.type == deviceType) {
				return deviceConfig;
			}
		}

		return null;
	}

	/**
	 * 将map中所有键的值设为指定值
	 *
	 * @param defaultValue
	 * @param map
	 * @param <K>
	 * @param <V>
	 */
	public static <K, V> void fillMap(Map<K, V> map, V defaultValue) {
		if (map == null || map.size() == 0) {
			return;
		}

		Set<K> keys = map.keySet();

		// Only the values of existing keys are replaced, so the key set does not change while it
		// is iterated. A null or empty map is left alone.
		for (K key : keys) {
			map.put(key, defaultValue);
		}

	}


	/**
	 * 获取支付方式
	 *
	 * @return
	 */
	public static PayConfig.PayWay getPayWay(int payWay) {

		// The list is iterated without a null check, so payConfig and payWays must already be set
		// in the config; the same holds for isSupportPayway.
		List<PayConfig.PayWay> config = DfthConfig.getConfig().payConfig.payWays;
		for (PayConfig.PayWay data : config) {
			if (data != null && data.payWay == payWay) {
				return data;
			}
		}

		return null;
	}


	/**
	 * 判断是否支付有效
	 */
	public static boolean isSupportPayway() {

		List<PayConfig.PayWay> config = DfthConfig.getConfig().payConfig.payWays;
		for (PayConfig.PayWay data : config) {
			// Returns true as soon as any non-null pay way has open set.
			if (data != null && data.open) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Clamps the index to the last entry, so later attempts reuse the final delay: with [1000,
	 * 2000, 5000], i = 7 gives 5000. An empty list gives 0.
	 */
	public static long getTime(int i, List<Long> delayRanges) {
		if (delayRanges.size() == 0) {
			return 0;
		}
		if (i >= delayRanges.size()) {
			i = delayRanges.size() - 1;
		}

		return delayRanges.get(i);
	}

	public static String toString(short[] S) {
		StringBuilder sb = new StringBuilder();
		for (int s : S) {
			sb.append(s)
					.append(",");
		}

		// Every element adds a trailing comma, which is dropped here: {3, -1} builds "3,-1," and
		// returns "3,-1". An empty array returns "".
		if (sb.length() > 1) {
			sb = new StringBuilder(sb.substring(0, sb.length() - 1));
		}

		return sb.toString();

	}

	public static String toString(int[] S) {
		StringBuilder sb = new StringBuilder();
		for (int s : S) {
			sb.append(s)
					.append(",");
		}

		// Same comma trimming as the short overload.
		if (sb.length() > 1) {
			sb = new StringBuilder(sb.substring(0, sb.length() - 1));
		}

		return sb.toString();

	}
}
