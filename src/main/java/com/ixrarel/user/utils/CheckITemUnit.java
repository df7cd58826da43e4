/*
 * Finds the unit for a check item by searching check function definitions for its name.
 */
package com.ixrarel.user.utils;

import com.ixrarel.user.business.mine.bean.CheckFuncBean;
import com.ixrarel.user.business.mine.bean.CheckFuncModel;

/**
 * 按检测项名称查单位（取自 CheckFuncModel 的各检测项），查不到时为空串
 */
public class CheckITemUnit {

    public static String getCheckItem(String checkName) {
        if (checkName == null) {
            return "";
        }
        // Walks references 31 through 49 inclusive in ascending order and returns at the first
        // match, so a name present in several beans gets the unit from the lowest reference.
        for (int reference = 31; reference <= 49; reference++) {
            CheckFuncBean bean = CheckFuncModel.getCheckFunc(reference);
            // The position found for checkName is used directly as the index into getUnit(), so
            // names and units must be kept in the same order.
            int index = bean.getCheckName().indexOf(checkName);
            if (index >= 0) {
                return bean.getUnit().get(index);
            }
        }
        return "";
    }
}
