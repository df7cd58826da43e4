/*
 * Response event carrying a PatientInfo and a patient user id alongside the error code and
 * message. It does not override toString, so printing it uses Object's default format.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.PatientInfo;

public class PatientResponseEvent extends ResponseEvent {

    public final PatientInfo patientInfo;
    public final String patientUserId;

    public PatientResponseEvent(int errorCode, String message, PatientInfo patientInfo, String patientUserId) {
        super(errorCode, message);
        this.patientInfo = patientInfo;
        this.patientUserId = patientUserId;
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public String getPatientUserId() {
        return patientUserId;
    }
}
