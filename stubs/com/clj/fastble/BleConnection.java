/*
 * Part of the FastBle stand-in (com.clj.fastble): one device's GATT connection. It connects with
 * BluetoothDevice.connectGatt, discovers the services before reporting success, retries a failed
 * connection as often as BleManager.setReConnectCount allows, switches notification on through the
 * client configuration descriptor, and writes data packet by packet, each after the last one is
 * acknowledged. Everything the platform reports is handled on the main thread.
 */
package com.clj.fastble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Runs every GATT report on the manager's main handler. Connection-state and discovery reports are
 * dropped once the connection is closed or when they come from a gatt other than the current one,
 * so a retried attempt ignores the old one. One notify setup and one write are tracked at a time,
 * each with its own timeout; a new write fails the running one, and its data is cut into
 * mSplitWriteNum-byte packets sent one per acknowledgement. connectFailed reconnects after
 * mReConnectInterval while retries remain and no disconnect was asked for, and otherwise closes
 * and reports the failure; close cancels all timeouts and unregisters from the manager.
 */
class BleConnection {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleManager mManager;
    final BleDevice mDevice;
    private final BleGattCallback mCallback;
    private final boolean mAutoConnect;

    private BluetoothGatt mGatt;
    private boolean mConnected;
    private boolean mActiveDisconnect;
    private boolean mClosed;
    private int mRetriesLeft;

