/*
 * Checks that a physical examination order saved without its examination package can still be
 * opened in the mixed order details page, and that the first detail tab then leaves the package
 * price empty. The order is created through StoredRecords, read back from the reply and handed to
 * the page as its "item" extra.
 */
package com.ixrarel.user.business.home.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.home.HhcMixMatchOrderDetail2Aty;
import com.ixrarel.user.business.mine.bean.HhcOrderBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 医院健康体检 tab of a 体检 order's details. */
@RunWith(RobolectricTestRunner.class)
public class HhcDetail1FragmentTest {

    /** An order whose examination package is not given opens its details with no package price. */
    @Test
    public void orderWithoutExaminationShowsNoPrice() throws Exception {
        SignIn.signIn("13800000464");
        // The examination block carries only a reserve date, so the order has no package for the
        // tab to price.
        String order = StoredRecords.post("physicalExamOrder/savePhysicalExamination", "{\"orderStatus\":3,\"money\":88.0,"
                + "\"physicalExaminationOrderDto\":{\"reserveDate\":\"2026-01-01\"}}");
        // The reply's "object" member is turned into an HhcOrderBean with Gson, which is the bean
        // type the page is given.
        HhcMixMatchOrderDetail2Aty details = Robolectric.buildActivity(HhcMixMatchOrderDetail2Aty.class, new Intent()
                .putExtra("item", new Gson().fromJson(new JSONObject(order).getJSONObject("object").toString(), HhcOrderBean.class))).setup().get();
        // SignIn.layOut is called on each check so the condition can see the first fragment's view
        // once it exists. Reading the fragment before that would meet a null view.
        SignIn.await(() -> {
            SignIn.layOut(details);
            return !details.getSupportFragmentManager().getFragments().isEmpty()
                    && details.getSupportFragmentManager().getFragments().get(0).getView() != null;
        });
        HhcDetail1Fragment examination = (HhcDetail1Fragment) details.getSupportFragmentManager().getFragments().get(0);
        // The price view must hold no text at all.
        assertEquals("", ((TextView) examination.getView().findViewById(R.id.tv_price)).getText().toString());
    }
}
