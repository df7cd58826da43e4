/*
 * Drives the blood-pressure plan simulation screen under Robolectric against SdkTestServer. After
 * sign-in it creates a plan, generates random readings, expects 41 list entries with plausible
 * systolic and diastolic values, saves them to a local debug file, generates again, reads the file
 * back and expects the first entry to be restored, then saves the readings to the SDK database.
 */
package com.elrinex.sdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.R;
import com.elrinex.sdk.SdkTestServer;
import com.elrinex.sdk.model.bp.BpResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BpPlanSimulateActivityTest {

    /**
     * JUnit makes a new instance of the test class for each test method, so each test gets its own
     * server.
     */
    private final SdkTestServer mServer = new SdkTestServer();

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void simulatedPlanResultsAreListedAndStored() throws Exception {
        mServer.acceptingClient().start(RuntimeEnvironment.getApplication());
        mServer.oauth();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BpPlanSimulateActivity.class)
                .putExtra("userId", "u1");
        // setup() takes the activity through its creation lifecycle so its views exist before the
        // clicks.
        BpPlanSimulateActivity activity = Robolectric.buildActivity(BpPlanSimulateActivity.class, intent).setup().get();

        activity.findViewById(R.id.create_plan).performClick();
        activity.findViewById(R.id.random_generate_bp).performClick();
        ListView list = activity.findViewById(R.id.bp_list);
        assertEquals(41, list.getAdapter().getCount());
        BpResult first = (BpResult) list.getAdapter().getItem(0);
        assertTrue(first.getSbp() >= 80 && first.getSbp() < 200);
        // Diastolic must be at least 1 and never above systolic.
        assertTrue(first.getDbp() >= 1 && first.getDbp() <= first.getSbp());

        // kept in the local debug file and read back
        activity.findViewById(R.id.save_bps_to_local).performClick();
        // Generating again first replaces the list, so an equal first entry after the read shows
        // it came from the file.
        activity.findViewById(R.id.random_generate_bp).performClick();
        activity.findViewById(R.id.read_bps_to_local).performClick();
        assertEquals(41, list.getAdapter().getCount());
        assertEquals(first.toString(), list.getAdapter().getItem(0).toString());
        // and in the SDK's database
        activity.findViewById(R.id.save_bps).performClick();
        // Queried for u1, the same user the intent passed in.
        List<BpResult> stored = DfthSDKManager.getManager().getDatabase().getBPResult("u1");
        assertTrue(stored.size() > 0);
    }
}
