/*
 * Checks how LiveWaveView's data subscriber stores a packet that no longer fits in its 4096-sample
 * buffer. The oldest samples are dropped so the whole packet lands at the end.
 */
package com.obrofen.ecg.sdk;

import static org.junit.Assert.assertEquals;

import app.ecg.core.SampleBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Application context the view is built with.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWaveViewTest {

    @Test
    public void packetThatOverflowsANearlyFullBufferIsKeptWhole() {
        LiveWaveView view = new LiveWaveView(RuntimeEnvironment.getApplication());
        short[] first = new short[4090];
        for (int i = 0; i < first.length; i++) {
            // i % 1000 keeps each value in short range and makes the value at any position
            // predictable later.
            first[i] = (short) (i % 1000);
        }
        view.dataSubscriber.onLiveWaveData(new SampleBuffer(first));
        short[] packet = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        // 4090 + 10 = 4100 samples, four more than the 4096 the buffer holds.
        view.dataSubscriber.onLiveWaveData(new SampleBuffer(packet));

        assertEquals(4096, view.sampleCount);
        // the oldest four samples make room; the rest keep their order, the whole packet at the end
        assertEquals(4089 % 1000, view.sampleBuffer[4085]);
        for (int i = 0; i < packet.length; i++) {
            // The packet fills slots 4086 to 4095, the last ten.
            assertEquals(packet[i], view.sampleBuffer[4086 + i]);
        }
    }
}
