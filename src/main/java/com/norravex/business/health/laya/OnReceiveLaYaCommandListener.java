/*
 * Single-callback contract: implementers are handed a non-null LanYaCommand and a user number that
 * may be null.
 */
package com.norravex.business.health.laya;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norravex.business.health.lanya.LanYaCommand;

public interface OnReceiveLaYaCommandListener {
    /**
     * 接收到拉芽硬件数据
     * @param result 指令
     * @param userNum 对应号
     */
    void onReceiveLaYaCommand(@NonNull LanYaCommand result, @Nullable String userNum);
}
