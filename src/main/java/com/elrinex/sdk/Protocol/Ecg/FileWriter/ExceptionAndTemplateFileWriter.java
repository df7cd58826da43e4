/*
 * Builds the 12-byte header for exception and template files and passes it to
 * FileWriter.writeData. Being static, it hides EcgFileWriter.writeHeader rather than overriding
 * it, so which one runs depends on the class named at the call.
 */
package com.elrinex.sdk.Protocol.Ecg.FileWriter;

import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.model.ecg.EcgConfig;

import java.nio.channels.FileChannel;

public class ExceptionAndTemplateFileWriter extends EcgFileWriter {

    public static void writeHeader(FileChannel fileChannel, EcgConfig config, long startTime) {
        if (fileChannel == null) {
            return;
        }
        byte[] fileHeader = new byte[12];
        fileHeader[0] = 1;
        MathUtils.int2bytes((int) (startTime / 1000), fileHeader, 1, false);
        MathUtils.float2bytes((float) config.getAdUnit(), fileHeader, 5, false);
        // The cast keeps only the low eight bits, so a lead count of 12 stays 12 but 300 becomes
        // 44.
        fileHeader[9] = (byte) config.getLeadCount();
        // The rate is multiplied by ten before the short cast, so 250 becomes 2500; products above
        // 32767 wrap.
        MathUtils.short2bytes((short) (config.getSampling()*10), fileHeader, 10, false);
        FileWriter.writeData(fileChannel, fileHeader);
    }

}
