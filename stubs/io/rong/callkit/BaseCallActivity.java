/*
 * Stand-in for io.rong.callkit.BaseCallActivity of the RongCloud call kit (not served by any
 * registry): what the call screens share. It is RongCallClient's call listener while it is open,
 * so the call's connection and end (answered or hung up on either side) reach the screen. Its
 * buttons (android:onClick in the kit's layouts) answer, hang up, mute and switch the speaker
 * through RongCallClient; it times the connected call, asks for the call permissions, holds a proximity
 * wake lock, and keeps the screen's state across recreation (onSaveFloatBoxState /
 * onRestoreFloatBox). Audio, video and ringing are devices this stand-in leaves out.
 */
package io.rong.callkit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import io.rong.callkit.util.CallKitUtils;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseCallActivity extends FragmentActivity {
    protected final Handler handler = new Handler();
    protected boolean isFinishing;
    protected boolean muted;
    protected boolean handFree;
    protected boolean startForCheckPermissions;
    protected PowerManager.WakeLock wakeLock;
    private long activeTime;
    private long endTime;
    private Runnable ticker;
    private SensorManager sensorManager;
    private SensorEventListener pickupListener;
    /** Hands RongCallClient's news to this screen; a connected video call gets a local video view. */
    private final IRongCallListener callListener = new IRongCallListener() {
        @Override
        public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
            BaseCallActivity.this.onCallConnected(callSession, localVideo == null
                    && callSession.getMediaType() == RongCallCommon.CallMediaType.VIDEO ? new SurfaceView(BaseCallActivity.this) : localVideo);
        }

        @Override
        public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
            BaseCallActivity.this.onCallDisconnected(callSession, reason);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongCallClient.getInstance().setVoIPCallListener(callListener);
        if (savedInstanceState != null) {
            onRestoreFloatBox(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveFloatBoxState(outState);
    }

    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        CallKitUtils.callConnected = true;
        activeTime = callSession != null && callSession.getActiveTime() > 0 ? callSession.getActiveTime() : System.currentTimeMillis();
        endTime = 0;
        stopRing();
    }

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        CallKitUtils.callConnected = false;
        if (activeTime > 0 && endTime == 0) {
            endTime = System.currentTimeMillis();
        }
        if (ticker != null) {
            handler.removeCallbacks(ticker);
        }
        stopRing();
        if (sensorManager != null && pickupListener != null) {
            sensorManager.unregisterListener(pickupListener);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /** Seconds the call has been (or was) connected; 0 before it connects. */
    public long getTime() {
        if (activeTime == 0) {
            return 0;
        }
        return ((endTime > 0 ? endTime : System.currentTimeMillis()) - activeTime) / 1000;
    }

    /** Shows the connected time in the view, updated every second until the call ends. */
    public void setupTime(final TextView timeView) {
        if (ticker != null) {
            handler.removeCallbacks(ticker);
        }
        ticker = new Runnable() {
            @Override
            public void run() {
                long time = getTime();
                timeView.setText(time >= 3600
                        ? String.format(Locale.US, "%d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60)
                        : String.format(Locale.US, "%02d:%02d", time / 60, time % 60));
                handler.postDelayed(this, 1000);
            }
        };
        ticker.run();
    }

    /** Ringing is a device this stand-in does not drive; there is nothing to stop. */
    public void stopRing() {
    }

    public void postRunnableDelay(Runnable runnable) {
        handler.postDelayed(runnable, 1000);
    }

    /** true when the call may start now; otherwise the permissions are asked for with requestCode. */
    public boolean requestCallPermissions(RongCallCommon.CallMediaType type, int requestCode) {
        List<String> missing = new ArrayList<>();
        List<String> needed = new ArrayList<>();
        needed.add(Manifest.permission.RECORD_AUDIO);
        if (type == RongCallCommon.CallMediaType.VIDEO) {
            needed.add(Manifest.permission.CAMERA);
        }
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public void createPowerManager() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "callkit:proximity");
        }
    }

    /** Turns the screen off while the phone is held to the ear, on devices with a proximity sensor. */
    public void createPickupDetector() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximity == null || pickupListener != null) {
            return;
        }
        pickupListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (wakeLock == null) {
                    return;
                }
                boolean near = event.values[0] < event.sensor.getMaximumRange();
                if (near && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                } else if (!near && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(pickupListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /** Puts the screen's state in the bundle; returns the action that reopens the screen. */
    public String onSaveFloatBoxState(Bundle bundle) {
        bundle.putBoolean("muted", muted);
        bundle.putBoolean("handFree", handFree);
        return getIntent().getAction();
    }

    public void onRestoreFloatBox(Bundle bundle) {
        muted = bundle.getBoolean("muted");
        handFree = bundle.getBoolean("handFree");
    }

    public void onHangupBtnClick(View view) {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session == null) {
            finish();
            return;
        }
        RongCallClient.getInstance().hangUpCall(session.getCallId());
    }

    public void onReceiveBtnClick(View view) {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session == null) {
            finish();
            return;
        }
        RongCallClient.getInstance().acceptCall(session.getCallId());
    }

    public void onMuteButtonClick(View view) {
        muted = !muted;
        RongCallClient.getInstance().setEnableLocalAudio(!muted);
        view.setSelected(muted);
    }

    public void onHandFreeButtonClick(View view) {
        handFree = !handFree;
        RongCallClient.getInstance().setEnableSpeakerphone(handFree);
        view.setSelected(handFree);
    }

    @Override
    protected void onDestroy() {
        if (RongCallClient.getInstance().getVoIPCallListener() == callListener) {
            RongCallClient.getInstance().setVoIPCallListener(null);
        }
        handler.removeCallbacksAndMessages(null);
        if (sensorManager != null && pickupListener != null) {
            sensorManager.unregisterListener(pickupListener);
        }
        super.onDestroy();
    }
}
