package com.elrinex.sdk.device;

import com.elrinex.sdk.bluetooth.BluetoothConnectAction;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.handle.DeviceActionHandle;

/**
 * The Bluetooth link of the tests: hands the bytes a device sends to the SDK's handle, and answers
 * each command the SDK writes with the device's reply, if one is given.
 */
public class MeterLink extends BluetoothConnectAction {

    interface Device {
        byte[] reply(byte[] command);
    }

    private final Device mDevice;

    MeterLink(InnerDfthDevice device, int deviceType, Device replies) {
        super("link", device, deviceType);
        mDevice = replies;
    }

    /** Opens the link and returns the SDK's handle for it. */
    DeviceActionHandle open() {
        return DispatchUtils.perfromSyncAction(this).getReturnData();
    }

    void receive(byte[] bytes) {
        onDataChange(bytes, bytes.length);
    }

    @Override
    protected void connect() {
        createHandle();
    }

    @Override
    protected void write(byte[] datas) {
        byte[] reply = mDevice == null ? null : mDevice.reply(datas);
        if (reply != null) {
            receive(reply);
        }
    }

    @Override
    protected void initHandle() {
    }

    @Override
    protected void disconnect() {
        onStateChange(11);
    }

    /** 0x55 0xAA, length, packet id, command, payload, checksum (little-endian fields). */
    public static byte[] packet(int id, int command, byte... payload) {
        int length = 5 + payload.length;
        byte[] bytes = new byte[length + 3];
        bytes[0] = 0x55;
        bytes[1] = (byte) 0xAA;
        bytes[2] = (byte) length;
        bytes[3] = (byte) (length >> 8);
        bytes[4] = (byte) id;
        bytes[5] = (byte) (id >> 8);
        bytes[6] = (byte) command;
        System.arraycopy(payload, 0, bytes, 7, payload.length);
        byte sum = 0;
        for (int i = 2; i < bytes.length - 1; i++) {
            sum += bytes[i];
        }
        bytes[bytes.length - 1] = sum;
        return bytes;
    }
}
