/*
 * Turns ECG recordings into bytes on a file channel. writeHeader builds a fixed 100-byte header
 * from an EcgConfig and a start time, and writeData turns each sample block into two bytes per
 * sample. Both hand their bytes to FileWriter.writeData, so a header written first is followed by
 * consecutive sample blocks.
 */
package com.elrinex.sdk.Protocol.Ecg.FileWriter;

import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.model.ecg.EcgConfig;

import java.nio.channels.FileChannel;

public class EcgFileWriter {

    public static void writeData(FileChannel fileChannel, short[] datas) {
        int dataLen = datas.length;
        byte[] encByte = new byte[dataLen*2];
        // Sample i goes to bytes i*2 and i*2+1, so 500 samples give a 1000-byte block and an empty
        // array gives an empty write.
        for (int i = 0; i < dataLen; i++) {
            MathUtils.short2bytes(datas[i], encByte, i*2, true);
        }
        FileWriter.writeData(fileChannel, encByte);
    }

    public static void writeHeader(FileChannel channel, EcgConfig ecgConfig, long startTime) {
        if (channel == null) {
            return;
        }
        // Offsets not set below stay zero, because Java zero-fills new arrays.
        byte[] fileHeader = new byte[100];
        fileHeader[0] = 'D';                                                        //提示：千万注意高低字节问题
        fileHeader[1] = 'F';
        fileHeader[2] = 'T';
        fileHeader[3] = 'H';
        fileHeader[4] = 'E';
        fileHeader[5] = 'C';
        fileHeader[6] = 'G';
        MathUtils.int2bytes(ecgConfig.getLeadCount(), fileHeader, 10, true);
        MathUtils.int2bytes(ecgConfig.getSampling(), fileHeader, 12, true);
        // Integer division then an int cast, so 5,432,100 is stored as 5432.
        MathUtils.int2bytes((int) (startTime / 1000), fileHeader, 16, true);
        MathUtils.float2bytes((float) ecgConfig.getAdUnit(), fileHeader, 20 ,true);
        FileWriter.writeData(channel, fileHeader);
    }

}
