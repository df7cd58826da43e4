package com.fennolor.base;

import java.io.IOException;

/**
 * 接收数据接口（蓝牙等通道由调用方实现）
 */
public interface Ireader {

	/** 可读的字节数 */
	int available() throws IOException;

	/** 读到 buffer，返回读到的字节数 */
	int read(byte[] buffer) throws IOException;
}
