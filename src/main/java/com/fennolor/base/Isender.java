/*
 * Outgoing byte channel; BluetoothOpertion's version writes to the socket stream and flushes it.
 */
package com.fennolor.base;

import java.io.IOException;

/**
 * 发送数据接口（蓝牙等通道由调用方实现）
 */
public interface Isender {

	void send(byte[] data) throws IOException;
}
