package com.ixrarel.user.business.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.shop.adapter.ShopCarAdapter;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShopCarActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** Ticking and unticking cart items keeps the total; the ticked items go on to the order page. */
    @Test
    public void tickedItemsAreTotalledAndOrdered() throws Exception {
        ShopCarActivity cart = cartOfTwoLines();
        RecyclerView rows = cart.findViewById(R.id.shopCarRecycler);
        assertEquals("共有2件商品", ((TextView) cart.findViewById(R.id.selectCount)).getText().toString());

        SignIn.layOut(cart);
        assertTrue(cart.findViewById(R.id.submit).getHeight() > 0 && cart.findViewById(R.id.price).getHeight() > 0);
        cart.findViewById(R.id.submit).performClick();
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());

        TextView price = cart.findViewById(R.id.price);
        row(rows, 0).findViewById(R.id.checkLayout).performClick();
        assertEquals("21.0", price.getText().toString());
        row(rows, 1).findViewById(R.id.checkLayout).performClick();
        assertEquals("24.3", price.getText().toString());
        row(rows, 0).findViewById(R.id.checkLayout).performClick();
        assertEquals("3.3", price.getText().toString());

        cart.findViewById(R.id.submit).performClick();
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderDetalisActivity.class.getName(), order.getComponent().getClassName());
        String json = order.getStringExtra("jsonData");
        assertTrue(json, json.contains("血压计") && !json.contains("血糖试纸"));
    }

    /** After select-all, one more of a ticked item adds its price to the whole total. */
    @Test
    public void moreOfAnItemAfterSelectAllAddsToTheTotal() throws Exception {
        ShopCarActivity cart = cartOfTwoLines();
        RecyclerView rows = cart.findViewById(R.id.shopCarRecycler);
        TextView price = cart.findViewById(R.id.price);
        cart.findViewById(R.id.check).performClick();
        assertEquals("24.3", price.getText().toString());

        row(rows, 0).findViewById(R.id.plus).performClick();
        SignIn.await(() -> ((ShopCarAdapter) rows.getAdapter()).getData().get(0).num == 3);
        assertEquals("34.8", price.getText().toString());
    }

    /** When the first load of the cart fails (no network), a pull to refresh once the network is back lists it. */
    @Test
    public void refreshAfterFailedFirstLoadListsTheCart() throws Exception {
        SignIn.listsOnRefreshAfterFailedFirstLoad(ShopCarActivity.class, R.id.shopCarSwipe, R.id.shopCarRecycler);
    }

    /** A cart line whose goods are no longer sold still lists, without its details. */
    @Test
    public void lineOfGoodsNoLongerSoldStillLists() throws Exception {
        putInCart("{\"num\":1,\"goodsDetailId\":99}");
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.shopCarRecycler);
        SignIn.await(() -> rows.getAdapter() != null);
        assertEquals(1, ((ShopCarAdapter) rows.getAdapter()).getData().size());
        assertEquals("1", ((TextView) row(rows, 0).findViewById(R.id.count)).getText().toString());
    }

    /** A cart of one 血压计 (3.3) and two 血糖试纸 (10.5), once both lines are listed. */
    private static ShopCarActivity cartOfTwoLines() throws Exception {
        StoredRecords.post("goods/addGoods", "{\"name\":\"家用检测\",\"detailList\":[{\"id\":4,\"detailName\":\"血压计\",\"price\":3.3},"
                + "{\"id\":3,\"detailName\":\"血糖试纸\",\"price\":10.5}]}");
        // the lines name the goods details, as the goods page adds them; the cart shows each detail
        putInCart("{\"num\":1,\"goodsDetailId\":4}");
        putInCart("{\"num\":2,\"goodsDetailId\":3}");
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.shopCarRecycler);
        SignIn.await(() -> laidOut(rows) > 0 && ((ShopCarAdapter) rows.getAdapter()).getData().size() == 2);
        return cart;
    }

    /** Scrolls the row into view, as the user would. */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        laidOut(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int laidOut(RecyclerView rows) {
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildCount();
    }

    /** Puts an item in the user's cart on the server side. */
    private static void putInCart(String json) throws IOException {
        StoredRecords.post("goods/addGoodsCar", json);
    }
}
