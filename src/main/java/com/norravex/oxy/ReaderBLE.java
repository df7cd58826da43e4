/*
 * Serves the oximeter protocol's reads by delegating available and read to the buffer in
 * BLEHelper.
 */
package com.norravex.oxy;

import com.fennolor.base.Ireader;

/**
 * 血氧协议的接收通道: 从 BLEHelper 的缓冲区读
 */
public class ReaderBLE implements Ireader {
    private final BLEHelper mHelper;

    public ReaderBLE(BLEHelper helper) {
        mHelper = helper;
    }

    @Override
    public int available() {
        return mHelper.available();
    }

    @Override
    public int read(byte[] buffer) {
        return mHelper.read(buffer);
    }
}
