/*
 * Connects to a fetal monitor over BLE and bridges it to LMTPDecoder. start opens a GATT
 * connection; the callback discovers the service, enables notifications on the notify
 * characteristic and reports status, and each notification's bytes go into the decoder. Decoded
 * FhrData goes back through mCallback.dispData, and commands the decoder produces are written to
 * the write characteristic. mGatt, mWriteCharacteristic and isReading are shared between the
 * public methods and the GATT callback.
 */
package com.ixrarel.user.business.home.fetalheartrate.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.taltavel.lmtpdecorder.LMTPDecoder;
import com.taltavel.lmtpdecorder.LMTPDecoderListener;
import com.taltavel.lmtpdecorder.data.FhrData;
import com.taltavel.lmtpdecorder.help.Utils;
import com.ixrarel.user.R;

/**
 * Bound service that connects to a BLE fetal monitor. Notifications of the monitor's data
 * characteristic are fed into LMTPDecoder, decoder commands are written to its write
 * characteristic; status and data go to mCallback as in SPPBluetoothService.
 */
public class BLEBluetoothService extends BluetoothBaseService {

    public BluetoothGatt mGatt = null;
    public BluetoothGattCharacteristic mWriteCharacteristic = null;
    private boolean isReading = false;
    public BluetoothBinder mBinder = new BluetoothBinder();

    /**
     * Lets a bound client call the service's public methods directly.
     */
    public class BluetoothBinder extends Binder {
        public BLEBluetoothService getService() {
            return BLEBluetoothService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        // The decoder is created here and released in onDestroy; the inherited record and setting
        // methods use it without a null check.
        mLMTPDecoder = new LMTPDecoder();
        mLMTPDecoder.setLMTPDecoderListener(new LMTPDecoderListener() {
            @Override
            public void fhrDataChanged(FhrData data) {
                if (mCallback != null) {
                    mCallback.dispData(data);
                }
            }

            @Override
            public void fhrDataError(int err) {
            }

            @Override
            public void sendCommand(byte[] buffer) {
                // Commands are dropped until both the connection and the write characteristic
                // exist, the latter set only after services are discovered.
                if (mGatt != null && mWriteCharacteristic != null) {
                    mWriteCharacteristic.setValue(buffer);
                    mGatt.writeCharacteristic(mWriteCharacteristic);
                }
            }
        });
        mLMTPDecoder.prepare();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel runs before release so the GATT link is closed and the decoder stopped before the
        // decoder is freed.
        cancel();
        if (mLMTPDecoder != null) {
            mLMTPDecoder.release();
            mLMTPDecoder = null;
        }
    }

    @Override
    public void start() {
        // Any previous GATT client is closed first, so repeated start calls do not keep several
        // connections open.
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
        // mBtDevice must be set through setBluetoothDevice beforehand; a null device throws here.
        // autoConnect is false, so this is a direct connection attempt.
        mGatt = mBtDevice.connectGatt(this, false, mGattCallback);
        if (mLMTPDecoder != null) {
            mLMTPDecoder.startWork();
        }
    }

    @Override
    public void cancel() {
        isReading = false;
        if (mGatt != null) {
            // disconnect is followed by close and the field is cleared, so a later start opens a
            // new client.
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
        if (mLMTPDecoder != null) {
            mLMTPDecoder.stopWork();
        }
    }

    @Override
    public boolean getReadingStatus() {
        return isReading;
    }

    @Override
    public void reconnectBluetoothBLE() {
        // The decoder is stopped and prepared again to reset it before start reconnects and
        // restarts its work.
        if (mLMTPDecoder != null) {
            mLMTPDecoder.stopWork();
            mLMTPDecoder.prepare();
        }
        start();
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Connected only means the link is up; services must be discovered before the
                // characteristics can be looked up.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // On disconnect reading stops and "-2" is reported through the callback.
                isReading = false;
                if (mCallback != null) {
                    mCallback.dispServiceStatus("-2");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(Uuids.BLE_SERVICE_UUID);
            // A failed discovery or a device without the expected service reports failure and
            // returns without setting isReading.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
                return;
            }
            mWriteCharacteristic = service.getCharacteristic(Uuids.BLE_WRITE_UUID);
            BluetoothGattCharacteristic notify = service.getCharacteristic(Uuids.BLE_NOTIFY_UUID);
            // Enabling notifications takes both the local setCharacteristicNotification call and
            // writing ENABLE_NOTIFICATION_VALUE to the descriptor on the device; without the write
            // the monitor sends no updates.
            if (notify != null) {
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(Uuids.CLIENT_CONFIG_UUID);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
            isReading = true;
            if (mCallback != null) {
                mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_ok));
                // The text status is followed by "0", the code Callback documents as connected.
                mCallback.dispServiceStatus("0");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (mLMTPDecoder != null && value != null) {
                mLMTPDecoder.putData(value, 0, value.length);
            }
        }
    };
}
