package com.ixrarel.user.bluetooth.print.bluetooth.callback;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Callback base class with no-op defaults; subclasses override only the events they need. Only the
 * error callbacks log anything by default.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LiteBluetoothGattCallback {
    /**
     * 对应 BluetoothGattCallback 的 onServicesDiscovered
     * 当服务被发现可用时的回调
     *
     * @param gattServices
     */
    public void getServicesDiscoveredList(List<BluetoothGattService> gattServices) {
        // The loop body is empty, so the default does nothing with the list; a null list would
        // still throw here.
        for (BluetoothGattService gattService : gattServices) {
         }
    }

    /**
     * 对应 BluetoothGattCallback 的 onReadRemoteRssi
     * 读取设备的RSSI时的值
     *
     * @param rssi
     */
    public void onReadRemoteRssi(int rssi) {
    }

    /**
     * 连接成功后返回的连接对象{@link BluetoothGatt}
     * 可在此进行 setPriority、readRemoteRssi等操作
     *
     * @param gatt 对应 BluetoothGattCallback 的 onConnectionStateChange 方法中成功连接后的 gatt回调
     */
    public void connection(BluetoothGatt gatt) {
    }

    /**
     * 对应 BluetoothGattCallback 的 onServicesDiscovered 中的 BluetoothGattService 下的 BluetoothGattCharacteristic
     * 服务下发现的特征
     *
     * @param characteristicList
     */
    public void getCharacteristicDiscoveredList(List<BluetoothGattCharacteristic> characteristicList) {

    }

    /**
     * 对应 BluetoothGattCallback 的 onServicesDiscovered
     * 当一个新服务可以使用时的回调
     */
    public void onServicesDiscoveredSuccess() {
    }

    /**
     * 对应 BluetoothGattCallback 的 onServicesDiscovered
     * 当超时一个新服务没发现的时候的回调
     */
    public void onServicesDiscoverTimeout() {
    }

    /**
     * 对应 BluetoothGattCallback 的 onServicesDiscovered
     * 当一个新服务发现错误时的回调
     *
     * @param error 错误描述
     */
    public void onServicesDiscoveredError(String error) {
        // Default error handling only logs, so an override that skips super loses this log line.
        Logger.e("onServicesDiscoveredError() called with: error = [" + error + "]");
    }

    /**
     * 一个Characteristic中的Descriptor可用时的回调
     *
     * @param descriptorList
     */
    public void getDescriptorDiscoveredList(List<BluetoothGattDescriptor> descriptorList) {
    }

    /**
     * 返回具体的发送结果
     *
     * @param value
     */
    public void onDescriptorWrite(byte[] value) {

    }

    /**
     * 对应 BluetoothGattCallback 的 onDescriptorWrite
     * 写描述（descriptor）超时回调时
     *
     * @param value
     */
    public void onDescriptorWriteTimeout(byte[] value) {

    }

    /**
     * 对应 BluetoothGattCallback 的 onDescriptorWrite
     * 写一个描述返回错误的回调
     *
     * @param error
     */
    public void onDescriptorWriteError(String error, byte[] value) {

    }

    /**
     * 返回具体的数据
     *
     * @param value
     */
    public void onDescriptorRead(byte[] value) {
    }

    /**
     * 对应 BluetoothGattCallback 的 onConnectionStateChange 方法中的 STATE_CONNECTING
     * 当第一次连接到一个设备时的回调
     */
    public void onConnecting() {
    }

    /**
     * 超时连接后的一个回调，超时的时候会返回这个回调
     */
    public void onConnectTimeout() {
    }

    /**
     * 连接设备错误的回调
     *
     * @param error
     */
    public void onConnectError(String error) {
        // Connection errors are only logged by default; override to react to them.
        Logger.e("onConnectError() called with: error = [" + error + "]");
    }

    /**
     * 对应 BluetoothGattCallback 的 onConnectionStateChange 方法中的 STATE_CONNECTED
     * 当连接设备成功时的回调
     */
    public void onConnectSuccess() {
    }

    /**
     * 对应 BluetoothGattCallback 的 onConnectionStateChange 方法中的 STATE_DISCONNECTED
     * 当断开连接后的回调
     */
    public void onDisconnect() {

    }

    /**
     * 返回具体的read结果
     *
     * @param value
     */
    public void onCharacteristicRead(byte[] value) {
    }

    /**
     * 当设置notify通知成功时的方法
     */
    public void onCharacteristicNotificationSuccess() {
    }

    /**
     * 当设置notify通知失败时的回调
     */
    public void onCharacteristicNotificationError() {
    }

    /**
     * 对应 BluetoothGattCallback 的 onCharacteristicChanged
     * 当接收到来自设置了notify通知的characteristic的新数据时
     *
     * @param value
     */
    public void onCharacteristicChanged(String uuid, byte[] value) {

    }

    /**
     * 对应 BluetoothGattCallback 的 onCharacteristicWrite
     * 返回具体的发送结果
     *
     * @param value
     */
    public void onCharacteristicWrite(byte[] value) {
    }

    /**
     * 对应 BluetoothGattCallback 的 onCharacteristicWrite
     * 写特征（characteristic）超时回调时
     *
     * @param value
     */
    public void onCharacteristicWriteTimeout(byte[] value) {

    }

    /**
     * 对应 BluetoothGattCallback 的 onCharacteristicWrite
     * 写特征（characteristic）错误回调
     *
     * @param error
     */
    public void onCharacteristicWriteError(String error, byte[] value) {

    }


}
