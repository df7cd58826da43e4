package com.ixrarel.user.bluetooth.print.bluetooth.callback;

import android.bluetooth.BluetoothSocket;

/**
 * Events for a socket-based connection, all no-op by default.
 */
public class SppBluetoothGattCallback {

    /**
     * 当连接成功时已经创建了 socket 连接
     * @param socket
     */
    public void onConnectSuccess(BluetoothSocket socket) {

    }


    /**
     * 当通过 socket 传递数据发生错误的时候调用
     * @param value
     */
    public void onWriteError(String error, byte[] value){

    }


    /**
     * 当发送数据时候调用
     * @param value
     */
    public void onWrite(byte[] value){

    }


    /**
     * 当通过 socket 接收到数据的时候调用
     * @param value
     */
    public void onRead(byte[] value){

    }


    /**
     * Called when the socket connection ends; no-op by default.
     */
    public void onDisconnect() {
    }


    /**
     * 当发生连接错误时的回调
     * @param error
     */
    public void onConnectError(String error) {

    }

    /**
     * 当创建Service成功时
     */
    public void onCreateServiceSuccess(){

    }

    /**
     * 当创建Service失败时
     * @param error
     */
    public void onCreateServiceError(String error){

    }
}
