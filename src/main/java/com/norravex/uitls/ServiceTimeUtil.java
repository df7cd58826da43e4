/*
 * Sorts a list of "number|rest" strings in place by the integer before the first pipe, then joins
 * the sorted entries with CustomTextUtils.join; a null list yields null.
 */
package com.norravex.uitls;

import com.norravex.kits.utils.CustomTextUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ServiceTimeUtil {
	public static String getDate(List<String> timeList){
		if(timeList == null){
			return null;
		}
		Collections.sort(timeList,new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				// "10|a" sorts after "9|b" because the prefixes compare as numbers. Equal prefixes
				// keep their order, and a prefix that is not an integer throws
				// NumberFormatException.
				int m = Integer.parseInt(lhs.split("\\|")[0]);
				int n = Integer.parseInt(rhs.split("\\|")[0]);
				if(m < n){
					return -1;
				}else if(m > n){
					return 1;
				}
				return 0;
			}
		});
		return CustomTextUtils.join(timeList.toArray(new String[timeList.size()]));
	}
}
