/*
 * Throttles repeated taps with one static timestamp shared by every caller. A call returns true
 * only if 3000 ms have passed since the previous call; otherwise it shows a toast.
 */
package com.ixrarel.user.utils.lx;

import com.norravex.kits.utils.ToastUtil;

public class Utils {

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 3000;//延迟时间 毫秒

    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }else {
            flag = false;
        }
        // This is stored on refused calls too, so tapping steadily more often than every 3 seconds
        // keeps being refused.
        lastClickTime = currentClickTime;
        if (!flag){
            ToastUtil.showMessage("请勿连续点击");
        }
        return flag;
    }
}
