/*
 * Tests the ECG order list and the product page it leads to, against StubServer, with user 7 saved
 * before each test. Products and orders are posted through StoredRecords. The first fragment of
 * EcgOrderActivity lists the order, and a click on its row starts ECGDetailsActivity. That page's
 * buy dialog offers the product's monitoring options, then moves on to picking a family member and
 * then to RiskPayActivity. productPage runs this path up to the loaded product page, and
 * openBuyDialog shows the dialog the later tests work on.
 */
package com.ixrarel.user.business.home.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.RiskPayActivity;
import com.ixrarel.user.business.home.ecg.dialog.BuyDialogLx;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EcgOrderActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** An ECG order's row opens the product the order was made for. */
    @Test
    public void orderRowOpensItsProduct() throws Exception {
        // This product has a single option: 24 hours at 198.
        String product = StoredRecords.post("ecgClient/addEcgProduct", "{\"price\":198,\"remoteEcgProductDto\":{\"name\":\"动态心电\","
                + "\"detailImgUrl\":\"a.jpg\",\"listImgUrl\":\"a.jpg\"},\"remoteEcgSkuList\":[{\"id\":1,\"monitoringDuration\":24,\"price\":198}]}");
        // The greedy (?s).* before the group captures the digits after the last "id": in the
        // reply, across line breaks; if the reply has no such id, replaceAll leaves it unchanged.
        String productId = product.replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        // the order as the pay page makes it: the product goes as id
        StoredRecords.post("ecgClient/creatEcgOrder", "{\"id\":" + productId + ",\"remoteEcgSkuId\":1,\"memberId\":5,\"payType\":1}");

        // The order list is built only after the order is stored, so its first load includes the
        // order.
        EcgOrderActivity orders = Robolectric.buildActivity(EcgOrderActivity.class).setup().get();
        ListView usable = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        // StoredRecords.await reports whether the condition came true, and assertTrue fails the
        // test if it never did.
        assertTrue(StoredRecords.await(() -> usable.getAdapter() != null && usable.getAdapter().getCount() == 1));
        // getView with no convert view builds the row from scratch, and the click on its lin view
        // is what starts the detail page.
        usable.getAdapter().getView(0, null, usable).findViewById(R.id.lin).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is replayed to build ECGDetailsActivity, so the extras the row sets
        // decide which product the page loads.
        ECGDetailsActivity page = Robolectric.buildActivity(ECGDetailsActivity.class, detail).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        // The product's name appears once the page has loaded the product the order was made for.
        assertTrue(StoredRecords.await(() -> "动态心电".equals(name.getText().toString())));
    }

    /** The 48-hour option of a product that has one list image goes on to choosing the member. */
    @Test
    public void laterOptionOfAProductWithOneImageGoesOnToTheMember() throws Exception {
        // A single list image, with no comma.
        ECGDetailsActivity page = productPage("a.jpg");
        BuyDialogLx dialog = openBuyDialog(page);
        ((TagFlowLayout) dialog.findViewById(R.id.rv_service_lable)).getChildAt(1).performClick();
        // With the 48-hour option tapped (child 1, the second option productPage posts), buying
        // has to move on.
        dialog.findViewById(R.id.btn_buy).performClick();
        // Buying first starts FamilyActivity for a result, to pick the member.
        assertEquals(FamilyActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Reopened after the 48-hour option was looked at and closed, the dialog buys the 24-hour option it shows chosen. */
    @Test
    public void reopenedBuyDialogBuysTheOptionShownChosen() throws Exception {
        // Two list images, separated by a comma.
        ECGDetailsActivity page = productPage("a.jpg,b.jpg");
        BuyDialogLx dialog = openBuyDialog(page);
        ((TagFlowLayout) dialog.findViewById(R.id.rv_service_lable)).getChildAt(1).performClick();
        // iv_x closes the dialog after the 48-hour option was tapped.
        dialog.findViewById(R.id.iv_x).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard lets the next click through
        // The same dialog instance is shown again, so any choice it kept from before would carry
        // over.
        assertEquals(dialog, openBuyDialog(page));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_buy).performClick();
        ShadowActivity.IntentForResult family = shadowOf(page).getNextStartedActivityForResult();
        FamilyBean member = new FamilyBean();
        member.id = 5;
        // The member comes back with result code 17, and the page then starts payment directly.
        shadowOf(page).receiveResult(family.intent, 17, new Intent().putExtra("member", member));
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(RiskPayActivity.class.getName(), pay.getComponent().getClassName());
        // The option id and price sent are those of the 24-hour option, id 1 at 198, not id 2 at
        // 298.
        assertEquals("1", pay.getStringExtra("remoteEcgSkuId"));
        assertEquals("198.0", pay.getStringExtra("price"));
    }

    /** The page of a product with a 24-hour and a 48-hour option, opened from its order's row. */
    private static ECGDetailsActivity productPage(String listImgUrl) throws Exception {
        // Two options are posted: 24 hours at 198 first, then 48 hours at 298, so their positions
        // in the dialog are 0 and 1.
        String product = StoredRecords.post("ecgClient/addEcgProduct", "{\"price\":198,\"remoteEcgProductDto\":{\"name\":\"动态心电\","
                + "\"detailImgUrl\":\"a.jpg\",\"listImgUrl\":\"" + listImgUrl + "\"},\"remoteEcgSkuList\":[{\"id\":1,\"monitoringDuration\":24,\"price\":198},"
                + "{\"id\":2,\"monitoringDuration\":48,\"price\":298}]}");
        String productId = product.replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        // The order is made for the new product with option 1 and member 5.
        StoredRecords.post("ecgClient/creatEcgOrder", "{\"id\":" + productId + ",\"remoteEcgSkuId\":1,\"memberId\":5,\"payType\":1}");
        EcgOrderActivity orders = Robolectric.buildActivity(EcgOrderActivity.class).setup().get();
        ListView usable = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        assertTrue(StoredRecords.await(() -> usable.getAdapter() != null && usable.getAdapter().getCount() == 1));
        usable.getAdapter().getView(0, null, usable).findViewById(R.id.lin).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ECGDetailsActivity page = Robolectric.buildActivity(ECGDetailsActivity.class, detail).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        assertTrue(StoredRecords.await(() -> "动态心电".equals(name.getText().toString())));
        return page;
    }

    private static BuyDialogLx openBuyDialog(ECGDetailsActivity page) {
        // Clicking tv_buy shows the buy dialog, and the latest dialog is taken to be that
        // BuyDialogLx.
        page.findViewById(R.id.tv_buy).performClick();
        return (BuyDialogLx) ShadowDialog.getLatestDialog();
    }
}
