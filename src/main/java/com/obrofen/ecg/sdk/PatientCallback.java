package com.obrofen.ecg.sdk;

import com.obrofen.ecg.sdk.event.PatientResponseEvent;

/**
 * Callback invoked when a patient info related call completed.
 */
@FunctionalInterface
public interface PatientCallback
{
    /**
     * Invoked when a patient info related call completed.
     * @param event response event
     */
    void onPatientResponse(PatientResponseEvent event);
}
