/*
 * Callbacks a caller implements to receive progress, raw notification bytes, completion and
 * failure reasons.
 */
package com.norravex.bluetooth.ota.listener;

public interface OtaScheduleListener {
    void otSchedule(int progress);
    void otaNotification(byte[] bytes);
    void otaFinish();

    void otaFailed(String why);
}
