package com.taltavel.lmtpdecorder.data;

/**
 * 缓存区取出的一包数据：dataType 为包类型（0x01 音频，0x02 心率，0x03 监护，0x04 10bit 音频，
 * 0x05/0x06 开始/停止应答），mValue 为整包字节{AA,Length,CMD,...}
 */
public class BluetoothData {
    public int dataType;
    public byte[] mValue = new byte[107];
}
