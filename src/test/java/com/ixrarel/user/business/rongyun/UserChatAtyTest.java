package com.ixrarel.user.business.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.FollowUpBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The chat with a doctor about a paid consultation. */
@RunWith(RobolectricTestRunner.class)
public class UserChatAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // Logging out before signing in keeps a user saved by another test from being the one the
        // chat uses.
        UserInfoConfig.instance().logout();
        SignIn.signIn("13800000041");
        RongHelper.init(RuntimeEnvironment.getApplication()); // as MainActivity does
    }

    /** The order's header leaves the conversation the room of a phone's screen; its 开处方 asks the order's doctor to prescribe. */
    @Test
    public void prescriptionRequestAsksTheOrdersDoctor() throws Exception {
        // The seeded order names doctor 5 with prescription 1 and the display name that the
        // prescription dialog's title must contain; ryAppId matches the targetId in the URI.
        StoredRecords.post("user/addLastOrder", "{\"ryAppId\":\"d_8\",\"serviceType\":3,\"remainingCount\":2,\"orderStatus\":1,"
                + "\"doctorDto\":{\"id\":5,\"prescription\":1,\"nickName\":\"王医生\"},\"member\":{\"id\":3,\"name\":\"张三\",\"sex\":1}}");
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.ixrarel.user/conversation/private")
                .buildUpon().appendQueryParameter("targetId", "d_8").appendQueryParameter("title", "王医生").build());
        UserChatAty chat = Robolectric.buildActivity(UserChatAty.class, open).setup().get();
        View prescribe = chat.findViewById(R.id.ll_kcf);
        // The header is filled from a server request, so the test waits until the prescription
        // view is shown.
        SignIn.await(prescribe::isShown);

        View page = chat.getWindow().getDecorView();
        // Robolectric does not size views on its own, so the page is measured and laid out at 720
        // by 1280 pixels. A content height above 640 means the conversation keeps more than half
        // the screen.
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 720, 1280);
        assertTrue(chat.findViewById(R.id.rong_content).getHeight() > 640);

        prescribe.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The title joins the doctor's nickname into a fixed phrase: 请求 + 王医生 + 医生开处方.
        assertEquals("请求王医生医生开处方", ((TextView) ask.findViewById(R.id.title)).getText().toString());
    }

    /** A family-doctor order (disease 22) handed over by the opener shows its conversation. */
    @Test
    public void orderHandedOverShowsItsConversation() {
        // Only the order's id and disease id are set; the test checks only that the conversation
        // fragment is created.
        FollowUpBean order = new FollowUpBean();
        order.setId(7);
        order.setDiseaseId(22);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.ixrarel.user/conversation/private")
                .buildUpon().appendQueryParameter("targetId", "d_8").appendQueryParameter("title", "王医生").build())
                .putExtra("followUp", order);
        UserChatAty chat = Robolectric.buildActivity(UserChatAty.class, open).setup().get();
        assertNotNull(chat.getSupportFragmentManager().findFragmentById(R.id.rong_content));
    }
}
