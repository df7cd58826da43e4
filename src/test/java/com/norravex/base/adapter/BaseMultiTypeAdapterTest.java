/*
 * Checks that inserting an item at position zero into an adapter already attached to a laid-out
 * RecyclerView puts the new row first on screen. The anonymous BaseMultiTypeAdapter's
 * doRegisterViewBinder hook maps HospitalBean to HospitalEntityViewBinder. Two items are added
 * before the adapter is attached, and the list is laid out. A third item is inserted at the front,
 * the list is laid out again, and the visible row texts are read in child order.
 */
package com.norravex.base.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.home.ask.countrycenter.HospitalEntityViewBinder;
import com.norravex.entity.HospitalBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseMultiTypeAdapterTest {

    /** A hospital added at the top of a shown list (as the hospital list binds them) appears there, above the others. */
    @Test
    public void itemAddedToAShownListAppearsAtItsPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the RecyclerView and its rows are created, so they inflate under
        // the app theme and not the bare activity's.
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseMultiTypeAdapter adapter = new BaseMultiTypeAdapter(activity) {
            @Override
            protected void doRegisterViewBinder() {
                register(HospitalBean.class, new HospitalEntityViewBinder());
            }
        };
        adapter.add(new HospitalBean("甲医院"));
        adapter.add(new HospitalBean("乙医院"));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A layout pass here and again after the insert turns the adapter's contents into child
        // views that the loop below can read.
        SignIn.layOut(activity);

        adapter.add(0, new HospitalBean("丙医院"));
        SignIn.layOut(activity);

        List<String> shown = new ArrayList<>();
        // Children are read in index order, which for a vertical LinearLayoutManager is top to
        // bottom, so the inserted hospital is expected first.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_hospital_name)).getText().toString());
        }
        assertEquals(Arrays.asList("丙医院", "甲医院", "乙医院"), shown);
    }
}
