/*
 * Tracks, for the whole app, which ECG device is connected and the record id and start time last
 * reported. The single instance listens on the SDK event bus only after init has been called;
 * until then getCurrentDevice and the record getters return null. Device state events set or clear
 * the current device. Progress record events copy the record fields that other code reads through
 * the getters.
 */
package com.ixrarel.user.business.synwingecg.utils;

import android.util.Log;

import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.event.DeviceStateChangeEvent;
import com.obrofen.ecg.sdk.event.RecordEvent;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceManager {
    /**
     * Created when the class loads, and the private constructor keeps it the only instance.
     */
    private final static DeviceManager sInstance = new DeviceManager();
    private EcgDevice currentDevice = null;
    private Date activeRecordStartTime;
    private String activeRecordId;

    private DeviceManager() {

    }

    public static DeviceManager getInstance() {
        return sInstance;
    }

    public EcgDevice getCurrentDevice() {
        return currentDevice;
    }

    /**
     * EventBus rejects a second registration of the same object, so this must run only once.
     */
    public void init() {
        ObrofenEcg sdk = ObrofenEcg.getInstance();
        sdk.getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceStateChange(DeviceStateChangeEvent event) {
        Log.e("ECG", "DeviceManager   设备状态变化： from " + event.getOldState() + " to " + event.getNewState());
        // Only Connected and Disconnected change the field. A Recording state, for example, keeps
        // the device that was stored on connect.
        switch (event.getNewState().getStateClass()) {
            case Connected:
                currentDevice = event.getDevice();
                break;
            case Disconnected:
                currentDevice = null;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRecordEvent(RecordEvent event) {
        int type = event.getType();
        // Only type 1 stores values, so the stop log prints the record from the last progress
        // event. Neither field is cleared on stop, so the getters keep returning that record
        // afterwards.
        switch (type) {
            case 0:
                Log.e("ECG", "DeviceManager   " + "onRecordEvent: type = start " + "  recordId = " + event.getRecordId() + " startTime " + event.getRecordStartTime());
                break;
            case 1:
                activeRecordId = event.getRecordId();
                activeRecordStartTime = event.getRecordStartTime();
                Log.e("ECG", "DeviceManager   " + "onRecordEvent: type = progress " + "  recordId = " + activeRecordId + " startTime " + activeRecordStartTime);
                break;
            case 2:
                Log.e("ECG", "DeviceManager   " + "onRecordEvent: type = stop " + "  recordId = " + activeRecordId + " startTime " + activeRecordStartTime);
                break;
        }
    }

    public String getActiveRecordId() {
        return activeRecordId;
    }

    public Date getActiveRecordStartTime() {
        return activeRecordStartTime;
    }
}
