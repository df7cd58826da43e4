/*
 * Checks that the monitoring-record list adapter clears the gestational-age text when a recycled
 * row is bound to a record that has none, so the earlier record's 孕周 does not linger.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.MonitoringRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MonitoringRecordAdapterTest {

    /** A record without a gestational age, shown in the row a record of 6周3天 had, shows no 孕周. */
    @Test
    public void aRecordWithoutGestationalAgeShowsNoneInARecycledRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonitoringRecordBean.ObjectBean dated = new MonitoringRecordBean.ObjectBean();
        // 45 days is 6 weeks and 3 days (6 × 7 + 3), which the adapter shows as 孕周6周3天.
        dated.setGestationalAge(45);
        MonitoringRecordBean.ObjectBean undated = new MonitoringRecordBean.ObjectBean();
        MonitoringRecordAdapter adapter = new MonitoringRecordAdapter(activity, Arrays.asList(dated, undated));
        FrameLayout list = new FrameLayout(activity);
        View row = adapter.getView(0, null, list);
        assertEquals("孕周6周3天", ((TextView) row.findViewById(R.id.tv_yun_time)).getText().toString());
        // Passing the first row back as the convert view is what a recycling list does, and the
        // second record never had setGestationalAge called.
        row = adapter.getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_yun_time)).getText().toString());
    }
}
