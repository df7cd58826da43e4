/*
 * Sends the oximeter protocol's commands by writing them through BLEHelper to the writable
 * characteristic.
 */
package com.norravex.oxy;

import com.fennolor.base.Isender;

import java.io.IOException;

/**
 * 血氧协议的发送通道: 写到血氧仪的可写特征值
 */
public class SenderBLE implements Isender {
    private final BLEHelper mHelper;

    public SenderBLE(BLEHelper helper) {
        mHelper = helper;
    }

    @Override
    public void send(byte[] data) throws IOException {
        mHelper.write(data);
    }
}
