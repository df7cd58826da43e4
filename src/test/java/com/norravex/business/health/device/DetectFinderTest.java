package com.norravex.business.health.device;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.MemberBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetectFinderTest {

    /** The renal function card loads the member's latest result and shows its uric acid, not its urea nitrogen, as urate. */
    @Test
    public void theRenalCardShowsTheUricAcid() throws Exception {
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        StoredRecords.post("renal/saveInfo", "{\"userId\":" + HealthDataInjector.getInstance().getCurrentUserId()
                + ",\"memberId\":7,\"creatinine\":80.5,\"urea_nitrogen\":5.2,\"uric_acid\":360.0}");

        // No layout holds the card's views today, so the card is built from its ids in a page.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout card = new LinearLayout(context);
        card.setId(R.id.renal_function_layout);
        for (int id : new int[] {R.id.cr, R.id.bun, R.id.urate}) {
            TextView value = new TextView(context);
            value.setId(id);
            card.addView(value);
        }
        DetectFinder.renal_function.initHolder();
        DetectFinder.renal_function.getData(card);
        TextView urate = card.findViewById(R.id.urate);
        SignIn.await(() -> !"--".contentEquals(urate.getText()));
        assertEquals("5.2", ((TextView) card.findViewById(R.id.bun)).getText().toString());
        assertEquals("360.0", urate.getText().toString());
    }
}
