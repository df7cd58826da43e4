/*
 * Runs health-kit sign-in and a step-data round trip under Robolectric. Every success result is
 * added to results in order, and any failure becomes a test failure. signIn is called twice: the
 * first call only starts the sign-in page for a result, and after that page is tapped the second
 * call reports the account. Steps are then inserted, updated and read back for a two-hour morning
 * window.
 */
package com.ixrarel.user.hwhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.result.ReadReply;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.ui.HuaweiIdSignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataControllerUtilsTest {

    /**
     * Shared by every call in the test; its order is what the indexes in the assertions rely on.
     */
    private final List<Object> results = new ArrayList<>();
    private final OnSuccessListener<Object> success = results::add;
    /**
     * Rethrows the failure as an AssertionError, so a failed kit call fails the test at once.
     */
    private final OnFailureListener failure = e -> { throw new AssertionError(e); };

    /** Sign in to the health kit, write the steps of a morning, change them, and read them back as the upload does. */
    @Test
    public void signedInStepsAreWrittenUpdatedAndReadBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Without an account, sign-in starts the sign-in page for a result and reports nothing to
        // the listener.
        HwHealthInitUtils.INSTANCE.signIn(host, success);
        Intent signIn = shadowOf(host).getNextStartedActivityForResult().intent;
        assertTrue(results.isEmpty());
        assertEquals(HuaweiIdSignInActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in page is built from the started intent; tapping the first child of its
        // content view finishes it.
        Activity page = Robolectric.buildActivity(HuaweiIdSignInActivity.class, signIn).setup().get();
        ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
        // Once signed in, the same call hands an AuthHuaweiId to the success listener.
        HwHealthInitUtils.INSTANCE.signIn(host, success);
        assertTrue(results.get(0) instanceof AuthHuaweiId);

        DataControllerUtils.INSTANCE.insertData(host, success, failure);
        DataControllerUtils.INSTANCE.updateData(host, success, failure);
        // Drops the results of the sign-in, insert and update, so the read reply is at index 0.
        results.clear();
        // Both times fall on the same morning; the window runs from 08:00 to 10:00.
        DataControllerUtils.INSTANCE.readData(host, "2020-03-17 08:00:00", "2020-03-17 10:00:00", success, failure);

        SampleSet steps = ((ReadReply) results.get(0)).getSampleSets().get(0);
        assertEquals(1, steps.getSamplePoints().size());
        // After the insert and the update, the read gives one point with a steps delta of 2000.
        assertEquals("2000", steps.getSamplePoints().get(0).getFieldValue(Field.FIELD_STEPS_DELTA).toString());
    }
}
