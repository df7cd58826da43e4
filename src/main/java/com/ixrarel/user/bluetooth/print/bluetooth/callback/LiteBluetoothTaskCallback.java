package com.ixrarel.user.bluetooth.print.bluetooth.callback;

import com.ixrarel.user.bluetooth.print.bluetooth.task.BluetoothParam;

/**
 * Task outcome callbacks; every method defaults to a no-op, so subclasses override only what they
 * use.
 */
public class LiteBluetoothTaskCallback {
    /**
     * @param param 任务正常执行,并且通过了校验的回调,param 中 setData() 设置了返回的结果
     */
    public void taskSuccess(BluetoothParam param) {
    }

    /**
     * @param param 任务收到了结果,但校验没有通过时的回调
     */
    public void taskVerifyError(BluetoothParam param) {
    }

    /**
     * @param param 任务超过尝试次数,不再发指令时的回调
     */
    public void taskError(BluetoothParam param) {
    }

    /**
     * 表示任务队列已经运行完毕,再也没有任务了的时候回调;
     */
    public void taskFinish() {
    }
}
