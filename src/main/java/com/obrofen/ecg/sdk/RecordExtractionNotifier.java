/*
 * Static hook for passing record extraction progress to a listener; its body does nothing, so
 * calls have no effect.
 */
package com.obrofen.ecg.sdk;

public final class RecordExtractionNotifier {
    public static void notifyExtractionProgress(RecordExtractionListener listener, RecordInfo info, int progress,
                                                double speed, int remainingSeconds) {
    }
}
