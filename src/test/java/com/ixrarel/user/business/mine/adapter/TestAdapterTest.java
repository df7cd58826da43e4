/*
 * Checks that TestAdapter's pay click follows the prescription a row shows now. One view holder is
 * bound to two prescriptions in turn and then its pay area is tapped. The pay callback only
 * records prices, so an empty list means no payment was asked for.
 */
package com.ixrarel.user.business.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.TestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestAdapterTest {

    /**
     * Fills id, status and price, and attaches empty doctor and member objects so those fields are
     * not null when bound.
     */
    private static TestBean prescription(int id, int status, double price) {
        TestBean bean = new TestBean();
        bean.id = id;
        bean.status = status;
        bean.price = price;
        bean.doctorDto = new TestBean.DoctorDtoBean();
        bean.memberDto = new TestBean.MemberDtoBean();
        return bean;
    }

    /** A row reused from an unpaid prescription pays nothing when the awaiting-receipt one it now shows is tapped. */
    @Test
    public void reusedRowDoesNotPayForThePreviousPrescription() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestAdapter adapter = new TestAdapter(new ArrayList<>(Arrays.asList(prescription(1, 2, 88), prescription(2, 4, 0))), activity);
        List<Double> paid = new ArrayList<>();
        adapter.setPayCall((price, doctorId, id, memberId) -> paid.add(price));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The RecyclerView is never given the adapter; it only serves as the parent for
        // createViewHolder.
        BaseViewHolder row = adapter.createViewHolder(list, 0);

        adapter.bindViewHolder(row, 0);
        // Rebinding the same holder to position 1 imitates recycling: the row that first showed
        // the price-88 prescription now shows the status-4 one priced 0.
        adapter.bindViewHolder(row, 1);
        row.getView(R.id.payLayout).performClick();

        assertEquals(0, paid.size());
    }
}
