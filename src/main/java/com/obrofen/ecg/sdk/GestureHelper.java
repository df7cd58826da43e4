/*
 * Static touch hooks for a live wave view's gesture listener: notifyTouch does nothing, and
 * consumeTouch returns false for every event.
 */
package com.obrofen.ecg.sdk;

import android.view.MotionEvent;

public final class GestureHelper {
    public static void notifyTouch(LiveWaveView.GestureListener listener, MotionEvent event) {
    }

    public static boolean consumeTouch(LiveWaveView.GestureListener listener, MotionEvent event) {
        return false;
    }
}
