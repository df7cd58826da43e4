/*
 * Checks how PharmacyAdapter.getDistance formats metres at and above one kilometre.
 */
package com.ixrarel.user.business.mine.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PharmacyAdapterTest {

    @Test
    public void distancesOverOneKilometreAreShownInKilometres() {
        PharmacyAdapter adapter = new PharmacyAdapter(new ArrayList<>());

        // 1500 shows as 1.50km with two decimals, while exactly 1000 stays as 1000.0m, so the
        // switch to kilometres comes strictly above 1000.
        assertEquals("1.50km", adapter.getDistance(1500f));
        assertEquals("1000.0m", adapter.getDistance(1000f));
    }
}
