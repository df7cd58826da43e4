/*
 * Empty hooks for queue completion, task success, task failure and failed verification, for
 * subclasses to override as needed.
 */
package com.norravex.bluetooth.callback;

import com.norravex.bluetooth.task.BluetoothParam;

public class LiteBluetoothTaskCallback {

    public void taskFinish() {
    }

    public void taskSuccess(BluetoothParam bleParam) {
    }

    public void taskError(BluetoothParam bleParam) {
    }

    public void taskVerifyError(BluetoothParam bleParam) {
    }
}