    /** Notify callbacks by characteristic UUID (lower case). */
    private final Map<String, BleNotifyCallback> mNotifyCallbacks = new HashMap<>();
    private BleNotifyCallback mPendingNotify;
    private final Runnable mNotifyTimeout = new Runnable() {
        @Override
        public void run() {
            BleNotifyCallback callback = mPendingNotify;
            mPendingNotify = null;
            if (callback != null) {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
            }
        }
    };

    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BleWriteCallback mWriteCallback;
    private List<byte[]> mPackets;
    private int mPacketIndex;
    private final Runnable mWriteTimeout = new Runnable() {
        @Override
        public void run() {
            failWrite(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
        }
    };

    private final Runnable mConnectTimeout = new Runnable() {
        @Override
        public void run() {
            connectFailed(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"), 0);
        }
    };

    BleConnection(BleManager manager, BleDevice device, BleGattCallback callback, boolean autoConnect) {
        mManager = manager;
        mDevice = device;
        mCallback = callback;
        mAutoConnect = autoConnect;
        mRetriesLeft = manager.mReConnectCount;
    }

    BluetoothGatt connect() {
        mGatt = mDevice.getDevice().connectGatt(mManager.getContext(), mAutoConnect, mGattCallback);
        mManager.mMainHandler.postDelayed(mConnectTimeout, mManager.mConnectOverTime);
        return mGatt;
    }

    boolean isConnected() {
        return mConnected && !mClosed;
    }

    void disconnect() {
        mActiveDisconnect = true;
        if (mGatt == null) {
            return;
        }
        if (mConnected) {
            // The platform then reports the disconnection, which closes the connection.
            mGatt.disconnect();
        } else {
            mManager.mMainHandler.removeCallbacks(mConnectTimeout);
            close();
        }
    }

    void close() {
        mClosed = true;
        mConnected = false;
        mManager.mMainHandler.removeCallbacks(mConnectTimeout);
        mManager.mMainHandler.removeCallbacks(mNotifyTimeout);
        mManager.mMainHandler.removeCallbacks(mWriteTimeout);
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
        mManager.removeConnection(this);
    }

    private void connectFailed(final BleException exception, int status) {
        mManager.mMainHandler.removeCallbacks(mConnectTimeout);
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
        if (mClosed) {
            return;
        }
        if (mRetriesLeft > 0 && !mActiveDisconnect) {
            mRetriesLeft--;
            mManager.log("connect failed (" + status + "), retrying " + mDevice.getMac());
            mManager.mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mClosed) {
                        connect();
                    }
                }
            }, mManager.mReConnectInterval);
            return;
        }
        close();
        mCallback.onConnectFail(mDevice, exception);
    }

    private BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
        if (mGatt == null || uuidService == null || uuidCharacteristic == null) {
            return null;
        }
        BluetoothGattService service = mGatt.getService(UUID.fromString(uuidService));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
    }

    void enableNotify(String uuidService, String uuidNotify, BleNotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidNotify);
        // Unlike FastBle's notify, which accepts only characteristics with the notify property and
        // has a separate indicate call, this accepts either property and writes the indication
        // value to the descriptor only when notify is missing.
        if (characteristic == null || (characteristic.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!"));
            return;
        }
        if (!mGatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt setCharacteristicNotification fail"));
            return;
        }
        mNotifyCallbacks.put(uuidNotify.toLowerCase(Locale.US), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        // Here a missing client configuration descriptor counts as success, whereas FastBle
        // reports onNotifyFailure in that case.
        if (descriptor == null) {
            // Without a configuration descriptor the characteristic sends its values anyway.
            callback.onNotifySuccess();
            return;
        }
        boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
        descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mPendingNotify = callback;
        if (!mGatt.writeDescriptor(descriptor)) {
            mPendingNotify = null;
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail"));
            return;
        }
        mManager.mMainHandler.postDelayed(mNotifyTimeout, mManager.mOperateTimeout);
    }

    void write(String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidWrite);
        if (characteristic == null || (characteristic.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support write!"));
            return;
        }
        if (mWriteCallback != null) {
            failWrite(new BleException(BleException.ERROR_CODE_OTHER, "a newer write replaced this one"));
        }
        List<byte[]> packets = new ArrayList<>();
        int size = mManager.mSplitWriteNum;
        for (int start = 0; start < data.length; start += size) {
            packets.add(Arrays.copyOfRange(data, start, Math.min(data.length, start + size)));
        }
        mWriteCharacteristic = characteristic;
        mWriteCallback = callback;
        mPackets = packets;
        mPacketIndex = 0;
        writeNextPacket();
    }

    private void writeNextPacket() {
        mWriteCharacteristic.setValue(mPackets.get(mPacketIndex));
        if (!mGatt.writeCharacteristic(mWriteCharacteristic)) {
            failWrite(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail"));
            return;
        }
        mManager.mMainHandler.postDelayed(mWriteTimeout, mManager.mOperateTimeout);
    }

    private void packetWritten(int status) {
        if (mWriteCallback == null) {
            return;
        }
        mManager.mMainHandler.removeCallbacks(mWriteTimeout);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            failWrite(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
            return;
        }
        BleWriteCallback callback = mWriteCallback;
        byte[] packet = mPackets.get(mPacketIndex);
        int total = mPackets.size();
        mPacketIndex++;
        boolean more = mPacketIndex < total;
        if (!more) {
            mWriteCallback = null;
        }
        callback.onWriteSuccess(mPacketIndex, total, packet);
        if (more && mWriteCallback == callback) {
            writeNextPacket();
        }
    }

    private void failWrite(BleException exception) {
        mManager.mMainHandler.removeCallbacks(mWriteTimeout);
        BleWriteCallback callback = mWriteCallback;
        mWriteCallback = null;
        if (callback != null) {
            callback.onWriteFailure(exception);
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mManager.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mClosed || gatt != mGatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        if (!gatt.discoverServices()) {
                            connectFailed(new BleException(BleException.ERROR_CODE_GATT, "Gatt discoverServices fail"), status);
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        if (mConnected) {
                            boolean active = mActiveDisconnect;
                            close();
                            mCallback.onDisConnected(active, mDevice, gatt, status);
                        } else {
                            connectFailed(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status), status);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mManager.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mClosed || gatt != mGatt || mConnected) {
                        return;
                    }
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        connectFailed(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status), status);
                        return;
                    }
                    mManager.mMainHandler.removeCallbacks(mConnectTimeout);
                    mConnected = true;
                    mManager.log("connected " + mDevice.getMac());
                    mCallback.onConnectSuccess(mDevice, gatt, status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final String uuid = characteristic.getUuid().toString().toLowerCase(Locale.US);
            final byte[] value = characteristic.getValue();
            mManager.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback callback = mNotifyCallbacks.get(uuid);
                    if (callback != null && !mClosed) {
                        callback.onCharacteristicChanged(value);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            mManager.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mManager.mMainHandler.removeCallbacks(mNotifyTimeout);
                    BleNotifyCallback callback = mPendingNotify;
                    mPendingNotify = null;
                    if (callback == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onNotifySuccess();
                    } else {
                        callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            mManager.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    packetWritten(status);
                }
            });
        }
    };
}
