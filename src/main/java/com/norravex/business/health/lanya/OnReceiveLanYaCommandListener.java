package com.norravex.business.health.lanya;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Receives each command after the protocol filter has assembled it; the argument may be null.
 */
public interface OnReceiveLanYaCommandListener {
    /**
     * 当接收到一条新的拉雅命令时
     *
     * @param command 命令
     * @param s       字符参数
     */
    void onReceiveLaYaCommand(@NonNull LanYaCommand command, @Nullable String s);
}
