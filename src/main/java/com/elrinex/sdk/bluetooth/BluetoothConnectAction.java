/*
 * Base for device connection actions. perform() checks for a device and calls the subclass's
 * connect(); once the subclass has a working link it calls createHandle(), which builds an
 * InnerHandle and delivers it as the action's result. The handle routes calls both ways: write and
 * disconnect go to the subclass's abstract methods, and received bytes pass through onDataChange
 * into a CommandParser made for mDeviceType. Parser events and state changes go out to registered
 * listeners. onDataChange and onStateChange cast mReturnData, so they depend on createHandle
 * having run.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Protocol.CommandParser;
import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.device.InnerDfthDevice;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.listener.DfthDeviceDataListener;
import com.elrinex.sdk.listener.DfthDeviceStateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BluetoothConnectAction extends Action<InnerDfthDevice, DeviceActionHandle> {

    protected int mDeviceType;

    public BluetoothConnectAction(String tag, InnerDfthDevice io, int deviceType){
        // Every connection subtype gets the same 60000 ms timeout.
        super(tag, 60000, io);
        this.mDeviceType = deviceType;
    }


    @Override
    protected void destroy() {

    }

    protected void createHandle() {
        mReturnData = new InnerHandle();
        callBackData(mReturnData, "");
    }

    protected void onDataChange(byte[] data, int length) {
        ((InnerHandle) mReturnData).onDataChange(data, length);
    }

    protected void onStateChange(int state) {
        ((InnerHandle) mReturnData).onStateChange(state);
    }

    @Override
    protected void perform() {
        if (mInputData == null) {
            callBackData(null, "设备不存在");
            return;
        }
        connect();
    }

    protected abstract void write(byte[] datas);

    protected abstract void initHandle();

    protected abstract void connect();

    protected abstract void disconnect();

    private class InnerHandle implements DeviceActionHandle, DfthDeviceStateListener, CommandParser.ParserCommandEventListener {

        /**
         * Holds one listener per command code; binding the same code again replaces the earlier
         * listener.
         */
        private Map<CommandCode, CommandEventListener> mListeners = Collections.synchronizedMap(new HashMap<CommandCode, CommandEventListener>());

        private List<DfthDeviceStateListener> mStateListeners = Collections.synchronizedList(new ArrayList<DfthDeviceStateListener>());

        private CommandParser mParser;

        public InnerHandle() {
            // The parser gets this handle as its event listener and its state listener, so parsed
            // commands reach event() and parser state changes reach onStateChange. initHandle runs
            // last, once for each handle built.
            mParser = CommandParser.createParser(mDeviceType, this);
            mParser.bindStateListener(this);
            initHandle();
        }

        @Override
        public void bindStateChange(DfthDeviceStateListener listener) {
            mStateListeners.add(listener);
        }

        @Override
        public void unBindStateChange(DfthDeviceStateListener listener) {
            synchronized (this) {
                mStateListeners.remove(listener);
            }
        }

        @Override
        public void bindEventListener(CommandCode commandCode, CommandEventListener listener) {
            mListeners.put(commandCode, listener);
        }

        @Override
        public void bindDataChange(DfthDeviceDataListener listener) {
            mParser.bindDataListener(listener);
        }

        @Override
        public void disconnect() {
            BluetoothConnectAction.this.disconnect();
        }

        @Override
        public void write(byte[] datas) {
            BluetoothConnectAction.this.write(datas);
        }

        @Override
        public void event(CommandCode commandCode, Bundle data) {
            // Listeners fire once: after responding, the listener is removed, so a later event
            // with the same code needs a new bind.
            if (mListeners.containsKey(commandCode)) {
                mListeners.get(commandCode).response(data);
                mListeners.remove(commandCode);
            }
        }

        void onDataChange(byte[] datas, int length) {
            try {
                // A parse failure is logged and dropped, so one bad buffer does not end the
                // caller's read loop.
                mParser.parse(datas, 0, length);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }

        @Override
        public void onStateChange(int state) {
            synchronized (this) {
                // Iterating over a copy lets a listener unbind itself in its callback without
                // breaking the loop. Locking on this pairs with unBindStateChange.
                for (DfthDeviceStateListener listener : new ArrayList<DfthDeviceStateListener>(mStateListeners)) {
                    if (listener != null) {
                        listener.onStateChange(state);
                    }
                }
            }
        }
    }
}
