package com.elrinex.sdk.Protocol.WorkThread;

import static org.junit.Assert.assertEquals;

import com.elrinex.sdk.model.ecg.ECGMeasureData;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;
import com.elrinex.sdk.model.ecg.EcgStorageInfo;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EcgFilesWriterTest {

    @Test
    public void theFirstSportSampleIsStampedWithTheFirstSlot() throws Exception {
        EcgStorageInfo info = new EcgStorageInfo("ECG", System.currentTimeMillis(), null, "u1");
        EcgDataTransmitted data = EcgDataTransmitted.create();
        data.setEcgData(new ECGMeasureData(1, 50, 1f, 250));
        // two samples (x, y, z) of a wearer at rest
        data.setSportData(new short[] {10, 20, 30, 10, 20, 30});

        new EcgFilesWriter(data, info).run();
        info.close();

        // each sport record is 12 bytes: x, y, z, status, then the slot as a big-endian int
        byte[] sport = Files.readAllBytes(Paths.get(info.getPath() + ".sport"));
        assertEquals(12, sport.length);
        assertEquals(0, ByteBuffer.wrap(sport).getInt(8));
    }
}
