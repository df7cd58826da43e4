/*
 * Exercises the shop address screens against the stub server for user 7, saved in setUp after the
 * server is emptied. AddressManagerActivity loads the user's addresses into its RecyclerView,
 * opens AddAddressActivity for result to add or edit one, and reloads when the result is handed
 * back. The tests cover adding an address through the area picker, refusing a form without a phone
 * number, editing an address, and deleting one. Rows are read by laying the list out by hand in
 * firstRow.
 */
package com.ixrarel.user.business.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.shop.adapter.AddressManagerAdapter;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** The user adds an address from the address list, its area picked with the picker, and the list shows it. */
    @Test
    public void addedAddressIsListed() throws InterruptedException {
        // The adapter is attached only after the address list loads, so the test waits for it
        // before using the list.
        AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.addRecycler);
        SignIn.await(() -> recycler.getAdapter() != null);

        list.findViewById(R.id.addAddress).performClick();
        // Robolectric records the for-result start instead of running it. Its intent both builds
        // the form and is handed back through receiveResult below, which makes the list reload.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        ((EditText) form.findViewById(R.id.phone)).setText("13800000000");
        // the area picker opens on its preset province and city; confirming fills the area
        form.findViewById(R.id.selectArea).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        // The picker's confirm button is found by its 确认 text in the latest dialog's window, and
        // the first match is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确认", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        // Confirming without moving the picker fills in the preset province and city.
        assertEquals("四川省成都市", ((TextView) form.findViewById(R.id.selectArea)).getText().toString());
        ((EditText) form.findViewById(R.id.adress)).setText("人民南路1号");
        form.findViewById(R.id.submit).performClick();
        SignIn.await(form::isFinishing);
        // Robolectric does not return the form's result to the list on its own, so it is delivered
        // here with result code 100.
        shadowOf(list).receiveResult(add, 100, null);

        AddressManagerAdapter adapter = (AddressManagerAdapter) recycler.getAdapter();
        SignIn.await(() -> adapter.getData().size() == 1);
        View row = firstRow(recycler);
        assertEquals("张三", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The row's address text joins area and detail: 四川省成都市 followed by 人民南路1号.
        assertEquals("四川省成都市人民南路1号", ((TextView) row.findViewById(R.id.addressContent)).getText().toString());
    }

    /** A form missing the phone number is refused with a message and nothing is sent; editing keeps the address's id. */
    @Test
    public void emptyPhoneIsRefusedAndEditingReplacesTheAddress() throws InterruptedException {
        // Status 1 opens the form for a new address without a list behind it; the delete test
        // builds the form the same way.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("status", 1)).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        form.findViewById(R.id.submit).performClick();
        // The phone check runs before any request: a toast appears and the form stays open.
        assertEquals("电话号码为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.phone)).setText("13800000000");
        ((TextView) form.findViewById(R.id.selectArea)).setText("四川省成都市武侯区");
        ((EditText) form.findViewById(R.id.adress)).setText("人民南路1号");
        form.findViewById(R.id.submit).performClick();
        SignIn.await(form::isFinishing);

        // A fresh list activity loads the address just saved, because this test never went through
        // the list to add it.
        AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.addRecycler);
        SignIn.await(() -> recycler.getAdapter() != null);
        AddressManagerAdapter adapter = (AddressManagerAdapter) recycler.getAdapter();
        firstRow(recycler).findViewById(R.id.bian).performClick();
        // The edit button also starts the form for result, and its intent carries the saved
        // address, so the editor opens with the old detail filled in.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity editor = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        assertEquals("人民南路1号", ((EditText) editor.findViewById(R.id.adress)).getText().toString());
        ((EditText) editor.findViewById(R.id.adress)).setText("人民南路2号");
        editor.findViewById(R.id.submit).performClick();
        SignIn.await(editor::isFinishing);
        shadowOf(list).receiveResult(edit, 100, null);

        // One item with the new detail shows the edit replaced the address instead of adding a
        // second one.
        SignIn.await(() -> adapter.getData().size() == 1 && "人民南路2号".equals(adapter.getData().get(0).detail));
    }

    /** Deleting a row removes the address on the server and from the list. */
    @Test
    public void deletedAddressLeavesTheList() throws InterruptedException {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("status", 1)).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText("李四");
        ((EditText) form.findViewById(R.id.phone)).setText("13900000000");
        ((TextView) form.findViewById(R.id.selectArea)).setText("四川省成都市武侯区");
        ((EditText) form.findViewById(R.id.adress)).setText("科华北路3号");
        form.findViewById(R.id.submit).performClick();
        SignIn.await(form::isFinishing);

        AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.addRecycler);
        SignIn.await(() -> recycler.getAdapter() != null);
        AddressManagerAdapter adapter = (AddressManagerAdapter) recycler.getAdapter();
        // Deleting needs no confirmation in this flow; the row disappears only after the server
        // answers and the list updates.
        firstRow(recycler).findViewById(R.id.item_delete).performClick();

        SignIn.await(() -> adapter.getData().isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A RecyclerView creates child views only during layout, so the list is measured and laid out
     * at 1080 by 1920 before its first child is taken; getChildAt returns null when the list is
     * empty.
     */
    private static View firstRow(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.getChildAt(0);
    }
}
