/*
 * Polls the device's record list until the record matching the persistent agent's recordId
 * appears, then closes that agent, passing true only when its stored percent is at least 100. Each
 * run takes the device command lock, installs a callback and asks device.bleManager for the
 * records. A failed listing, a missing record or a busy lock reschedules the poller after 1000 ms
 * on the device scheduler. After too many tries, or on a disconnect, the agent is closed as
 * incomplete and cleared.
 */
package app.ecg.core;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.RecordInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecordPoller implements Runnable {
    public final EcgDevice device;
    /**
     * attempts rises at the start of each run, so the check attempts > 3 gives up on the fourth
     * try; at most four requests are made.
     */
    public int attempts;

    public RecordPoller(EcgDevice device) { this.device = device; this.attempts = 0; }

    private void handleRecords(List<RecordInfo> records, int status) {
        RecordInfo rec = null;
        if(status == BluetoothGatt.GATT_SUCCESS) {
            for (RecordInfo r : records) {
                if (r.getRecordId().equals(device.persistentAgent.recordId)) { rec = r; break; }
            }
            if (rec != null) {
                int stored = rec.getStoredPercent();

                device.persistentAgent.close(stored >= 100);
                device.persistentAgent = null;
            } else {
                if(attempts > 3) {
                    Log.e("EcgDevice", "Give up, go ahead close the persistent agent as incomplete");
                    device.persistentAgent.close(false);
                    device.persistentAgent = null;
                } else {
                    device.getScheduler().schedule(RecordPoller.this, 1000, TimeUnit.MILLISECONDS);
                }
            }
        } else {
            // A failed listing frees the command lock before the poller decides whether to retry.
            device.releaseCommandLock();
            if(attempts > 3) {
                Log.e("EcgDevice", "Give up, go ahead close the persistent agent as incomplete");
                device.persistentAgent.close(false);
                device.persistentAgent = null;
            } else {
                device.getScheduler().schedule(RecordPoller.this, 1000, TimeUnit.MILLISECONDS);
            }
        }
    }

    @Override public void run() {
        attempts++;
        if(device.acquireCommandLock()) {
            // The callback is installed before listRecords is sent, so the reply is routed to
            // handleRecords.
            device.pendingRecordCallback = (records, status) -> {
                RecordPoller.this.handleRecords(records, status);
            };
            if(device.isConnected()) device.bleManager.listRecords();
            else {
                Log.w("EcgDevice", "Device is disconnected, close the persistent agent as incomplete");
                device.persistentAgent.close(false);
                device.persistentAgent = null;
                device.releaseCommandLock();
            }
        } else {
            if(attempts > 3) {
                Log.e("EcgDevice", "Give up, go ahead close the persistent agent as incomplete");
                device.persistentAgent.close(false);
                device.persistentAgent = null;
            } else {
                device.getScheduler().schedule(RecordPoller.this, 1000, TimeUnit.MILLISECONDS);
            }
        }
    }
}
