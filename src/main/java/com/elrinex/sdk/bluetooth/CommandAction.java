/*
 * Base for actions that write one command to a connected device and wait for its reply through the
 * CommandEventListener callback. perform binds this action as the listener for its command code
 * and writes the bytes. It may then rewrite them every 2000 ms, up to the retry count, within a
 * fixed 5 s timeout.
 */
package com.elrinex.sdk.bluetooth;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.handle.DeviceActionHandle;

public abstract class CommandAction<T> extends Action<CommandCode, T> implements DeviceActionHandle.CommandEventListener {
    protected int mAgainCount;
    protected DeviceActionHandle mHandle;
    protected int mCurrentCount;

    public CommandAction(String name, CommandCode inputData, DeviceActionHandle handle) {
        this(name, inputData, handle, 0);
    }

    public CommandAction(String name, CommandCode inputData, DeviceActionHandle handle, int againCount) {
        super(name, 5 * 1000, inputData);
        this.mAgainCount = againCount;
        this.mHandle = handle;
    }

    @Override
    protected void destroy() {
        mHandle = null;
    }

    protected byte[] getCommand() {
        return mInputData.getCommandBytes();
    }

    @Override
    protected void perform() {
        // Without a handle, the action sets a not-connected message and stops at once, and nothing
        // is written.
        if (mHandle == null) {
            mErrorMessage = "蓝牙未连接";
            stop();
            return;
        }
        sendCommand();
        sendAgain();
    }

    /**
     * Example with a retry count of 2: the command is written at about 0, 2 and 4 s, after which
     * mCurrentCount reaches 2 and no further write is scheduled. Retries end early once the action
     * stops or destroy clears the handle.
     */
    private void sendAgain() {
        if (mCurrentCount < mAgainCount) {
            DispatchUtils.performDelay(new DispatchTask() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mHandle != null && !mStop) {
                        sendCommand();
                        mCurrentCount++;
                        sendAgain();
                    }
                }
            }, 2000);
        }
    }

    private void sendCommand() {
        byte[] command = getCommand();
        mHandle.bindEventListener(mInputData, this);
        mHandle.write(command);
    }
}
