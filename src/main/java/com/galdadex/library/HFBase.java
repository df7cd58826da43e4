/*
 * Base device class that holds one ByteStreamThread processor and forwards lifecycle calls and
 * incoming bytes to it. Each forwarding method does nothing while the processor is null.
 * Subclasses assign the processor and override the Bluetooth identifiers.
 */
package com.galdadex.library;

import java.util.UUID;

/**
 * 设备基础类
 */
public class HFBase {

	/**
	 * Assigned by subclass constructors and shared with them; it is null before that and after
	 * toStop.
	 */
	ByteStreamThread processor;

	public void toStart() {
		// Starts the thread; the call does nothing after toStop, because the processor has been
		// cleared.
		if (processor!=null)
            processor.start();
	}

	/**
	 * 停止工作并释放处理线程
	 */
	public void toStop() {
		if (processor!=null) {
            processor.toStop();
            // Clearing the reference makes every later call a no-op, so a stopped device needs a
            // new object to work again.
            processor = null;
        }
	}

	/**
	 * 清空接收数据
	 */
	public void toClearData() {
		if (processor!=null)
            processor.toClearData();
	}

	/**
	 * 暂停解析(线程暂停)
	 */
	public void toPause() {
		if (processor!=null)
            processor.toPause();
	}

	/**
	 * 继续解析(恢复线程)
	 */
	public void toContinue() {
		if (processor!=null)
            processor.toContinue();
	}

	/**
	 * 添加1字节数据
	 * @param data
	 */
	public void toAdd(byte data) {
		if (processor!=null)
            processor.toAdd(data);
	}

	/**
	 * 添加大量数据
	 * @param data 要添加的数据
	 */
	public void toAdd(byte[] data) {
		if (processor!=null)
            processor.toAdd(data);
	}

	/**
	 * 添加大量数据
	 * @param data 要添加的数据
	 * @param len 要添加的数据长度
	 */
	public void toAdd(byte[] data, int len) {
		if (processor!=null)
            processor.toAdd(data,len);
	}

	/**
	 * Returns false by default; subclasses can override it.
	 */
	public boolean getIndicateCallback() {
		return false;
	}

	public UUID getUUID() {
		return UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	}

	public String getUUID_SERVICE() {
		return "0000ff12-0000-1000-8000-00805f9b34fb";
	}

	public String getUUID_WRITE_CHARACTERISTIC() {
		return "0000ff02-0000-1000-8000-00805f9b34fb";
	}

	public String getUUID_NOTIFY_CHARACTERISTIC() {
		// The same characteristic is used for both notify and write.
		return "0000ff02-0000-1000-8000-00805f9b34fb";
	}
}
