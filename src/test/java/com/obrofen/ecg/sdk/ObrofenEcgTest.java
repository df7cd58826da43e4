package com.obrofen.ecg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObrofenEcgTest {

    @Test
    public void initOpensTheRecordStoreAndTheUploader() throws Exception {
        ObrofenEcg sdk = ObrofenEcg.getInstance();
        Bundle options = new Bundle();
        options.putBoolean(ObrofenEcg.OPTION_PERSIST_RECORD, true);
        sdk.init(RuntimeEnvironment.getApplication(), ObrofenEcg.ENV_PRODUCTION, "app-1", options);

        long deadline = System.currentTimeMillis() + 5000;
        while (!sdk.isInitialized() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(sdk.isInitialized());
        assertTrue(sdk.isPersistingRecord());
        assertNotNull(sdk.getApiClient());
        assertEquals("app-1", sdk.getApiClient().appId);
        assertEquals(2, sdk.version.major);
        assertTrue(sdk.stateManager.getKnownDevices(10).isEmpty());
    }
}
