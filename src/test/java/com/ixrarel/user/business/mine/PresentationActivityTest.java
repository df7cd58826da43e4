/*
 * Checks that a health report saved through the stub server for the signed-in user's member
 * appears on that member's report list with its name and one image URL. The member id read from
 * the user info is used both in the saved record and in the intent that opens the page.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresentationActivityTest {

    /** A member's check reports lists the report saved for him, with its name and its picture. */
    @Test
    public void savedReportIsListed() throws Exception {
        SignIn.signIn("13800009302");
        long memberId = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        // The image field holds one URL followed by a trailing comma, and the listed report is
        // expected to end up with exactly one URL.
        StoredRecords.post("imageReport/saveInfo", "{\"name\":\"血常规\",\"examTime\":\"2026-12-01\",\"memberId\":" + memberId
                + ",\"reportContent\":\"正常\",\"examImage1\":\"" + StubServer.baseUrl() + "file/report1.png,\",\"token\":\"" + UserInfoConfig.instance().getToken() + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationActivity.class);
        intent.putExtra("memberId", memberId);
        PresentationActivity page = Robolectric.buildActivity(PresentationActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.lnquiryRecycler);
        SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The width is exactly 720 pixels and the height is unspecified; the list is then laid out
        // 2000 pixels tall so its only row becomes child 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 720, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("血常规", ((TextView) list.getChildAt(0).findViewById(R.id.presentatName)).getText().toString());
        assertEquals(1, page.adapter.getData().get(0).getUrls().size());
    }
}
