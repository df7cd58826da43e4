/*
 * Connects to a Bluetooth Low Energy device and keeps the link fed in both directions. connect()
 * opens a GATT link, and the callback then runs connected → MTU request (API 21 and up) → service
 * discovery → notifications enabled on the read characteristic → descriptor-write success. That
 * success starts a ProcessData worker and publishes the device handle. Incoming notifications are
 * queued into ProcessData, which drains them on its own thread into the handle's parser; while the
 * device is measuring and no data arrives, it sends handshake commands. Outgoing bytes go out in
 * 20-byte chunks, one at a time: mWriting and mWriteLock make each chunk wait until the previous
 * write's callback, a disconnect or a dropped link releases it.
 */
package com.elrinex.sdk.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.Others.Constant.SupportedDevice;
import com.elrinex.sdk.Others.Utils.LockLinkedList;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.SdkApp;
import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.device.InnerDfthDevice;
import com.elrinex.sdk.dispatch.DispatchUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class Bluetooth4_0ConnectAction extends BluetoothConnectAction {
	
	/**
	 * Created anew on each successful descriptor write and null before that, so notifications that
	 * arrive earlier are dropped.
	 */
	private ProcessData mProcessData;
	/**
	 * Set by connect() and cleared by disconnect(). writeChunk re-reads it under the lock, so a
	 * disconnect during a wait ends the pending write.
	 */
	private BluetoothGatt mGatt;
	private final Object mWriteLock = new Object();
	/**
	 * True while a characteristic write has been accepted and its onCharacteristicWrite has not
	 * come back yet; read and written only under mWriteLock.
	 */
	private boolean mWriting;

    public Bluetooth4_0ConnectAction(InnerDfthDevice device, int deviceType){
        super("4.0蓝牙连接任务", device, deviceType);
    }

    private BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
    	
    	@Override
    	public void onServicesDiscovered(BluetoothGatt gatt, int status){
    	    if(status == BluetoothGatt.GATT_SUCCESS){
                // A failed discovery, a missing service or a missing read characteristic only
                // logs, so on these paths no handle is created.
                BluetoothGattService service =gatt.getService(SupportedDevice.getServiceUUID(BluetoothDevice.DEVICE_TYPE_LE));
                if(service != null){
                    BluetoothGattCharacteristic characteristicRead = service.getCharacteristic(SupportedDevice.getReadUUID());
                    if(characteristicRead == null){
                        Logger.e("error, read characteristic not found!");
                        return;
                    }
                    // Notifications have to be enabled both locally and by writing
                    // ENABLE_NOTIFICATION_VALUE to the descriptor. The result of that descriptor
                    // write drives onDescriptorWrite, which is where setup finishes.
                    gatt.setCharacteristicNotification(characteristicRead, true);
                    BluetoothGattDescriptor descriptor=characteristicRead.getDescriptor(SupportedDevice.getDesUUID());
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);

                    BluetoothGattCharacteristic characteristicWrite = service.getCharacteristic(SupportedDevice.getWriteUUID());
                    if(characteristicWrite != null){
                        gatt.setCharacteristicNotification(characteristicWrite, true);
                    }else{
                        Logger.e("error, write characteristic not found!");
                    }
                }else{
                    Logger.e("error, service not found!");
                }
            }else{
                Logger.e("onServicesDiscovered error: " + status);
            }
    	}
    	
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
            	// Below API 21 there is no requestMtu, so discovery starts at once. Otherwise an
            	// MTU of 151 is requested and discovery carries on from onMtuChanged.
            	if(Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT){
                    mGatt.discoverServices();
                }else{
                    mGatt.requestMtu(151);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A null result is reported first. releaseWrite wakes any writer waiting for an
                // acknowledgement that will not come. mReturnData is non-null only after
                // createHandle has run, so DISCONNECTED reaches state listeners only for links
                // that finished setup.
                callBackData(null, "连接失败");
                releaseWrite();
                if(mReturnData != null){
                    mReturnData.disconnect();
                    onStateChange(DfthDeviceState.DISCONNECTED);
                }
            }
        }
        
        @Override
       	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status){
    		if(status == BluetoothGatt.GATT_SUCCESS){
                // Each successful setup gets a fresh worker whose loop runs on a new thread;
                // createHandle then builds the handle and reports it as the action's result.
                mProcessData = new ProcessData();
    			DispatchUtils.performAsnycAction(mProcessData, Schedulers.newThread());
                createHandle();
    		}else{
    			callBackData(null, "连接失败");
    		}
       	}

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // Runs after MTU negotiation whatever its status: it asks for high connection
                // priority, then starts discovery.
                mGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            }
            mGatt.discoverServices();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Every write completion, successful or not, clears mWriting so the next chunk waiting
            // in writeChunk can go.
            releaseWrite();
        }


        @Override
    	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic){
            if (characteristic.getValue() != null) {
                byte[] datas = characteristic.getValue();
                // The bytes are handed to the worker's queue, so parsing runs on the worker thread
                // and not on the GATT callback thread.
                if (mProcessData != null) {
                    mProcessData.addBuffer(datas);
                }
            }
    	}
    };

    @Override
    protected void connect() {
        // autoConnect is false, so this makes a direct connection attempt; everything after that
        // happens in mBluetoothGattCallback.
        mGatt = mInputData.getDevice().connectGatt(SdkApp.getContext(), false, mBluetoothGattCallback);
    }

    @Override
    protected void disconnect() {
    	try {
            if(mGatt != null){
                mGatt.disconnect();
                mGatt.close();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
            // Always runs, even if close threw: listeners get DISCONNECTED, mGatt is cleared so
            // waiting writers give up, and the worker's loop is stopped and its queue emptied.
            onStateChange(DfthDeviceState.DISCONNECTED);
            mGatt = null;
            releaseWrite();
            if(mProcessData != null){
                mProcessData.clear();
            }
		}
    }

    @Override
    protected void write(byte[] datas) {
        try {
            BluetoothGattCharacteristic characteristic = mGatt.getService(SupportedDevice.getServiceUUID(BluetoothDevice.DEVICE_TYPE_LE)).getCharacteristic(SupportedDevice.getWriteUUID());
            if(mGatt == null || characteristic == null){
                return;
            }
            // For a 45-byte command, 45/20 = 2 full chunks cover bytes 0–39; since 45 > 40, a
            // 5-byte tail (45 % 20) follows. A 40-byte command sends two chunks and no tail. Any
            // exception, including an interrupted wait, is logged and the remaining chunks are
            // dropped.
            int mtu = 20;
            for(int i = 0; i < datas.length / mtu; i ++){
                byte[] temp = new byte[mtu];
                System.arraycopy(datas, i * mtu, temp, 0, mtu);
                writeChunk(characteristic, temp);
            }
            if(datas.length > datas.length / mtu * mtu){
                byte[] temp = new byte[datas.length % mtu];
                System.arraycopy(datas, datas.length / mtu * mtu, temp, 0, temp.length);
                writeChunk(characteristic, temp);
            }
        } catch (Exception e) {
        	Logger.e(e.getMessage());
        }
    }

    private void writeChunk(BluetoothGattCharacteristic characteristic, byte[] temp) throws InterruptedException {
        synchronized (mWriteLock) {
            // Waits while an earlier write is outstanding. The loop re-checks after each notifyAll
            // and stops waiting once mGatt is null.
            while (mWriting && mGatt != null) {
                mWriteLock.wait();
            }
            BluetoothGatt gatt = mGatt;
            if (gatt == null) {
                return;
            }
            characteristic.setValue(temp);
            // If writeCharacteristic returns false the write was not queued and no callback will
            // come, so mWriting stays false and the next chunk does not block.
            mWriting = gatt.writeCharacteristic(characteristic);
        }
    }

    private void releaseWrite() {
        synchronized (mWriteLock) {
            mWriting = false;
            mWriteLock.notifyAll();
        }
    }

	@Override
	protected void initHandle() {
		
	}

	private final class ProcessData extends Action {

        /**
         * Filled from the GATT callback thread and drained by perform(), which treats a null from
         * getObject as nothing waiting.
         */
        private LockLinkedList<byte[]> mDatas = new LockLinkedList<byte[]>(100, 0);

        private boolean mRunner;

        //检测次数
        private int mCheckCount;

        //检测时间
        private long mCheckTime;

        public ProcessData() {
            super(0);
        }

        public void addBuffer(byte[] datas) {
            mDatas.addObject(datas);
        }

        /**
         * Watchdog for the measuring state; outside MEASURING it only resets the counter and the
         * clock. In MEASURING, each 2000 ms without data sends HAND_SHOCK and raises mCheckCount.
         * At 2 s and 4 s a handshake goes out (count 0→1→2); at 6 s, with the count at 2, it
         * disconnects and throws, which ends perform().
         */
        void check() throws IOException {
            int deviceState = Bluetooth4_0ConnectAction.this.mInputData.getDeviceState();
            if (deviceState != DfthDeviceState.MEASURING) {
                mCheckCount = 0;
                mCheckTime = System.currentTimeMillis();
            } else {
                if(System.currentTimeMillis()-mCheckTime>=2000){
                    if (mCheckCount >= 2) {
                        mCheckCount = 0;
                        mCheckTime = System.currentTimeMillis();
                        disconnect();
                        throw new IOException("发送超时");
                    } else {
                        mCheckCount++;
                        mCheckTime = System.currentTimeMillis();
                        write(CommandCode.HAND_SHOCK.getCommandBytes());
                    }
                }
            }
        }

        /**
         * Called from disconnect(). Clearing mRunner ends perform()'s loop after the current pass.
         */
        void clear() {
            mRunner = false;
            mDatas.clear();
        }

        @Override
        protected void perform() {
            mRunner = true;
            mCheckTime = System.currentTimeMillis();
            // Any received buffer resets the watchdog; when idle the loop sleeps 50 ms between
            // polls. Any exception ends the loop for good.
            while (mRunner) {
                try {
                    byte[] datas = mDatas.getObject();
                    if (null != datas) {
                        mCheckCount = 0;
                        mCheckTime = System.currentTimeMillis();
                        onDataChange(datas, datas.length);
                    } else {
                        Thread.sleep(50);
                        check();
                    }
                } catch (Exception e) {
                    mRunner = false;
                    e.printStackTrace();
                }
            }
        }
    }
}
