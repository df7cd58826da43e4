package com.obrofen.ecg.sdk;

import app.ecg.core.EcgReader;

/**
 * ECG data that the wave and Lorenz views can show: a live record or a stored one.
 */
public final class DataSource {
    public final EcgReader reader;

    public DataSource(EcgReader reader) {
        this.reader = reader;
    }
}
