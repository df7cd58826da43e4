/*
 * Checks that each of the three hospital-service entries opens its own screen when no feature
 * config has been stored. The activity is started against the stub server, and after the looper
 * settles each entry is clicked in turn and paired with the next started intent.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fourhigh.TypeAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HospitalServiceActivityTest {

    @Before
    public void setUp() throws IOException {
        // No config is stored on the stub here, which is the no-feature-config case the test
        // describes.
        StubServer.start(0);
    }

    /** Without a feature config all three services show, and each opens its own screen. */
    @Test
    public void eachServiceOpensItsScreen() {
        HospitalServiceActivity services = Robolectric.buildActivity(HospitalServiceActivity.class).setup().get();
        // Idling lets the page finish the work it posted at start before the entries are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // Each click is followed at once by a read of the next started intent, so the three checks
        // pair clicks with screens in order.
        services.findViewById(R.id.llService1).performClick();
        assertEquals(TypeAllActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
        services.findViewById(R.id.llService2).performClick();
        assertEquals(HospitalHealthCheckAty.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
        services.findViewById(R.id.llService3).performClick();
        assertEquals(QuickDiagnosisAty.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }
}
