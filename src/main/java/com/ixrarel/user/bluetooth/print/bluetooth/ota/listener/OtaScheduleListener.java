/*
 * Callbacks for an update's progress percentage, its finish, a failure message and raw
 * notification bytes.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.ota.listener;

public interface OtaScheduleListener {
    void otSchedule(int percent);
    void otaFinish();
    void otaFailed(String msg);
    void otaNotification(byte[] response);

}
