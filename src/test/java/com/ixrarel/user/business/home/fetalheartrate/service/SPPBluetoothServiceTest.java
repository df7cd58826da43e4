/*
 * Runs the classic-Bluetooth monitor service over a shadow Bluetooth socket. After start(), the
 * test waits for status 0 from the connect thread and idles the main looper so that reading
 * begins. It then writes a heart-data packet into the socket's input stream and waits for the
 * decoded FhrData through the service's Callback. It ends by cancelling and checking that reading
 * has stopped.
 */
package com.ixrarel.user.business.home.fetalheartrate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.taltavel.lmtpdecorder.data.FhrData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPPBluetoothServiceTest {

    @Test
    public void monitorBytesOverTheSerialSocketReachTheScreenAsHeartData() throws Exception {
        SPPBluetoothService service = Robolectric.buildService(SPPBluetoothService.class).create().get();
        final List<String> statuses = new CopyOnWriteArrayList<>();
        final AtomicReference<FhrData> data = new AtomicReference<>();
        final CountDownLatch received = new CountDownLatch(1);
        service.setCallback(new BluetoothBaseService.Callback() {
            @Override
            public void dispData(FhrData fhrData) {
                data.set(fhrData);
                received.countDown();
            }

            @Override
            public void dispInfor(String str) {
            }

            @Override
            public void dispServiceStatus(String status) {
                statuses.add(status);
            }
        });
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        service.setBluetoothDevice(adapter.getRemoteDevice("00:11:22:33:44:55"));
        service.start();

        // start() connects on another thread, so the test polls for status 0 for up to five
        // seconds instead of checking once.
        long end = System.currentTimeMillis() + 5000;
        while (!statuses.contains("0") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(statuses.contains("0"));
        // the connect thread hands reading to the service's handler on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.getReadingStatus());

        // 55 AA, heart data: FHR1 150, TOCO 30, AFM 2, then zeros so the decoder's buffer hands it out
        byte[] stream = new byte[130];
        byte[] packet = {0x55, (byte) 0xAA, 0x01, (byte) 150, 0, 30, 2, 0x02, 0x53, 0};
        System.arraycopy(packet, 0, stream, 0, packet.length);
        // The shadow socket's feeder supplies these bytes to whatever reads the socket's input
        // stream, here the service's reading side.
        shadowOf(service.mSocket).getInputStreamFeeder().write(stream);

        // Decoding and dispatch happen off the test thread, so the latch waits up to five seconds.
        assertTrue(received.await(5, TimeUnit.SECONDS));
        assertEquals(150, data.get().fhr1);
        assertEquals(30, data.get().toco);
        service.cancel();
        assertTrue(!service.getReadingStatus());
    }
}
