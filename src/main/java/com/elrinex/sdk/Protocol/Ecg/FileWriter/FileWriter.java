package com.elrinex.sdk.Protocol.Ecg.FileWriter;

import com.elrinex.sdk.Others.Utils.Logger.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Appends bytes to an open ECG file channel; a failed write is logged, not thrown.
 */
public class FileWriter {

    public static void writeData(FileChannel channel, byte[] bytes) {
        if (channel == null || bytes == null) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        try {
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
        } catch (IOException e) {
            Logger.e(e, null);
        }
    }
}
