package com.ixrarel.user.business.synwingecg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.AddFamilyAty;
import com.ixrarel.user.business.synwingecg.adpter.EcgFamilyAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ECGSelectPersonActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000001");
    }

    /**
     * The Holter ECG order page lists the family members; "buy" offers the server's price list,
     * or says there is no price when the server has none; buying one opens the pay page at its price.
     */
    @Test
    public void buyOffersThePriceList() throws Exception {
        StoredRecords.post("member/add", "{\"name\":\"张三\",\"sex\":1}");
        ActivityController<ECGSelectPersonActivity> page = Robolectric.buildActivity(ECGSelectPersonActivity.class).setup();
        ECGSelectPersonActivity activity = page.get();
        RecyclerView members = activity.findViewById(R.id.family_recycler);
        assertTrue(StoredRecords.await(() -> members.getAdapter().getItemCount() == 2)); // and the user's own

        Thread.sleep(1000); // the page drops taps closer than a second apart
        activity.findViewById(R.id.buy).performClick();
        assertTrue(StoredRecords.await(() -> "暂无报价！".equals(ShadowToast.getTextOfLatestToast())));

        StoredRecords.post("ecg/service/add", "{\"name\":\"24小时动态心电\",\"price\":198.0,\"detectTime\":24}");
        Thread.sleep(1000);
        activity.findViewById(R.id.buy).performClick();
        // the page's progress dialog shows before the price list
        assertTrue(StoredRecords.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null));
        Dialog prices = ShadowDialog.getLatestDialog();
        assertEquals("24小时动态心电", ((TextView) prices.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("￥198.0", ((TextView) prices.findViewById(R.id.tv_price)).getText().toString());

        // buying orders the chosen service: the pay page gets its price and name
        Thread.sleep(1000);
        prices.findViewById(R.id.btn_buy).performClick();
        // past the home page that the sign-in may open meanwhile
        Intent pay = SignIn.started(InterrPayActivity.class);
        assertEquals(198.0, pay.getDoubleExtra("price", 0), 0);
        assertEquals("24小时动态心电", pay.getStringExtra("title"));
        page.pause().stop().destroy(); // leaves EventBus, so later tests' family changes don't reach this page
    }

    /** Job 6, Holter: the chosen person's mark (the first row's, then the tapped row's) is not an unchosen one's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenPersonIsMarked() throws Exception {
        StoredRecords.post("member/add", "{\"name\":\"张三\",\"sex\":1}");
        ActivityController<ECGSelectPersonActivity> page = Robolectric.buildActivity(ECGSelectPersonActivity.class).setup();
        RecyclerView members = page.get().findViewById(R.id.family_recycler);
        assertTrue(StoredRecords.await(() -> members.getAdapter().getItemCount() == 2));
        Bitmap chosen = mark(members, 0);
        assertFalse(chosen.sameAs(mark(members, 1)));

        members.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(chosen.sameAs(mark(members, 1)));
        assertFalse(chosen.sameAs(mark(members, 0)));
        page.pause().stop().destroy();
    }

    /** A member chosen before the user visits the add-member page and comes back is still the one the order is for. */
    @Test
    public void chosenPersonStaysAfterAddPageReturns() throws Exception {
        StoredRecords.post("member/add", "{\"name\":\"张三\",\"sex\":1}");
        StoredRecords.post("ecg/service/add", "{\"name\":\"24小时动态心电\",\"price\":198.0,\"detectTime\":24}");
        ActivityController<ECGSelectPersonActivity> page = Robolectric.buildActivity(ECGSelectPersonActivity.class).setup();
        ECGSelectPersonActivity activity = page.get();
        RecyclerView members = activity.findViewById(R.id.family_recycler);
        assertTrue(StoredRecords.await(() -> members.getAdapter().getItemCount() == 2));
        mark(members, 1);
        members.findViewHolderForAdapterPosition(1).itemView.performClick();
        long chosen = ((EcgFamilyAdapter) members.getAdapter()).getItem(1).id;

        Thread.sleep(1000);
        activity.findViewById(R.id.add_family).performClick();
        shadowOf(activity).receiveResult(SignIn.started(AddFamilyAty.class), Activity.RESULT_CANCELED, null);
        Thread.sleep(1000);
        activity.findViewById(R.id.buy).performClick();
        assertTrue(StoredRecords.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy) != null));
        Thread.sleep(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy).performClick();
        assertEquals(chosen, SignIn.started(InterrPayActivity.class).getLongExtra("ecg_memberId", 0));
        page.pause().stop().destroy();
    }

    /** The pixels of a row's mark, as the list lays it out. */
    private static Bitmap mark(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        Drawable mark = ((ImageView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.isChecked)).getDrawable();
        Bitmap pixels = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        mark.setBounds(0, 0, 40, 40);
        mark.draw(new Canvas(pixels));
        return pixels;
    }
}
