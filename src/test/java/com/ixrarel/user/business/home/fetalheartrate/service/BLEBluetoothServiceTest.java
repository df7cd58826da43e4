/*
 * Drives the BLE monitor service through a simulated GATT session with Robolectric shadows. It
 * starts the service against an enabled adapter and gives the shadow GATT a service with a notify
 * and a write characteristic. It then calls the service's own GATT callback for connect,
 * discovery, a data notification and disconnect. Statuses and decoded heart data come back through
 * the Callback set on the service. The test checks status 0 and reading after discovery, the
 * decoded FHR1 and TOCO values, and status -2 after disconnect.
 */
package com.ixrarel.user.business.home.fetalheartrate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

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
public class BLEBluetoothServiceTest {

    @Test
    public void notificationsOfTheMonitorCharacteristicAreDecoded() throws Exception {
        BLEBluetoothService service = Robolectric.buildService(BLEBluetoothService.class).create().get();
        final List<String> statuses = new CopyOnWriteArrayList<>();
        final AtomicReference<FhrData> data = new AtomicReference<>();
        final CountDownLatch received = new CountDownLatch(1);
        // Statuses and data may arrive off the test thread, which is why a copy-on-write list, an
        // atomic reference and a latch are used.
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
        // The adapter is enabled before start(), which is expected to leave mGatt set, since every
        // later step uses it.
        shadowOf(adapter).setEnabled(true);
        service.setBluetoothDevice(adapter.getRemoteDevice("00:11:22:33:44:66"));
        service.start();

        BluetoothGattService monitor = new BluetoothGattService(Uuids.BLE_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(Uuids.BLE_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The notify characteristic carries the client configuration descriptor, which a client
        // writes to turn notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(Uuids.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        monitor.addCharacteristic(notify);
        monitor.addCharacteristic(new BluetoothGattCharacteristic(Uuids.BLE_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Registers the service so the shadow GATT can report it on discovery.
        shadowOf(service.mGatt).addDiscoverableService(monitor);

        // This is the callback the service handed to connectGatt, and calling it directly plays
        // the part of the remote device.
        BluetoothGattCallback callback = shadowOf(service.mGatt).getGattCallback();
        callback.onConnectionStateChange(service.mGatt, 0, BluetoothProfile.STATE_CONNECTED);
        callback.onServicesDiscovered(service.mGatt, 0);
        assertTrue(statuses.contains("0"));
        assertTrue(service.getReadingStatus());

        // heart data FHR1 132, TOCO 18, then zeros so the decoder's buffer hands the packet out
        byte[] stream = new byte[130];
        byte[] packet = {0x55, (byte) 0xAA, 0x01, (byte) 132, 0, 18, 1, 0x02, 0x53, 0};
        // The packet sits at the start of a 130-byte buffer whose remaining bytes stay zero.
        System.arraycopy(packet, 0, stream, 0, packet.length);
        notify.setValue(stream);
        callback.onCharacteristicChanged(service.mGatt, notify);

        assertTrue(received.await(5, TimeUnit.SECONDS));
        assertEquals(132, data.get().fhr1);
        assertEquals(18, data.get().toco);

        callback.onConnectionStateChange(service.mGatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(statuses.contains("-2"));
    }
}
